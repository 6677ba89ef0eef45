/*
 * Base tile service that creates its Wear context helper on the first request and caches it in a
 * field.
 */
package com.pelsatro.golfpad.context;

import androidx.wear.tiles.TileService;

public abstract class BaseTileService extends TileService implements ContextMixin {
    private ContextHelper mContextHelper;

    @Override
    public ContextHelper getContextHelperCommon() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelperWear.getInstance(this);
        }
        return mContextHelper;
    }
}
