/*
 * Runs logcat as a child process that writes to a timestamped text file, and rotates that file by
 * size. start checks its arguments, builds the file name, launches the process, records everything
 * in sData and restarts the poller. Each poll checks the file. If the file is gone, logging stops.
 * If it is larger than maxMb, restart stops and starts again with the same folder, prefix and
 * limit, which produces a new file with a fresh timestamp. All shared state is the single sData
 * reference, read and replaced only under the class lock. A non-null value means logcat is
 * running.
 */
package com.ralrevio.common.log;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.threading.Poller;

import java.io.File;
import java.io.IOException;

/**
 * LogcatFileSaver saves all output from logcat to a *.txt file.
 *         
 *		Code will look something like this
 * 
 * 			LogcatFileSaver.start(new File(getLogsFolder(), "crux"), "CRUX", 5);
 * 
 * 			LogcatFileSaver.stop();
 */
public class LogcatFileSaver {
	
	public static class Data {
		public final File folder;
		public final String logFilePrefix;
		public final int maxMb;
		
		public final Process process;
		public final File file;

		public Data(File folder, String logFilePrefix, int maxMb, Process process, File file) {
			this.folder = folder;
			this.logFilePrefix = logFilePrefix;
			this.maxMb = maxMb;
			this.process = process;
			this.file = file;
		}

		@Override
		public String toString() {
			return "Data [folder=" + folder + ", logFilePrefix=" + logFilePrefix + ", maxMb=" + maxMb + ", file=" + file + "]";
		}
	}

	private static final Logger L = new Logger("LogcatFileSaver");
	
	private static Data sData = null; // always synchronize on LogcatFileSaver.class
	
	private static Poller sPoller = new Poller(60000, "LogcatFileSaver") {

		@Override
		public void onPoll() {
			synchronized (LogcatFileSaver.class) {
				if (sData == null) {
					L.e("onPoll unexpected poll while no data");
					sPoller.stop();
					return;
				}

				// A deleted file ends logging completely rather than starting a new file.
				if (!sData.file.isFile()) {
					L.e("onPoll file gone, stopping", sData.file);
					LogcatFileSaver.stop();
					return;
				}
				
				final long bytes = sData.file.length();
				// Megabytes here are 1,000,000 bytes, and the comparison is strict. With maxMb 5,
				// rollover happens once the file passes 5,000,000 bytes; a file of exactly
				// 5,000,000 bytes is kept.
				final double mb = bytes / 1000000d;

				if (mb > sData.maxMb) {
					L.i("onPoll maxFileSize reached, rollover log");
					// This runs while the class lock is held. Java monitors are reentrant, so the
					// nested synchronized blocks in stop and start proceed on this same thread.
					restart();
				} else {
					L.i("onPoll", mb, "of", sData.maxMb, "mb");
				}
			}
		}
	};

	/**
	 * Takes a snapshot of sData under the lock, then calls stop and start. Returns false when
	 * nothing is running or when the new start fails.
	 */
	public static boolean restart() {
		final Data origData;

		synchronized (LogcatFileSaver.class) {
			origData = sData;
		}

		if (origData == null) {
			L.e("restart cannot restart when stopped");
			return false;
		} else {
			stop();
			return start(origData.folder, origData.logFilePrefix, origData.maxMb);
		}
	}

	/**
	 * Start recording logcat to a "$logFilePrefix.yyyyMMdd.HHmmss.txt" file in "$folder"
	 * 
	 * @param folder - folder where saved files should be created (will test if exists and return false if not)
	 * @param logFilePrefix - could be $PACKAGE_NAME-$APP_NAME
	 * @param maxMb - maximum log file size in MB
	 */
	public static boolean start(File folder, String logFilePrefix, int maxMb) {
		if (folder == null) {
			throw new IllegalArgumentException("folder is null");
		}
		
		if (logFilePrefix == null) {
			throw new IllegalArgumentException("logFilePrefix is null");
		}
		
		// A maxMb of 0 is accepted, and any non-empty file then rolls over at the next poll.
		if (maxMb < 0) {
			throw new IllegalArgumentException("maxMb must be positive");
		}
		
		if (!folder.isDirectory()) {
			L.e("start folder does not exists", folder);
			return false;
		}
		
		synchronized (LogcatFileSaver.class) {
			if (sData != null) {
				L.e("start already running");
				return false;
			}
			
			final String timestamp = TimeInstant.now().format("yyyyMMdd.HHmmss");
			final String fileName = logFilePrefix + "." + timestamp + ".txt";
			final File file = new File(folder, fileName);
			
	        try {
				// The arguments are passed as an array, so no shell parses them. "-v threadtime"
				// selects logcat's line format and "-f" makes logcat write to the file itself.
				final Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "threadtime", "-f", file.getAbsolutePath() });
				
				if (process == null) {
					L.e("start Runtime.getRuntime().exec() returned null");
					return false;
				}
				

				sData = new Data(folder, logFilePrefix,  maxMb,  process,  file);
				// Restarting the poller makes its schedule begin afresh with each new file.
				sPoller.restart();
				
				L.i("start", file);
				return true;
				
			} catch (IOException e) {
				L.e("start IOException", e);
				e.printStackTrace();
				return false;
			}
		}
	}
	
	public static void stop() {
		synchronized (LogcatFileSaver.class) {
			if (sData != null) {
				// The process is destroyed before sData is cleared, so no logcat child keeps
				// writing after the state says stopped.
				sData.process.destroy();
				sData = null;
				sPoller.stop();
				L.i("stop");
			} else {
				L.e("stop already stopped");
			}
		}
	}

}
