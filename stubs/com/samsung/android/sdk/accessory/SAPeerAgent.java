// Stand-in for com.samsung.android.sdk.accessory.SAPeerAgent of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

/** A remote agent (the watch side), known by its peer id. */
public class SAPeerAgent {
    private final String mPeerId;

    public SAPeerAgent(String peerId) {
        mPeerId = peerId;
    }

    public String getPeerId() {
        return mPeerId;
    }
}
