/*
 * Turns a layout resource id and the tag on its inflated root view into the matching generated
 * binding object for four layouts. getDataBinder first maps the resource id to a local constant
 * 1–4, then checks the tag before building the binding. getLayoutId goes the other way, from tag
 * to resource id, and convertBrIdToString turns BR ids back into variable names.
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package com.pelsatro.golfpad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.databinding.ActivityMainBindingImpl;
import com.pelsatro.golfpad.databinding.ActivityPuttOutBindingImpl;
import com.pelsatro.golfpad.databinding.HolePageDataBindingImpl;
import com.pelsatro.golfpad.databinding.PuttOutItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPUTTOUT = 2;

  private static final int LAYOUT_HOLEPAGE = 3;

  private static final int LAYOUT_PUTTOUTITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelsatro.golfpad.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelsatro.golfpad.R.layout.activity_putt_out, LAYOUT_ACTIVITYPUTTOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelsatro.golfpad.R.layout.hole_page, LAYOUT_HOLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelsatro.golfpad.R.layout.putt_out_item, LAYOUT_PUTTOUTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag fails here with a RuntimeException, before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must be exactly "layout/<layout name>_0"; for example, a hole_page root tagged
          // "layout/hole_page_0" yields a HolePageDataBindingImpl, while any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUTTOUT: {
          if ("layout/activity_putt_out_0".equals(tag)) {
            return new ActivityPuttOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_putt_out is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLEPAGE: {
          if ("layout/hole_page_0".equals(tag)) {
            return new HolePageDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hole_page is invalid. Received: " + tag);
        }
        case  LAYOUT_PUTTOUTITEM: {
          if ("layout/putt_out_item_0".equals(tag)) {
            return new PuttOutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for putt_out_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the tag lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any of the four known layouts a tagged view array still
      // falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0–16, so unknown BR ids come back as null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call, and it is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 17 covers BR ids 0 through 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handicapStokes");
      sKeys.put(2, "handicapStokesTint");
      sKeys.put(3, "isBallPickedUp");
      sKeys.put(4, "isFlagPositionCorrect");
      sKeys.put(5, "isInAmientMode");
      sKeys.put(6, "onButtonsClickListener");
      sKeys.put(7, "onPenaltyButtonsClickListener");
      sKeys.put(8, "onPuttButtonsClickListener");
      sKeys.put(9, "onShotButtonsClickListener");
      sKeys.put(10, "penalties");
      sKeys.put(11, "putts");
      sKeys.put(12, "shots");
      sKeys.put(13, "showClubRec");
      sKeys.put(14, "total");
      sKeys.put(15, "useTextHighlight");
      sKeys.put(16, "value");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP's source side, keyed by the same tag strings
     * that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_main_0", com.pelsatro.golfpad.R.layout.activity_main);
      sKeys.put("layout/activity_putt_out_0", com.pelsatro.golfpad.R.layout.activity_putt_out);
      sKeys.put("layout/hole_page_0", com.pelsatro.golfpad.R.layout.hole_page);
      sKeys.put("layout/putt_out_item_0", com.pelsatro.golfpad.R.layout.putt_out_item);
    }
  }
}
