package app.club15.round;

import protosupport.ProtoSerializerFactory;

import gp.j;

import ko.h_2;

/**
 * base class for any transaction that can change participant score
 */
@j
public abstract class ChangeParticipantScoreTransaction extends RoundTransaction {
    public static final roundsupport.ChangeParticipantScoreTransactionCompanion Companion = new roundsupport.ChangeParticipantScoreTransactionCompanion();
    public static final Object serializerDelegate = E6.a_2.H(h_2.PUBLICATION, new ProtoSerializerFactory(29));

    /**
     * marker is ignored; this chains to RoundTransaction through the private constructor.
     */
    public ChangeParticipantScoreTransaction(int marker) {
        this();
    }

    private ChangeParticipantScoreTransaction() {
        super(0);
    }

    /**
     * Passes 0 for both, so RoundTransaction never receives the caller's seen mask.
     */
    public ChangeParticipantScoreTransaction(int seen, int marker) {
        super(0, 0);
    }
}
