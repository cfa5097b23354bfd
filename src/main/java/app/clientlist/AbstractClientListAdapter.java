/*
 * Base list adapter that binds ClientItem entries to rows inflated from a layout id chosen by the
 * subclass; each row view binds itself.
 */
package app.clientlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaltatia.hellotp.features.clientlist.AbstractClientItemView;

import java.util.List;

public abstract class AbstractClientListAdapter extends BaseAdapter {

    protected List items;
    protected int layoutId;

    public AbstractClientListAdapter(int layoutId, List items){
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Only replaces the list and sends no change notification, so callers must notify for the list
     * to redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (items == null)? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Entries must be ClientItem and the layout's root must be an AbstractClientItemView, or
        // these casts throw ClassCastException.
        ClientItem item = (ClientItem) items.get(position);
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(layoutId, parent, false);
            convertView = v;
        }

        AbstractClientItemView b = (AbstractClientItemView) convertView;
        b.bind(item);

        return convertView;

    }
}
