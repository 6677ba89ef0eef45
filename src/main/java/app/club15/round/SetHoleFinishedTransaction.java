/*
 * Transaction stating, through a boolean value, whether a participant has finished a hole. It
 * extends TotalScoreTransaction and overrides the holeId and participantId accessors along with
 * id, source and timestamp. The mask constructor requires every presence bit except the timestamp
 * one. Equality and hashing cover all six fields. The trimmed multi-line toString shows only
 * holeId, participantId, value and source.
 */
package app.club15.round;

import app.club15.model.RoundParticipantId;

import unnamed.Equality;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.LongHashing;
import unnamed.MissingFields;
import unnamed.RoundTransactionSerializerProvider;
import unnamed.SerialModel;
import unnamed.SetHoleFinishedTransactionCompanion;
import unnamed.SetHoleFinishedTransactionSerializer;
import unnamed.StringHashing;
import unnamed.TextIndent;
import unnamed.ThreadSafetyMode;
import unnamed.TransactionId;

@SerialModel
public final class SetHoleFinishedTransaction extends TotalScoreTransaction {

    public static final SetHoleFinishedTransactionCompanion Companion = new SetHoleFinishedTransactionCompanion();
    public static final LazyValue[] childSerializers;
    public final TransactionId id;
    public final Source source;
    public final long timestamp;
    public final String holeId;
    public final RoundParticipantId participantId;
    public final boolean value;

    // Every field but the timestamp is required; the timestamp defaults to 0.
    public SetHoleFinishedTransaction(int mask, TransactionId id, long timestamp, String holeId, RoundParticipantId participantId, Source source, boolean value) {
        super();
        // 61 is 1 + 4 + 8 + 16 + 32, leaving bit 2 (timestamp) optional. Mask 61 passes with
        // timestamp 0, and mask 63 passes with the given timestamp. Mask 60 lacks bit 1, so it is
        // reported, and throw null stops construction if report returns.
        if (61 != (mask & 61)) {
            MissingFields.report(mask, 61, SetHoleFinishedTransactionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((mask & 2) == 0) {
            this.timestamp = 0;
        } else {
            this.timestamp = timestamp;
        }
        this.holeId = holeId;
        this.participantId = participantId;
        this.source = source;
        this.value = value;
    }

    /**
     * Stores every value as given, the timestamp included, with no presence check.
     */
    public SetHoleFinishedTransaction(TransactionId id, long timestamp, String holeId, RoundParticipantId participantId, Source source, boolean value) {
        this.id = id;
        this.timestamp = timestamp;
        this.holeId = holeId;
        this.participantId = participantId;
        this.source = source;
        this.value = value;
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

    @Override 
    public String holeId() {
        return this.holeId;
    }

    @Override 
    public RoundParticipantId participantId() {
        return this.participantId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetHoleFinishedTransaction)) {
            return false;
        }
        SetHoleFinishedTransaction setHoleFinishedTransaction = (SetHoleFinishedTransaction) obj;
        if (!Equality.areEqual(this.id, setHoleFinishedTransaction.id)) {
            return false;
        }
        if (this.timestamp != setHoleFinishedTransaction.timestamp) {
            return false;
        }
        if (!Equality.areEqual(this.holeId, setHoleFinishedTransaction.holeId)) {
            return false;
        }
        if (!Equality.areEqual(this.participantId, setHoleFinishedTransaction.participantId)) {
            return false;
        }
        if (!Equality.areEqual(this.source, setHoleFinishedTransaction.source)) {
            return false;
        }
        // The boolean is compared last, after id, timestamp, holeId, participantId and source.
        if (this.value == setHoleFinishedTransaction.value) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds, in order, the id's long value, timestamp, holeId, participantId, source and
        // value, multiplying by 31 between steps. This keeps the hash aligned with the fields
        // equals compares.
        return Boolean.hashCode(this.value) + ((this.source.hashCode() + ((this.participantId.hashCode() + StringHashing.combine(LongHashing.combine(Long.hashCode(this.id.value) * 31, 31, this.timestamp), 31, this.holeId)) * 31)) * 31);
    }

    public String toString() {
        // TextIndent.trim strips the surrounding indentation. Id and timestamp are left out, so
        // two unequal transactions can print identically.
        return TextIndent.trim("\n        SetHoleFinishedTransaction(\n            holeId = " + this.holeId + ",\n            participantId = " + this.participantId + ",\n            value = " + this.value + ",\n            source = " + this.source +  "\n        )\n        ");
    }

    static {
        // Slots follow the field order id, timestamp, holeId, participantId, source, value. Lazy
        // serializers sit at 0, 3 and 4, and the others are null.
        RoundTransactionSerializerProvider idSerializer = new RoundTransactionSerializerProvider(3);
        ThreadSafetyMode lazyThreadSafetyMode = ThreadSafetyMode.PUBLICATION;
        childSerializers = new LazyValue[]{LazyFactory.lazy(lazyThreadSafetyMode, idSerializer), null, null, LazyFactory.lazy(lazyThreadSafetyMode, new RoundTransactionSerializerProvider(4)), LazyFactory.lazy(lazyThreadSafetyMode, new RoundTransactionSerializerProvider(5)), null};
    }
}
