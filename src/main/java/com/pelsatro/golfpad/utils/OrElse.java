/*
 * Consumer types whose orElse and orElseGot just pass the fallback to accept.
 */
package com.pelsatro.golfpad.utils;

import java.util.function.Consumer;

public interface OrElse extends Consumer<Runnable> {

	default void orElse(Runnable e) { accept(e); }

	interface Got<T> extends Consumer<Consumer<T>> {
		default void orElseGot(Consumer<T> e) { accept(e); }
	}
}
