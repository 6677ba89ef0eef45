/*
 * Reads and writes whole files on Android and reports failures through log entries and return
 * values, not exceptions. External storage paths are resolved by getExternalStorageFolder, which
 * requires mounted media and creates the public directory when it is missing.
 * writeLinesToExternalStorageFile chains that lookup into writeLines. readBytes signals failure
 * with null, while readLines and writeLines return a FileHelper$Result that starts as IO_ERROR and
 * becomes SUCCESS only after the loop completes.
 */
package com.ralrevio.connector.util.io;

import android.os.Environment;

import com.ralrevio.common.log.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {
    private static final Logger logger;

    public FileHelper() {
    }

    static {
        logger = new Logger("FileHelper");
    }

    public static File getExternalStorageFile(String type, String name) {
        File folder = getExternalStorageFolder(type);
        // A null folder is passed on as null, so callers must check the result before using it.
        return folder != null ? new File(folder, name) : null;
    }

    public static File getExternalStorageFolder(String type) {
        File folder = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folder = Environment.getExternalStoragePublicDirectory(type);
            // The folder is kept only if it already exists or mkdirs creates it; otherwise null is
            // returned after logging.
            if (!((folder.exists()) || (folder.mkdirs()))) {
                logger.e("getExternalStorageFolder folder.mkdirs() FAILED");
                folder = null;
            }
        } else {
            // Any state other than MEDIA_MOUNTED, read-only media included, yields a null folder.
            logger.e("getExternalStorageFolder external storage not available");
        }
        return folder;
    }

    /**
     * Returns null if the file cannot be opened or read; an empty file gives a zero length array.
     * Errors are logged, not thrown.
     */
    public static byte[] readBytes(File file) {
        byte[] bytes = null;
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            // The buffer is sized once from file.length(), so bytes appended after this point are
            // not read.
            bytes = new byte[((int) file.length())];
            int offset = 0;
            // read may return fewer bytes than requested, so it loops; a 10-byte file read as 6
            // then 4 ends at offset 10.
            while (offset < bytes.length) {
                int count = input.read(bytes, offset, bytes.length - offset);
                if (count == -1) {
                    // A file that shrinks before it is fully read makes read return -1 early; this
                    // is handled as an I/O error.
                    throw new IOException("EOF reached while trying to read the whole file");
                }
                offset += count;
            }
        } catch (FileNotFoundException e) {
            // bytes is still null here because the stream constructor threw before the buffer was
            // allocated.
            logger.e("readBytes", file, e.getMessage());
            e.printStackTrace();
        } catch (IOException e2) {
            logger.e("readBytes", file, e2.getMessage());
            e2.printStackTrace();
            // The partly filled buffer is discarded, so callers never receive truncated data.
            bytes = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignore) {
                }
            }
        }
        return bytes;
    }

    public static FileHelper$Result readLines(File file, List<String> lines) {
        // IO_ERROR is the default, so the IOException branch returns it without assigning it.
        FileHelper$Result result = FileHelper$Result.IO_ERROR;
        BufferedReader input = null;
        try {
            // No charset is given, so the platform default charset decodes the bytes.
            input = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            while (true) {
                String line = input.readLine();
                if (line == null) {
                    break;
                }
                // Lines are appended to the caller's list, which is never cleared, so lines read
                // before a failure stay in it.
                lines.add(line);
            }
            result = FileHelper$Result.SUCCESS;
        } catch (FileNotFoundException e1) {
            logger.e("readLines", e1.getMessage());
            e1.printStackTrace();
            result = FileHelper$Result.FILE_NOT_FOUND;
        } catch (IOException e3) {
            logger.e("readLines", e3.getMessage());
            e3.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    // A close failure is only logged; the result already set is kept.
                    logger.w("readLines ignoring exception", e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    public static FileHelper$Result writeLines(File file, List<String> lines) {
        FileHelper$Result result = FileHelper$Result.IO_ERROR;
        logger.i("writeLines", file, "array with length", lines.size());
        OutputStream output = null;
        try {
            // FileOutputStream truncates an existing file before writing.
            output = new BufferedOutputStream(new FileOutputStream(file));
            for (String line : lines) {
                // Each line gets a trailing "\n", the last one included, so ["a","b"] is written
                // as "a\nb\n". The default charset encodes the text.
                output.write((line + "\n").getBytes());
            }
            result = FileHelper$Result.SUCCESS;
        } catch (FileNotFoundException e1) {
            logger.e("writeLines", e1.getMessage());
            e1.printStackTrace();
            result = FileHelper$Result.FILE_NOT_FOUND;
        } catch (IOException e3) {
            logger.e("writeLines", e3.getMessage());
            e3.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignore) {
                    logger.w("writeLines ignoring exception", ignore.getMessage());
                    ignore.printStackTrace();
                    // Closing flushes the buffered bytes, so a failure here turns an earlier
                    // SUCCESS into IO_ERROR.
                    result = FileHelper$Result.IO_ERROR;
                }
            }
        }
        return result;
    }

    public static FileHelper$Result writeLinesToExternalStorageFile(String type, String name, String text) {
        logger.i("writeLinesToExternalStorageFile", type, name, "string with length", text.length());
        List<String> lines = new ArrayList<>();
        // The whole text becomes one list entry, so it is written once with one newline added and
        // keeps any newlines it already contains.
        lines.add(text);
        return writeLinesToExternalStorageFile(type, name, lines);
    }

    public static FileHelper$Result writeLinesToExternalStorageFile(String type, String name, List<String> lines) {
        logger.i("writeLinesToExternalStorageFile", type, name, "array with length", lines.size());
        File file = getExternalStorageFile(type, name);
        // A missing storage folder is reported as FILE_NOT_FOUND, the same as a file that cannot
        // be opened.
        return file != null ? writeLines(file, lines) : FileHelper$Result.FILE_NOT_FOUND;
    }
}
