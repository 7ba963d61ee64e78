package com.velvolor.tools;

import java.io.File;

/**
 * Size of a file or of a folder's contents.
 */
public class FileSizeUtil {
    /** Size of path in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB); 0 when it does not exist. */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // A missing path is not a directory and has length 0, so the result is 0.
        long size = size(new File(path));
        double value = size;
        // Example: 3,145,728 bytes with sizeType 3 gives 3.0. A sizeType of 1 or below returns
        // plain bytes.
        for (int i = 1; i < sizeType; i++) {
            value /= 1024;
        }
        return value;
    }

    private static long size(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles() is null for an unreadable folder, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
