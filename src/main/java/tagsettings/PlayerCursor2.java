package tagsettings;

import base.ContextHelperCommon2;
import link.LinkController;
import link.LinkListener;
import link.LinkStatus;
import linkinfo.LinkInfoNotifier;

/**
 * The Golf Tags settings' follower of the LINK controller (one per context helper): on each change
 * of the connection it takes the connected reader's firmware into {@link LinkStatus#info} and tells
 * the LINK info listeners.
 */
public final class PlayerCursor2 implements LinkListener {
    private static PlayerCursor2 sInstance;
    private final LinkController mLinkController;

    private PlayerCursor2(LinkController linkController) {
        mLinkController = linkController;
    }

    public static synchronized PlayerCursor2 getInstance(ContextHelperCommon2 contextHelper) {
        LinkController linkController = contextHelper.getLinkController();
        if (sInstance == null || sInstance.mLinkController != linkController) {
            sInstance = new PlayerCursor2(linkController);
        }
        return sInstance;
    }

    @Override
    public void onLinkStatusChanged() {
        synchronized (mLinkController.lock) {
            if (mLinkController.session != null) {
                LinkStatus.Info info = new LinkStatus.Info();
                info.appMajor = mLinkController.session.reader.firmwareVersion;
                LinkStatus.info = info;
            }
        }
        LinkInfoNotifier.instance.notifyListeners();
    }

    @Override
    public void onLinkDataChanged() {
        LinkInfoNotifier.instance.notifyListeners();
    }
}
