/*
 * Holds one paired device record, with all four fields final: a device type, a hardware id, a
 * pairing time in milliseconds and an identifier. The mask constructor builds a record from
 * decoded fields. It fills an absent hardwareId or identifier with "" and an absent type or time
 * with null. The three-argument constructor always uses MokoBase and stores its other arguments as
 * given. equals, hashCode and toString all read the same four fields in the same order, so a new
 * field has to be added to each of them and to the mask layout.
 */
package app.club15.proto.model;

import unnamed.clc;
import unnamed.g29;
import unnamed.h6c;
import unnamed.oeg;
import unnamed.py8;
import unnamed.rbn;
import unnamed.ua8;
import unnamed.zve;

@zve
public final class ProtoClickDevice {

    @zve
    public enum ProtoClickDeviceType {

        MokoBase;

        public static final i Companion = new i();

        // Serializer for this enum, created on first use.
        public static final py8 cachedSerializer = rbn.f(g29.PUBLICATION, new h6c(24));
    }

    public static final clc Companion = new clc();

    // Lazily created serializers for the fields, by field position.
    public static final py8[] childSerializers;

    public final ProtoClickDeviceType type;

    public final String hardwareId;

    public final Long pairedAtMs;

    public final String identifier;

    // Each bit of the mask tells whether the matching field was present.
    public ProtoClickDevice(int mask, ProtoClickDeviceType protoClickDeviceType, String hardwareId, Long pairedAtMs, String identifier) {
        // Bit 1 is type, 2 hardwareId, 4 pairedAtMs and 8 identifier. For example, mask 5 keeps
        // type and pairedAtMs and leaves both strings as "".
        if ((mask & 1) == 0) {
            this.type = null;
        } else {
            this.type = protoClickDeviceType;
        }
        if ((mask & 2) == 0) {
            this.hardwareId = "";
        } else {
            this.hardwareId = hardwareId;
        }
        if ((mask & 4) == 0) {
            this.pairedAtMs = null;
        } else {
            this.pairedAtMs = pairedAtMs;
        }
        if ((mask & 8) == 0) {
            this.identifier = "";
        } else {
            this.identifier = identifier;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoClickDevice)) {
            return false;
        }
        ProtoClickDevice protoClickDevice = (ProtoClickDevice) obj;
        // Each enum constant is a single instance, so comparing type by identity is enough.
        if (this.type != protoClickDevice.type) {
            return false;
        }
        if (!ua8.i(this.hardwareId, protoClickDevice.hardwareId)) {
            return false;
        }
        if (!ua8.i(this.pairedAtMs, protoClickDevice.pairedAtMs)) {
            return false;
        }
        if (!ua8.i(this.identifier, protoClickDevice.identifier)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ProtoClickDeviceType protoClickDeviceType = this.type;
        // Each step multiplies by 31 before it adds the next field, and a null type or pairedAtMs
        // adds 0. identifier has hashCode called on it directly, so it must not be null.
        int result = oeg.c((protoClickDeviceType == null ? 0 : protoClickDeviceType.hashCode()) * 31, 31, this.hardwareId);
        Long pairedAt = this.pairedAtMs;
        return this.identifier.hashCode() + ((result + (pairedAt != null ? pairedAt.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "ProtoClickDevice(type=" + this.type + ", hardwareId=" + this.hardwareId + ", pairedAtMs=" + this.pairedAtMs + ", identifier=" + this.identifier + ")";
    }

    static {
        h6c typeSerializerFactory = new h6c(23);
        g29 mode = g29.PUBLICATION;
        // Only position 0, the type field, gets a serializer here; the three other slots stay
        // null.
        childSerializers = new py8[]{rbn.f(mode, typeSerializerFactory), null, null, null};
    }

    /**
     * hardwareId comes from serialNumber and identifier from MacAddress. Nulls pass straight
     * through here, although hashCode needs a non-null identifier.
     */
    public ProtoClickDevice(Long pairedAtMs, String serialNumber, String MacAddress) {
        ProtoClickDeviceType typeOfDevice = ProtoClickDeviceType.MokoBase;
        this.type = typeOfDevice;
        this.hardwareId = serialNumber;
        this.pairedAtMs = pairedAtMs;
        this.identifier = MacAddress;
    }
}
