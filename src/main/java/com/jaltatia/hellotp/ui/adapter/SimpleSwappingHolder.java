package com.jaltatia.hellotp.ui.adapter;

import android.view.View;

import com.jaltatia.hellotp.ui.recyclerview.multiselect.SwappingHolder;

import selection.MultiSelector;

/**
 * A swapping row holder that also passes its selected state on to the row's own look.
 */
public class SimpleSwappingHolder extends SwappingHolder {

    public SimpleSwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView, multiSelector);
    }

    public SimpleSwappingHolder(View itemView) {
        this(itemView, null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setSelectedState(selected);
    }

    public void setSelectedState(boolean selected) {
    }
}
