// Stand-in for com.dsi.ant.message.AntMessage of the ANT Radio Service API (no Maven coordinates).
package com.dsi.ant.message;

/** An ANT message: its id and content bytes. */
public abstract class AntMessage {
    public abstract int getMessageId();

    public abstract byte[] getMessageContent();
}
