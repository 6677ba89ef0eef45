/*
 * Reply to a data export, holding only an error text with a has method.
 */
package com.pelsatro.golfpad.proto.interfaces;

import com.pelsatro.golfpad.proto.DataExportReply;

public interface DataExportReplyInterface {

    String getErrorText();

    boolean hasErrorText();

    DataExportReply toJavaObject();
}
