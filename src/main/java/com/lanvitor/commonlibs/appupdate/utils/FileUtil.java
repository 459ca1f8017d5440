/*
 * Checks for and deletes a regular file given by folder and name; a null folder or name, or a
 * directory, answers false.
 */
package com.lanvitor.commonlibs.appupdate.utils;

import java.io.File;

public class FileUtil {

    public static boolean fileExists(String path, String fileName) {
        return path != null && fileName != null && new File(path, fileName).isFile();
    }

    public static boolean delete(String path, String fileName) {
        return fileExists(path, fileName) && new File(path, fileName).delete();
    }
}
