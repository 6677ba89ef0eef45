/*
 * Keeps files in a subdirectory of the platform image directory and syncs each one with a server.
 * A file that exists locally with content is uploaded unless the subclass already marks it as
 * present remotely; otherwise it is downloaded from the download URL with the file name appended.
 * Network and disk work runs on a background thread, and every completion callback runs on the UI
 * thread with the file URI, or null on failure. Subclasses keep the file index and the
 * remote-existence flags through the three abstract hooks. setupCommon must run first because it
 * sets the directory that every path is built from.
 */
package com.pelsatro.golfpad.fileloader;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.HttpHelper;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Date;
import java.util.function.Consumer;

public abstract class FileLoaderCommon extends ContextObjectCommon {

    private static final String LOG_TAG = "FileLoader";
    private static final String FILE_DIRECTORY_NAME = "FilesDir";


    /**
     * Set by setupCommon and left null if the platform has no image directory; with a null parent,
     * getFile resolves names relative to the working directory.
     */
    private File mFileDir;

    @Override
    protected void setupCommon() {
        final File imageDirectory = getPlatformHelper().getImageDir();
        if (imageDirectory == null) {
            Log.e(LOG_TAG, "Failed while get file directory");
            return;
        }

        mFileDir = new File(imageDirectory, getFileDirName());
        if (!Utils.checkExists(mFileDir)) {
            // A failure here is only logged, so setup finishes even when the directory could not
            // be created.
            if (!mFileDir.mkdirs()) {
                Log.d(LOG_TAG, "Failed create " + getFileDirName() + " directory");
            }
        }
    }

    public File getFile(String fileName) {
        return new File(mFileDir, fileName);
    }


    /**
     * Returns the URI at once only when the file is already on disk; otherwise it returns null and
     * the result arrives later through the callback. A null or empty name calls the callback with
     * null on the calling thread.
     */
    public URI syncFileToServer(String fileName, FileType fileType, String uploadUrl,
                                String downloadUrl, Consumer<URI> callback) {

        // Swaps a null callback for a no-op so that later accept calls need no null checks.
        if (callback == null) {
            callback = (nothing) -> {
            };
        }

        if (fileName != null && !fileName.isEmpty()) {
            File file = getFile(fileName);
            // A zero-length file counts as missing and is downloaded again over the top of the
            // existing one.
            if (Utils.checkExists(file) && file.length() > 0) {
                Log.d(LOG_TAG, "loadFile() file found on disk");
                uploadFile(fileName, uploadUrl, callback);
                return file.toURI();
            } else {
                Log.d(LOG_TAG, "loadFile() no file found on disk");
                downloadFile(fileName,fileType, downloadUrl, callback);
            }
        } else {
            callback.accept(null);
        }
        return null;
    }

    /** Add file to index, which will be uploaded to the server */
    public void addLocalFile(String fileName, FileType fileType, String uploadUrl) {
        // The index entry is marked as not downloading before the upload starts, and the upload
        // result is discarded.
        addFileToIndex(fileName, fileType, false);
        uploadFile(fileName, uploadUrl, __ -> {});
    }

    public File getPathForNewFile(String filePrefix, String extension) {
        if (!Utils.checkExists(mFileDir)) {
            Log.d(LOG_TAG, "No photos directory");
            return null;
        }
        // With prefix "img", extension "jpg" and getTime() returning 123, this gives "img_123.jpg"
        // inside the files directory.
        return getFile(filePrefix + "_" + new Date().getTime() + "." + extension);
    }

    private void uploadFile(String fileName, String uploadUrl, Consumer<URI> callback) {
        Log.d(LOG_TAG, "uploadFileIfNeeded ");
        // Checked on the calling thread; when the upload is skipped here, the callback is not
        // invoked.
        if (isRemoteFileExist(fileName)) {
            Log.d(LOG_TAG, "Skip uploading, remote file exist " + fileName);
            return;
        }

        File file = getFile(fileName);
        // Reads the whole file into memory and posts it as the request body, with its name in the
        // "file-name" header.
        runOnBgThread(() -> {
            try (InputStream inputStream = new FileInputStream(file)) {
                final HttpHelper.Options opt = new HttpHelper.Options()
                                .setPostData(IOUtils.toByteArray(inputStream))
                                .addHeader("file-name", file.getName())
                        ;
                HttpHelper.post(uploadUrl,opt);
                // The remote flag is set only after the post returns without an exception.
                runOnUiThread(() -> {
                    setRemoteFileExist(fileName);
                    Log.d(LOG_TAG, "File uploaded " + fileName);
                    callback.accept(file.toURI());
                });
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                runOnUiThread(() -> callback.accept(null));
            }
        });
    }

    private void downloadFile(String fileName, FileType fileType, String downloadUrl, Consumer<URI> callback) {
        Log.d(LOG_TAG, "downloadFile()");
        // The index entry is added with isDownloading set to true before the request starts.
        addFileToIndex(fileName,fileType,true);
        File file = getFile(fileName);
        runOnBgThread(() -> {
            // Opening the stream creates or truncates the file before the request, so a failed
            // download leaves an empty file, which the next sync treats as missing.
            try (FileOutputStream outputStream = new FileOutputStream(file)){
                final String name = file.getName();
                // The name is appended directly to downloadUrl, so the URL must already end with
                // the path separator the server expects.
                final var binary = HttpHelper.getBinary(downloadUrl + name, null);
                outputStream.write(binary);
                runOnUiThread(() -> callback.accept(file.toURI()));
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                runOnUiThread(() -> callback.accept(null));
            }
        });

    }

    /**
     * Subclasses can override this to use a different subdirectory under the image directory.
     */
    protected String getFileDirName() {
        return FILE_DIRECTORY_NAME;
    }

    protected abstract void addFileToIndex(String fileName, FileType fileType, boolean isDownloading);
    protected abstract boolean isRemoteFileExist(String remoteFileName);
    protected abstract void setRemoteFileExist(String remoteFileName);
}
