package com.ralrevio.common.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Allows arbitrary data to be logged efficiently (there is no explicit flushing to disk until logging is stopped).
 * 
 * The typical usage pattern is
 * 
 *   0) at startup DataLogger.startAllLoggers(File outputFolder) should be called with an output folder.
 *   1) in each logger class use 'DataLogger.register("csvFileName")' to get a reference to the logger.
 *   2) then upon incoming data use 'logger.write(new Object[] {...})'.
 *   3) when no-longer required call 'DataLogger.unregister(logger)'.
 */
public class DataLogger {

	private static final Logger sL = new Logger("DataLogger");

	public static class StaticMustLock {  // always synchronize on sML
		public final Map<String, DataLogger> loggerMap = new HashMap<String, DataLogger>();
		public File outputFolder = null;

		private StaticMustLock() {}
	}

	private static final StaticMustLock sML = new StaticMustLock();

	public static class MustLock {  // always synchronize on ML
		public Writer writer;

		private MustLock() {}
	}

	private final MustLock ML = new MustLock();

	private final String[] mColumns;
	private final String mName;
	private final Logger L;

	private DataLogger(String name, String... columns) {
		mName = name;
		mColumns = columns;
		L = new Logger("DataLogger" + '-' + name);
	}

	/**
	 * @param name - Name of logger (should be simple and safe for use as a csv filename)
	 * @param columns - Names of the columns (must have cols.length > 0)
	 * @return DataLogger.
	 */
	public static DataLogger register(String name, String... columns) {

		// The name is picked under sML, so two registrations at once cannot both take it.
		synchronized (sML) {
			// While the name is taken, "-i" is appended, so a second "hr" registers as "hr-1".
			// Callers must use the returned logger, not the name they passed.
			DataLogger dataLogger = sML.loggerMap.get(name);
			for (int i=1; dataLogger != null; i++) {
				name += "-" + i;
				dataLogger = sML.loggerMap.get(name);
			}

			dataLogger = new DataLogger(name, columns);

			sL.i("register", name, "as", dataLogger);

			// A logger registered while logging is started opens its file at once; otherwise it
			// waits for startAllLoggers(). Locks are taken in the order sML then ML, as in
			// startAllLoggers() and stopAllLoggers().
			sML.loggerMap.put(name, dataLogger);

			if (sML.outputFolder != null) {
				dataLogger.startLogging(sML.outputFolder);
			}

			return dataLogger;
		}
	}

	/**
	 * Only the first folder takes effect. Later calls are ignored until stopAllLoggers() clears
	 * the folder.
	 */
	public static void startAllLoggers(File outputFolder) {
		synchronized (sML) {
			if (sML.outputFolder == null) {
				sL.i("startAllLoggers", outputFolder);

				sML.outputFolder = outputFolder;

				for (DataLogger dataLogger : sML.loggerMap.values()) {
					dataLogger.startLogging(outputFolder);
				}

			} else {
				if (outputFolder.equals(sML.outputFolder)) {
					sL.i("startAllLoggers already started at", outputFolder);
				} else {
					sL.e("startAllLoggers already started at a different folder", sML.outputFolder);
				}
			}
		}
	}

	private void startLogging(File outputFolder) {
		synchronized (ML) {
			if (ML.writer != null) {
				L.i("startLogging already started");
				return;
			}

			L.i("startLogging");

			// FileOutputStream truncates any existing file of the same name, so a restart in the
			// same folder replaces earlier data.
			File outputFile = new File(outputFolder, mName + ".csv.gz");

			try {
				FileOutputStream fos = new FileOutputStream(outputFile);
				GZIPOutputStream gzos = new GZIPOutputStream(new BufferedOutputStream(fos));
				ML.writer = new OutputStreamWriter(gzos);

				// The header row goes through write(), which takes ML again; Java monitors are
				// reentrant, so this does not block.
				write(mColumns);
			} catch (FileNotFoundException e) {
				L.e("startLogging FileNotFoundException", e);
				e.printStackTrace();
			} catch (IOException e) {
				L.e("startLogging IOException", e);
				e.printStackTrace();
			}
		}
	}

	public static void stopAllLoggers() {
		sL.i("stopAllLoggers");
		synchronized (sML) {
			for (DataLogger dataLogger : sML.loggerMap.values()) {
				dataLogger.stopLogging();
			}

			sML.outputFolder = null;
		}
	}

	/**
	 * Flush and close are tried separately, so a failed flush still gets a close. The writer is
	 * set to null either way, so later writes are dropped.
	 */
	private void stopLogging() {
		synchronized (ML) {
			if (ML.writer == null) {
				L.i("stopLogging already stopped");
				return;
			}

			L.i("stopLogging");

			try {
				ML.writer.flush();
			} catch (IOException e) {
				L.e("stopLogging IOException (flush)", e);
				e.printStackTrace();
			}

			try {
				ML.writer.close();
			} catch (IOException e) {
				L.e("stopLogging IOException (close)", e);
				e.printStackTrace();
			}

			ML.writer = null;
		}
	}

	/**
	 * Unregister a DataLogger causing it to be flushed and closed (or remove from the loggers waiting to be started).
	 */
	public static void unregister(DataLogger dataLogger) {
		sL.i("unregister", dataLogger);
		// stopLogging() runs before sML is taken, so only one lock is held at a time here.
		dataLogger.stopLogging();
		synchronized (sML) {
			if (sML.loggerMap.remove(dataLogger.mName) == null) {
				sL.e("unregister", dataLogger, "not found");
			}
		}
	}
	
	@Override
	public String toString() {
		return "DataLogger" + " [" + mName + ", cols=" + Arrays.toString(mColumns) + "]";
	}

	/**
	 * Writes one comma separated line of values.
	 * 
	 * @param values - Values to be written
	 */
	public void write(Object... values) {
		// Values are joined by commas with no trailing comma: {1, "a"} gives "1,a\n". An empty
		// array has no last value and is rejected. Before start or after stop the line is silently
		// dropped.
		synchronized (ML) {
			if (values.length == 0) {
				L.e("write invalid empty values");
				return;
			}

			if (ML.writer == null) {
				return;
			}

			StringBuilder line = new StringBuilder();
			for (int i=0; i<values.length - 1; i++) {
				line.append(values[i]).append(',');
			}
			line.append(values[values.length - 1]).append('\n');

			try {
				ML.writer.write(line.toString());
			} catch (IOException e) {
				L.e("write IOException", e);
				e.printStackTrace();
			}
		}
	}
}
