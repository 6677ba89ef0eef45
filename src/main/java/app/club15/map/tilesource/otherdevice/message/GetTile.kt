/*
 * Groups a tile request with its two possible answers. Request carries a TileId. Response is
 * either Available, which holds a list of MapForView tiles plus an AreaUpdateDate, or the
 * data-less Unavailable object. Request implements DeviceRequest, both answers implement
 * DeviceResponse, and all three are serializable. Request and Available compare by field value
 * rather than by identity.
 */
package app.club15.map.tilesource.otherdevice.message

import app.club15.model.map.TileId

import kotlinx.serialization.Serializable

import messaging.DeviceRequest
import messaging.DeviceResponse

/**
 * GetTile and Response have no members of their own and only namespace the nested message types.
 */
public class GetTile {

    @Serializable
    public class Request(public val id: TileId) : DeviceRequest {

        public override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) return true
            if (other !is GetTile.Request) return false

            if (id != other.id) return false

            return true
        }
        
        public override fun hashCode(): kotlin.Int {
            // The hash is only the id's hash, which matches equals comparing only id.
            var result = id.hashCode()
            return result
        }
        
        public override fun toString(): kotlin.String {
            return "Request(id=$id)"
        }
    }

    public class Response {

        @Serializable
        public class Available(
            public val tiles: List<MapForView>,
            public val areaUpdateDate: AreaUpdateDate,
        ) : DeviceResponse {

            public override fun equals(other: kotlin.Any?): Boolean {
                if (this === other) return true
                if (other !is GetTile.Response.Available) return false

                // List equality checks elements in order, so the same tiles in a different order
                // make two responses unequal.
                if (tiles != other.tiles) return false
                if (areaUpdateDate != other.areaUpdateDate) return false

                return true
            }
            
            public override fun hashCode(): kotlin.Int {
                var result = tiles.hashCode()
                result = 31 * result + areaUpdateDate.hashCode()
                return result
            }
            
            public override fun toString(): kotlin.String {
                return "Available(tiles=$tiles, areaUpdateDate=$areaUpdateDate)"
            }
        }

        /**
         * As a data object it has a single instance with generated equals and toString, and it
         * carries no payload.
         */
        @Serializable
        public data object Unavailable : DeviceResponse
    }
}
