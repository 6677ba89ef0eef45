/*
 * Round transaction recording a photo id together with the transaction id, timestamp and source.
 * The mask constructor demands all four presence bits and reports missing fields otherwise. The
 * direct constructor does no checking. The id, source and timestamp accessors override
 * RoundTransaction. photoId may be null, and equals, hashCode and toString each handle that case.
 * The static block builds lazy serializers for the id and source slots only.
 */
package app.club15.round;

import app.club15.model.PhotoId;

import unnamed.Equality;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.LongHashing;
import unnamed.MissingFields;
import unnamed.RoundTransactionSerializerProvider;
import unnamed.SerialModel;
import unnamed.SetHeroPhotoTransactionCompanion;
import unnamed.SetHeroPhotoTransactionSerializer;
import unnamed.ThreadSafetyMode;
import unnamed.TransactionId;

@SerialModel
public final class SetHeroPhotoTransaction extends RoundTransaction {

    public static final SetHeroPhotoTransactionCompanion Companion = new SetHeroPhotoTransactionCompanion();
    public static final LazyValue[] childSerializers;
    public final TransactionId id;
    public final Source source;
    public final long timestamp;
    public final String photoId;

    // All four fields are required; a missing one is reported and never returns.
    public SetHeroPhotoTransaction(int mask, TransactionId id, long timestamp, String photoId, Source source) {
        super();
        // 15 covers bits 1, 2, 4 and 8. For example, mask 7 gives 7 & 15 = 7, which is not 15, so
        // the missing fields are reported. If report ever returned, throw null would raise a
        // NullPointerException, so construction cannot go on.
        if (15 != (mask & 15)) {
            MissingFields.report(mask, 15, SetHeroPhotoTransactionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.timestamp = timestamp;
        this.photoId = photoId;
        this.source = source;
    }

    /**
     * Stores the values without any presence check.
     */
    public SetHeroPhotoTransaction(TransactionId id, long timestamp, String photoId, Source source) {
        this.id = id;
        this.timestamp = timestamp;
        this.photoId = photoId;
        this.source = source;
    }

    @Override 
    public TransactionId id() {
        return this.id;
    }

    @Override 
    public Source source() {
        return this.source;
    }

    @Override 
    public long timestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetHeroPhotoTransaction)) {
            return false;
        }
        SetHeroPhotoTransaction setHeroPhotoTransaction = (SetHeroPhotoTransaction) obj;
        if (!Equality.areEqual(this.id, setHeroPhotoTransaction.id)) {
            return false;
        }
        if (this.timestamp != setHeroPhotoTransaction.timestamp) {
            return false;
        }
        String photoId = this.photoId;
        String otherPhotoId = setHeroPhotoTransaction.photoId;
        // Two null photo ids are equal, and null against non-null is unequal. Only when both are
        // set are they compared by value.
        if (!(photoId == null ? otherPhotoId == null : otherPhotoId != null && Equality.areEqual(photoId, otherPhotoId))) {
            return false;
        }
        if (Equality.areEqual(this.source, setHeroPhotoTransaction.source)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Starts from the long value inside the id times 31, folds in the timestamp, then adds the
        // photo id hash (0 when null), multiplies by 31 and adds the source hash.
        int result = LongHashing.combine(Long.hashCode(this.id.value) * 31, 31, this.timestamp);
        String photoId = this.photoId;
        int hashCode = (result + (photoId == null ? 0 : photoId.hashCode())) * 31;
        return this.source.hashCode() + hashCode;
    }

    public String toString() {
        String photoIdText;
        TransactionId transactionId = this.id;
        long time = this.timestamp;
        String photoId = this.photoId;
        // A null photo id prints as "null". Otherwise PhotoId.asString formats it.
        if (photoId == null) {
            photoIdText = "null";
        } else {
            photoIdText = PhotoId.asString(photoId);
        }
        return "SetHeroPhotoTransaction(id=" + transactionId + ", timestamp=" + time + ", photoId=" + photoIdText + ", source=" + this.source + ")";
    }

    static {
        // Slots line up with the field order id, timestamp, photoId, source. Only slots 0 and 3
        // get lazy serializers, and slots 1 and 2 stay null.
        RoundTransactionSerializerProvider idSerializer = new RoundTransactionSerializerProvider(1);
        ThreadSafetyMode lazyThreadSafetyMode = ThreadSafetyMode.PUBLICATION;
        childSerializers = new LazyValue[]{LazyFactory.lazy(lazyThreadSafetyMode, idSerializer), null, null, LazyFactory.lazy(lazyThreadSafetyMode, new RoundTransactionSerializerProvider(2))};
    }
}
