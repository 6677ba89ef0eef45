/*
 * Holds one context's round builder, its file and a delegate, and writes rounds to that file.
 * withRound applies a change and asks the delegate to save only when the change returns true. save
 * either writes at once or delays the write by one second. setup must run before either method.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.proto.Round;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class RoundHolder extends ContextObjectCommon {

	private Round.Builder mBuilder;
	private Delegate mDelegate;
	private ProtoFile mFile;
	private Runnable mDoSave = () -> {};

	private RoundHolder() {
	}

	public static synchronized RoundHolder getInstance(final ContextHelperCommon contextHelper) {
		return contextHelper.simple(RoundHolder.class);
	}
	
	RoundHolder setup(Round.Builder builder, ProtoFile file, final Delegate delegate) {
		mBuilder = builder;
		mFile = file;
		mDelegate = delegate;
		return this;
	}

	void withRound(Function<Round.Builder, Boolean> changes) {
		if (changes.apply(mBuilder)) {
			mDelegate.saveGameToProto(mBuilder, false);
		}
	}

	void save(Round.Builder builder, boolean immediately) {
		if (immediately) {
			cancelDelayed(mDoSave);
			mFile.save(builder.build());
		} else {
			// The message is built now, so later builder edits do not alter the snapshot the
			// delayed write stores.
			final Round round = builder.build();
			cancelDelayed(mDoSave);
			// Each delayed save cancels the pending one, so only the last round built within a
			// second is written. The runnable resets mDoSave before writing, so a later cancel has
			// nothing stale to target.
			runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(1), mDoSave = () -> {
				mDoSave = () -> {};
				mFile.save(round);
			});
		}
	}

	interface Delegate {
		void saveGameToProto(Round.Builder builder, boolean updateFile);
	}
}
