/*
 * Applies the inherited vertical padding only to rows whose view implements ClipItemView. Any
 * other view in the RecyclerView gets no call to the parent, so its offsets are left as
 * RecyclerView passed them and it gets no added spacing.
 */
package com.jaltatia.hellotp.features.device.detail.camera.activitylist.items;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration;

import app.dormenex.ui.ClipItemView;

public class ActivityPaddingItemDecoration extends PaddingItemDecoration {
    public ActivityPaddingItemDecoration(int verticalPadding) {
        super(verticalPadding);
    }

    private boolean isClipItemView(View view) {
        return view instanceof ClipItemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isClipItemView(view)) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
