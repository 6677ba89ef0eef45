package link;

import com.pelsatro.golfpad.link.LinkLocationProviderCommon;

import base.ContextObjectDelegate;

/**
 * The phone's LINK location provider: available while the LINK controller has a reader connected.
 */
public class LinkLocationProvider extends LinkLocationProviderCommon implements ContextObjectDelegate {
    @Override
    protected boolean getLinkState() {
        return getLinkController().state == LinkController.STATE_CONNECTED;
    }
}
