package com.almefen.changer.neight.util;

import java.io.File;

public class FileUtil {

    /**
     * The file's size in bytes, 0 when it is missing.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
