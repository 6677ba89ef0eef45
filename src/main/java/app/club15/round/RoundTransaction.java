package app.club15.round;

import roundsupport.RoundSerializerFactory;
import roundsupport.RoundTransactionCompanion;

import gp.j;

import ko.h_2;

import roundmodel.RoundId;

/**
 * A transaction that can happen during round tracking
 */
@j
public abstract class RoundTransaction {
    public static final RoundTransactionCompanion Companion = new RoundTransactionCompanion();
    public static final Object serializerDelegate = E6.a_2.H(h_2.PUBLICATION, new RoundSerializerFactory(18));

    public RoundTransaction(int marker) {
        this();
    }

    private RoundTransaction() {
    }

    /**
     * Subclasses supply the timestamp, the amount as a RoundId, and the source; UnknownTransaction
     * returns 0 and a zero RoundId.
     */
    public abstract long getTimestamp();

    public abstract RoundId getAmount();

    public abstract Source getSource();

    /**
     * Both arguments are ignored; this class has no fields for seen to mark.
     */
    public RoundTransaction(int seen, int marker) {
    }
}
