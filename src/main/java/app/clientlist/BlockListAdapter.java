/*
 * Adapter that shows AccessControlEntry items as rows inflated from view_block_item, each bound by
 * its BlockItemView; replacing the list notifies observers so the list redraws.
 */
package app.clientlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.brivalor.AccessControlEntry;
import app.resources4.LayoutRes2;

import com.jaltatia.hellotp.features.clientlist.view.BlockItemView;

import java.util.List;

public class BlockListAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public BlockListAdapter(Context context, List items){
        this.context = context;
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public AccessControlEntry getItem(int position) {
        return (AccessControlEntry) items.get(position);
    }

    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (items == null)? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AccessControlEntry item = (AccessControlEntry) items.get(position);
        // A recycled row is reused; only a missing one is inflated, with the inflater taken from
        // the constructor's context.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(LayoutRes2.view_block_item, parent, false);
            convertView = v;
        }

        // The layout's root must be a BlockItemView, or this cast throws ClassCastException.
        BlockItemView b = (BlockItemView) convertView;
        b.bind(item);

        return convertView;

    }
}
