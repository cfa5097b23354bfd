/*
 * Data-binding mapper for a module that declares no bindable layouts of its own. It lists five
 * dependency mappers, maps only BR id 0 to "_all", and resolves every layout name to 0. Both
 * getDataBinder overloads consult the empty tag table and then return null.
 */
package com.jaltatia.libtapoiotnetwork;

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
   * Layout id to tag-required flag; empty, so SparseIntArray.get returns its default 0 for any
   * layout and neither tag check can throw.
   */
  private static final SparseIntArray tagRequiredIds;
  
  static {
    tagRequiredIds = new SparseIntArray(0);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    int i = 5;
    // Initial capacity 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> arraylist = new ArrayList(i);
    arraylist.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arraylist.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
    arraylist.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
    arraylist.add(new com.jaltatia.libtdp.DataBinderMapperImpl());
    arraylist.add(new com.jaltatia.libutility.DataBinderMapperImpl());
    return arraylist;
  }
  
  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for ids other than 0, the only entry in brIdStrings.
    return (String)BrIdNames.brIdStrings.get(id);
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutID) {
    int id = tagRequiredIds.get(layoutID);
    if (id > 0 && view.getTag() == null) {
    	throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  /**
   * A null key or a name missing from layoutIdMap gives 0; since the map is empty, every key ends
   * up as 0.
   */
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    HashMap map = LayoutIds.layoutIdMap;
    Integer layoutId = (Integer)map.get(key);
    if (layoutId == null) {
      return 0;
    }
    return layoutId;
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutID) {
    // Guarding null and zero length keeps view[0] from throwing; only the first view's tag is
    // checked.
    if (view != null && view.length != 0) {
      int id = tagRequiredIds.get(layoutID);
      if (id > 0 && view[0].getTag() == null) {
    	  throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  private static abstract class BrIdNames {
    static final SparseArray<String> brIdStrings = new SparseArray(1);
    
    static {
      brIdStrings.put(0, "_all");
    }
  }
  
  private static abstract class LayoutIds {
    static final HashMap<String, Integer> layoutIdMap = new HashMap(0);
  }
}
