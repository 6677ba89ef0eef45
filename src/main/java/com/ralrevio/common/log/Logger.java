/*
 * Wraps Android's Log with a per-instance tag, an optional prefix and two filters. A call at some
 * priority is logged only when both the global level and the instance's local level are at or
 * below it. The default local level of -1 passes everything, so local levels can only narrow
 * output further. Every message is built by buildMsg. The two-way helpers pick between two levels
 * using a boolean. The static assert helpers log under the tag "ASSERT" and throw only when
 * throwing is switched on. setLogLevel also forwards the level to CruxLogger.
 */
package com.ralrevio.common.log;

import android.util.Log;

import com.ralrevio.crux.utility.CruxLogger;

import java.text.DecimalFormat;

public class Logger {

	private static final String TAG = "Logger"; 
	
	private static final DecimalFormat DF2 = new DecimalFormat("0.00");

	public interface Provider { public String getLogPrefix(); }

	/**
	 * This is a non-static inner class, so each instance needs an enclosing Logger;
	 * setPrefix(String) supplies this one.
	 */
	public class ProviderInstance implements Provider {
		public final String prefix;
		public ProviderInstance(String prefix) { this.prefix = prefix; }
		@Override
		public String getLogPrefix() { return prefix; }
	}

	private static boolean sThrowOnAssert = false;
	/**
	 * Android orders the levels VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6. With WARN as the
	 * default, v, d and i print nothing until the level is lowered.
	 */
	private static int sSysLogLevel = Log.WARN; // define the level globally (Log.WARN, Log.INFO, etc)

	private final String mTag;
	/**
	 * Since both checks must pass, a global INFO with a local ERROR lets only e through for this
	 * instance.
	 */
	private int mLocalLogLevel = -1; // log locally at a different level (-1 means use Logger.sSysLogLevel)
	private Provider mPrefix;
	
	public Logger(String tag) {
		// Spaces in the tag become hyphens, so "My Tag" is logged as "My-Tag".
		mTag = tag.replaceAll(" ", "-");
	}
	
	public synchronized Logger setPrefix(Provider prefix) {
		mPrefix = prefix;
		return this;
	}
	
	/**
	 * Allows the prefix to be set to a fixed string.
	 */
	public synchronized Logger setPrefix(String prefix) {
		mPrefix = new ProviderInstance(prefix);
		return this;
	}
	
	public synchronized String getTag() {
		return mTag;
	}
	
	public synchronized Logger setLocalLogLevel(int logLevel) {
		Log.i(TAG, "setLocalLogLevel " + logLevel);
		mLocalLogLevel = logLevel;
		return this;
	}
	
	public synchronized Logger disable() {
		Log.i(TAG, "disable");
		// 999 is greater than ERROR (6), so every level check fails for this instance.
		mLocalLogLevel = 999; // above ERROR
		return this;
	}

	public synchronized boolean isv() {
		return sSysLogLevel <= Log.VERBOSE && mLocalLogLevel <= Log.VERBOSE;
	}

	public synchronized void v(Object ... objs) {
		if (isv()) {
			String msg = buildMsg(mPrefix, objs);
			Log.v(mTag, msg);
		}
	}
	
	public synchronized void d(Object ... objs) {
		if (sSysLogLevel <= Log.DEBUG && mLocalLogLevel <= Log.DEBUG) {
			String msg = buildMsg(mPrefix, objs);
			Log.d(mTag, msg);
		}
	}
	
	public synchronized void i(Object ... objs) {
		if (sSysLogLevel <= Log.INFO && mLocalLogLevel <= Log.INFO) {
			String msg = buildMsg(mPrefix, objs);
			Log.i(mTag, msg);
		}
	}
	
	public synchronized void w(Object ... objs) {
		if (sSysLogLevel <= Log.WARN && mLocalLogLevel <= Log.WARN) {
			String msg = buildMsg(mPrefix, objs);
			Log.w(mTag, msg);
		}
	}
	
	public synchronized void e(Object ... objs) {
		if (sSysLogLevel <= Log.ERROR && mLocalLogLevel <= Log.ERROR) {
			String msg = buildMsg(mPrefix, objs);
			Log.e(mTag, msg);
		}
	}
	
	/**
	 * The boolean picks the level: true logs a warning, false an error.
	 */
	public synchronized void we(boolean c, Object ... objs) {
		if (c) {
			w(objs);
		} else {
			e(objs);
		}
	}
	
	public synchronized void iw(boolean c, Object ... objs) {
		if (c) {
			i(objs);
		} else {
			w(objs);
		}
	}
	
	public synchronized void ie(boolean c, Object ... objs) {
		if (c) {
			i(objs);
		} else {
			e(objs);
		}
	}
	
	public synchronized void ve(boolean c, Object ... objs) {
		if (c) {
			v(objs);
		} else {
			e(objs);
		}
	}
	
	public synchronized void de(boolean c, Object ... objs) {
		if (c) {
			d(objs);
		} else {
			e(objs);
		}
	}
	
	/**
	 * The error is logged first, then a freshly thrown and caught exception prints the caller's
	 * stack to standard error.
	 */
	public synchronized void es(Object ... objs) {
		e(objs);
		
		try {
			throw new Exception("Logger Stack Trace");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This locks on Logger.class, apart from the instance locks. It returns at once when the
	 * condition holds.
	 */
	public static synchronized void assertTrue(boolean c, Object ... objs) {
		if (c) return;
		
		final String msg = buildMsg(null, objs);
		Log.e("ASSERT", msg);
				
		if (sThrowOnAssert) {
			throw new AssertionError(msg);
		}
	}
	
	public static synchronized void assert_(Object ... objs) {
		assertTrue(false, objs);
	}
	
	public static synchronized void setLogLevel(int logLevel) {
		Log.i(TAG, "setLogLevel " + logLevel);
		sSysLogLevel = logLevel;
		
		CruxLogger.setLogLevel(logLevel);
	}
	
	public static String buildMsg(Provider prefix, Object ... objs) {
		final StringBuilder sb = new StringBuilder();
		
		// On thread 12, with prefix "cam" and the arguments "fps", 29.97d and null, the result is
		// "[12] [cam] fps 29.97 null"; trim drops the trailing space.
		sb.append("[").append(Thread.currentThread().getId()).append("] ");
		
		if (prefix != null) {
			sb.append("[").append(prefix.getLogPrefix()).append("] ");
		}
		
		for (Object obj : objs) {
			if (obj instanceof Double || obj instanceof Float) {
				// DecimalFormat is not thread-safe, and this static method is not synchronized, so
				// the shared format is locked around each use.
				synchronized (DF2) { // this is possibly called from several threads
					sb.append(DF2.format(obj)).append(" ");
				}
			} else {
				sb.append(String.valueOf(obj)).append(" ");
			}
		}
		
		return sb.toString().trim();
	}

	public static synchronized boolean isThrowOnAssert() {
		return sThrowOnAssert;
	}
	
	public static synchronized void setThrowOnAssert(boolean on) {
		Log.i(TAG, "sThrowOnAssert " + on);
		sThrowOnAssert = on;
	}
	
	public static synchronized int getLogLevel() {
		return sSysLogLevel;
	}
	
}
