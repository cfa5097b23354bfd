/*
 * Holds four views of the guidance sheet and its click-listener variable, with a static inflate
 * that creates the view and its binding together. The listener lives in a protected field that the
 * subclass setter writes. getClickListener reads that field back and returns null until a listener
 * has been set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the new-function guidance sheet (fragment_new_function_guidance_dialog): the welcome panel, the
 * banner with its pager and dots; one variable, the click listener.
 */
public abstract class FragmentNewFunctionGuidanceDialogBinding extends ViewDataBinding {
    @NonNull
    public final PowerStripBottomDots bottomDots;
    @NonNull
    public final LinearLayout layoutBanner;
    @NonNull
    public final LinearLayout layoutStartWelcome;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Protected so the subclass setter can store it; read back through getClickListener.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Views are stored in parameter order; the two LinearLayouts share a type, so swapping them
     * would compile and still bind the wrong views.
     */
    protected FragmentNewFunctionGuidanceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PowerStripBottomDots bottomDots, LinearLayout layoutBanner, LinearLayout layoutStartWelcome,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDots = bottomDots;
        this.layoutBanner = layoutBanner;
        this.layoutStartWelcome = layoutStartWelcome;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the subclass, which stores the listener, marks it dirty and requests a
     * rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentNewFunctionGuidanceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentNewFunctionGuidanceDialogBinding>inflateInternal(inflater,
                R.layout.fragment_new_function_guidance_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
