/*
 * Holds the stub page's title and content stub as final fields plus one click listener, with a
 * factory that inflates the page layout using the default binding component. The subclass's
 * setClickListener fills mClickListener and queues the rebind that applies it.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.kasa_android.R;

/**
 * Binding of the Wi-Fi switch install guide's stub page (fragment_wifi_switch_install_guide_common_stub_page): a
 * title and a view stub for the page body; one variable, the click listener.
 */
public abstract class FragmentWifiSwitchIxvaFenCommonStubPageBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy contentStub;
    @NonNull
    public final TextView tvTitle;

    /**
     * Kept here so getClickListener can return it; null is a valid value.
     */
    protected View.OnClickListener mClickListener;

    /**
     * contentStub wraps a ViewStub, so the body views exist only after the stub is inflated.
     */
    protected FragmentWifiSwitchIxvaFenCommonStubPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy contentStub, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentStub = contentStub;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass sets the field and marks it dirty.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentWifiSwitchIxvaFenCommonStubPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWifiSwitchIxvaFenCommonStubPageBinding>inflateInternal(inflater,
                R.layout.fragment_wifi_switch_install_guide_common_stub_page, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
