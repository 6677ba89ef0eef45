package com.pelsatro.golfpad.context;

/**
 * A per-activity context object that BaseActivityEngine calls on each lifecycle step of its
 * activity (see ContextHelper.forEachPlugin); it lives as long as its activity (ContextHelper.singlePerActivity).
 */
public interface ContextActivityPlugin extends ContextRemovable {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
