/*
 * Abstract binding for a room clean-order row that exposes a drag icon and two text views. It
 * holds a RobotRoomInfo and an Integer index that a subclass renders, both set through the
 * abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.robotmap2.RobotRoomInfo;

public abstract class ItemRobotRoomCleanOrderBinding extends ViewDataBinding {
    public final ImageView dragIcon;

    protected RobotRoomInfo cleanOrder;

    protected Integer orderIndex;

    /**
     * The subclass writes the room name here, not the index.
     */
    public final TextView orderText;

    public final TextView indexText;

    protected ItemRobotRoomCleanOrderBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.dragIcon = imageView;
        this.orderText = textView;
        this.indexText = textView2;
    }

    public abstract void setCleanOrder(RobotRoomInfo RobotRoomInfo);

    public abstract void setOrderIndex(Integer num);
}
