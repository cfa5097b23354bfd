/*
 * Holds typed references to seven views of a layout, plus the click handler that a subclass wires
 * to them. The constructor hands the binding component, root and localFieldCount to
 * ViewDataBinding and stores each view argument in the field of the same name. The order of the
 * subclass's arguments decides what each field refers to.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraFinalCompleteBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.Button confirmButton;
	public final android.widget.ImageView deviceImage;
	public final android.widget.ImageView firstImage;
	public final android.widget.ImageView secondImage;
	public final android.widget.LinearLayout contentLayout;
	public final android.widget.TextView hintText;
	public final android.widget.TextView titleText;

	/**
	 * Null until a subclass sets it; it is read when a click happens.
	 */
	protected ClickHandler mClickHandler;

	protected FragmentSubCameraFinalCompleteBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.Button confirmButton
		, android.widget.ImageView deviceImage
		, android.widget.ImageView firstImage
		, android.widget.ImageView secondImage
		, android.widget.LinearLayout contentLayout
		, android.widget.TextView hintText
		, android.widget.TextView titleText

	) {
		// The base binding is initialised before any view field is stored.
		super(bindingComponent, root, localFieldCount);
		this.confirmButton = confirmButton;
		this.deviceImage = deviceImage;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.contentLayout = contentLayout;
		this.hintText = hintText;
		this.titleText = titleText;
	}
}
