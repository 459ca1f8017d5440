package com.lanvitor.apps.roadc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable object in a file.
 */
public class SerializableUtils {

    /** The file name in the folder dir. */
    public static File getSerializableFile(String dir, String name) {
        return new File(dir, name);
    }

    /** The object kept in the file, or null when its class is unknown. */
    public static Object readObject(File file) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Writes the object to path, making its folder if needed; false when that fails. */
    public static boolean writeObject(Object object, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
