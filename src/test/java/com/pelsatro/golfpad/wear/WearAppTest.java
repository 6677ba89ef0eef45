package com.pelsatro.golfpad.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.wear.tiles.LayoutElementBuilders;
import androidx.wear.tiles.RequestBuilders;
import androidx.wear.tiles.TileBuilders;

import androidx.wear.complications.data.ComplicationType;
import androidx.wear.complications.data.RangedValueComplicationData;

import com.google.android.gms.wearable.DataMap;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.context.ContextHelperWear;
import com.pelsatro.golfpad.databinding.ActivityPuttOutBinding;
import com.pelsatro.golfpad.databinding.HolePageDataBinding;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.wear.hazards.HazardsActivity;
import com.pelsatro.golfpad.wear.shotactions.ShotActionsActivity;
import com.pelsatro.golfpad.wear.shotactions.ShotActionsViewModel;
import com.pelsatro.golfpad.wear.tiles.GolfPadTile;
import com.google.common.util.concurrent.ListenableFuture;
import com.pelsatro.golfpad.wear.complications.RangedComplicationProviderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The watch app's jobs, booted from the watch manifest, with the phone behind the Wear data-layer stand-in. */
@RunWith(WearRunner.class)
@Config(shadows = {WearDataLayer.ShadowWearable.class, WearDataLayer.ShadowPlayServices.class})
public class WearAppTest {
    @Before
    public void reset() {
        WearDataLayer.reset();
        // A watch says so in its features (the view models pick the watch's helper by it).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
    }

    /** The watch's host starts the app from its manifest's launcher; the hole page shows the green from the GPS fixes. */
    @Test
    public void launcherHandsOverToTheHolePageWhichShowsGreenDistancesFromGpsFixes() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The watch has a GPS receiver.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), start.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        // The watch theme: no action bar.
        assertNull(launcher.getSupportActionBar());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The watch found the phone (capability "main_app") and asked for its setup blocks on the minion bus.
        assertFalse(WearDataLayer.sent.isEmpty());
        assertEquals("/sync/2.0/minion", WearDataLayer.sent.get(0).getKey());

        // The phone answers with its setup blocks: the round is not finished, and the round itself, on a charted green.
        Course.Builder course = course("Gps Links", 4).toBuilder();
        course.setHole(0, course.getHole(0).toBuilder().setGreen(Green.newBuilder()
                .setFront(pos(36.5679f, -121.95f)).setMiddle(pos(36.5680f, -121.95f)).setBack(pos(36.5681f, -121.95f))));
        WearDataLayer.phoneSends("/sync/2.0/master", bus(
                block("prefs", "isRoundFinished", new byte[]{0}),
                block("round", "proto", Round.newBuilder().setRoundId("r1").setCourse(course).build().toByteArray())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HolePageDataBinding hole = holePage(main, "1");
        assertEquals(View.VISIBLE, hole.noGps.getVisibility());

        // The watch's GPS gives a fix a second, some 140 m short of the green (the app takes at most one each 5 s of the
        // clock, which starts near 0 here).
        for (int i = 0; i < 6; i++) {
            gpsFix();
        }
        assertEquals(View.GONE, hole.noGps.getVisibility());
        assertEquals(View.VISIBLE, hole.distances.getVisibility());
        int front = Integer.parseInt(hole.frontDst.getText().toString());
        int middle = Integer.parseInt(hole.middleDst.getText().toString());
        int back = Integer.parseInt(hole.backDst.getText().toString());
        assertTrue(front + " " + middle + " " + back, 100 < front && front < middle && middle < back && back < 200);

        // Shot tracking has the position: the hole page's button opens the shot actions with a place to track from.
        hole.addButton.performClick();
        Intent track = shadowOf(main).getNextStartedActivity();
        ActivityController<ShotActionsActivity> shots = Robolectric.buildActivity(ShotActionsActivity.class, track).setup();
        assertTrue(new ViewModelProvider(shots.get()).get(ShotActionsViewModel.class).getHasLocation().getValue());
        closeTrack(shots);
    }

    /** The data layer wakes the listener service while the app is closed: it brings up the phone link. */
    @Test
    public void listenerServiceStartsThePhoneLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WearService service = Robolectric.setupService(WearService.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ContextHelperWear.getInstance(service).getWearConnect().isUp());
        assertEquals("/sync/2.0/minion", WearDataLayer.sent.get(0).getKey());
    }

    @Test
    public void rangedComplicationShowsNoFinishedHoleWithoutARound() {
        RangedComplicationProviderService service = Robolectric.setupService(RangedComplicationProviderService.class);
        RangedValueComplicationData data = (RangedValueComplicationData) service.getPreviewData(ComplicationType.RANGED_VALUE);
        assertEquals(0f, data.getValue(), 0f);
        assertEquals(18f, data.getMax(), 0f);
        assertEquals(null, data.getTapAction());
    }

    @Test
    public void puttOutStartsFromTheHoleParAndRecordsTheStrokes() {
        roundFromThePhone(course("Putt Links", 5));
        PuttOutActivity putt = Robolectric.buildActivity(PuttOutActivity.class).setup().get();
        ActivityPuttOutBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) putt.findViewById(android.R.id.content)).getChildAt(0));
        // Nothing recorded on a par 5: 3 shots and the default 2 putts make par.
        assertEquals(Integer.valueOf(3), binding.getShots());
        assertEquals(Integer.valueOf(2), binding.getPutts());
        assertEquals(Integer.valueOf(5), binding.getTotal());

        // One more putt, then save: the hole holds 3 shots and 3 putts.
        ViewGroup rows = (ViewGroup) binding.saveButton.getParent();
        rows.getChildAt(3).findViewById(R.id.plusButton).performClick();
        assertEquals(Integer.valueOf(6), binding.getTotal());
        binding.saveButton.performClick();
        HoleCursor hole = ContextHelperWear.getInstance(putt).getGameHelper().getHoleCursor();
        assertEquals(6, hole.getShots() + hole.getPutts());
        assertEquals(3, hole.getPutts());
        assertTrue(putt.isFinishing());
    }

    @Test
    public void puttOutWithOnePuttLessTurnsTheSurplusPuttIntoAShot() {
        LauncherActivity launcher = roundFromThePhone(course("Fewer Putts", 4));
        com.pelsatro.golfpad.gameround.GameHelper helper = ContextHelperWear.getInstance(launcher).getGameHelper();
        helper.puttOut(2, 2, 0);
        // The same hole again as 3 shots and 1 putt.
        helper.puttOut(3, 1, 0);
        assertEquals(3, helper.getHoleCursor().getShots());
        assertEquals(1, helper.getHoleCursor().getPutts());
    }

    @Test
    public void tileShowsCourseAndScoreDuringARoundAndStartRoundOtherwise() throws Exception {
        GolfPadTile tile = Robolectric.setupService(GolfPadTile.class);
        assertEquals(List.of("Start round"), texts(tileRoot(tile)));

        roundFromThePhone(course("Tile Links", 4));
        ContextHelperWear.getInstance(tile).getGameHelper().puttOut(3, 2, 0);
        List<String> texts = texts(tileRoot(tile));
        assertEquals("Tile Links", texts.get(0));
        // 5 strokes on a par 4: the total and its over-par string share one line.
        assertEquals("5(+1)", texts.get(1));
        assertTrue(texts.contains("OPEN"));
    }

    /** The watch's feedback sync during a round sends the phone the watch's log lines. */
    @Test
    public void feedbackSyncSendsTheWatchLogLinesToThePhone() {
        LauncherActivity launcher = roundFromThePhone(course("Log Links", 4));
        WearDataLayer.sent.clear();
        ContextHelperWear.getInstance(launcher).getSyncController().syncFback(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        boolean logs = false;
        for (java.util.Map.Entry<String, byte[]> message : WearDataLayer.sent) {
            for (DataMap block : DataMap.fromByteArray(message.getValue()).getDataMapArrayList("bus")) {
                for (DataMap atom : "fback".equals(block.getString("label")) ? block.getDataMapArrayList("atoms") : new ArrayList<DataMap>()) {
                    logs |= "watch_logs".equals(atom.getString("name")) && atom.getByteArray("data").length > 0;
                }
            }
        }
        assertTrue(logs);
    }

    /**
     * From the launcher with a round from the phone and a GPS fix: Track preselects a shot but waits for a choice during
     * its countdown, and putt-out opens putt-out.
     */
    @Test
    public void holePageOpensShotTrackingAndHazardsScreens() {
        MainActivity main = holePageWithAFix().get();
        // Shot tracking is the default mode: the hole page's button opens the shot actions.
        main.findViewById(R.id.addButton).performClick();
        Intent track = shadowOf(main).getNextStartedActivity();
        assertEquals(ShotActionsActivity.class.getName(), track.getComponent().getClassName());
        ActivityController<ShotActionsActivity> shots = Robolectric.buildActivity(ShotActionsActivity.class, track).setup();
        // A second into its countdown nothing is chosen yet: the screen stays open.
        pass(1000);
        assertFalse(shots.get().isFinishing());
        assertTrue(new ViewModelProvider(shots.get()).get(ShotActionsViewModel.class).getPreselectedItemPosition().getValue() != null);
        tap(shots.get(), shots.get().getString(R.string.putt_out));
        assertEquals(PuttOutActivity.class.getName(), shadowOf(shots.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shots.get().isFinishing());
        closeTrack(shots);

        main.openHazardsActivity();
        Intent hazards = shadowOf(main).getNextStartedActivity();
        assertEquals(HazardsActivity.class.getName(), hazards.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(HazardsActivity.class, hazards).setup().get().isFinishing());
    }

    /** Track's "Track shot" records a shot; its popup shows the shot over the hole page, then gives the page back. */
    @Test
    public void aTrackedShotShowsItsPopupThenTheHolePage() {
        ActivityController<MainActivity> main = holePageWithAFix();
        main.get().findViewById(R.id.addButton).performClick();
        ActivityController<ShotActionsActivity> shots = Robolectric.buildActivity(ShotActionsActivity.class, shadowOf(main.get()).getNextStartedActivity());
        main.pause();
        shots.setup();
        tap(shots.get(), shots.get().getString(R.string.track_shot));
        pass(500);
        assertTrue(shots.get().isFinishing());
        closeTrack(shots);
        main.resume();
        assertTrue(main.get().findViewById(R.id.shotsWithDistances).isShown());
        assertEquals(View.GONE, main.get().findViewById(R.id.holesPager).getVisibility());
        pass(5000);
        assertTrue(main.get().findViewById(R.id.holesPager).isShown());
        assertFalse(main.get().findViewById(R.id.shotsWithDistances).isShown());
    }

    /** A watch with GPS: the phone's round on a course of par-4 holes, its hole page opened by the launcher, then a fix. */
    private static ActivityController<MainActivity> holePageWithAFix() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        LauncherActivity launcher = roundFromThePhone(course("Track Links", 4));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        gpsFix();
        return main;
    }

    /** The watch's GPS gives a fix, then a second passes. */
    private static void gpsFix() {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.5667);
        fix.setLongitude(-121.95);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The watch links to the phone, and the phone sends a round on the given course. */
    private static LauncherActivity roundFromThePhone(Course course) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WearDataLayer.phoneSends("/sync/2.0/master", bus(
                block("prefs", "isRoundFinished", new byte[]{0}),
                block("round", "proto", Round.newBuilder().setRoundId("r1").setCourse(course).build().toByteArray())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return launcher;
    }

    /**
     * Time passes on the looper's clock, 100 ms a step; Compose's delay() waits on the JVM's own clock here, so each step
     * also lets a few real milliseconds pass.
     */
    private static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The system destroys Track once it is left, which ends its countdown; the main looper then runs the countdown's
     * cancellation, so no Compose work is left queued when the test's looper is cleared.
     */
    private static void closeTrack(ActivityController<ShotActionsActivity> track) {
        track.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap on the middle of the clickable Compose element that shows the given text, after swiping the list up
     * while it is not on the screen.
     */
    private static void tap(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        View root = composeRoot(decor);
        for (int swipes = 0; swipes < 4; swipes++) {
            Rect bounds = clickableWithText(((ViewRootForTest) root).getSemanticsOwner().getRootSemanticsNode(), text);
            float x = decor.getWidth() / 2f;
            if (bounds != null && (bounds.getTop() + bounds.getBottom()) / 2 < decor.getHeight()) {
                float y = (bounds.getTop() + bounds.getBottom()) / 2;
                touch(decor, (bounds.getLeft() + bounds.getRight()) / 2, y, y);
                return;
            }
            touch(decor, x, decor.getHeight() * 0.7f, decor.getHeight() * 0.3f);
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** A finger down at (x, fromY), moved to toY in ten steps, then up. */
    private static void touch(View decor, float x, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x, fromY + (toY - fromY) * Math.min(i, 10) / 10, 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static View composeRoot(View view) {
        if (view instanceof ViewRootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Rect clickableWithText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.getText())) return node.getBoundsInWindow();
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            Rect found = clickableWithText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static Position pos(float lat, float lon) {
        return Position.newBuilder().setLat(lat).setLon(lon).build();
    }

    /** The built page of the pager that shows the given hole number. */
    private static HolePageDataBinding holePage(MainActivity main, String hole) {
        ViewGroup pager = main.findViewById(R.id.holesPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            HolePageDataBinding page = DataBindingUtil.getBinding(pager.getChildAt(i));
            if (page.holeHolder.getVisibility() == View.VISIBLE && hole.contentEquals(page.hole.getText())) return page;
        }
        throw new AssertionError("no page for hole " + hole);
    }

    private static Course course(String name, int par) {
        Course.Builder c = Course.newBuilder().setName(name).setNewCourseId("c-" + name);
        for (int i = 0; i < 18; i++) {
            c.addHole(Hole.newBuilder().setPar(par));
        }
        return c.build();
    }

    /** The tile the host would get now: its layout's root. */
    private static LayoutElementBuilders.LayoutElement tileRoot(GolfPadTile tile) throws Exception {
        Method request = GolfPadTile.class.getDeclaredMethod("onTileRequest", RequestBuilders.TileRequest.class);
        request.setAccessible(true);
        TileBuilders.Tile t = ((ListenableFuture<TileBuilders.Tile>) request.invoke(tile, new RequestBuilders.TileRequest.Builder().build())).get();
        return t.getTimeline().getTimelineEntries().get(0).getLayout().getRoot();
    }

    /** The non-empty texts of a tile layout, in reading order. */
    private static List<String> texts(LayoutElementBuilders.LayoutElement e) {
        List<String> out = new ArrayList<>();
        if (e instanceof LayoutElementBuilders.Spannable) {
            StringBuilder line = new StringBuilder();
            ((LayoutElementBuilders.Spannable) e).getSpans().forEach(span -> line.append(span.getText()));
            if (line.length() > 0) out.add(line.toString());
        } else if (e instanceof LayoutElementBuilders.Column) {
            ((LayoutElementBuilders.Column) e).getContents().forEach(c -> out.addAll(texts(c)));
        } else if (e instanceof LayoutElementBuilders.Row) {
            ((LayoutElementBuilders.Row) e).getContents().forEach(c -> out.addAll(texts(c)));
        } else if (e instanceof LayoutElementBuilders.Box) {
            ((LayoutElementBuilders.Box) e).getContents().forEach(c -> out.addAll(texts(c)));
        }
        return out;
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
