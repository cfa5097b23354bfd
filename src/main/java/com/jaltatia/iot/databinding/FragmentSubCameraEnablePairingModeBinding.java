/*
 * Holds typed references to eight views of a layout, together with a click handler and a
 * SubGViewModel for the subclass to set. The constructor passes the binding component, root and
 * localFieldCount to ViewDataBinding and then stores each view in its matching field. The
 * subclass's argument order therefore decides which view each field refers to.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraEnablePairingModeBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.Button actionButton;
	public final android.widget.ImageView resetImage;
	public final com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout enablePairingView;
	public final com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout enablePairingResetView;
	public final android.widget.ImageView imageStep1;
	public final android.widget.TextView textStep1;
	public final android.widget.TextView textStep2;
	public final android.widget.TextView textStep3;

	/**
	 * Null until the subclass receives one; the subclass reads it when a click happens.
	 */
	protected ClickHandler mClickHandler;
	/**
	 * Set through the subclass's setViewModel; nothing shown here reads it.
	 */
	protected com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel mViewModel;

	protected FragmentSubCameraEnablePairingModeBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.Button actionButton
		, android.widget.ImageView resetImage
		, com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout enablePairingView
		, com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout enablePairingResetView
		, android.widget.ImageView imageStep1
		, android.widget.TextView textStep1
		, android.widget.TextView textStep2
		, android.widget.TextView textStep3

	) {
		// The ViewDataBinding state is set up first, before any view field is assigned.
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.resetImage = resetImage;
		this.enablePairingView = enablePairingView;
		this.enablePairingResetView = enablePairingResetView;
		this.imageStep1 = imageStep1;
		this.textStep1 = textStep1;
		this.textStep2 = textStep2;
		this.textStep3 = textStep3;
	}
}
