/*
 * List adapter for blocked clients that binds each row to its item and hides the divider on the
 * last row.
 */
package app.ixladex.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.clientlist.AbstractClientListAdapter;
import app.client.list.ClientListItem;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRBlockedClientItemView;

import java.util.List;

public class BlockedClientAdapter extends AbstractClientListAdapter {

    public BlockedClientAdapter(int resource, List<ClientListItem> items) {
        super(resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The base adapter supplies the row; it is bound only when it is an
        // SRBlockedClientItemView, so other row types pass through unbound.
        View view = super.getView(position, convertView, parent);

        if (view instanceof SRBlockedClientItemView) {
            ((SRBlockedClientItemView) view).bind((ClientListItem) items.get(position));
        }
        // The last row has no divider below it.
        if (position == items.size() - 1) {
            view.findViewById(ViewIds.divider).setVisibility(View.GONE);
        }
        return view;
    }
}
