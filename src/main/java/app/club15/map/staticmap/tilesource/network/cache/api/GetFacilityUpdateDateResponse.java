package app.club15.map.staticmap.tilesource.network.cache.api;

import kotlinx.serialization.Serializable;

import metadata.Metadata;

@Serializable
final class GetFacilityUpdateDateResponse {

    public static final GetFacilityUpdateDateResponseCompanion Companion =
          new GetFacilityUpdateDateResponseCompanion();
    public final Metadata updateDate;

    // Used by the generated serializer; updateDate is optional and stays null when absent.
    public GetFacilityUpdateDateResponse(int seen, Metadata updateDate) {
        // When bit 0 is clear, as on empty input, updateDate becomes null whatever value was
        // passed.
        if ((seen & 1) == 0) {
            this.updateDate = null;
        } else {
            this.updateDate = updateDate;
        }

    }
}
