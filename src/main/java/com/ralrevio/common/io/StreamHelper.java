/*
 * Stream utilities: read a whole character stream into a String, copy bytes between streams, and
 * send a local file's bytes to an output stream. Failures are logged and reported through return
 * values (null or false) rather than thrown, except in pipe. Only fromStream (when asked) and
 * writeFile close streams; pipe leaves both streams to the caller.
 */
package com.ralrevio.common.io;

import com.ralrevio.common.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamHelper {
    private final static Logger L = new Logger("StreamHelper");

    /**
     * Reads a stream (local or network) into a String of characters.
     *
     * @param closeStream - if true the stream will be closed when read.
     * @return the contents of the stream in a String
     */
    public static String fromStream(InputStream in, boolean closeStream) {
        // A null stream is rejected before the try block, so the finally never tries to close it.
        if (in == null) {
            L.e("fromStream argument was null");
            return null;
        }
        StringBuilder out = new StringBuilder();

        try {
            char[] buf = new char[4096];
            int n;
            // InputStreamReader uses the platform default charset here. Bytes in any other
            // encoding may decode into different characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            while ((n = reader.read(buf)) != -1) {
                // Only the first n chars of buf hold new data, since the last read may fill it
                // partly.
                out.append(buf, 0, n);
            }
            return out.toString();
        } catch (IOException e) {
            L.e("fromStream IOException", e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs after success and after failure alike. It closes the caller's stream, not the
            // reader that wraps it.
            if (closeStream) {
                try {
                    in.close();
                } catch (IOException e1) {
                    L.e("fromStream IOException (close is)", e1.getMessage());
                    e1.printStackTrace();
                }
            }
        }

        // Reached only after an IOException while reading.
        return null;
    }

    /**
     * Copy the contents of InputStream to the OutputStream
     */
    public static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        // Neither stream is flushed or closed here; the caller owns both and handles any
        // IOException thrown.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Pipe a local file into a stream
     */
    public static boolean writeFile(File in, OutputStream outStream) {
        L.i("writeFile", in);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(in);
            byte[] buf = new byte[4096];
            int n;
            // The running total is used only for the log line after the loop.
            int totalBytes = 0;
            while (-1 != (n = fis.read(buf))) {
                outStream.write(buf, 0, n);
                totalBytes += n;
            }
            L.i("writeFile", totalBytes, "bytes written");
            return true;
        } catch (FileNotFoundException e) {
            L.e("writeFile FileNotFoundException", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            L.e("writeFile IOException", e.getMessage());
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    L.e("writeFile IOException (close is)", e.getMessage());
                    e.printStackTrace();
                }
            }
            try {
                outStream.flush();
            } catch (IOException e) {
                L.e("writeFile IOException (flush os)", e.getMessage());
                e.printStackTrace();
            }
            try {
                outStream.close();
            } catch (IOException e) {
                L.e("writeFile IOException (close os)", e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }
}
