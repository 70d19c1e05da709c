/*
 * Offers path and extension helpers, plus prepareUpdateFile. That method checks that external
 * storage is mounted and creates a version-named .apk file in a fixed folder there. It records the
 * outcome in the shared static fields storageReady, updateDir and updateFile for later readers.
 */
package com.talretix.preparationtools.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * Set only by prepareUpdateFile: false when storage is unmounted or the file cannot be
     * created. When storage is unmounted, updateDir and updateFile keep their earlier values, or
     * null.
     */
    public static boolean storageReady;
    public static File updateDir = null;
    public static File updateFile = null;

    public static String getFileName(String path) {
        return new File(path.trim()).getName();
    }

    public static String getExtension(String filename) {
        // Takes the text after the last dot, e.g. "a.b.png" gives "png"; with no dot, lastIndexOf
        // gives -1 and the whole name is returned.
        return (filename.substring(filename.lastIndexOf(".") + 1));
    }

    public static boolean isImageFile(String path) {
        // Case-insensitive check of the last path segment's extension, e.g. "/x/Photo.JPG" gives
        // true.
        String curExtension = getExtension(getFileName(path));
        return curExtension.equalsIgnoreCase("jpg") || curExtension.equalsIgnoreCase("png") || curExtension.equalsIgnoreCase("jpeg")
                || curExtension.equalsIgnoreCase("bmp") || curExtension.equalsIgnoreCase("gif");
    }

    public static boolean isImageExtension(String curExtension) {
        if (curExtension == null || curExtension.equals("")) {
            return false;
        } else {
            return curExtension.equalsIgnoreCase("jpg") || curExtension.equalsIgnoreCase("png") || curExtension.equalsIgnoreCase("jpeg")
                    || curExtension.equalsIgnoreCase("bmp") || curExtension.equalsIgnoreCase("gif");
        }
    }

    public static void prepareUpdateFile(String version){
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageReady = true;
            updateDir = new File(Environment.getExternalStorageDirectory()+ "/konkaUpdateApplication/");
            // E.g. version "2.1" gives "2.1.apk" inside updateDir; a file that already has that
            // name is kept, not recreated.
            updateFile = new  File(updateDir + "/" + version + ".apk"  );
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            if (!updateFile.exists()) {
                try {
                    updateFile.createNewFile();
                } catch (IOException e) {
                    storageReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            storageReady = false;
        }
    }
}
