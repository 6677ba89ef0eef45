package fileloader;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsatro.golfpad.fileloader.FileLoaderCommon;
import com.pelsatro.golfpad.fileloader.FileType;

import base.ContextObjectDelegate;

/**
 * The phone's file loader: the index of synced files (their type, and whether the server has them
 * already) is kept in the app's preferences, so a file is uploaded once across runs.
 */
public class FileLoader extends FileLoaderCommon implements ContextObjectDelegate {
    private static final String INDEX = "file_loader_index";
    private static final String REMOTE = ":remote";

    private SharedPreferences index() {
        return getContext().getSharedPreferences(INDEX, Context.MODE_PRIVATE);
    }

    @Override
    protected void addFileToIndex(String fileName, FileType fileType, boolean isDownloading) {
        // A file being downloaded comes from the server, so the server has it.
        index().edit().putString(fileName, fileType.name()).putBoolean(fileName + REMOTE, isDownloading).apply();
    }

    @Override
    protected boolean isRemoteFileExist(String remoteFileName) {
        return index().getBoolean(remoteFileName + REMOTE, false);
    }

    @Override
    protected void setRemoteFileExist(String remoteFileName) {
        index().edit().putBoolean(remoteFileName + REMOTE, true).apply();
    }
}
