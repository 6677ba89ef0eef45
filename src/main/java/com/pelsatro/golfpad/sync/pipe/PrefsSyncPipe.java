/*
 * Syncs a fixed set of preferences between the non-wearable and wearable sides, one sync atom per
 * preference keyed by its name. On the sending side splitIntoAtoms encodes each tracked preference
 * that is set, using the type given for it in TRACK_LIST. On the receiving side combineFromAtoms
 * decodes the atoms with the same table and removes tracked preferences that did not arrive.
 * TRACK_LIST is the only source of both names and types, so both ends must share it for the bytes
 * to decode correctly.
 */
package com.pelsatro.golfpad.sync.pipe;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.sync.SyncDispatcher.SyncAtom;
import com.pelsatro.golfpad.utils.Assert;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PrefsSyncPipe extends SetupSyncPipe {
    public static final String LABEL = "prefs";

    /**
     * Class represents all synced preferences as map name -> type.
     */
    public static final ImmutableMap<String, Class> TRACK_LIST = ImmutableMap.<String, Class>builder()
            .put(Maps.immutableEntry("listUnits", String.class))
            .put(Maps.immutableEntry("runtime_config", int.class))
            .put(Maps.immutableEntry("is_tournament", boolean.class))
            .put(Maps.immutableEntry(Prefs.getIsEnabledPrefName(HoleLayup.FIRST), boolean.class))
            .put(Maps.immutableEntry(Prefs.getDistancePrefName(HoleLayup.FIRST), int.class))
            .put(Maps.immutableEntry(Prefs.getIsEnabledPrefName(HoleLayup.SECOND), boolean.class))
            .put(Maps.immutableEntry(Prefs.getDistancePrefName(HoleLayup.SECOND), int.class))
            .put(Maps.immutableEntry(Prefs.getIsEnabledPrefName(HoleLayup.THIRD), boolean.class))
            .put(Maps.immutableEntry(Prefs.getDistancePrefName(HoleLayup.THIRD), int.class))
            .put(Maps.immutableEntry("isElevationDeltaEnabled", boolean.class))
            .put(Maps.immutableEntry("isElevationGraphEnabled", boolean.class))
            .put(Maps.immutableEntry("clubRecommendations", boolean.class))
            .put(Maps.immutableEntry("clubRecommendationsWind", boolean.class))
            .put(Maps.immutableEntry("gear_gps_config", String.class))
            .put(Maps.immutableEntry("gear_gps_settings_config", String.class))
            .put(Maps.immutableEntry("watch_record_to_health_store", boolean.class))
            .put(Maps.immutableEntry("watch_auto_select_recommended_club", boolean.class))
            .put(Maps.immutableEntry("isRoundFinished", boolean.class))
            .put(Maps.immutableEntry("SHOW_ROUND_TOTAL", boolean.class))
            .build();

    private PrefsSyncPipe() {
        super();
    }

    public synchronized static PrefsSyncPipe getInstance(ContextHelperCommon context) {
        return context.singlePerInstance(PrefsSyncPipe.class);
    }

    @Override
    protected List<SyncAtom> splitIntoAtoms(List<SyncAtom> atoms) {
        if (atoms != null) {
            return super.splitIntoAtoms(atoms);
        }
        // With no incoming atoms, builds one atom per tracked name that the preferences actually
        // hold, so unset preferences are left out rather than sent with defaults. The receiver
        // then removes them. When atoms are given, the base class returns them as they are.
        return TRACK_LIST.entrySet().stream()
                .filter(e -> getPrefs().contains(e.getKey()))
                .map(e -> new SyncAtom(e.getKey(), serialize(e)))
                .collect(Collectors.toList());
    }

    @Override
    protected void combineFromAtoms(List<SyncAtom> atoms) {
        // Collectors.toMap throws IllegalStateException if two atoms share a name, so incoming
        // names must be unique.
        Map<String, SyncAtom> atomMap = atoms.stream().collect(Collectors.toMap(SyncAtom::getName, atom -> atom));

        TRACK_LIST.keySet().stream().forEach(prefName -> {
            SyncAtom atom = atomMap.get(prefName);
            if (atom == null) {
                // A tracked preference with no atom was not set on the sending side, so it is
                // removed here to match.
                getPrefs().remove(prefName);
            } else {
                // The type comes from TRACK_LIST, not from the atom, so sender and receiver must
                // agree on the table.
                serialize(atom, TRACK_LIST.get(prefName));
            }
        });
    }

    private byte[] serialize(Map.Entry<String, Class> prefTuple) {
        String prefName = prefTuple.getKey();
        Class type = prefTuple.getValue();

        if (type.equals(String.class)) {
            // Strings travel as bytes in the platform default charset and are read back with new
            // String in the same charset.
            return getPrefs().getString(prefName, "").getBytes();
        } else if (type.equals(boolean.class)) {
            // Booleans take one byte, 1 for true and 0 for false. The default is not reached,
            // because splitIntoAtoms only passes names that contains reports as present.
            return new byte[]{(byte) (getPrefs().getBoolean(prefName, true) ? 1 : 0)};
        } else if (type.equals(int.class)) {
            // Ints take four big-endian bytes, e.g. 300 becomes {0, 0, 1, 44}.
            return Ints.toByteArray(getPrefs().getInt(prefName, 0));
        } else {
            Assert.neverCalled();
            return null;
        }
    }

    private void serialize(SyncAtom atom, Class type) {
        String prefName = atom.getName();
        if (type.equals(String.class)) {
            getPrefs().putString(prefName, new String(atom.getData()));
        } else if (type.equals(int.class)) {
            // Ints.fromByteArray reads the first four bytes big-endian and throws
            // IllegalArgumentException if there are fewer, so {0, 0, 1, 44} gives back 300.
            getPrefs().putInt(prefName, Ints.fromByteArray(atom.getData()));
        } else if (type.equals(boolean.class)) {
            // Only a first byte of exactly 1 reads as true; any other value reads as false.
            getPrefs().putBoolean(prefName, atom.getData()[0] == 1);
        } else {
            Assert.neverCalled();
        }
    }

    @Override
    protected String getLabel() {
        return LABEL;
    }
}
