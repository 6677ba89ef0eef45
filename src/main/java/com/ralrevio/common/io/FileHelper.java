package com.ralrevio.common.io;

import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small file utilities.
 */
public class FileHelper {

    private static final Logger L = new Logger("FileHelper");

    public interface ListFilesRecursiveListener {
        void onDir(File dir);

        void onFile(File file);
    }

    /**
     * Reports every child of dir, descending into sub folders while depth allows: depth 1 reports
     * only the direct children.
     */
    public static void listFilesRecursive(File dir, int depth, ListFilesRecursiveListener listener) {
        File[] children = dir.listFiles();
        if (children == null || depth < 1)
            return;
        for (File child : children) {
            if (child.isDirectory()) {
                listener.onDir(child);
                listFilesRecursive(child, depth - 1, listener);
            } else {
                listener.onFile(child);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            L.w("closeQuietly", e);
        }
    }

    /**
     * Deletes file, or folder with everything in it. Returns true when nothing is left.
     */
    public static boolean deleteFolder(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                deleteFolder(child);
        }
        return file.delete() || !file.exists();
    }

    /**
     * Whole file contents, or null if it cannot be read.
     */
    public static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamHelper.pipe(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            L.e("readBytes", file, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
