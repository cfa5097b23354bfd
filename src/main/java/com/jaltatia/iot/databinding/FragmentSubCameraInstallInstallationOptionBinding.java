/*
 * Holds the nine views of the installation option layout, two buttons, four images and three
 * texts, plus a protected ClickHandler field. A subclass passes the views to the constructor
 * already resolved, and the constructor stores each one in a final field. setListener is abstract,
 * so the subclass decides how the handler reaches the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

/**
 * Binding of the fragment_sub_camera_install_installation_option layout: the views its Impl finds by id or tag, and the variables it binds.
 */
public abstract class FragmentSubCameraInstallInstallationOptionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.ImageView ivImage1;
    @NonNull
    public final android.widget.ImageView ivImage2;
    @NonNull
    public final android.widget.TextView tvOption1;
    @NonNull
    public final android.widget.TextView tvOption2;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Not read in this class; protected, so only subclasses or package code assign it, and it is
     * null until then.
     */
    @Nullable
    protected ClickHandler listener;

    /**
     * The two buttons, four images and three texts each share a type, so swapping two arguments
     * still compiles but binds the wrong view. The order must match the caller's.
     */
    protected FragmentSubCameraInstallInstallationOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView ivImage1
        , android.widget.ImageView ivImage2
        , android.widget.TextView tvOption1
        , android.widget.TextView tvOption2
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract; null is allowed by the annotation.
     */
    public abstract void setListener(@Nullable ClickHandler listener);
}
