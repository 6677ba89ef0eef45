/*
 * Identifies a plan by its provider type and a provider-specific id string, and converts that pair
 * to and from bytes so it can travel in an Android Bundle. encode writes a format marker, the type
 * code as one byte and the id as a string, and decode reads the same three items in that order, so
 * the two must change together. Equality and hashing cover both fields, which lets instances key
 * the plan-by-id cache in CruxPlanManager.
 */
package com.ralrevio.crux.plan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;

public class CruxPlanId {
    private static final Logger L = new Logger("CruxPlanId");

    @NonNull
    private final CruxPlanProviderType mCruxPlanProviderType;

    @NonNull
    private final String mProviderId;

    public CruxPlanId(@NonNull CruxPlanProviderType cruxPlanProviderType, @NonNull String providerId) {
        mCruxPlanProviderType = cruxPlanProviderType;
        mProviderId = providerId;
    }

    public @NonNull
    CruxPlanProviderType getCruxPlanProviderType() {
        return mCruxPlanProviderType;
    }

    public @NonNull
    String getProviderId() {
        return mProviderId;
    }

    public static @Nullable
    CruxPlanId decode(@NonNull Decoder decoder) {
        try {
            // A buffer with exactly one byte remaining is read as no id and yields null before any
            // field is parsed.
            if (decoder.remaining() == 1) return null;

            // Reads the same format marker that encode writes; any exception thrown while reading
            // is caught below and turns into null.
            decoder.format(0);

            int cruxPlanProviderTypeCode = decoder.uint8();
            CruxPlanProviderType cruxPlanProviderType = CruxPlanProviderType.fromCode(cruxPlanProviderTypeCode);
            // An unknown provider code gives null rather than an id with no type.
            if (cruxPlanProviderType == null) {
                L.e("decode invalid cruxPlanProviderTypeCode", cruxPlanProviderTypeCode);
                return null;
            }

            String providerId = decoder.stringWithNull();

            return new CruxPlanId(cruxPlanProviderType, providerId);
        } catch (Exception e) {
            L.e("decode Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static @Nullable
    CruxPlanId fromBundle(@NonNull Bundle bundle, @NonNull String prefix) {
        // The key is the caller's prefix plus ".CruxPlanId", the same key populateBundle writes,
        // so one Bundle can hold several ids under different prefixes; a missing key gives null.
        byte[] bytes = bundle.getByteArray(prefix + ".CruxPlanId");
        if (bytes == null) {
            return null;
        }
        Decoder decoder = new Decoder(bytes);
        return CruxPlanId.decode(decoder);
    }

    public @NonNull
    byte[] encode() {
        Encoder encoder = new Encoder();
        // Field order here must match decode: marker, then the one-byte type code, then the id
        // string.
        encoder.format(0);
        // The type code goes out as a single unsigned byte, so provider codes must fit in 0..255
        // to round-trip.
        encoder.uint8(mCruxPlanProviderType.getCode());
        encoder.stringWithNull(mProviderId);
        return encoder.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CruxPlanId that = (CruxPlanId) o;

        if (this.mCruxPlanProviderType != that.mCruxPlanProviderType)
            return false;
        if (!this.mProviderId.equals(that.mProviderId))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal ids hash alike, as HashMap
        // keys need.
        int result = mCruxPlanProviderType.hashCode();
        result = 31 * result + mProviderId.hashCode();
        return result;
    }

    public void populateBundle(@NonNull Bundle bundle, @NonNull String prefix) {
        bundle.putByteArray(prefix + ".CruxPlanId", encode());
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CruxPlanId [");
        // For type SD_FOLDER and id "abc" this produces "CruxPlanId [SD_FOLDER:abc]".
        sb.append(mCruxPlanProviderType).append(":");
        sb.append(mProviderId).append(']');
        return sb.toString();
    }
}
