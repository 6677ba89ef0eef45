/*
 * Adapts the zzhh base, built on sun.misc.Unsafe, to read and write double, float and boolean
 * fields at a raw offset. Doubles and floats travel as their raw long or int bits through the
 * inherited zzj, zzi, zzn and zzm. Boolean access is routed to one of two zzhi helpers, chosen by
 * the static zzhi.zza flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhf extends zzhh {
  zzhf(final Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final double zza(final Object target, final long offset) {
    // The long from zzj is reinterpreted bit for bit, so NaN payloads and signed zeros survive
    // unchanged.
    return Double.longBitsToDouble(zzj(target, offset));
  }

  @Override
  public final float zzb(final Object target, final long offset) {
    return Float.intBitsToFloat(zzi(target, offset));
  }

  @Override
  public final void zzc(final Object target, final long offset, final boolean value) {
    // The flag is checked on every call, and the same choice appears in zzf so that reads and
    // writes use the matching zzhi helper.
    if (zzhi.zza) {
      zzhi.access$40000(target, offset, value);
    } else {
      zzhi.access$42600(target, offset, value);
    }
  }

  @Override
  public final void zzd(final Object target, final long offset, final double value) {
    zzn(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public final void zze(final Object target, final long offset, final float value) {
    zzm(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public final boolean zzf(final Object target, final long offset) {
    if (zzhi.zza) {
      return zzhi.zzq(target, offset);
    } else {
      return zzhi.zzr(target, offset);
    }
  }
}
