// Stand-in for com.dsi.ant.channel.Capabilities of the ANT Radio Service API (no Maven coordinates):
// only the Parcelable contract AdapterInfo uses.
package com.dsi.ant.channel;

import android.os.Parcel;
import android.os.Parcelable;

public final class Capabilities implements Parcelable {
    public static final Parcelable.Creator<Capabilities> CREATOR = new Parcelable.Creator<Capabilities>() {
        public Capabilities createFromParcel(Parcel in) {
            return new Capabilities();
        }

        public Capabilities[] newArray(int size) {
            return new Capabilities[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
    }
}
