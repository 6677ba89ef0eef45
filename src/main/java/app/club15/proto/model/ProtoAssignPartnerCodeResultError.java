/*
 * A model class with no fields and a Companion. Both constructors produce the same empty object,
 * and the int argument is never read.
 */
package app.club15.proto.model;

@gp.j
public final class ProtoAssignPartnerCodeResultError {
    public static final protosupport.ProtoAssignPartnerCodeResultErrorCompanion Companion = new protosupport.ProtoAssignPartnerCodeResultErrorCompanion();

    public ProtoAssignPartnerCodeResultError() {
    }

    public ProtoAssignPartnerCodeResultError(int seen) {
    }
}
