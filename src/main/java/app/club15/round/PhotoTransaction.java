package app.club15.round;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import rounds.PhotoTransactionCompanion;
import rounds.RoundSerializerFactory;

/**
 * Abstract, so only subclasses are ever instantiated; the shared serializer is built lazily on
 * first use.
 */
@Serializable
public abstract class PhotoTransaction extends RoundTransaction {
    public static final PhotoTransactionCompanion Companion = new PhotoTransactionCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RoundSerializerFactory(24));
}
