/*
 * Data binding mapper for a module with no bound layouts of its own. The layout map and the
 * tag-required map are empty, so getLayoutId returns 0 for every tag, and both getDataBinder
 * overloads return null. Binding therefore relies on the two dependency mappers returned by
 * collectDependencies. The BR id map holds only id 0, named "_all".
 */
package com.jaltatia.libcloud;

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
  private static final SparseIntArray tagRequiredIds;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both base adapters and the utility module's mapper are returned, so their layouts can be
    // resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltatia.libutility.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, since only "_all" is registered.
    String localizedName = BrIdMap.brIdNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // tagRequiredIds is empty, so get returns its default of 0 and this check cannot throw here.
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag missing from the empty map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns early, before views[0] is read, when the array is null or empty.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;

    static {
       HashMap<String, Integer> tmpMap = new HashMap<String, Integer>(0);

       layoutIds = tmpMap;
    }
  }

  private static class BrIdMap {
    static final SparseArray<String> brIdNames;

    static {
       SparseArray<String> brIdNamesT = new SparseArray<String>(1);
       brIdNamesT.put(0, "_all");

       brIdNames = brIdNamesT;
    }
  }

  static {
     SparseIntArray requiredIds=new SparseIntArray(0);

     tagRequiredIds = requiredIds;
  }
}
