/*
 * Describes an ANT adapter as a Parcelable: its version string, capabilities, built-in flag,
 * adapter UUID and an optional continuous-scan flag. writeToParcel writes a layout version int,
 * then the fields in a fixed order inside a ParcelPacker wrapper, with the capabilities in their
 * own nested wrapper. readFromParcel must read in that same order, and the layout version decides
 * whether the continuous-scan flag is present.
 */
package com.dsi.ant.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.dsi.ant.channel.ipc.utility.ParcelPacker;
import com.dsi.ant.channel.ipc.utility.ParcelUnpacker;

import java.util.UUID;

public final class AdapterInfo implements Parcelable
{
   private static final String TAG = AdapterInfo.class.getSimpleName();
   private static final int PARCEL_VERSION_INITIAL = 1;
   private static final int PARCEL_VERSION_CONTINUOUS_SCAN = 2;
   /**
    * A UUID with every bit set marks an id not yet assigned. Constructor-built objects keep it
    * until setAdapterId is called, while parcel-built ones take the id read from the parcel.
    */
   private static final UUID DEFAULT_INVALID_ADAPTER_ID = new UUID(-1L, -1L);

   /**
    * Fixed at construction: 2 for new objects, or the decoded version capped at 2 for parcelled
    * ones. writeToParcel uses it, so an object read from a version-1 parcel is written back as
    * version 1, without the scan flag.
    */
   private final int mCurrentParcelVersion;
   private String mVersionString;
   private Capabilities mCapabilities;
   private boolean mIsBuiltIn;
   private UUID mAdapterId = DEFAULT_INVALID_ADAPTER_ID;
   /**
    * Boxed so null can mean unknown; null is set only when a version-1 parcel is read.
    */
   private Boolean mContinuousScanSupported;

   public int describeContents()
   {
      return 0;
   }

   public int readFromParcel(Parcel in)
   {
      ParcelUnpacker unpacker = new ParcelUnpacker(in);
      int parcelVersion = in.readInt();
      // Newer layouts are decoded with the version-2 reader. For example, a version-3 parcel is
      // read as version 2, and 2 is what gets returned and stored.
      if (parcelVersion > PARCEL_VERSION_CONTINUOUS_SCAN)
      {
         Log.i(TAG, "Decoding version " + parcelVersion + " AntContinuousScanController parcel with version "
               + PARCEL_VERSION_CONTINUOUS_SCAN + " parser.");
         parcelVersion = PARCEL_VERSION_CONTINUOUS_SCAN;
      }

      mVersionString = in.readString();
      mIsBuiltIn = (Boolean)in.readValue(Boolean.class.getClassLoader());
      mAdapterId = (UUID)in.readValue(UUID.class.getClassLoader());
      ParcelUnpacker capabillitiesUnpacker = new ParcelUnpacker(in);
      mCapabilities = (Capabilities)in.readParcelable(Capabilities.class.getClassLoader());
      capabillitiesUnpacker.finish();
      // Version-1 parcels end before this field; after capping, any other version is 2 and carries
      // it.
      if (parcelVersion != PARCEL_VERSION_INITIAL)
      {
         mContinuousScanSupported = (Boolean)in.readValue(Boolean.class.getClassLoader());
      }
      else
      {
         mContinuousScanSupported = null;
      }
      unpacker.finish();
      return parcelVersion;
   }

   public void writeToParcel(Parcel out, int flags)
   {
      ParcelPacker container = new ParcelPacker(out);
      out.writeInt(mCurrentParcelVersion);
      out.writeString(mVersionString);
      out.writeValue(mIsBuiltIn);
      out.writeValue(mAdapterId);
      ParcelPacker capabillitiesContainer = new ParcelPacker(out);
      out.writeParcelable(mCapabilities, flags);
      capabillitiesContainer.finish();
      if( mCurrentParcelVersion >= PARCEL_VERSION_CONTINUOUS_SCAN){
         out.writeValue(mContinuousScanSupported);
      }
      container.finish();
   }

   public static final Parcelable.Creator<AdapterInfo> CREATOR = new Parcelable.Creator<AdapterInfo>()
   {
      public AdapterInfo createFromParcel(Parcel parcel)
      {
          return new AdapterInfo(parcel);
      }

      public AdapterInfo[] newArray(int size)
      {
          return new AdapterInfo[size];
      }
   };

   /**
    * Reached through CREATOR; the version read becomes the version this object later writes.
    */
   private AdapterInfo(Parcel parcel)
   {
      mCurrentParcelVersion = readFromParcel(parcel);
   }

   public AdapterInfo(String versionString, Capabilities capabilities, boolean fromBuiltInAdapter,
         boolean continuousScanSupported)
   {
      mVersionString = versionString;
      mCapabilities = capabilities;
      mIsBuiltIn = fromBuiltInAdapter;
      mContinuousScanSupported = continuousScanSupported;
      mCurrentParcelVersion = PARCEL_VERSION_CONTINUOUS_SCAN;
   }

   public UUID getAdapterId()
   {
      return mAdapterId;
   }

   public Capabilities getCapabilities()
   {
      return mCapabilities;
   }

   public String getVersionString()
   {
      return mVersionString;
   }

   public boolean isBuiltIn()
   {
      return mIsBuiltIn;
   }

   public Boolean isContinuousScanSupported()
   {
      return mContinuousScanSupported;
   }

   public void setAdapterId(UUID theAdapterId)
   {
       mAdapterId = theAdapterId;
   }
}
