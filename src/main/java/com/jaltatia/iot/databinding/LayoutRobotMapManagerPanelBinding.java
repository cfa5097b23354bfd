/*
 * Abstract base binding for the robot map manager panel. It holds the six views of that layout,
 * handed in by a generated subclass's constructor, plus the click listener and
 * RobotDetailViewModel fields that the subclass sets. The view fields are final, so they stay
 * fixed for the binding's lifetime, and unlike LayoutRobotEditBinding it declares no abstract
 * setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;

public abstract class LayoutRobotMapManagerPanelBinding extends ViewDataBinding {

    public final ImageView icon;
    public final View mapTopDivider;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;
    public final TextView tvRoomManager;
    protected View.OnClickListener mClickListener;
    protected RobotDetailViewModel mViewModel;
    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass will
     * register.
     */
    protected LayoutRobotMapManagerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, View mapTopDivider, RecyclerView recyclerView, TextView subtitle, TextView title
        , TextView tvRoomManager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mapTopDivider = mapTopDivider;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
        this.tvRoomManager = tvRoomManager;
    }
}
