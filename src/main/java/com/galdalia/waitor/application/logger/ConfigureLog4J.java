/*
 * Configures the log4j root logger once per process: INFO level, a console appender writing to
 * System.out, and a rolling file appender under the app's storage path when one is available. The
 * static flag, checked inside a synchronized method, keeps repeated or concurrent calls from
 * adding duplicate appenders.
 */
package com.galdalia.waitor.application.logger;

import android.content.Context;

import com.galdalia.waitor.util.CarWaitorUtil;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Sets log4j up: root level INFO, to the console and to a rolling file
 * &lt;app storage&gt;/log/waitor.log (1 MB, 3 backups). Later calls do nothing.
 */
public class ConfigureLog4J {

    private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss} %-5p [%t] %c{1} - %m%n";
    private static final String MAX_FILE_SIZE = "1MB";
    private static final int MAX_BACKUPS = 3;

    private static boolean configured;

    public static synchronized void configure(Context context) {
        if (configured) {
            return;
        }
        Logger root = Logger.getRootLogger();
        root.setLevel(Level.INFO);

        ConsoleAppender console = new ConsoleAppender(new PatternLayout(PATTERN), ConsoleAppender.SYSTEM_OUT);
        console.setName("console");
        root.addAppender(console);

        // With a null context or a null path, logging goes to the console only. The flag is still
        // set, so a later call that has a context adds no file.
        String space = context == null ? null : CarWaitorUtil.getPath_Space(context);
        if (space != null) {
            File dir = new File(space, "log");
            dir.mkdirs();
            try {
                // Opening with append set to true keeps the existing file's lines across launches.
                RollingFileAppender file = new RollingFileAppender(new PatternLayout(PATTERN),
                        new File(dir, "waitor.log").getPath(), true);
                file.setName("file");
                // With 1 MB per file and 3 backups, the log takes at most about 4 MB: waitor.log
                // plus waitor.log.1 to waitor.log.3.
                file.setMaxFileSize(MAX_FILE_SIZE);
                file.setMaxBackupIndex(MAX_BACKUPS);
                root.addAppender(file);
            } catch (IOException e) {
                // The console still gets the log.
                root.warn("log file not available: " + e.getMessage());
            }
        }
        configured = true;
    }
}
