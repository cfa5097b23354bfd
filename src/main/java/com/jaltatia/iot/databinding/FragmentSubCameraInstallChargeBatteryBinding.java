/*
 * Holds typed references to twelve views of a layout, including two PointTextView views, plus a
 * click handler for a subclass to wire. The constructor calls ViewDataBinding first and then
 * copies each view argument into the field of the same name. The subclass's argument order alone
 * determines which view each field holds, so the parameter list and the subclass's casts must be
 * kept in step.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraInstallChargeBatteryBinding extends androidx.databinding.ViewDataBinding {
	public final android.widget.Button actionButton;
	public final android.widget.ImageView methodOneImage;
	public final android.widget.ImageView methodOneIconImage;
	public final android.widget.ImageView methodTwoImage;
	public final android.widget.LinearLayout layoutMethod2;
	public final android.widget.LinearLayout bottomLayout;
	public final android.widget.TextView hintText;
	public final android.widget.TextView secondaryText;
	public final android.widget.TextView tvMethod1;
	public final android.widget.TextView quaternaryText;
	public final com.jaltatia.libbaseui.base.widget.PointTextView tvPoint1;
	public final com.jaltatia.libbaseui.base.widget.PointTextView pointTwoText;

	/**
	 * Null until the subclass's setClickHandler runs; it is read when a click happens, not when
	 * the binding runs.
	 */
	protected ClickHandler mClickHandler;

	protected FragmentSubCameraInstallChargeBatteryBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.Button actionButton
		, android.widget.ImageView methodOneImage
		, android.widget.ImageView methodOneIconImage
		, android.widget.ImageView methodTwoImage
		, android.widget.LinearLayout layoutMethod2
		, android.widget.LinearLayout bottomLayout
		, android.widget.TextView hintText
		, android.widget.TextView secondaryText
		, android.widget.TextView tvMethod1
		, android.widget.TextView quaternaryText
		, com.jaltatia.libbaseui.base.widget.PointTextView tvPoint1
		, com.jaltatia.libbaseui.base.widget.PointTextView pointTwoText

	) {
		// Passes the localFieldCount unchanged to the base binding.
		super(bindingComponent, root, localFieldCount);
		// The assignments follow the parameter list one to one, so reordering the parameters
		// without changing the subclass's casts would put views into the wrong fields.
		this.actionButton = actionButton;
		this.methodOneImage = methodOneImage;
		this.methodOneIconImage = methodOneIconImage;
		this.methodTwoImage = methodTwoImage;
		this.layoutMethod2 = layoutMethod2;
		this.bottomLayout = bottomLayout;
		this.hintText = hintText;
		this.secondaryText = secondaryText;
		this.tvMethod1 = tvMethod1;
		this.quaternaryText = quaternaryText;
		this.tvPoint1 = tvPoint1;
		this.pointTwoText = pointTwoText;
	}
}
