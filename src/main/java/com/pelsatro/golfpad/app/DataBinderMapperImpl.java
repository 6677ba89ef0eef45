/*
 * Data-binding mapper that resolves no binding itself; both getDataBinder overloads return null on
 * every path. Binding lookup is left to the two mappers that collectDependencies returns. A layout
 * id is checked against the internal table, and only a positive mapped id leads to the tag check.
 */
package com.pelsatro.golfpad.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import errors.Errors;

import java.util.ArrayList;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * As created, the table holds no entries, so get returns 0 for any layout id and the tag check
     * is skipped.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A mapped id of 0, which is the value get returns for an absent key, skips the tag check.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                Errors.fail("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early on an empty array keeps views[0] from being read out of range.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view in the array has its tag checked.
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                Errors.fail("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ArrayList<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added: the library's base adapter mapper first, then
        // the app package's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelsatro.golfpad.DataBinderMapperImpl());
        return result;
    }
}
