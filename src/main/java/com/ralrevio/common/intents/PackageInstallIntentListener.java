/*
 * Passes the package name from each PACKAGE_ADDED broadcast to the onPackageAdded hook, skipping
 * broadcasts without a data URI.
 */
package com.ralrevio.common.intents;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Android intent receiver for "android.intent.action.PACKAGE_ADDED"
 */
public class PackageInstallIntentListener extends GlobalIntentListener {

	@Override
	public final void onReceive(String action, Intent intent) {
		if (action.equals("android.intent.action.PACKAGE_ADDED")) {
			Uri uri = intent.getData();
			if (uri == null)
				return;

			// For a URI such as package:a.b.c the scheme-specific part is a.b.c.
			String packageName = uri.getEncodedSchemeSpecificPart();
			if (packageName == null)
				return;

			onPackageAdded(packageName);
		}
	}

	@Override
	public final void populateFilter(IntentFilter filter) {
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// These broadcasts carry a package: data URI, and an intent filter without a matching data
		// scheme would not match them.
		filter.addDataScheme("package");
	}

	@SuppressWarnings("unused")
	public void onPackageAdded(String packageName) {
	}
}
