/*
 * Binds the proto archive to Android app storage: files are opened by name through the context of
 * the supplied ContextHelper, and output is written in private mode. Each getInstance call builds
 * a new archive and attaches the helper to it.
 */
package com.pelsatro.golfpad.utils;

import android.content.Context;

import com.pelsatro.golfpad.context.ContextHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ProtoArchive extends ProtoArchiveCommon {

    private ProtoArchive() {
        super();
    }

    public synchronized static ProtoArchive getInstance(ContextHelper contextHelper) {
        ProtoArchive result = new ProtoArchive();
        result.setContextHelper(contextHelper);

        return result;
    }

    @Override
    protected ContextHelper getContextHelper() {
        // Narrows the base helper to the Android ContextHelper attached in getInstance.
        return (ContextHelper) super.getContextHelper();
    }

    private Context getContext() {
        return getContextHelper().getContext();
    }

    @Override
    protected FileOutputStream getFileOutputStream(String filename) throws FileNotFoundException {
        return getContext().openFileOutput(filename, Context.MODE_PRIVATE);
    }

    @Override
    protected FileInputStream getFileInputStream(String filename) throws FileNotFoundException {
        return getContext().openFileInput(filename);
    }

}
