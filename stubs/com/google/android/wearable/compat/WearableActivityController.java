/*
 * Stand-in for the watch's wearable shared library (com.google.android.wearable, a part of the device that no registry
 * serves): the per-activity ambient controller androidx.wear's AmbientModeSupport drives. There is no watch screen here,
 * so the activity never enters ambient mode; the controller keeps the settings it is given.
 */
package com.google.android.wearable.compat;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WearableActivityController {
    /** What the device tells an activity about ambient mode. */
    public abstract static class AmbientCallback {
        public void onEnterAmbient(Bundle ambientDetails) {
        }

        public void onUpdateAmbient() {
        }

        public void onExitAmbient() {
        }

        public void onInvalidateAmbientOffload() {
        }
    }

    private final String mTag;
    private boolean mAmbientEnabled;
    private boolean mAutoResumeEnabled = true;
    private boolean mAmbientOffloadEnabled;

    public WearableActivityController(String tag, Activity activity, AmbientCallback callback) {
        mTag = tag;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void setAmbientEnabled() {
        mAmbientEnabled = true;
    }

    public void setAutoResumeEnabled(boolean enabled) {
        mAutoResumeEnabled = enabled;
    }

    public void setAmbientOffloadEnabled(boolean enabled) {
        mAmbientOffloadEnabled = enabled;
    }

    public boolean isAmbient() {
        return false;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + mTag + ": ambientEnabled=" + mAmbientEnabled + " autoResume=" + mAutoResumeEnabled
                + " offload=" + mAmbientOffloadEnabled);
    }
}
