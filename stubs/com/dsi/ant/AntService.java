// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.channel.AntChannelProvider;

/** The bound ANT radio service. No ANT radio service runs on this host, so binding always fails. */
public class AntService {

    private final IBinder mBinder;

    public AntService(IBinder binder) {
        mBinder = binder;
    }

    /** @return false: there is no ANT radio service to bind to */
    public static boolean bindService(Context context, ServiceConnection connection) {
        return false;
    }

    /** @return the version code of the installed ANT radio service, or 0 when it is not installed */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.dsi.ant.service.socket", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public AntChannelProvider getChannelProvider() throws RemoteException {
        return new AntChannelProvider();
    }
}
