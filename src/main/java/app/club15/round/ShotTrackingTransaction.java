package app.club15.round;

import roundsupport.ShotTrackingTransactionCompanion;
import roundsupport.TransactionSerializerFactory;

import gp.j;

import ko.h_2;

/**
 * this is a transaction that is part of a shot
 */
@j
public abstract class ShotTrackingTransaction extends ChangeParticipantScoreTransaction {
    public static final ShotTrackingTransactionCompanion Companion = new ShotTrackingTransactionCompanion();
    public static final Object serializerDelegate = E6.a_2.H(h_2.PUBLICATION, new TransactionSerializerFactory(20));

    /**
     * marker is ignored; it only routes through the private constructor to
     * ChangeParticipantScoreTransaction.
     */
    public ShotTrackingTransaction(int marker) {
        this();
    }

    private ShotTrackingTransaction() {
        super(0);
    }

    /**
     * seen is dropped here, and 0 is passed up for both arguments instead.
     */
    public ShotTrackingTransaction(int seen, int marker) {
        super(0, 0);
    }
}
