// Stand-in for com.samsung.android.sdk.SsdkUnsupportedException of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk;

/** Thrown when the device or the installed accessory framework cannot run the SDK; getType() says why. */
public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;
    public static final int LIBRARY_NOT_INSTALLED = 2;
    public static final int LIBRARY_UPDATE_IS_REQUIRED = 3;
    public static final int LIBRARY_UPDATE_IS_RECOMMENDED = 4;

    private final int mType;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
