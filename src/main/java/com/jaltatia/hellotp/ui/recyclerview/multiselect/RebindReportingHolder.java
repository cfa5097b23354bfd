/*
 * A plain RecyclerView.ViewHolder base that only passes its item view to the superclass.
 */
package com.jaltatia.hellotp.ui.recyclerview.multiselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RebindReportingHolder extends RecyclerView.ViewHolder {
    public RebindReportingHolder(View itemView) {
        super(itemView);
    }
}
