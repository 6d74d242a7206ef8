/*
 * Answers data-binding lookups for this module from static tables that start almost empty:
 * brNameMap holds only id 0 as "_all", and tagRequiredIds and layoutIdMap hold nothing. Both
 * getDataBinder overloads only enforce the tag rule and then return null, and getLayoutId turns
 * every tag into 0. collectDependencies returns a fresh list of four other mappers: the library
 * base adapters and the common, framework and login modules.
 */
package com.dalrarix.main;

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

  public static class BrNames {
    public static final SparseArray<String> brNameMap = new SparseArray<>(1);
    static {
      brNameMap.put(0, "_all");
    }
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalrarix.common.DataBinderMapperImpl());
    result.add(new com.dalrarix.framework.DataBinderMapperImpl());
    result.add(new com.dalrarix.login.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, final View view,
      final int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so while tagRequiredIds stays empty the tag
    // check is skipped and every layout falls through to null.
    if(tagRequiredIds.get(layoutId)>0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, final View[] view,
      final int layoutId) {
    // Empty or null arrays return null before view[0] is touched.
    if(view==null || view.length==0) return null;
    if(tagRequiredIds.get(layoutId)>0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the map, such as 1, come back as null.
    String id = BrNames.brNameMap.get(localId);
    return id;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
