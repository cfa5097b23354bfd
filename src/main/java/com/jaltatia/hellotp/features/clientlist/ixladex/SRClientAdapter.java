/*
 * List adapter for client rows: the base class supplies or recycles each row, then getView binds
 * the row's view model, hides the divider on the last row and routes two click targets to a
 * ClientItemListener by position.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import android.view.View;
import android.view.ViewGroup;

import app.clientlist.AbstractClientListAdapter;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemView;
import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;

import java.util.List;

public class SRClientAdapter extends AbstractClientListAdapter {

	private ClientItemListener listener;

	public SRClientAdapter(int layoutId, List models, ClientItemListener listener) {
		super(layoutId, models);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View itemView, ViewGroup parent) {
		itemView = super.getView(position, itemView, parent);
		if (itemView instanceof SRClientItemView) {
			((SRClientItemView) itemView).bind((SRClientItemViewModel) items.get(position));
		}
		// The last row shows no divider
		if (position == items.size() - 1) {
			itemView.findViewById(ViewIds.divider).setVisibility(View.GONE);
		}
		// Listeners are set again on every call, so a recycled row reports its current position
		// rather than the one it was first built for.
		itemView.findViewById(ViewIds.client_item_action_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onActionClick(position);
				}
			}
		});
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick2(position);
				}
			}
		});
		return itemView;
	}

	/**
	 * Positions are adapter indexes, not ListView positions, so they already leave out list
	 * headers.
	 */
	interface ClientItemListener {
		void onActionClick(int position);

		void onItemClick2(int position);
	}
}
