/*
 * Console, buffer and listener sink for Log: setupCommon installs this object as the Log stream
 * behind a level check, write sends each message to the console outside production, to mBuffer on
 * wearables and to the listener, and readChunk drains mBuffer in size-limited batches.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.Reflection;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 *  Implementation of Log.Stream which writes messages to the console
 *  (outside production), buffers them on wearables and forwards them
 *  to an optional listener.
 */
public class LogStreamCommon extends ContextObjectCommon implements Log.Stream {
    protected ConcurrentLinkedQueue<String> mBuffer = new ConcurrentLinkedQueue<>();
    private BiConsumer<String, String> mListener;

    protected LogStreamCommon() { }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        // Only messages at or above the configured log level reach this stream
        Log.setInstance(Reflection.makeChecked(this, Log.Stream.class, null,
                (method, args) -> ((Log.Level)(args[0])).ordinal()
                        >= GlobalConfig.LOG_LEVEL.ordinal()));
    }

    public void setListener(BiConsumer<String, String> listener) {
        mListener = listener;
    }

    @Override
    public void write(Log.Level level, String tag, String msg, Throwable err) {
        if (!GlobalConfig.PRODUCTION) {
            getPlatformHelper().writeConsole(level, tag, msg, err);
        }

        if (isRunningOnWearable()) {
            writeBuffer(msg);
        }

        // Read once into a local so a concurrent setListener(null) between the check and the call
        // cannot cause a null dereference.
        BiConsumer<String, String> listener = mListener;
        if ( listener != null)
            listener.accept(tag, msg);
    }

    @Override
    public void write(Log.Level level, String tag, Supplier<String> getMsg, Throwable err) {
        // The supplier is evaluated here, after the level check installed in setupCommon, so
        // dropped messages never call it.
        write(level, tag, getMsg.get(), err);
    }

    protected void writeBuffer(String msg) {
        mBuffer.add(msg);
    }

    /**
     * size counts characters, not bytes, and is checked before each poll, so the last message can
     * overshoot it: with size 10 and messages of 6 and 6 characters, both come back (12). An empty
     * buffer or a size of zero gives an empty list.
     */
    public List<String> readChunk(int size) {
        List<String> chunk = new LinkedList<>();

        int bytesRead = 0;
        while (bytesRead < size) {
            String msg = mBuffer.poll();
            if ( msg == null)
                break;
            bytesRead += msg.length();
            chunk.add(msg);
        }
        return chunk;
    }

    public void writeChunk(List<String> chunk, String msg) {
        // no-op by default
    }
}
