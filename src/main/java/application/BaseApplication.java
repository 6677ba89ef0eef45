package application;

import android.app.Application;

/**
 * Application base of the phone app; ApplicationGolfPad adds its start-up work in onCreate.
 */
public class BaseApplication extends Application {
}
