/*
 * Data binding mapper for a module with no layouts of its own. Both lookup tables hold nothing
 * except the "_all" binding id, so layout and binder queries fall through to null or 0.
 * collectDependencies lists the mappers of fifteen other modules so the framework can ask them
 * instead.
 */
package com.jaltatia.libkasaapi;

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
     * Maps layout ids to tag info but starts empty, so get returns 0 for every id and both
     * getDataBinder methods return null.
     */
    private static final SparseIntArray tagLayouts = new SparseIntArray(0);

    private abstract static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            // Binding id 0 is the "_all" key; convertBrIdToString returns null for any other id.
            sKeys.put(0, "_all");
        }
    }

    private abstract static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 15 matches the number of mappers added below.
        ArrayList arrayList = new ArrayList(15);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.iab.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libkasanetwork.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtapocameranetwork.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtapoiotnetwork.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtdp.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtpgoogleassistant.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtplivemedia.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtpnetwork.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtpp2plocalserver.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libtpvodmedia.DataBinderMapperImpl());
        arrayList.add(new com.jaltatia.libutility.DataBinderMapperImpl());
        arrayList.add(new com.midetec.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        return InnerBrLookup.sKeys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Throws only when the layout is known but the root view has no tag; with the empty table
        // the first test always short-circuits to null.
        if (tagLayouts.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Same rule for multi-root layouts, checking only the first view's tag; a null or empty
        // array returns null before any indexing.
        if (viewArr == null || viewArr.length == 0 || tagLayouts.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null name and a name absent from the empty map both yield 0, meaning no layout.
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
