package storage;

import java.util.concurrent.Callable;

/** Sets the remote config's settings on the remote config's own executor. */
public final class Callables implements Callable<Void> {
    private final of.b_2 mConfig;
    private final of.c_2 mSettings;

    public Callables(of.b_2 config, of.c_2 settings, int id) {
        mConfig = config;
        mSettings = settings;
    }

    @Override
    public Void call() {
        mConfig.d = mSettings;
        return null;
    }
}
