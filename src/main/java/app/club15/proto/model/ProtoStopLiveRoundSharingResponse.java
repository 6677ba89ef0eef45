/*
 * A response type with no fields and a Companion. Both constructors build an identical empty
 * object, and the int passed to one of them is ignored.
 */
package app.club15.proto.model;

import protosupport.ProtoStopLiveRoundSharingResponseCompanion;

/**
 * response to StopLiveRoundSharing
 */
@gp.j
public final class ProtoStopLiveRoundSharingResponse {
    public static final ProtoStopLiveRoundSharingResponseCompanion Companion = new ProtoStopLiveRoundSharingResponseCompanion();

    public ProtoStopLiveRoundSharingResponse() {
    }

    public ProtoStopLiveRoundSharingResponse(int seen) {
    }
}
