/*
 * Holds the seven views of the trusted devices management layout as final fields, assigned once in
 * the constructor. None is annotated non-null, and no variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;

/**
 * Binding of the activity_manage_trusted_devices layout: the views its Impl finds by id.
 */
public abstract class ActivityManageTrustedDevicesBinding extends ViewDataBinding {

    public final AppBarLayout ablHomeBar;
    public final TPRefreshableButtonFullScreenWidth btnDone;
    public final TextView btnSkip;
    /**
     * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter.
     */
    public final RecyclerView candidateTerminalRecycler;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final Toolbar toolbar;
    public final TextView tvSubToolbar;

    /**
     * Arguments are matched by position. btnSkip and tvSubToolbar are both TextViews, so their
     * order must match the parameters or each lands in the other's field.
     */
    protected ActivityManageTrustedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout ablHomeBar
        , TPRefreshableButtonFullScreenWidth btnDone
        , TextView btnSkip
        , RecyclerView candidateTerminalRecycler
        , CollapsingToolbarLayout collapsingToolbarLayout
        , Toolbar toolbar
        , TextView tvSubToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ablHomeBar = ablHomeBar;
        this.btnDone = btnDone;
        this.btnSkip = btnSkip;
        this.candidateTerminalRecycler = candidateTerminalRecycler;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.toolbar = toolbar;
        this.tvSubToolbar = tvSubToolbar;
    }
}
