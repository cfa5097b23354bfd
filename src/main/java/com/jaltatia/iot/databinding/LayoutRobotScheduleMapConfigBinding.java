/*
 * Abstract binding for the schedule map-config layout. It holds a frame, an image, a constraint
 * layout, a linear layout and a text view as public final fields. The protected constructor
 * assigns them once, from views that the subclass has already looked up.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRobotScheduleMapConfigBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout;
    public final AppCompatTextView textView;

    protected LayoutRobotScheduleMapConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, AppCompatImageView imageView, ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView textView) {
        // The local field count is passed to the base class, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
}
