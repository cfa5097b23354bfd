/*
 * Acts as the data-binding mapper for this module. It binds no layouts of its own and hands the
 * binding framework the mappers of the fourteen modules it depends on. Its layout table is empty,
 * so every lookup here misses: getLayoutId gives 0, both getDataBinder overloads give null, and 0
 * is the only binding id with a name.
 */
package com.jaltatia.libtapocameraapi;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the fourteen mappers added below; the framework asks these for any
    // layout this module does not own.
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // tagRequirements is empty, so SparseIntArray.get returns its default 0 for every layout and
    // the tag check never runs.
    if(tagRequirements.get(layoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This is the same check on the first view of a multi-root layout; a null or empty array skips
    // it.
    if(views != null && views.length > 0 && tagRequirements.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets from the lookup below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, which maps to "_all".
    String tmpVal = BrIds.namesById.get(id);
    return tmpVal;
  }

  private abstract static class LayoutIds {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

  private abstract static class BrIds {
    static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, "_all");
    }
  }

  private static final SparseIntArray tagRequirements = new SparseIntArray(0);
}
