/*
 * Tests round GPS under Robolectric: LocationServiceImpl runs as a service whose listener collects
 * accepted fixes and disabled providers into per-test lists, and feed pushes positions through the
 * LocationManager shadow. Distances to the green, hole bubbles and centre lines are checked with
 * AutoAdvanceUtils on two hand-built holes. AccelerometerService is checked for sensor
 * registration, its log file, its screen-off receiver and its wake lock thread, the last one
 * through reflection. After the class, the androidx.startup singleton is cleared so later test
 * classes build their own.
 */
package com.pelsatro.golfpad.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import com.pelsatro.golfpad.accelerometer.AccelerometerService;
import com.pelsatro.golfpad.autoadvance.AutoAdvanceUtils;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.TeeBox;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.common.location.LocationFix;
import app.core.common.location.LocationUpdateListener;
import app.core.common.location.ProviderType;

/** GPS of a round: positions fed through Robolectric's LocationManager shadow, distances to the green, the tee of the next hole, the accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class RoundGpsTest {
    // Hole 1 runs north from its tee to its green; hole 2's tee is 40 m east of hole 1's green
    // and hole 2 runs north again.
    private static final Hole HOLE1 = hole(47.0000, 8.0000, 47.0030, 8.0000);
    /**
     * 0.00053° of longitude at latitude 47 is about 0.00053 × 111.2 km × cos 47° ≈ 40 m; each hole
     * is 0.003° of latitude, about 333.6 m.
     */
    private static final Hole HOLE2 = hole(47.0030, 8.00053, 47.0060, 8.00053);

    /**
     * Fixes the service accepted, in order; JUnit builds a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<LocationFix> fixes = new ArrayList<>();
    /**
     * Providers the service reported as disabled, in order.
     */
    private final List<ProviderType> disabled = new ArrayList<>();
    /**
     * The platform LocationManager of the test's application, whose shadow enables providers and
     * simulates positions.
     */
    private android.location.LocationManager platform;

    /**
     * Builds a hole with one tee and a green middle, enough for distance and bubble checks.
     */
    private static Hole hole(double teeLat, double teeLon, double greenLat, double greenLon) {
        return Hole.newBuilder()
                .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(teeLat, teeLon)))
                .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(greenLat, greenLon)))
                .build();
    }

    /**
     * The manifest's androidx.startup initializers ran with this class's Application; the startup
     * singleton outlives it, so it is dropped for the test classes that follow.
     */
    @AfterClass
    public static void forgetStartupInitializer() throws ReflectiveOperationException {
        // The field is static, so set takes null as its receiver; the next test class's
        // application then gets a fresh initializer.
        java.lang.reflect.Field instance = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before each test, since the service listens to providers only with location
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private LocationServiceImpl startService() {
        LocationServiceImpl service = Robolectric.setupService(LocationServiceImpl.class);
        // Accepted fixes go to fixes and disabled providers to disabled; enabled providers are
        // ignored.
        service.setListener(new LocationUpdateListener() {
            @Override public void onLocationReceived(LocationFix location) { fixes.add(location); }
            @Override public void onProviderDisabled(ProviderType provider) { disabled.add(provider); }
            @Override public void onProviderEnabled(ProviderType provider) { }
        });
        return service;
    }

    private void feed(String provider, double lat, double lon, float accuracy) {
        // fixes arrive at most once a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.location.Location l = new android.location.Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        // Time and elapsed realtime come from the current clocks, so each fix is as fresh as the
        // service expects.
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(platform).simulateLocation(l);
        // Delivers the callbacks the simulated location posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Position at(LocationFix fix) {
        return GeoUtils.makePos(fix.latitude, fix.longitude);
    }

    @Test
    public void positionUpdateChangesDistanceToGreen() {
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        LocationServiceImpl service = startService();
        assertTrue(service.isProviderListening(ProviderType.PROVIDER_GPS));

        feed(android.location.LocationManager.GPS_PROVIDER, 47.0000, 8.0000, 5f);
        // Measured from the fix the service passed on, not from the raw input.
        double atTee = AutoAdvanceUtils.getDistanceToGreenSimple(HOLE1, at(fixes.get(0)));
        feed(android.location.LocationManager.GPS_PROVIDER, 47.0015, 8.0000, 5f);
        double halfway = AutoAdvanceUtils.getDistanceToGreenSimple(HOLE1, at(fixes.get(1)));

        assertEquals(2, fixes.size());
        // Hole 1's green is 0.003° north of its tee, about 333.6 m; halfway is about 166.8 m; 2 m
        // tolerance.
        assertEquals(333.6, atTee, 2.0);
        assertEquals(166.8, halfway, 2.0);
        // The simple distance to the green must match the straight distance to the green middle.
        assertEquals(halfway, GeoUtils.distance(at(fixes.get(1)), HOLE1.getGreen().getMiddle()), 1e-6);
    }

    @Test
    public void walkingToTheNextTeeLeavesTheHoleForTheNextOne() {
        Position onHole1 = GeoUtils.makePos(47.0015, 8.0000);
        // 0.0001° (about 11 m) north of hole 2's tee.
        Position nextTee = GeoUtils.makePos(47.0031, 8.00053);
        // 0.0010° east is about 76 m from hole 1's line and 0.00047° about 36 m from hole 2's, and
        // it lies past hole 1's green, so hole 2's line is nearer.
        Position fairwayOfHole2 = GeoUtils.makePos(47.0045, 8.0010);

        assertTrue(AutoAdvanceUtils.isInsideBubbleOffline(HOLE1, onHole1, false));
        assertFalse(AutoAdvanceUtils.isInsideBubbleOffline(HOLE2, onHole1, false));
        assertTrue(AutoAdvanceUtils.isInsideBubbleOffline(HOLE2, nextTee, false));
        assertFalse(AutoAdvanceUtils.isInsideBubbleOffline(HOLE1, fairwayOfHole2, false));
        assertTrue(AutoAdvanceUtils.getDistanceToCenterLine(HOLE2, fairwayOfHole2)
                < AutoAdvanceUtils.getDistanceToCenterLine(HOLE1, fairwayOfHole2));
        // a hole without green or tees has no centre line and no bubble
        assertEquals(Double.MAX_VALUE, AutoAdvanceUtils.getDistanceToCenterLine(Hole.getDefaultInstance(), nextTee), 0);
        assertFalse(AutoAdvanceUtils.isInsideBubbleOffline(Hole.getDefaultInstance(), nextTee, true));
    }

    @Test
    public void inaccurateFixesAreDroppedAndTheNetworkTakesOverWhenGpsGoesOff() {
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        LocationServiceImpl service = startService();

        // Accuracy 150 m is refused as a fix yet still kept as the last location; the 20 m network
        // fix later passes, so the cut-off lies between the two.
        feed(android.location.LocationManager.GPS_PROVIDER, 47.0, 8.0, 150f);
        assertTrue(fixes.isEmpty());
        assertNotNull(service.getLastLocation());

        // Switching GPS off must report PROVIDER_GPS disabled and leave network listening.
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(disabled.contains(ProviderType.PROVIDER_GPS));
        assertFalse(service.isProviderListening(ProviderType.PROVIDER_GPS));
        assertTrue(service.isProviderListening(ProviderType.PROVIDER_NETWORK));
        assertTrue(service.providers[1].isListening());

        feed(android.location.LocationManager.NETWORK_PROVIDER, 47.001, 8.0, 20f);
        assertEquals(1, fixes.size());
        assertEquals(47.001, fixes.get(0).latitude, 1e-9);
    }

    @Test
    public void noProviderAtAllIsReported() {
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER, false);
        LocationServiceImpl service = startService();
        // With all three providers off, restarting must report PROVIDER_ALL and leave no provider
        // listening.
        service.restartListening();
        assertTrue(disabled.contains(ProviderType.PROVIDER_ALL));
        assertFalse(service.isProviderListening(ProviderType.PROVIDER_ANY));
    }

    @Test
    public void accelerometerServiceLogsTheZAxis() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the service starts, so the service can register with
        // it.
        shadowSensors.addSensor(accelerometer);

        ServiceController<AccelerometerService> controller = Robolectric.buildService(AccelerometerService.class).create().startCommand(0, 1);
        assertTrue(shadowSensors.hasListener(controller.get()));
        // Readings go straight to onSensorChanged, one log line each; 12.5 is last, so the third
        // line ends with it.
        for (float z : new float[] {9.8f, 9.7f, 12.5f}) {
            controller.get().onSensorChanged(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {0f, 0f, z}).build());
        }
        File[] logs = Objects.requireNonNull(app.getExternalFilesDir(null)).listFiles((d, n) -> n.startsWith("AccelLog-"));
        assertEquals(1, logs.length);
        List<String> lines = Files.readAllLines(logs[0].toPath());
        assertEquals(3, lines.size());
        assertTrue(lines.get(2).endsWith(",12.5"));

        // Destroying the service must unregister its sensor listener.
        controller.destroy();
        assertFalse(shadowSensors.hasListener(controller.get()));
    }

    @Test
    public void accelerometerServiceStartedTwiceLeavesNoScreenOffReceiverBehind() {
        // Two starts then destroy must leave no ACTION_SCREEN_OFF receiver registered.
        Robolectric.buildService(AccelerometerService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF)));
    }

    /** The screen goes off and the service stops before the wake lock thread has run: the thread takes no wake lock then. */
    @Test
    public void accelerometerServiceStoppedBeforeItsWakeLockThreadRunsLeavesNoWakeLockHeld() throws Exception {
        ServiceController<AccelerometerService> controller = Robolectric.buildService(AccelerometerService.class).create().startCommand(0, 1);
        // The nested thread class is private, so its constructor, which takes the service, and
        // stopThread are opened by reflection.
        Class<?> threadClass = Class.forName(AccelerometerService.class.getName() + "$GenerateUserActivityThread");
        Constructor<?> newThread = threadClass.getDeclaredConstructor(AccelerometerService.class);
        newThread.setAccessible(true);
        Thread thread = (Thread) newThread.newInstance(controller.get());
        Method stopThread = threadClass.getDeclaredMethod("stopThread");
        stopThread.setAccessible(true);

        // stopThread runs before run, and run is called on this thread, so it runs to its end at
        // once.
        stopThread.invoke(thread);
        thread.run();
        controller.destroy();

        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Passes whether no wake lock was ever made or the latest one is not held.
        assertTrue(wakeLock == null || !wakeLock.isHeld());
    }
}
