/*
 * Abstract binding for a partition icon row that exposes an ImageView and its ConstraintLayout
 * container and holds the PartitionIconBean a subclass renders. Callers supply the bean through
 * setPartition.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.robot.model2.PartitionIconBean;

public abstract class ItemRobotPartitionIconBinding extends ViewDataBinding {
    public final ImageView iconView;

    /**
     * The subclass checks for null here, so an unset bean is allowed.
     */
    protected PartitionIconBean partition;

    public final ConstraintLayout container;

    protected ItemRobotPartitionIconBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = imageView;
        this.container = constraintLayout;
    }

    public abstract void setPartition(PartitionIconBean partitionIconBean);
}
