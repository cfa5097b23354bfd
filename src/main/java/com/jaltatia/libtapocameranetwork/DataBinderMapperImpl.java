/*
 * Data-binding mapper for this module, which declares no layouts of its own. The tag table and
 * layout-name map are empty, and the only binding-resource name is "_all" at id 0. As a result,
 * both getDataBinder overloads return null and getLayoutId returns 0 for every name.
 * collectDependencies lists the mappers of five other modules for the binding framework to
 * consult.
 */
package com.jaltatia.libtapocameranetwork;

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
     * Empty, so get(i) returns SparseIntArray's default 0 for every id.
     */
    private static final SparseIntArray viewTagRequiredIds;

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent,View view,int i){
        // With the empty table this is always 0, so the tag check never throws.
        int tagRequiredId = viewTagRequiredIds.get(i);
        if (tagRequiredId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * A holder class, so the array is built on the first convertBrIdToString call. Example: brId 0
     * gives "_all" and any other id gives null.
     */
    private abstract static class BrIdHolder { static final SparseArray<String> brIdNames; static { brIdNames = new SparseArray<>(1); brIdNames.put(0, "_all"); } }

    static {
        viewTagRequiredIds = new SparseIntArray(0);
    }


    /**
     * Empty name-to-layout map, built lazily on the first getLayoutId call with a non-null name.
     */
    private abstract static class LayoutIdHolder { static final HashMap<String, Integer> layoutIds; static { layoutIds = new HashMap<>(0); } }

    @Override
    public String convertBrIdToString(int brId) {
        return BrIdHolder.brIdNames.get(brId);
    }




    @Override
    public List collectDependencies() {
        // The initial capacity matches the five mappers added below.
        ArrayList result = new ArrayList(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
        result.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
        result.add(new com.jaltatia.libtdp.DataBinderMapperImpl());
        result.add(new com.jaltatia.libutility.DataBinderMapperImpl());
        return result;
    }
    @Override
    public int getLayoutId(String s) {
        // A null name and an unknown name both end at 0.
        if (s == null) {return 0;}
        Integer tmpVal;
        tmpVal = LayoutIdHolder.layoutIds.get(s);
        if (tmpVal == null){return 0;}
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent,View[] views,int i){
        // A null or empty array returns before views[0] is touched.
        if (views == null || views.length == 0) {return null;}
        int tagRequiredId = viewTagRequiredIds.get(i);
        if (tagRequiredId > 0 && views[0].getTag() == null) { throw new RuntimeException("view must have a tag"); }
        return null;
    }


}
