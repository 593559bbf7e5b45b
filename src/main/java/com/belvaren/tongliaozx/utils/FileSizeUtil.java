package com.belvaren.tongliaozx.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders as text.
 */
public class FileSizeUtil {

    /** The size of the file, or of all files under the folder, e.g. "1.25MB"; "0B" if absent. */
    public static String getAutoFileOrFilesSize(String path) {
        return formatFileSize(path == null ? 0 : getSize(new File(path)));
    }

    static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.exists() ? file.length() : 0;
    }

    static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
