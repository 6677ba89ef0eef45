/*
 * Writes rows of comma-separated values to a file, gzip-compressed when asked, with ".gz" added to
 * the path. The Builder collects column keys. build opens the stream, writes a header row from the
 * keys' toString values and passes the same list to the logger. Callers fill cells by column key
 * with setCell. newLine writes the current row and then blanks every cell, so values never carry
 * over into the next row. close ends the stream.
 */
package com.ralrevio.common.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public class CsvLogger  {

	public static class Builder {

		private final File file;
		private final boolean zip;
		private final List<Object> columnHeaders = new ArrayList<Object>();

		public Builder(File file, boolean zip) {
			this.file = file;
			this.zip = zip;
		}

		public CsvLogger build() throws IOException {
			final OutputStream os;
			if (zip) {
				// The compressed output goes to the given path plus ".gz", so "run.csv" becomes
				// "run.csv.gz" and the plain file is never created.
				File zipFile = new File(file.getAbsolutePath() + ".gz");
				FileOutputStream fos = new FileOutputStream(zipFile);
				os = new GZIPOutputStream(new BufferedOutputStream(fos));
			} else {
				os = new FileOutputStream(file);
			}

			final Writer writer = new OutputStreamWriter(os);

			// The header row is written before any data row, and an IOException here propagates
			// out of build.
			writeCsvLine(writer, columnHeaders);

			return new CsvLogger(writer, columnHeaders);
		}

		public Builder addColumn(Object obj) {
			columnHeaders.add(obj);
			return this;
		}
	}

	private final Writer writer;
	private final List<Object> columnHeaders;
	private final List<Object> cellValues = new ArrayList<Object>();

	private void resetValues() {
		int size = cellValues.size();
		for (int i=0; i<size; i++) {
			cellValues.set(i, "");
		}
	}

	/**
	 * A comma follows every value, including the last one, so columns "a" and "b" produce
	 * "a,b,\n".
	 */
	private static void writeCsvLine(Writer writer, List<Object> cols) throws IOException {
		for (Object col : cols) {
			writer.write(col.toString());
			writer.write(",");
		}

		writer.write("\n");
	}

	public void close() {
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void newLine() {
		try {
			writeCsvLine(writer, cellValues);
		} catch (IOException e) {
			e.printStackTrace();
		}

		resetValues();
	}

	public void setCell(Object col, Object val) {
		// Keys are matched with equals through indexOf, so with duplicate keys the first one wins.
		int i = columnHeaders.indexOf(col);

		if (i == -1) {
			throw new IllegalArgumentException("Column not found " + col);
		}

		String valStr;
		if (val != null) {
			valStr = val.toString();
		} else {
			// A null value is stored as an empty cell.
			valStr = "";
		}

		cellValues.set(i, valStr);
	}

	private CsvLogger(Writer writer, List<Object> columnHeaders) {
		this.writer = writer;
		this.columnHeaders = columnHeaders;

		// One empty string is added per column so that every index set by setCell and resetValues
		// is already in range.
		int size = columnHeaders.size();
		for (int i=0; i<size; i++) {
			cellValues.add("");
		}
	}

}
