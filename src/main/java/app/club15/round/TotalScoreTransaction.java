package app.club15.round;

import roundsupport.TotalScoreTransactionCompanion;
import roundsupport.TransactionSerializerFactory;

import app.club15.model.RoundParticipantId;

import gp.j;

import ko.h_2;

/**
 * this is a transaction that can change total in only one participant in a round
 */
@j
public abstract class TotalScoreTransaction extends ChangeParticipantScoreTransaction {
    public static final TotalScoreTransactionCompanion Companion = new TotalScoreTransactionCompanion();
    public static final Object serializerDelegate = E6.a_2.H(h_2.PUBLICATION, new TransactionSerializerFactory(24));

    public TotalScoreTransaction(int marker) {
        this();
    }

    private TotalScoreTransaction() {
        super(0);
    }

    /**
     * Subclasses add a description and a single participant id on top of the RoundTransaction
     * accessors.
     */
    public abstract String getDescription();

    public abstract RoundParticipantId getParticipantId();

    /**
     * seen is not forwarded; the parent receives 0 for both arguments.
     */
    public TotalScoreTransaction(int seen, int marker) {
        super(0, 0);
    }
}
