package link;

import linkdevice.LinkReader;

/** Sets how the connected LINK reader works: what its button does. */
public final class LinkOperationModeController {
    private final LinkReader mReader;

    LinkOperationModeController(LinkReader reader) {
        mReader = reader;
    }

    public void setLinkButtonAction(int action) {
        mReader.buttonAction = action;
    }
}
