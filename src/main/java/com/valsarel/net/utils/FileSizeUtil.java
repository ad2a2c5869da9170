package com.valsarel.net.utils;

import java.io.File;

/**
 * Sizes of files and folders.
 */
public class FileSizeUtil {

    /**
     * The size of a file, or of everything in a folder, in the unit sizeType names: 1 bytes,
     * 2 KB, 3 MB, 4 GB (1024 each step). A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = filePath == null ? 0 : getSize(new File(filePath));
        double size = bytes;
        for (int i = 1; i < sizeType && i < 4; i++) {
            size /= 1024;
        }
        return size;
    }

    static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
