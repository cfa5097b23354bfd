/*
 * List row for a blocked client that shows its name and MAC address. The views are looked up once
 * when inflation finishes, and bind fills them from a ClientListItem.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.client.list.ClientListItem;

import com.jaltatia.hellotp.features.clientlist.AbstractClientItemView;

import app.resources4.ViewIds;

public class SRBlockedClientItemView extends AbstractClientItemView<ClientListItem> {

    private TextView nameText;
    private TextView macText;
    private View divider;

    public SRBlockedClientItemView(Context context) {
        super(context);
    }

    public SRBlockedClientItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SRBlockedClientItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(ClientListItem model) {
        nameText.setText(model.getName());
        macText.setText(model.getMacAddress());
        // Set on every bind, so a reused row always shows its divider.
        divider.setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen in onFinishInflate, so bind must only be called on a view that has
        // finished inflating.
        nameText = (TextView) findViewById(ViewIds.client_name);
        macText = (TextView) findViewById(ViewIds.device_mac);
        divider = findViewById(ViewIds.divider);
    }

}
