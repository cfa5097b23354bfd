/*
 * Abstract data-binding holder for one clip video list item. It keeps public references to the
 * thumbnail, check-mark, no-video image and duration text, plus the bound SummaryClipItem. The
 * concrete subclass implements setClipItem and pushes the item's values into these views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.dailysummary.model.SummaryClipItem;

public abstract class ItemSummaryClipVideoBinding extends ViewDataBinding {
    /**
     * Holds the last item passed to setClipItem, which may be null. The subclass reads it each
     * time bindings execute.
     */
    @Bindable
    protected SummaryClipItem clipItem;
    @NonNull
    public final ImageView ivNoVideo;
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final TextView tvDuration;

    protected ItemSummaryClipVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivNoVideo, ImageView ivChecked, ImageView ivThumbnail, TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoVideo = ivNoVideo;
        this.ivChecked = ivChecked;
        this.ivThumbnail = ivThumbnail;
        this.tvDuration = tvDuration;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setClipItem(@Nullable SummaryClipItem clipItem);
}
