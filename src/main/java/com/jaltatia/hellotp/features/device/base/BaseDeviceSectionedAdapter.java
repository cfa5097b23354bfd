/*
 * Wraps another RecyclerView adapter and passes it to SimpleSectionedRecyclerViewAdapter, together
 * with the given section layout and the fixed ViewIds.header view id.
 */
package com.jaltatia.hellotp.features.device.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;

import app.resources4.ViewIds;

public class BaseDeviceSectionedAdapter extends SimpleSectionedRecyclerViewAdapter {

    public BaseDeviceSectionedAdapter(Context context, int mSectionResourceId, RecyclerView.Adapter mBaseAdapter) {
        super(context, mSectionResourceId, ViewIds.header, mBaseAdapter);
    }


}
