package com.pelsatro.golfpad.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.wear.complications.data.ComplicationType;
import androidx.wear.complications.data.RangedValueComplicationData;

import com.google.android.gms.wearable.DataMap;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.wear.complications.RangedComplicationProviderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The watch app's jobs, booted from the watch manifest, with the phone behind the Wear data-layer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = "wear/AndroidManifest.xml", shadows = {WearDataLayer.ShadowWearable.class, WearDataLayer.ShadowPlayServices.class})
public class WearAppTest {
    @Before
    public void reset() {
        WearDataLayer.reset();
    }

    @Test
    public void launcherAsksThePhoneAndHandsOverToTheHolePagesWhenARoundArrives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The watch found the phone (capability "main_app") and asked for its setup blocks on the minion bus.
        assertFalse(WearDataLayer.sent.isEmpty());
        assertEquals("/sync/2.0/minion", WearDataLayer.sent.get(0).getKey());

        // The phone answers with its setup blocks: the round is not finished, and the round itself.
        WearDataLayer.phoneSends("/sync/2.0/master", bus(
                block("prefs", "isRoundFinished", new byte[]{0}),
                block("round", "proto", Round.newBuilder().setRoundId("r1").build().toByteArray())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rangedComplicationShowsNoFinishedHoleWithoutARound() {
        RangedComplicationProviderService service = Robolectric.setupService(RangedComplicationProviderService.class);
        RangedValueComplicationData data = (RangedValueComplicationData) service.getPreviewData(ComplicationType.RANGED_VALUE);
        assertEquals(0f, data.getValue(), 0f);
        assertEquals(18f, data.getMax(), 0f);
        assertEquals(null, data.getTapAction());
    }

    /** A sync block with one atom, in the DataMap shape WearConnect reads; the stamp starts with the round id. */
    private static DataMap block(String label, String atomName, byte[] data) {
        DataMap atom = new DataMap();
        atom.putString("name", atomName);
        atom.putByteArray("data", data);
        atom.putLong("hash", 1);
        DataMap block = new DataMap();
        block.putString("label", label);
        block.putString("stamp", "r1-1");
        block.putDataMapArrayList("atoms", new ArrayList<>(List.of(atom)));
        return block;
    }

    private static byte[] bus(DataMap... blocks) {
        DataMap bus = new DataMap();
        bus.putDataMapArrayList("bus", new ArrayList<>(List.of(blocks)));
        return bus.toByteArray();
    }
}
