/*
 * Stream helpers built on a 1 KB buffered read loop: toByteArray drains a stream into memory,
 * toString decodes those bytes with a named charset (UTF-8 by default), copy pumps one stream into
 * another, and closeQuietly ignores IOException on close. toByteArray and copy neither close nor
 * flush the streams they are given, so callers own them.
 */
package com.pelsatro.golfpad.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	public static String toString(InputStream is) throws IOException { return toString(is, "UTF-8"); }

	public static String toString(InputStream is, String encoding) throws IOException { return new String(toByteArray(is), encoding); }

	public static byte[] toByteArray(final InputStream input) throws IOException {
		final ByteArrayOutputStream output = new ByteArrayOutputStream();

		final byte[] buffer = new byte[1024];
		int n;
		InputStream in = new BufferedInputStream(input);
		while (true) {
			n = in.read(buffer);
			// read returns -1 at end of stream, which ends the loop.
			if (n <= 0)
				break;
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null)
				closeable.close();
		} catch (IOException e) {
			// ignore
		}
	}

	public static void copy(final InputStream in, final OutputStream out) throws IOException {
		final byte[] buffer = new byte[1024];
		int n;
		final InputStream input = new BufferedInputStream(in);
		while (true) {
			n = input.read(buffer);
			if (n <= 0) {
				break;
			}
			out.write(buffer, 0, n);
		}
	}
	public static class NullOutputStream extends OutputStream {

		public void write(final int b) throws IOException { }
	}
}
