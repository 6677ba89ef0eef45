package link;

import linkdevice.LinkReader;

/** The connection to one LINK reader, from connect to disconnect. */
public final class LinkSession {
    public final Object lock = new Object();
    public final LinkReader reader;
    public final LinkOperationModeController operationModeController;

    LinkSession(LinkReader reader) {
        this.reader = reader;
        this.operationModeController = new LinkOperationModeController(reader);
    }
}
