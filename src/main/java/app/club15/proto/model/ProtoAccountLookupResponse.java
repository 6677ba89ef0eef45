/*
 * Serializable response carrying one optional lookup outcome, drawn from three enum values. The
 * constructor takes a presence mask whose lowest bit decides whether the result is stored.
 * Equality, hashing and the string form all read only that field, so two responses without a
 * result compare equal.
 */
package app.club15.proto.model;

import factories.AccountLookupSerializerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoAccountLookupResponseCompanion;

@Serializable
public final class ProtoAccountLookupResponse {

    public static final ProtoAccountLookupResponseCompanion Companion = new ProtoAccountLookupResponseCompanion();
    public final ProtoLookupResult result;

    /**
     * The result field's serializer is built lazily; PUBLICATION mode may run the factory on
     * several threads at once but keeps a single published value.
     */
    public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AccountLookupSerializerFactory(6))};

    @Serializable
    public enum ProtoLookupResult {
        LookupError,
        AccountNotFound,
        AccountFound;

        public static final ProtoLookupResultCompanion Companion = new ProtoLookupResultCompanion();
        public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AccountLookupSerializerFactory(7));
    }

    public ProtoAccountLookupResponse(int i, ProtoLookupResult protoLookupResult) {
        // Bit 0 clear leaves the field null whatever was passed: mask 0 with AccountFound gives
        // null, while mask 1 with AccountFound stores AccountFound.
        if ((i & 1) == 0) {
            this.result = null;
        } else {
            this.result = protoLookupResult;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProtoAccountLookupResponse) && this.result == ((ProtoAccountLookupResponse) obj).result;
    }

    public final int hashCode() {
        ProtoLookupResult protoLookupResult = this.result;
        // An absent result hashes to 0, matching equals, which treats two null results as equal.
        if (protoLookupResult == null) {
            return 0;
        }
        return protoLookupResult.hashCode();
    }

    public final String toString() {
        return "ProtoAccountLookupResponse(result=" + this.result + ")";
    }
}
