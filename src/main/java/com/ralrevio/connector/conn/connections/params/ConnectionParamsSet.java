/*
 * Groups ConnectionParams records that describe one external device, such as the same sensor found
 * over both ANT and BTLE, and answers questions about that device by combining or choosing among
 * its members. Members arrive through a constructor or through merge(), which accepts only params
 * whose ANT id matches one already present. Most getters scan the members in insertion order and
 * favour BTLE entries for descriptive data. getPreferredConnectionParams instead picks which
 * members to connect with, steered by two process-wide static flags. Identity in equals and
 * hashCode rests only on the id, and toJson and deserialize round-trip the id and the members.
 */
package com.ralrevio.connector.conn.connections.params;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.conn.stacks.btle.BTLEAdvData;
import com.ralrevio.connector.conn.stacks.btle.BTLEAdvDataValue.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import json.JsonArrayValue;
import json.JsonObjectValue;

/**
 * A set of ConnectionParams that refer to the same external device.
 */
public class ConnectionParamsSet {
    
    private static final Logger L = new Logger("ConnectionParamsSet");
    
    /** Result of merge(). */
    public enum ConnectionParamsMergeResult { MERGED, NOT_MERGED, ALREADY_MERGED }
    
    // Kickr and Tickr Run specific code //////////////////////////////////////
    
    /** If set all ant kickr discoveries will be prefered over btle kickr discoveries. */
    private static final AtomicBoolean sForceKickrAnt = new AtomicBoolean(false);
    
    /** If set all ant tickr run discoveries will be prefered over btle tickr discoveries. */
    private static final AtomicBoolean sForceTickrRunAnt = new AtomicBoolean(false);
    
    /**
     * The flag is static, so it changes the result of every set's later
     * getPreferredConnectionParams call; AtomicBoolean lets any thread set it.
     */
    public static void setForceKickrAnt(boolean forceKickrAnt) {
        sForceKickrAnt.set(forceKickrAnt);
    }
    
    public static void setForceTickrRunAnt(boolean forceTickrRunAnt) {
        sForceTickrRunAnt.set(forceTickrRunAnt);
    }
    
    //////////////////////////////////////////////////////////////////////////
    
    private final String mId;
    
    /**
     * Iteration follows insertion order, which several getters rely on to decide the "first"
     * member. Adds that equal an existing member per ConnectionParams.equals are ignored.
     * Copy-on-write lets loops here run while another thread merges.
     */
    private final CopyOnWriteArraySet<ConnectionParams> mConnectionParamSet = new CopyOnWriteArraySet<ConnectionParams>();
    
    public ConnectionParamsSet(ConnectionParams connectionParams) {
        // The set's id is taken from its first member, so a set built this way is equal to any
        // other set whose id matches that member's id.
        mId = connectionParams.getId();
        this.mConnectionParamSet.add(connectionParams);
    }
    
    public ConnectionParamsSet(String id, ConnectionParams connectionParams) {
        // The explicit id need not match the member's own id; contains(String) checks member ids,
        // not this one.
        mId = id;
        this.mConnectionParamSet.add(connectionParams);
    }
    
    public boolean containsBtleMachAddress(String macAddress) {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (connectionParams instanceof BTLEConnectionParams) {
                final BTLEConnectionParams btleConnectionParams = (BTLEConnectionParams) connectionParams;
                // The comparison ignores case, so "aa:bb" matches "AA:BB"; only
                // BTLEConnectionParams members are checked.
                if (btleConnectionParams.getBluetoothDevice().getAddress().equalsIgnoreCase(macAddress)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean containsAntId(int antId) {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            final int otherAntId = connectionParams.getAntId();
            // -1 marks params without an ANT id, so a call with -1 never matches.
            if (otherAntId != -1 && otherAntId == antId) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean contains(BluetoothDevice device) {
        final String macAddress = device.getAddress();
        
        // A device with a null address cannot be matched and yields false.
        if (macAddress != null) {
            return containsBtleMachAddress(macAddress);
        }
        
        return false;
    }

    public boolean contains(String id) {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (connectionParams.getId().equals(id)) {
                return true;
            }
        }

        return false;
    }

    public boolean contains(ConnectionParams connectionParams) {
        return mConnectionParamSet.contains(connectionParams);
    }

    public Set<ConnectionParams> getConnectionParams() {
        // Returns the backing set itself, not a copy, so a caller that adds or removes entries
        // changes this set.
        return mConnectionParamSet;
    }

    /**
     * @return the union of the capabilities of all ConnectionParams in this set.
     */
    public Collection<CapabilityType> getCapabilities(Context context) {
        // The HashSet drops capabilities reported by more than one member.
        final Set<CapabilityType> capabilityTypeSet = new HashSet<>();
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            capabilityTypeSet.addAll(connectionParams.getCapabilities(context));
        }

        return capabilityTypeSet;
    }

    /**
     * @return the preferred connection params for this set. Some BTLE products are always used over BTLE (or their ANT
     *         equivalent when forced). Otherwise all ANT ConnectionParams are returned if there are any, else the BTLE
     *         choice, else the first ConnectionParams.
     */
    public Collection<ConnectionParams> getPreferredConnectionParams(boolean preferAntFitnessMachinesOverBtleFitnessMachine) {
        // Requires at least one member; on an empty set iterator().next() throws
        // NoSuchElementException.
        ConnectionParams firstConnectionParams = mConnectionParamSet.iterator().next();
        ConnectionParams btleConnectionParams = null;
        List<ConnectionParams> antConnectionParams = new ArrayList<ConnectionParams>();
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            final NetworkType networkType = connectionParams.getNetworkType();
            final ProductType productType = connectionParams.getProductType();
            
            final boolean isAnt = networkType.isAnt();
            final boolean isBtle = networkType.isBtle();

            // Only the first BTLE member in insertion order is remembered as the BTLE fallback.
            if (isBtle && btleConnectionParams == null) {
                btleConnectionParams = connectionParams;
            } else if (isAnt) {
                antConnectionParams.add(connectionParams);
            }
            
            // The product checks run on each member as the loop meets it, so the first matching
            // member returns at once, even before the ANT list has been filled from later members.
            if (isBtle && productType.isKickr()) {
                if (sForceKickrAnt.get()) {
                    L.d("getPreferredConnectionParams using ANT+ KICKR");
                    // Forcing ANT still returns the BTLE member unless
                    // preferAntFitnessMachinesOverBtleFitnessMachine is also true and an ANT
                    // equivalent can be built.
                    return toList(resolveAntCp(connectionParams, preferAntFitnessMachinesOverBtleFitnessMachine));
                } else {
                    L.d("getPreferredConnectionParams using BTLE KICKR");
                    return toList(connectionParams);
                }
            }
            
            if (isBtle && productType == ProductType.WAHOO_TICKR_RUN) {
                if (sForceTickrRunAnt.get()) {
                    L.d("getPreferredConnectionParams using ANT+ TICKR RUN");
                    return toList(resolveAntCp(connectionParams, preferAntFitnessMachinesOverBtleFitnessMachine));
                } else {
                    L.d("getPreferredConnectionParams using BTLE TICKR RUN");
                    return toList(connectionParams);
                }
            }

            if (isBtle && productType == ProductType.WAHOO_TICKR_X) {
                L.d("getPreferredConnectionParams using BTLE TICKR-X");
                return toList(connectionParams);
            }

            if (isBtle && productType == ProductType.WAHOO_TICKR_FIT) {
                L.d("getPreferredConnectionParams using BTLE TICKR-FIT");
                return toList(connectionParams);
            }
            
            // This check has no network test, so a member of this product type is returned whether
            // it is ANT or BTLE.
            if (productType == ProductType.GENERIC_MUSCLE_OXYGEN) {
                L.d("getPreferredConnectionParams using MOXY");
                return toList(connectionParams);
            }
        }
        
        final int numAntConnectionParams = antConnectionParams.size();
        
        // Any ANT member beats BTLE here. For example, members [BTLE heart rate, ANT heart rate]
        // of an ordinary product return just the ANT one, and two ANT members return both.
        if (numAntConnectionParams > 0) {
            if (btleConnectionParams != null) {
                L.d("getPreferredConnectionParams BTLE + ANT, using all ANT", numAntConnectionParams);
            } else {
                L.d("getPreferredConnectionParams No-BTLE + ANT, using all ANT", numAntConnectionParams);
            }
            
            return antConnectionParams;
        }
        
        // With only BTLE members, the first one may still be swapped for a derived ANT params when
        // the caller prefers ANT.
        if (btleConnectionParams != null) {
            btleConnectionParams = resolveAntCp(btleConnectionParams, preferAntFitnessMachinesOverBtleFitnessMachine);
            L.d("getPreferredConnectionParams BTLE + No-ANT, using BTLE resolved to", btleConnectionParams, "preferAnt=" + preferAntFitnessMachinesOverBtleFitnessMachine);
            return toList(btleConnectionParams);
        }
        
        // This is reached when no member is ANT or BTLE, such as GPS or internal sensors.
        L.w("getPreferredConnectionParams No-BTLE + No-ANT, using", firstConnectionParams);
        return toList(firstConnectionParams);
    }
    
    /** When ANT is preferred, replaces BTLE params by their ANT equivalent if there is one. */
    private static ConnectionParams resolveAntCp(ConnectionParams connectionParams,
                                                 boolean preferAntFitnessMachinesOverBtleFitnessMachine) {
        // Without the preference the input is returned unchanged, whatever its network.
        if (!preferAntFitnessMachinesOverBtleFitnessMachine) {
            return connectionParams;
        }

        if (connectionParams instanceof BTLEConnectionParams) {
            final BTLEConnectionParams btleConnectionParams = (BTLEConnectionParams) connectionParams;
            // A null result means no ANT equivalent exists, and the BTLE params are kept.
            ANTConnectionParams antConnectionParams = btleConnectionParams.asANTConnectionParams();
            
            if (antConnectionParams != null) {
                L.d("resolveAntCp manufacturing", antConnectionParams, "from", btleConnectionParams);
                return antConnectionParams;
            }
        }
        
        return connectionParams;
    }
    
    public ProductType getProductType() {
        // The search starts from the first member's type and only moves on while the current type
        // is generic. For example, [generic, specific] gives the specific type, and once a
        // specific type is held it is kept. The first member is compared with itself on the first
        // pass, which leaves the type unchanged.
        final ConnectionParams firstConnectionParams = mConnectionParamSet.iterator().next();
        ProductType productType = firstConnectionParams.getProductType();
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (productType.isGeneric()) {
                ProductType newProductType = connectionParams.getProductType();
                
                // These two generic types are replaced only by a non-generic type; any other
                // generic type is overwritten by the next member's type, even a generic one.
                if (productType == ProductType.GENERIC_MUSCLE_OXYGEN || productType == ProductType.GENERIC_FITNESS_EQUIPMENT) {
                    if (newProductType.isGeneric()) {
                        continue;
                    }
                }
                
                productType = newProductType;
            }
        }
        
        return productType;
    }
    
    public SensorType getSensorType() {
        // A muscle-oxygen member wins at once. Otherwise the result starts as the first member's
        // type and is overwritten by each BTLE member, so the last BTLE member in insertion order
        // decides.
        SensorType result = null;
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            final SensorType sensorType = connectionParams.getSensorType();
            
            if (sensorType == SensorType.MUSCLE_OXYGEN) {
                return SensorType.MUSCLE_OXYGEN;
            }
            
            if (result == null || connectionParams.getNetworkType().isBtle()) {
                result = connectionParams.getSensorType();
            }
        }

        return result;
    }

    public String getName() {
        // The name starts as the first member's and is overwritten by each BTLE member, so the
        // last BTLE member's name is returned if any exists.
        String name = mConnectionParamSet.iterator().next().getName();
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (connectionParams.getNetworkType().isBtle()) {
                name = connectionParams.getName();
            }
        }
        
        return name;
    }
    
    public boolean isSim() {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (connectionParams.getNetworkType().isSim()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * GPS counts as internal here. An empty set also returns true, because no member fails the
     * test.
     */
    public boolean isInternalOnly() {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            final NetworkType networkType = connectionParams.getNetworkType();

            if (!networkType.isInternal() && networkType != NetworkType.GPS) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Adds the given ConnectionParams to this set when it has a known ANT id
     * that matches the ANT id of a ConnectionParams already in this set.
     */
    public ConnectionParamsMergeResult merge(ConnectionParams connectionParams) {
        // Equality uses ConnectionParams.equals, so a params equal to a member reports
        // ALREADY_MERGED even if it is a different object.
        if (mConnectionParamSet.contains(connectionParams)) {
            return ConnectionParamsMergeResult.ALREADY_MERGED;
        }
        
        final int newAntId = connectionParams.getAntId();
        // Params without an ANT id (-1), such as GPS and internal params, can never join an
        // existing set.
        if (newAntId == -1) {
            return ConnectionParamsMergeResult.NOT_MERGED;
        }
        
        for (ConnectionParams existingConnectionParams : mConnectionParamSet) {
            final int existingAntId = existingConnectionParams.getAntId();
            
            if (existingAntId != -1) {
                if (newAntId == existingAntId) {
                    mConnectionParamSet.add(connectionParams);

                    return ConnectionParamsMergeResult.MERGED;
                }
            }
        }     
        
        return ConnectionParamsMergeResult.NOT_MERGED;
    }

    // Strongest RSSI of all ConnectionParams, 0 if unknown.
    public int getRssi() {
        // Zero is mapped to the minimum so that unknown readings never beat real ones. For
        // example, [-70, 0, -55] gives -55, while [0, 0] or an empty set gives 0.
        int rssi = Integer.MIN_VALUE;

        for (ConnectionParams connectionParams : mConnectionParamSet) {
            int rssi2 = connectionParams.getRssi();
            
            if (rssi2 == 0) { // 0 means unknown
                rssi2 = Integer.MIN_VALUE;
            }
            
            rssi = Math.max(rssi2, rssi);
        }

        if (rssi == Integer.MIN_VALUE) {
            return 0; // Return 0 - unknown
        } else {
            return rssi;
        }
    }
    
    public int getAntId() {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            final int antId =  connectionParams.getAntId();

            // Returns the first non-negative ANT id in insertion order, or -1 when no member has
            // one.
            if (antId >= 0) {
                return antId;
            }
        }
        
        return -1;
    }
    
    public Object getAdvDataValue(Type type) {
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            if (connectionParams instanceof BTLEConnectionParams) {
                final BTLEConnectionParams btleConnectionParams = (BTLEConnectionParams) connectionParams;
                final BTLEAdvData btleAdvData = btleConnectionParams.getBTLEAdvData();
                
                // The first BTLE member with advertising data decides, even if that data has no
                // value of this type; later members are not asked.
                if (btleAdvData != null) {
                    return btleAdvData.getAdvDataValue(type);
                }
            }
        }
        
        return null;
    }
    
    public Collection<CapabilityType> getExpectedCapabilities() {
        final Set<CapabilityType> capabilityTypeSet = new HashSet<>();

        for (ConnectionParams connectionParams : mConnectionParamSet) {
            capabilityTypeSet.addAll(connectionParams.getExpectedCapabilities());
        }
        
        return capabilityTypeSet;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        
        for (ConnectionParams connectionParams : mConnectionParamSet) {
            sb.append(connectionParams);
            sb.append(" ");
        }
        
        // trim() removes the trailing space left after the last member.
        return "CpSet [" + sb.toString().trim() + "]";
    }
    
    //////////////////////////////////////////////////////////////////////////
    // equals and hashCode
    //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(getClass().equals(obj.getClass())))
            return false;

        final ConnectionParamsSet other = (ConnectionParamsSet) obj;

        // Only the id is compared, so two sets with the same id but different members are equal.
        if (!mId.equals(other.mId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same field as equals, and the field is final, so the hash stays stable while
        // members are merged in.
        result = prime * result + mId.hashCode();
        return result;
    }

    //////////////////////////////////////////////////////////////////////////
    // Serialization
    //////////////////////////////////////////////////////////////////////////

    public static ConnectionParamsSet deserialize(String json) {
        L.d("deserialize", json);
        
        try {
            // Returns null, rather than throwing, when the JSON is malformed or any member fails
            // to deserialize.
            return new ConnectionParamsSet(new JsonObjectValue(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private ConnectionParamsSet(JsonObjectValue jObj) throws JSONException {
        mId = jObj.getString("id");
        JsonArrayValue jConnectionParamsSet = jObj.getJsonArray("connectionParams");
        final int len = jConnectionParamsSet.length();

        for (int i = 0; i < len; i++) {
            final ConnectionParams connectionParams = ConnectionParams.deserialize(jConnectionParamsSet.getJsonObject(i));

            if (connectionParams != null) {
                mConnectionParamSet.add(connectionParams);
            } else {
                // One bad member rejects the whole set instead of leaving a partial set.
                throw new JSONException("Invalid ConnectionParams");
            }
        }
    }

    /**
     * Returns null if building the JSON fails.
     */
    public String serialize() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public JsonObjectValue toJson() throws JSONException {
        final JsonObjectValue jObj = new JsonObjectValue();
        // Writes the same "id" and "connectionParams" keys that the private JSON constructor
        // reads.
        jObj.put("id", mId);        
        JsonArrayValue jSsidArr = new JsonArrayValue();

        for (ConnectionParams connectionParams : mConnectionParamSet) {
            jSsidArr.put(connectionParams.toJson());
        }

        jObj.put("connectionParams", jSsidArr);

        return jObj;
    }
    
    public String getId() {
        return mId;
    }
    
    private static List<ConnectionParams> toList(ConnectionParams connectionParams) {
        // The list is immutable, unlike the ArrayList returned when there are ANT members.
        return Collections.singletonList(connectionParams);
    }
    
}
