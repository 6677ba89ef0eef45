/*
 * Resolves the app's portable string keys to Android resources at run time. An int key is taken as
 * an ordinal of Key, the enum constant's name is looked up as a string or plurals resource in the
 * app's package, and the id found is passed to the context's getString or getQuantityString.
 */
package res;

import android.content.res.Resources;

import com.pelsatro.golfpad.resources.ResourceStringsCommon;

import base.ContextObjectDelegate;

/**
 * The phone's strings: a Key ordinal names the app's string (or plurals) resource of the same
 * name.
 */
public class ResourceStrings extends ResourceStringsCommon implements ContextObjectDelegate {
    private int getRealId(int resId, String type) {
        Resources resources = getContext().getResources();
        // A key outside Key's range throws here; getIdentifier returns 0 when no resource has that
        // name.
        return resources.getIdentifier(Key.values()[resId].name(), type, getContext().getPackageName());
    }

    @Override
    public String getString(int resId) {
        return getContext().getString(getRealId(resId, "string"));
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(getRealId(resId, "string"), formatArgs);
    }

    @Override
    public String getQuantityString(int resId, int quantity) {
        // Quantity lookups use the "plurals" type, so a key defined only as a string resource is
        // not found here.
        return getContext().getResources().getQuantityString(getRealId(resId, "plurals"), quantity);
    }

    @Override
    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return getContext().getResources().getQuantityString(getRealId(resId, "plurals"), quantity, formatArgs);
    }
}
