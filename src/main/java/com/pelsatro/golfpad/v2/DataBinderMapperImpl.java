/*
 * Data binding mapper that delegates to two dependency mappers and returns no binding of its own
 * for any layout. Both getDataBinder overloads only check that the view carries a tag when the
 * layout id has a positive entry in TAG_LAYOUT_IDS. After that check they always return null.
 */
package com.pelsatro.golfpad.v2;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty and filled nowhere in this class. get returns 0 for an unmapped id, and that
   * skips the tag check.
   */
  public static final SparseIntArray TAG_LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below, the base adapters mapper and the app package's
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelsatro.golfpad.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(TAG_LAYOUT_IDS.get(layoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for an empty array before views[0] would be read.
    if(views.length == 0) {
      return null;
    }
    if(TAG_LAYOUT_IDS.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
