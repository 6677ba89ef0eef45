package com.pelsatro.golfpad.billing;

import com.pelsatro.golfpad.context.ContextHelper;

/**
 * Singleton upgrade manager.
 *
 * getInstance sets the given context helper on the instance on every call.
 */
public class UpgradeManager extends UpgradeManagerCommon {
	
	private static UpgradeManager sInstance = null;

	private UpgradeManager() {}
	
	/**
	 * Each call replaces the context helper on the shared instance, so the most recent caller's
	 * helper is used by everyone.
	 */
	public static synchronized UpgradeManager getInstance(ContextHelper contextHelper) {
		if (sInstance == null) {
			sInstance = new UpgradeManager();
		}
		sInstance.setContextHelper(contextHelper);
		return sInstance;
	}
	
}
