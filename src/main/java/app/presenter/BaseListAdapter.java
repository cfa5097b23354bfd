/*
 * Serves getCount, getItem and getItemId from one replaceable list, which subclasses read through
 * the protected field.
 */
package app.presenter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of items; subclasses build the row views.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected List list;

    public BaseListAdapter(List list) {
        this.list = list;
    }

    public void setData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }
}
