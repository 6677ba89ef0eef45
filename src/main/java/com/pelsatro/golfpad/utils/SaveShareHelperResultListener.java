package com.pelsatro.golfpad.utils;

/**
 * Callback invoked when an operation has finished.
 */
interface SaveShareHelperResultListener {

    /**
     * Takes no arguments and passes no result, so it only signals completion.
     */
    public void onFinish();

}
