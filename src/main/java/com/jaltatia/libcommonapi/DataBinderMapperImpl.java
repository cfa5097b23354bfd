/*
 * A data-binding mapper for a module that has no binding layouts of its own: both lookup tables
 * are empty. Because of that, getDataBinder returns null for every layout and getLayoutId returns
 * 0 for every tag. collectDependencies hands the framework the mappers of the other modules, and
 * those handle the real layouts.
 */
package com.jaltatia.libcommonapi;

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
   * Empty. SparseIntArray.get returns 0 for a missing key, so localizedLayoutId is always 0 and
   * the tag checks below never throw.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 equals the number of dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltatia.iab.DataBinderMapperImpl());
    result.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
    result.add(new com.jaltatia.libkasanetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapocameranetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapoiotnetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtdp.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtplivemedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpnetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpp2plocalserver.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpvodmedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libutility.DataBinderMapperImpl());
    result.add(new com.midetec.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With an empty table this returns 0, so the method goes straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value this mapper uses for "no layout"; the map lookup below also
    // gives 0 for any tag it does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered. SparseArray.get returns null for any other id, and that null is
    // passed on to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Binding resource id 0 is the data-binding "_all" entry, used when every bindable property
     * changes.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
