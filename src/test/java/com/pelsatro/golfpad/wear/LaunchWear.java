package com.pelsatro.golfpad.wear;

import com.pelsatro.golfpad.Launch;

import org.junit.runner.RunWith;

/**
 * Not a test: starts the watch app as {@link Launch} starts the phone app, from the watch's own manifest
 * (its MAIN/LAUNCHER activity, wear.LauncherActivity) and resource package.
 *   mvn -q test -Dtest=LaunchWear [-Dactivity=FQCN] [-Dextras=key=value,...] [-Dtap=idName|text;...] [-Dpng=FILE]
 */
@RunWith(WearRunner.class)
public class LaunchWear extends Launch {
}
