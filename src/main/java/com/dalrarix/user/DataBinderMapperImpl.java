/*
 * Resolves this module's two data-bound layouts to their binding classes and back. A layout
 * resource id passes through layoutCodes to a local code. The root view's tag is then checked
 * against the matching layout/..._0 string before the BindingImpl is built. InnerLayoutIdLookup
 * goes the other way, from tag to layout id, and InnerBrLookup turns binding ids into names.
 * collectDependencies returns four further mappers.
 */
package com.dalrarix.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout id is not one of these two.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(res.LayoutIds.activity_my_collect_list, 1);
    layoutCodes.put(res.LayoutIds.dialog_picker_calendar, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout id from another module yields 0, skips every check and ends in the null return.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact _0 tag is accepted; any other non-null tag throws below rather than
          // falling through to null.
          if ("layout/activity_my_collect_list_0".equals(tag)) {
            return new com.dalrarix.user.databinding.ActivityMyCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect_list is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_picker_calendar_0".equals(tag)) {
            return new com.dalrarix.user.databinding.DialogPickerCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_calendar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a known layout, this array form only checks that the first view has a tag and then
    // returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, the same not-found value that layoutCodes uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any key but 0, the only one stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalrarix.common.DataBinderMapperImpl());
    result.add(new com.dalrarix.framework.DataBinderMapperImpl());
    result.add(new com.dalrarix.login.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_my_collect_list_0", res.LayoutIds.activity_my_collect_list);
      sKeys.put("layout/dialog_picker_calendar_0", res.LayoutIds.dialog_picker_calendar);
    }
  }
}
