/*
 * A singleton RoundTransaction that fills in fixed placeholder data: amount zero, timestamp zero,
 * and one shared Source. Any two UnknownTransaction objects are equal, and the hash code is a
 * constant. serializer() returns the gp.c_2 obtained from serializerDelegate's getValue().
 */
package app.club15.round;

import roundsupport.TransactionSerializerFactory;

import gp.j;

import ko.g_2;
import ko.h_2;

import roundmodel.RoundId;
import roundmodel.RoundIdFactory;

/**
 * a unknown transaction
 */
@j
public final class UnknownTransaction extends RoundTransaction {
    public static final UnknownTransaction INSTANCE = new UnknownTransaction();

    /**
     * The Source is built once, at class initialisation, from RoundIdFactory.create(), and
     * getSource() returns this same object on every call.
     */
    public static final Source source = new Source(RoundIdFactory.create());
    public static final Object serializerDelegate = E6.a_2.H(h_2.PUBLICATION, new TransactionSerializerFactory(27));

    private UnknownTransaction() {
        super(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownTransaction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1386842875;
    }

    public final gp.c_2 serializer() {
        return (gp.c_2) ((g_2) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "UnknownTransaction";
    }

    /**
     * Each call allocates a new RoundId(0L), so results may not be identical objects even though
     * they hold the same value.
     */
    @Override
    public RoundId getAmount() {
        return new RoundId(0L);
    }

    @Override
    public Source getSource() {
        return source;
    }

    /**
     * The timestamp is always 0, whatever state the rest of the program is in.
     */
    @Override
    public long getTimestamp() {
        return 0;
    }
}
