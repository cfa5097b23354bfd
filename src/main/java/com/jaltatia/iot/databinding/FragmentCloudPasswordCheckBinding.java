/*
 * Declares the views of a password check layout (a forgotten-password tip, a password input, a
 * button, a toolbar and a text view) and two bindable variables, a PasswordSettingViewModel and a
 * click listener. A concrete subclass supplies the views once through the constructor and
 * implements both setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.edittext.MaterialEditText;

public abstract class FragmentCloudPasswordCheckBinding extends ViewDataBinding {

    public final TextView forgetPasswordTips;

    public final MaterialEditText passwordInput;

    public final Button button;

    public final Toolbar toolbar;

    public final TextView textView;

    protected PasswordSettingViewModel viewModel;

    protected View.OnClickListener clickListener;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register
     * for change tracking.
     */
    protected FragmentCloudPasswordCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView forgetPasswordTips, MaterialEditText passwordInput, Button button, Toolbar toolbar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgetPasswordTips = forgetPasswordTips;
        this.passwordInput = passwordInput;
        this.button = button;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(PasswordSettingViewModel viewModel);

}
