/*
 * Narrows AutoCloseable.close() to throw no checked exception, for try-with-resources.
 */
package com.pelsatro.golfpad.utils;

public interface Defer extends AutoCloseable {
	@Override
	void close();
}
