/*
 * Holds an Android Context, which must not be null, and an optional zzdj, and gives them value
 * semantics. equals accepts any zzda and compares through its accessors, hashCode mixes both
 * fields, and toString prints them under the label FlagsContext.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import javax.annotation.Nullable;

final class zzcd extends zzda {
  zzcd(Context context, @Nullable zzdj hermeticFileOverrides) {
    // Only the context is checked here, so a null zzdj is allowed and is handled separately by
    // equals, hashCode and toString.
    if (context == null) {
      throw new NullPointerException("Null context");
    }
    this.zza = context;
    this.zzb = hermeticFileOverrides;
  }

  @Override
  final Context zza() {
    return zza;
  }

  @Override
  @Nullable
  final zzdj zzb() {
    return zzb;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof zzda) {
      final zzda that = (zzda) o;
      // The other side is read through zza() and zzb(), so this object can equal any zzda subclass
      // holding equal values.
      return this.zza.equals(that.zza())
          && (this.zzb == null
              ? that.zzb() == null
              : this.zzb.equals(that.zzb()));
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Each field is folded in by multiplying by 1000003 and XORing its hash, and a null zzb adds
    // 0.
    h$ *= 1000003;
    h$ ^= zza.hashCode();
    h$ *= 1000003;
    h$ ^= (zzb == null) ? 0 : zzb.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "FlagsContext{"
        + "context="
        + zza.toString()
        + ", "
        + "hermeticFileOverrides="
        + zzb
        + "}";
  }

  private final Context zza;
  @Nullable private final zzdj zzb;
}
