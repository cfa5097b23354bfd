/*
 * A FrameLayout that holds one full-size inner frame and shows at most one render view in it,
 * centered at its own wrap-content size. The constructor builds the inner frame, so setRenderView
 * can be called right after construction.
 */
package com.jaltatia.libtplivemedia.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class SuperContainer extends FrameLayout {
    private FrameLayout renderContainer;

    public SuperContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        createContainer(context);
    }

    private void createContainer(Context context) {
        renderContainer = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(renderContainer, params);
    }

    private void clearContainer() {
        if (renderContainer != null) {
            renderContainer.removeAllViews();
        }
    }

    public final void setRenderView(View view) {
        // Emptying the inner frame first keeps one render view at a time. The given view must not
        // already have a parent, or Android's addView throws.
        clearContainer();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderContainer.addView(view, params);
    }
}
