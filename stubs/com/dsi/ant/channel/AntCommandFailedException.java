// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

import com.dsi.ant.message.fromant.ChannelResponseMessage;
import com.dsi.ant.message.fromhost.MessageFromHostType;

/** A command to the ANT adapter that failed, with the reason and, for a channel response, the response. */
public class AntCommandFailedException extends Exception {

    private final MessageFromHostType mAttemptedMessageType;
    private final AntCommandFailureReason mFailureReason;
    private final ChannelResponseMessage mResponseMessage;

    public AntCommandFailedException(MessageFromHostType attemptedMessageType,
                                     AntCommandFailureReason failureReason,
                                     ChannelResponseMessage responseMessage) {
        super(attemptedMessageType + " " + failureReason);
        mAttemptedMessageType = attemptedMessageType;
        mFailureReason = failureReason;
        mResponseMessage = responseMessage;
    }

    public MessageFromHostType getAttemptedMessageType() {
        return mAttemptedMessageType;
    }

    public AntCommandFailureReason getFailureReason() {
        return mFailureReason;
    }

    public ChannelResponseMessage getResponseMessage() {
        return mResponseMessage;
    }
}
