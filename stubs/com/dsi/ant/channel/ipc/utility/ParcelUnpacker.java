// Stand-in for com.dsi.ant.channel.ipc.utility.ParcelUnpacker of the ANT Radio Service API (no Maven coordinates).
package com.dsi.ant.channel.ipc.utility;

import android.os.Parcel;

/** Reads the size slot ParcelPacker wrote; finish() moves past the block, skipping fields a newer writer added. */
public class ParcelUnpacker {
    private final Parcel mParcel;
    private final int mEnd;

    public ParcelUnpacker(Parcel parcel) {
        mParcel = parcel;
        int size = parcel.readInt();
        mEnd = parcel.dataPosition() + size;
    }

    public void finish() {
        mParcel.setDataPosition(mEnd);
    }
}
