package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.TimezoneViewModel;

/**
 * Binding of a camera's time zone screen (activity_time_zone_new_ipc): its toolbar, the zone list and
 * the save button; two variables, the click handler and the view model.
 */
public abstract class ActivityTimeZoneNewIpcBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView timezoneList;
    @NonNull
    public final Button save;

    protected View.OnClickListener mClickHandler;
    protected TimezoneViewModel mViewModel;

    protected ActivityTimeZoneNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, RecyclerView timezoneList, Button save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.timezoneList = timezoneList;
        this.save = save;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setViewModel(@Nullable TimezoneViewModel viewModel);
}
