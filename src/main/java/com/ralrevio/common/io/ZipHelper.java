/*
 * Gzip and zip helpers. expandGZIPFile streams a .gz file into a new file; getGZIPFileSize reads
 * the expanded size from the gzip trailer. unzipFile extracts an archive into a directory and
 * rejects any entry whose path resolves outside it. zipFiles stores a flat list of files, either
 * in the calling thread or on the AsyncTask thread pool with a Listener callback. zipFolder walks
 * a directory tree and stores entry names relative to the folder's parent. Failures are logged and
 * reported as false, null or -1 rather than thrown. unzipFile(File, File) asserts through
 * ThreadChecker that it runs on a worker thread.
 */
package com.ralrevio.common.io;

import android.os.AsyncTask;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.ThreadChecker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Helpful classes to zip/unzip files.
 */

public class ZipHelper {

    private final static Logger L = new Logger("ZipHelper");

    /**
     * Called with the finished zip file on success, or with null when zipping failed.
     */
    public interface Listener {
        void onZipComplete(File zipFile);
    }

    /**
     * Expands the file in the gzip format.
     *
     * @param inFile  - file to expand
     * @param outFile - output, should have unique name
     * @return true if file was expanded successfully
     */
    public static boolean expandGZIPFile(File inFile, File outFile) {
        File parentDirectory = outFile.getParentFile();
        if (parentDirectory == null) {
            L.e("expandGZIPFile getParentFile FAILED for", outFile);
            return false;
        }

        // mkdirs returns false when the directory already exists, so isDirectory tells "already
        // there" apart from a real failure.
        if (!parentDirectory.mkdirs() && !parentDirectory.isDirectory()) {
            L.e("Failed to create outfile directory", outFile);
            return false;
        }

        // Set only after the whole stream has been copied, so any exception leaves it false.
        boolean successful = false;
        GZIPInputStream zippedIn = null;
        FileInputStream fileIn = null;
        FileOutputStream out = null;
        try {
            fileIn = new FileInputStream(inFile);
            zippedIn =
                    new GZIPInputStream(
                            fileIn);
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = zippedIn.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            successful = true;
        } catch (Exception e) {
            L.e("Failed to unzip map file", e.getStackTrace());
        } finally {
            FileHelper.closeQuietly(zippedIn);
            FileHelper.closeQuietly(fileIn);
            FileHelper.closeQuietly(out);
        }

        if (successful) {
            return true;
        } else {
            // A partly written output is deleted on failure, so callers never find a truncated
            // file at outFile.
            if (outFile.exists() && !outFile.delete()) L.e(" - Failed to delete outFile");
            return false;
        }
    }

    /**
     * @param file compressed .gz file
     * @return the size of the file after expansion.
     */
    public static long getGZIPFileSize(File file) {
        // Stays 0 if the file cannot be opened or read, so 0 also means failure.
        long gzipFileSize = 0;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            // A gzip file ends with a 4-byte little-endian count of the uncompressed size, modulo
            // 2^32. The first byte read is therefore the least significant one.
            raf.seek(raf.length() - 4);
            int b4 = raf.read();
            int b3 = raf.read();
            int b2 = raf.read();
            int b1 = raf.read();
            // "+" binds tighter than "|", but the shifted parts never overlap, so the result is
            // the same as OR-ing all four. Example: trailer bytes 0x10, 0x27, 0x00, 0x00 give
            // b4=0x10 and b3=0x27, so the size is 0x2710 = 10000.
            gzipFileSize = (b1 << 24) | (b2 << 16) + (b3 << 8) + b4;
            raf.close();
        } catch (Exception e) {
            L.e("Failed to read the uncompressed size", e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    L.e("Failed to close file when reading uncompressed size", e);
                }
            }
        }
        return gzipFileSize;
    }

    /**
     * @return the file for a zip entry, which must lie within the output directory
     */
    private static File getEntryFile(String dirPrefix, String canonicalDir, String filename)
            throws IOException {
        // The canonical path resolves ".." and symbolic links. An entry named "../x" therefore
        // lands outside canonicalDir and throws, which aborts the whole unzip.
        File entryFile = new File(dirPrefix + filename);
        String canonicalPath = entryFile.getCanonicalPath();
        // Checking canonicalDir plus a separator, not a bare prefix, stops a sibling such as
        // "/data/out_unzip2" from passing as inside "/data/out_unzip". The equality test accepts
        // an entry that resolves to the output directory itself.
        if (!canonicalPath.equals(canonicalDir)
                && !canonicalPath.startsWith(canonicalDir + File.separator)) {
            throw new IOException("unzipFile entry outside output directory: " + filename);
        }
        return entryFile;
    }

    private static String getLastPathComponent(String filePath) {
        // split drops trailing empty strings, so "a/b/c.txt" gives "c.txt" and "a/b/" gives "b".
        String[] segments = filePath.split("/");
        return segments[segments.length - 1];
    }

    /**
     * Uncompress a zip file to zip_name_unzip
     * input  - /mnt/sdcard/test.zip
     * output - /mnt/sdcard/test_unzip
     *
     * @param zipFile - expected to end in .zip
     * @return output directory
     */
    public static File unzipFile(File zipFile) {
        if (!zipFile.exists()) {
            L.e("unzipFile input file doesn't exist", zipFile);
            return null;
        }

        // Only a trailing, lower-case ".zip" is removed: "/sdcard/test.zip" becomes
        // "/sdcard/test_unzip", while "data.tar" becomes "data.tar_unzip".
        File outFile = new File(zipFile.getAbsolutePath().replaceAll("\\.zip$", "") + "_unzip");
        // A regular file at the output path is refused. An existing directory is accepted and
        // emptied by the two-argument overload.
        if (outFile.isFile()) {
            L.e("unzipFile output directory already exists as a file");
            return null;
        }

        return unzipFile(zipFile, outFile);
    }

    /**
     * Uncompress a zip file.
     *
     * @param zipFile - Zip file
     * @param outFile - Folder to expand zip contents to
     * @return output directory
     */
    public static File unzipFile(File zipFile, File outFile) {
        ThreadChecker.assertWorker();

        // Any earlier output is removed first, so stale files from a previous run never mix with
        // this archive's contents.
        FileHelper.deleteFolder(outFile);

        if (!outFile.mkdirs()) {
            // A failed mkdirs is only logged and extraction continues.
            L.e("unzipFile mkdirs FAILED", outFile);
        }

        // This check runs after the directory was created, so the empty directory is removed again
        // before returning null.
        if (!zipFile.exists()) {
            L.e("unzipFile input file doesn't exist", zipFile);

            if (!outFile.delete()) {
                L.e("unzipFile delete FAILED", outFile);
            }

            return null;
        }

        final String dirPrefix = outFile.getAbsolutePath() + "/";

        ZipInputStream zipInStream = null;
        try {
            // Computed once and compared for every entry in getEntryFile.
            final String canonicalDir = outFile.getCanonicalPath();
            FileInputStream fileInStream = new FileInputStream(zipFile);
            // Closing zipInStream in the finally also closes this FileInputStream and the buffer
            // it wraps.
            zipInStream = new ZipInputStream(new BufferedInputStream(fileInStream));
            ZipEntry entry;
            byte[] buffer = new byte[1024];

            while ((entry = zipInStream.getNextEntry()) != null) {
                String filename = entry.getName();
                File newFile = getEntryFile(dirPrefix, canonicalDir, filename);
                if (entry.isDirectory()) {
                    // create the directory
                    if (!newFile.mkdirs()) {
                        // mkdirs also returns false when the directory already exists, for example
                        // when a file entry created it earlier, so this is only logged.
                        L.e("unzipFile mkdirs", newFile);
                    }
                } else {
                    // write the unzipped file
                    File parentDir = newFile.getParentFile();
                    // Parent directories are created here because an archive need not list
                    // directory entries before the files inside them.
                    if (parentDir != null && !parentDir.isDirectory() && !parentDir.mkdirs()) {
                        L.e("unzipFile mkdirs", parentDir);
                    }
                    FileOutputStream newFileOutStream = new FileOutputStream(newFile);
                    try {
                        int n;
                        // For a ZipInputStream, -1 marks the end of the current entry, not of the
                        // archive, so each file receives only its own bytes.
                        while ((n = zipInStream.read(buffer)) != -1) {
                            newFileOutStream.write(buffer, 0, n);
                        }
                    } finally {
                        try {
                            newFileOutStream.close();
                        } catch (IOException e1) {
                            L.e("unzipFile IOException (close newFileOutStream)",
                                    e1.getMessage());
                            e1.printStackTrace();
                        }
                    }
                    zipInStream.closeEntry();
                }
            }

            // Reached only after every entry has been extracted.
            return outFile;     // unzip successful

        } catch (IOException e) {
            // Any IOException, including a path rejected by getEntryFile, removes the whole output
            // folder so no partial extraction remains.
            e.printStackTrace();

            FileHelper.deleteFolder(outFile);
            if (outFile.exists()) {
                L.e("unzipFile delete FAILED", outFile);
            }
        } finally {
            if (zipInStream != null) {
                try {
                    zipInStream.close();
                } catch (IOException e1) {
                    L.e("unzipFile IOException (close zipInStream)", e1.getMessage());
                    e1.printStackTrace();
                }
            }
        }

        return null;    // unzip was unsuccessful
    }

    public static void zipFiles(final File[] inFiles, final File outZipFile,
                                final Listener listener) {
        // Runs the blocking array overload on the AsyncTask thread pool. onPostExecute then passes
        // the zip file, or null on failure, to the listener. A null listener just means the result
        // is discarded.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return zipFiles(inFiles, outZipFile);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Boolean.TRUE.equals treats a null result the same as false.
                if (Boolean.TRUE.equals(result)) {
                    if (listener != null) {
                        listener.onZipComplete(outZipFile);
                    }
                } else {
                    if (listener != null) {
                        listener.onZipComplete(null);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Void[0]);
    }

    public static void zipFiles(final Collection<File> inFiles, final File outZipFile,
                                final Listener listener) {
        // Same flow as the array variant, delegating to the blocking Collection overload.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return zipFiles(inFiles, outZipFile);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (Boolean.TRUE.equals(result)) {
                    if (listener != null) {
                        listener.onZipComplete(outZipFile);
                    }
                } else {
                    if (listener != null) {
                        listener.onZipComplete(null);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Void[0]);
    }

    /**
     * @return false if the zip has failed for any reason
     */
    public static boolean zipFiles(final Collection<File> inFiles, final File outZipFile) {
        // Copies the collection into an array and delegates, so the files are zipped in the
        // collection's iteration order.
        return zipFiles(inFiles.toArray(new File[inFiles.size()]), outZipFile);
    }

    /**
     * Compress a list of files into a zip file.
     *
     * @param inFiles    - List of files to compress into 1 file
     * @param outZipFile - Single compressed zip file
     * @return true if the zip was successful
     */
    @SuppressWarnings("finally")
    public static boolean zipFiles(final File[] inFiles, final File outZipFile) {
        final int READ_BUFFERSIZE = 1024;
        byte[] buffer = new byte[READ_BUFFERSIZE];

        boolean successful = true;
        ZipOutputStream zos = null;
        FileInputStream fis = null;

        try {
            // Opening the output truncates any existing file at outZipFile.
            zos = new ZipOutputStream(new FileOutputStream(outZipFile));

            L.i("zipFiles zipping", inFiles.length, "files");
            for (File file : inFiles) {
                L.i("zipFiles zipping", file);
                // fis is reassigned for each file and closed at the end of its loop pass. The
                // finally block closes whichever one was open when an exception hit.
                fis = new FileInputStream(file);

                // Entries are named by file name only, so directory structure is flattened. Two
                // inputs with the same name make putNextEntry throw ZipException, an IOException,
                // and the method returns false.
                ZipEntry zopentry = new ZipEntry(file.getName());
                zos.putNextEntry(zopentry);

                int nRd;
                while ((nRd = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, nRd);
                }
                zos.closeEntry();
                fis.close();
                L.i("zipFiles zip done", file);
            }
        } catch (IOException e) {
            L.e("zipFiles IOException", e.getMessage());
            e.printStackTrace();
            successful = false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    L.e("zipFiles IOException closing fis", e1.getMessage());
                    e1.printStackTrace();
                }
            }
            if (zos != null) {
                try {
                    // Closing the ZipOutputStream writes the archive's central directory. On
                    // failure the partly written zip file stays on disk.
                    zos.close();
                } catch (IOException e1) {
                    L.e("zipFiles IOException closing zos", e1.getMessage());
                    e1.printStackTrace();
                }
            }
        }

        return successful;
    }

    /**
     * @return number of files successfully zipped
     */
    public static int zipFolder(File inFolder, File outZipFile) {
        // Zips the whole tree with no filter.
        return zipFolder(inFolder, outZipFile, null);
    }

    /**
     * @param filter         - Limits which files are copied
     * @return the number of files zipped
     */
    private static int zipSubFolder(ZipOutputStream zipOut,
                                    File currentFolder,
                                    FileFilter filter,
                                    int parentPathLen) throws IOException {
        L.v("zipSubFolder zipping folder", currentFolder);

        File[] files;
        // The filter is applied to directories as well as files, so a filter that rejects
        // directories also skips everything beneath them.
        if (filter != null) {
            files = currentFolder.listFiles(filter);
        } else {
            files = currentFolder.listFiles();
        }

        // listFiles returns null when currentFolder is not a directory or cannot be read. That
        // folder then counts as zero files.
        if (files == null) {
            L.v("zipSubFolder listFiles() returned null", currentFolder);
            return 0;
        }

        int totalZipCount = 0;

        for (File file : files) {
            if (file.isDirectory()) {
                // parentPathLen is passed down unchanged, so every entry name stays relative to
                // the top folder's parent, however deep the recursion goes.
                int zipCount = zipSubFolder(zipOut, file, filter, parentPathLen);
                totalZipCount += zipCount;
            } else {
                L.v("zipSubFolder zipping file", file);

                byte[] buffer = new byte[2048];
                String folderPath = file.getPath();
                // Example: with parent "/sdcard" (length 7), "/sdcard/logs/a.txt" becomes
                // "/logs/a.txt" and then "logs/a.txt". The top folder's own name is kept in the
                // entry.
                String zipPath = folderPath.substring(parentPathLen);
                if (zipPath.startsWith(File.separator)) zipPath = zipPath.substring(1);
                FileInputStream fis = null;

                try {
                    fis = new FileInputStream(folderPath);
                } catch (Exception e) {
                    // A file that cannot be opened is logged and skipped and is not counted, while
                    // the rest of the tree is still zipped.
                    L.e("zipSubFolder Exception", e);
                }

                if (fis != null) {
                    BufferedInputStream entryStream = new BufferedInputStream(fis, 2048);
                    try {
                        ZipEntry entry = new ZipEntry(zipPath);
                        zipOut.putNextEntry(entry);
                        int count;

                        while ((count = entryStream.read(buffer, 0, 2048)) != -1) {
                            zipOut.write(buffer, 0, count);
                        }
                    } finally {
                        // Closing the buffered stream also closes fis. The zip entry itself is
                        // finished by the next putNextEntry or by closing zipOut.
                        entryStream.close();
                    }
                    totalZipCount++;
                }
            }
        }

        L.v("zipSubFolder folder complete", currentFolder);

        return totalZipCount;
    }

    /**
     * @param filter     - Limits which files are copied
     * @return the number of files zipped
     */
    public static int zipFolder(File inFolder, File outZipFile, FileFilter filter) {
        // The paths are kept as strings because FileOutputStream, FileInputStream and
        // getLastPathComponent take them that way.
        final String inFilePath = inFolder.getPath();
        final String outFilePath = outZipFile.getPath();

        int zipPathLen = 0;
        int totalZipCount = 0;

        File inFile = new File(inFilePath);
        ZipOutputStream zipOut = null;

        try {
            FileOutputStream dest = new FileOutputStream(outFilePath);
            zipOut = new ZipOutputStream(new BufferedOutputStream(dest));

            // A path that is not a directory, including one that does not exist, is treated as a
            // single file named by its last path component. The filter is ignored in this case,
            // and a missing file throws and returns -1.
            if (!inFile.isDirectory()) {
                byte[] buffer = new byte[2048];
                FileInputStream in = new FileInputStream(inFilePath);
                BufferedInputStream entryStream = new BufferedInputStream(in, 2048);
                try {
                    ZipEntry entry = new ZipEntry(getLastPathComponent(inFilePath));
                    zipOut.putNextEntry(entry);
                    int count;

                    while ((count = entryStream.read(buffer, 0, 2048)) != -1) {
                        zipOut.write(buffer, 0, count);
                    }
                } finally {
                    entryStream.close();
                }

                totalZipCount++;
            } else {
                String zipPath = inFile.getParent();

                // getParent is null for a bare relative name such as "logs", which leaves no
                // prefix to strip from entry names.
                if (zipPath == null) {
                    L.e("zipFolder getParent FAILED for", inFile);
                    FileHelper.closeQuietly(zipOut);
                    return -1;
                } else {
                    zipPathLen = zipPath.length();
                    totalZipCount += zipSubFolder(zipOut, inFile, filter, zipPathLen);
                }
            }
            // Closing writes the zip's central directory; without it the archive would be
            // unreadable.
            zipOut.close();
        } catch (Exception e) {
            // Any exception returns -1, and the output file may remain partly written. On success
            // an empty folder returns 0.
            L.e("zipFolder Exception", e);
            FileHelper.closeQuietly(zipOut);
            e.printStackTrace();
            return -1;
        }

        return totalZipCount;
    }

}
