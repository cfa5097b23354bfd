/*
 * Android data-binding mapper for a module with no layouts or binding ids of its own. It returns
 * three other mappers as dependencies, which the data-binding framework consults for actual
 * bindings. Its own lookup tables are empty, so it always reports no binder and no layout id.
 */
package com.jaltatia.libtpgoogleassistant;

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
        ArrayList<DataBinderMapper> result
                = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
        result.add(new com.jaltatia.libutility.DataBinderMapperImpl());
        return result;
    }

    /**
     * Empty, so get() returns 0 for every layoutId and the tag checks below never throw.
     */
    private static final SparseIntArray tagIds = new SparseIntArray(0);

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name ("_all"); any other id yields null.
        String localVal = BrIds.brIdNames.get(localId);
        return localVal;
    }

    private abstract static class BrIds {
        static final SparseArray<String> brIdNames
                = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagIds.get(layoutId) > 0) {
            if ((view.getTag()) == (null)) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Always null, whatever the layout id.
        return null;
    }

    private abstract static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so any non-null tag maps to 0, the same result as a null tag.
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Guards the view[0] access below: a null or empty array returns null before any indexing.
        if (view == null || view.length == 0) {
            return null;
        }
        if (tagIds.get(layoutId) > 0) {
            if ((view[0].getTag()) == (null)) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
