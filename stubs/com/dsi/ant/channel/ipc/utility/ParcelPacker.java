// Stand-in for com.dsi.ant.channel.ipc.utility.ParcelPacker of the ANT Radio Service API (no Maven coordinates).
package com.dsi.ant.channel.ipc.utility;

import android.os.Parcel;

/** Writes a size slot, then on finish() fills it with the number of bytes written after it. */
public class ParcelPacker {
    private final Parcel mParcel;
    private final int mSizePosition;

    public ParcelPacker(Parcel parcel) {
        mParcel = parcel;
        mSizePosition = parcel.dataPosition();
        parcel.writeInt(0);
    }

    public void finish() {
        int end = mParcel.dataPosition();
        mParcel.setDataPosition(mSizePosition);
        mParcel.writeInt(end - mSizePosition - 4);
        mParcel.setDataPosition(end);
    }
}
