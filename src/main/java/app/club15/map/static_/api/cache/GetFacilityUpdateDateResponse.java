package app.club15.map.static_.api.cache;

import time.Timestamp;

import kotlinx.serialization.Serializable;

@Serializable
final class GetFacilityUpdateDateResponse {

    public final Timestamp updateDate;

    public static final GetFacilityUpdateDateResponseCompanion Companion = new GetFacilityUpdateDateResponseCompanion();

    /**
     * The no-argument form leaves updateDate null, the same as a payload that omits the field.
     */
    public GetFacilityUpdateDateResponse() {
        this.updateDate = null;
    }

    // Used by the generated serializer; bit 0 of the mask marks updateDate as present.
    public GetFacilityUpdateDateResponse(int i, Timestamp timestamp) {
        if ((i & 1) == 0) {
            this.updateDate = null;
        } else {
            this.updateDate = timestamp;
        }
    }
}
