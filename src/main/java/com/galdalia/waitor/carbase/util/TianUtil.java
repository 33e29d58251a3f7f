package com.galdalia.waitor.carbase.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Throwable helpers.
 */
public class TianUtil {

    /**
     * The full stack trace text of ex, causes and suppressed exceptions included; "" for null.
     */
    public static String dumpThrowable(Throwable ex) {
        if (ex == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        // Writing to a StringWriter through PrintWriter never throws.
        ex.printStackTrace(printer);
        // Flushed before the writer's text is read.
        printer.flush();
        return writer.toString();
    }
}
