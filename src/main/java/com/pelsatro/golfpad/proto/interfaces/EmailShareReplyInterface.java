/*
 * Reply to an email share: separate warning and error texts, each with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.EmailShareReply;

public interface EmailShareReplyInterface {

    String getWarningText();

    boolean hasWarningText();

    String getErrorText();

    boolean hasErrorText();

    EmailShareReply toJavaObject();
}
