/*
 * Syncs a fixed list of managed properties, each sent as one atom holding the serialized Property
 * proto under its property name. splitIntoAtoms reads the tracked properties from the property
 * manager. combineFromAtoms parses the incoming atoms, drops the local copy of tracked names that
 * did not arrive and hands every parsed property to the manager in one batch.
 */
package com.pelsatro.golfpad.sync.pipe;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.PropertyList;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncAtom;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Proto;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class PropsSyncPipe extends SetupSyncPipe {
    public static final String LOG_TAG = "PropsSyncPipe";
    public static final String LABEL = "props";
    public static final List<String> TRACK_LIST =
            ImmutableList.of("server-effective-license", "client-appstore-license",
                    "clubs",
                    "bootstrap",
                    "ball_pickup_rule",
                    "ball_pickup_allowed",
                    "homeCourse");

    private PropsSyncPipe() {
        super();
    }

    public synchronized static PropsSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(PropsSyncPipe.class);
    }

    @Override
    protected List<SyncAtom> splitIntoAtoms(List<SyncAtom> atoms) {
        if (atoms != null) {
            return super.splitIntoAtoms(atoms);
        }
        // A property the manager does not hold maps to null and the filter drops it, so only
        // locally present properties are sent.
        return TRACK_LIST.stream()
                .map(s -> {
                    Property property = getPropertyManager().getProperty(s);
                    if (property == null) {
                        return null;
                    }
                    // synced copy always carries a fixed commit timestamp
                    property = property.toBuilder().setCommitTs(1L).build();
                    return new SyncAtom(s, Proto.toBytes(property));
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    @Override
    protected void combineFromAtoms(List<SyncAtom> atoms) {
        PropertyList.Builder requestBuilder = PropertyList.newBuilder();
        Map<String, SyncAtom> atomMap = new HashMap<>();
        atoms.stream().forEach(a -> {
            // A duplicate name is only logged, and the later atom replaces the earlier one.
            if (atomMap.containsKey(a.getName())) {
                Log.w(LOG_TAG, "Duplicate found for key: " + a.getName());
            }
            atomMap.put(a.getName(), a);
        });

        TRACK_LIST.stream().forEach(s -> {
            SyncAtom atom = atomMap.get(s);
            if (atom == null) {
                // A tracked name with no atom was absent on the sender, so the local copy is
                // dropped.
                getPropertyManager().nukeLocalCopy(s);
                return;
            }
            if (atom.getData() == null) {
                Assert.neverCalled();
                return;
            }

            // An unparsable payload yields null and is skipped; unlike a missing atom, it does not
            // drop the local copy.
            Property parsed = (Property) Proto.read(atom.getData(), Property.newBuilder());
            if (parsed != null) {
                requestBuilder.addProperty(parsed);
            }
        });
        // All parsed properties reach the manager in a single request after the loop, in
        // TRACK_LIST order.
        getPropertyManager().injectProperties(requestBuilder);
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
