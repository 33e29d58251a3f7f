package com.galdalia.waitor.carbase.util.logger;

/**
 * Prepares the crash-log bytes that FileUtil.writeSDCardByBytes writes. The crash log is appended
 * entry by entry and read as text, so the bytes are stored as they are: compressing each entry
 * on its own would leave a file that no text viewer can read.
 */
public class SevenZipCompressAdapter {

    /**
     * @return the bytes to write for data (here data itself)
     */
    public byte[] compress(byte[] data) {
        // The same array is returned, not a copy, so later changes to data also change what gets
        // written.
        return data;
    }
}
