/*
 * Holds the views of the set-location screen (photo, toolbar, error bar, list, tips, title and
 * submit button) in public final fields set once by the constructor. It also keeps protected slots
 * for a click listener and a view model. Only setClickListener is declared abstract here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LocateSettingViewModel;
import com.jaltatia.iot.widget.ErrorBar;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public abstract class ActivitySetLocationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView locationPhoto;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ErrorBar errorBar;
    @NonNull
    public final RecyclerView locateShowView;
    @NonNull
    public final TextView locationTips;
    @NonNull
    public final TextView locationTitle;
    @NonNull
    public final TPRefreshableButton2 submitButton;

    /**
     * Both fields are protected so the subclass setters can store into them and its binding pass
     * can read them.
     */
    protected View.OnClickListener mClickListener;
    protected LocateSettingViewModel mViewModel;

    /**
     * Arguments map to fields by position. The two TextView parameters share a type, so swapping
     * them compiles but exchanges tips and title.
     */
    protected ActivitySetLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView locationPhoto2
        , Toolbar toolbar2
        , ErrorBar errorBar2
        , RecyclerView locateShowView2
        , TextView locationTips2
        , TextView locationTitle2
        , TPRefreshableButton2 submitButton2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationPhoto = locationPhoto2;
        this.toolbar = toolbar2;
        this.errorBar = errorBar2;
        this.locateShowView = locateShowView2;
        this.locationTips = locationTips2;
        this.locationTitle = locationTitle2;
        this.submitButton = submitButton2;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
