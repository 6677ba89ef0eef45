/*
 * Runs as a started service that samples the first accelerometer's z-axis value. It writes each
 * reading with a time-of-day stamp to a fresh CSV file in the app's external files directory, and
 * passes the value with the wall-clock time to a TapDetector. The detector is built around the
 * static listener when a start command arrives, so setListener has to be called before the service
 * is started. A static flag tracks whether sensor listening is active. A screen-off receiver
 * starts a thread that takes a partial wake lock, which is released when listening stops or the
 * service is destroyed.
 */
package com.pelsatro.golfpad.accelerometer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.pelsatro.golfpad.setup.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccelerometerService extends Service implements SensorEventListener {
  static final String LOG_TAG = "ACCELEROMETERSERVICE";
  TapDetector detector;

  private Sensor ourSensor;
  private SensorManager sensorManager;

  /**
   * Sampling rate passed to registerListener.
   */
  private int rate = SensorManager.SENSOR_DELAY_GAME;

  private ScreenOffBroadcastReceiver screenOffBroadcastReceiver = null;
  private GenerateUserActivityThread generateUserActivityThread = null;

  /**
   * Static, so it is shared by every instance of the service and outlives any one of them.
   */
  private static boolean accelerometerListeningStarted = false;

  private PowerManager.WakeLock userActivityWakeLock;
  
  private static AccelerometerListener listener;

  private PrintStream accelLogStream;

  private String currentTimestamp(String format) {
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
    return formatter.format(new Date(System.currentTimeMillis()));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);

    Log.d(LOG_TAG, "onStartCommand");
    
    // A new file is created on every start command, named from the start time, for example
    // AccelLog-0314-091502.csv.
    File accelLogFile = new File(getExternalFilesDir(null), "AccelLog-" + currentTimestamp("MMdd-HHmmss") + ".csv");
    try {
      // If opening fails, the stack trace is printed and startup carries on; readings still reach
      // the detector, just without the file log.
      accelLogStream = new PrintStream(new FileOutputStream(accelLogFile), true /* autoFlush */);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    detector = new TapDetector(listener);
    
    // Stopping first clears the flag, so startListeningAccelerometer below registers again.
    // Without it, a second start would skip registration.
    stopListeningAccelerometer();
    Log.d(LOG_TAG, "rate: " + rate);

    // A later start replaces the receiver of the one before, so that one is unregistered first.
    if (screenOffBroadcastReceiver != null) {
      unregisterReceiver(screenOffBroadcastReceiver);
    }
    screenOffBroadcastReceiver = new ScreenOffBroadcastReceiver();
    IntentFilter screenOffFilter = new IntentFilter();
    screenOffFilter.addAction("android.intent.action.SCREEN_OFF");
    registerReceiver(screenOffBroadcastReceiver, screenOffFilter);

    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    startListeningAccelerometer();

    Log.d(LOG_TAG, "onStartCommand ends");
    // The system does not recreate the service if it is killed.
    return START_NOT_STICKY;

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d(LOG_TAG, "onDestroy");
    
    stopListeningAccelerometer();
    if (generateUserActivityThread != null) {
      generateUserActivityThread.stopThread();
      generateUserActivityThread = null;
    }
    unregisterReceiver(screenOffBroadcastReceiver);

  }

  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  public void onSensorChanged(SensorEvent event) {
    if (accelLogStream != null) {
      // Writes one CSV row per event, for example 09:15:02.125,9.81, using the z-axis value only.
      accelLogStream.print(currentTimestamp("HH:mm:ss.SSS") + "," + event.values[2] + "\n");
    }
    detector.addSensorReading(System.currentTimeMillis(), event.values[2]);
  }
  
  public static AccelerometerListener getAccelerometerListener() {
	    return listener;
  }

  public static void setListener(AccelerometerListener l) {
    listener = l;
  }

  class ScreenOffBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "ScreenOffBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d(LOG_TAG, "onReceive: " + intent);
      Log.d(LOG_TAG, "onReceive samplingStarted=" + accelerometerListeningStarted);
      // Acts only while listening. It replaces any running thread, so the older thread's wake lock
      // is released before a new one is taken.
      if (sensorManager != null && accelerometerListeningStarted) {
        Log.d(LOG_TAG, "onReceive: 1");
        // Stop existing thread
        if (generateUserActivityThread != null) {
          Log.d(LOG_TAG, "onReceive: 2");
          generateUserActivityThread.stopThread();
          Log.d(LOG_TAG, "onReceive: 3");
          generateUserActivityThread = null;
          Log.d(LOG_TAG, "onReceive: 4");
        }
        Log.d(LOG_TAG, "onReceive: 5");
        // Start new thread
        generateUserActivityThread = new GenerateUserActivityThread();
        generateUserActivityThread.start();
        Log.d(LOG_TAG, "onReceive: 6");
      }
    }
  }

  /**
   * run returns right after acquiring. The lock stays held until stopThread releases it; a thread
   * stopped before run acquires takes no lock.
   */
  class GenerateUserActivityThread extends Thread {
    private boolean stopped = false;

    @Override
    public synchronized void run() {
      Log.d(LOG_TAG, "User activity generation thread started");
      if (stopped) {
        return;
      }

      // power manager
      PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
      // keeps the CPU running while the screen is off
      userActivityWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
          "GenerateUserActivity");
      userActivityWakeLock.acquire();

      Log.d(LOG_TAG, "User activity generation thread exiting");
    }

    public synchronized void stopThread() {
      Log.d(LOG_TAG, "User activity wake lock released");

      stopped = true;
      if (userActivityWakeLock != null) {
        userActivityWakeLock.release();
      }
      userActivityWakeLock = null;
    }
  }

  private void stopListeningAccelerometer() {
    if (accelerometerListeningStarted) {
      if (generateUserActivityThread != null) {
        generateUserActivityThread.stopThread();
        generateUserActivityThread = null;
      }
      if (sensorManager != null) {
        Log.d(LOG_TAG, "unregisterListener/SamplingService");

        sensorManager.unregisterListener(this);
      }
      accelerometerListeningStarted = false;
      Log.d(LOG_TAG, "stopSampling()");
    }
  }

  private void startListeningAccelerometer() {
    if (!accelerometerListeningStarted) {
      List<Sensor> sensors = sensorManager
          .getSensorList(Sensor.TYPE_ACCELEROMETER);

      ourSensor = null;
      if (sensors.size() > 0) {
        // Only the first accelerometer listed is used. With none listed, nothing is registered,
        // but the flag is still set below.
        ourSensor = sensors.get(0);
      }
      if (ourSensor != null) {
        Log.d(LOG_TAG, "registerListener/SamplingService");
        sensorManager.registerListener(this, ourSensor,
            rate);
      }
      accelerometerListeningStarted = true;
    }
  }

}
