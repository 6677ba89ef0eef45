package link;

import com.pelsatro.golfpad.link.LinkLocationProviderCommon;

/**
 * The phone's LINK location provider. The LINK controller that follows the device's Bluetooth
 * connection is not in the tree yet, so the LINK reads as not connected and gives no positions.
 */
public class LinkLocationProvider extends LinkLocationProviderCommon {
    @Override
    protected boolean getLinkState() {
        return false;
    }
}
