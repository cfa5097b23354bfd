/*
 * Holds typed references to the eight views of a layout, plus the click handler that a subclass
 * wires to them. The constructor forwards the binding component, root and localFieldCount to
 * ViewDataBinding, then stores each view in the field named like its parameter. The argument order
 * used by the subclass therefore decides which view ends up in which field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraCompleteBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.Button firstButton;
	public final android.widget.Button secondButton;
	public final android.widget.ImageView deviceImage;
	public final android.widget.ImageView hintImage;
	public final android.widget.LinearLayout bottomLayout;
	public final android.widget.LinearLayout contentLayout;
	public final android.widget.TextView tipText;
	public final android.widget.TextView titleText;

	/**
	 * Null until a subclass sets it; subclasses read it at click time rather than at bind time.
	 */
	protected ClickHandler mClickHandler;

	protected FragmentSubCameraCompleteBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.Button firstButton
		, android.widget.Button secondButton
		, android.widget.ImageView deviceImage
		, android.widget.ImageView hintImage
		, android.widget.LinearLayout bottomLayout
		, android.widget.LinearLayout contentLayout
		, android.widget.TextView tipText
		, android.widget.TextView titleText

	) {
		// The ViewDataBinding state must be set up before the view fields are assigned.
		super(bindingComponent, root, localFieldCount);
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.deviceImage = deviceImage;
		this.hintImage = hintImage;
		this.bottomLayout = bottomLayout;
		this.contentLayout = contentLayout;
		this.tipText = tipText;
		this.titleText = titleText;
	}
}
