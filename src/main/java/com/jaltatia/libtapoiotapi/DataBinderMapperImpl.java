/*
 * Data-binding mapper for a module that defines no bound layouts of its own: its tag and layout
 * tables are empty, so both getDataBinder overloads return null and getLayoutId returns 0 for
 * every tag. Only BR id 0 has a name. collectDependencies hands the framework the mappers of the
 * other modules it should consult instead.
 */
package com.jaltatia.libtapoiotapi;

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
     * Maps a layout id to a positive value when that layout's root view must carry a tag. It is
     * created empty in the static block, so no layout requires one.
     */
    private static final SparseIntArray tagRequiredIds;

    private static abstract class LayoutIds {
        /**
         * Created with capacity 0 and never filled, so every lookup in getLayoutId misses and
         * yields 0.
         */
        final static HashMap<String, Integer> idByName = new HashMap<>(0);
    }

    private static abstract class BrIdNames {
        final static SparseArray<String> namesById = new SparseArray<>(1);

        static {
            // BR id 0 is the only entry, named "_all".
            namesById.put(0, "_all");
        }
    }

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so with the empty table this check is
        // false and the method falls through to null.
        if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 result as an unknown tag, without touching the map.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.idByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id that is not 0.
        String tmpVal = BrIdNames.namesById.get(id); return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This early return keeps views[0] from being read on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        if(tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 14 matches the 14 mappers added below.
        List<DataBinderMapper> result = new ArrayList(14);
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
}
