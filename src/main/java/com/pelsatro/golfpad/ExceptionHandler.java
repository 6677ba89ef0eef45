/*
 * Uncaught-exception handler that logs the throwable, reports its full stack trace text through
 * UsageTracker, and then passes it to the default handler that existed when it was built, so
 * normal crash handling still follows. The report is sent before handing over, and is the only
 * handling when no earlier default existed.
 */
package com.pelsatro.golfpad;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	public static final String LOG_TAG = "ExceptionHandler";
	
	private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context	mContext;
    
	public ExceptionHandler(final Context context) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		
		//keep the application context so no activity is held
		mContext = context.getApplicationContext ();
	}
    
	@Override
	public void uncaughtException (Thread thread, final Throwable ex) {
		Log.e (LOG_TAG, "uncaught exception: ", ex);

		StringWriter stackTrace = new StringWriter();
	    ex.printStackTrace(new PrintWriter(stackTrace));
	    String exceptionReport = stackTrace.toString();

		UsageTracker ut = UsageTracker.getInstance(mContext);
        ut.reportException (exceptionReport);
        
        if (mDefaultHandler != null)
        	mDefaultHandler.uncaughtException(thread, ex);
	}
}
