/*
 * A model class with no fields and a Companion. The no-argument and int constructors yield the
 * same empty object, and the int is unused.
 */
package app.club15.proto.model;

import protosupport.ProtoValidatePromoCodeResultInvalidCompanion;

@gp.j
public final class ProtoValidatePromoCodeResultInvalid {
    public static final ProtoValidatePromoCodeResultInvalidCompanion Companion = new ProtoValidatePromoCodeResultInvalidCompanion();

    public ProtoValidatePromoCodeResultInvalid() {
    }

    public ProtoValidatePromoCodeResultInvalid(int seen) {
    }
}
