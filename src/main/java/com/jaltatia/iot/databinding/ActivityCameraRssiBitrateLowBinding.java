/*
 * Declares the view fields for a layout with a back image, a content container and a contact text,
 * with no bound variables; a subclass finds the three views and passes them in.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraRssiBitrateLowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvContactUs;

    /**
     * localFieldCount is how many observables the subclass may register; the three views are kept
     * in final fields.
     */
    protected ActivityCameraRssiBitrateLowBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView imgBack, @NonNull LinearLayout llContent, @NonNull TextView tvContactUs) {
        super(bindingComponent, root, localFieldCount);
        this.imgBack = imgBack;
        this.llContent = llContent;
        this.tvContactUs = tvContactUs;
    }

}
