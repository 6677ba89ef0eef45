/*
 * Runs a native conversion that combines a summary file and a details file into one output plan
 * file. The constructor stores the three files and hands the handle from create_cpp_obj to
 * initCppObj; convertSync passes that handle and the files' absolute paths to convert, and
 * convertAsync makes the same call on AsyncTask's thread pool.
 */
package com.ralrevio.crux.plan;

import android.os.AsyncTask;

import com.ralrevio.common.log.Logger;
import com.ralrevio.crux.CruxObject;

import java.io.File;

/**
 * Wrapper of C++ TODAYS_PLAN Converter.
 */
public class CruxPlanConverterTodaysPlan extends CruxObject {

    private static final Logger L = new Logger("CruxPlanConverterTodaysPlan");
    
    @Override
    public Logger L() {
        return L;
    }

    private final File mSummaryFile;

    private final File mDetailsFile;

    private final File mOutFile;

    /**
     * Creates the converter and its native object.
     *
     * @param summaryFile
     * @param detailsFile
     * @param outFile
     */
    public CruxPlanConverterTodaysPlan(File summaryFile, File detailsFile, File outFile) {
        mSummaryFile = summaryFile;
        mDetailsFile = detailsFile;
        mOutFile = outFile;
        initCppObj(create_cpp_obj());
    }

    /**
     * Returns at once; the Boolean from convertSync reaches onPostExecute, which only calls super,
     * so the caller never learns whether conversion succeeded.
     */
    public void convertAsync() {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            public Boolean doInBackground(Void... params) {
                return convertSync();
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public boolean convertSync() {
        // Absolute paths are passed, so relative Files are resolved against the process working
        // directory before native code sees them.
        return convert(mCppObj, mSummaryFile.getAbsolutePath(),
                mDetailsFile.getAbsolutePath(), mOutFile.getAbsolutePath());
    }

    @Override
    public void onDestroyCppObj(long cppObj) {
        destroy_cpp_obj(cppObj);
    }

    //
    // Implementation of Native CruxPlan Methods
    //

    private native long create_cpp_obj();

    private native void destroy_cpp_obj(long cpp_obj);

    private native boolean convert(long cpp_obj, String summary_path, String details_path, String out_path);

}
