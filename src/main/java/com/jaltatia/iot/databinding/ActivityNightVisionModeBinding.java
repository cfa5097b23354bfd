/*
 * Declares the views of the night-vision-mode screen as public final fields and holds the
 * NightVisionModeViewModel passed through setViewModel. Each field is assigned once, in the
 * constructor, so callers can read the views directly. The constructor forwards the binding
 * component, root and observable count to ViewDataBinding, then copies each view argument into its
 * field. A concrete subclass must pick those views out of its mapped bindings and implement
 * setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.NightVisionModeViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityNightVisionModeBinding extends ViewDataBinding {

    public final MaterialCardView autoModeCard;

    public final ImageView autoModeCheckIcon;

    public final ImageView autoModeIcon;

    public final TextView autoModeTitle;

    public final TextView autoRowHintText;

    public final LinearLayout autoRowLayout;

    public final RelativeLayout bottomRelative;

    /**
     * SmoothSeekbar is a custom widget type; the seek bar's value and callbacks are not set here.
     */
    public final SmoothSeekbar brightnessSeekbar;

    public final TextView brightnessText;

    public final LinearLayout brightnessLayout;

    /**
     * A ConstraintLayout Group: setting its visibility applies the same visibility to every view
     * it references.
     */
    public final Group contentGroup;

    public final RelativeLayout contentRelative;

    public final LinearLayout controlsLayout;

    public final View dividerView;

    /**
     * Guidelines are never drawn and only serve as anchors for constraints, so there is nothing on
     * them to bind. startGuideline is the second one.
     */
    public final Guideline endGuideline;

    public final RelativeLayout extraRelative;

    public final LinearLayout footerLayout;

    public final TextView footerText;

    public final CardView headerCard;

    public final ImageView helpIcon;

    public final ImageView infoIcon;

    public final ImageView lightIcon;

    /**
     * Same CameraLoadingView type that the event-settings screen drives through
     * BindingAdapters.setLoading.
     */
    public final CameraLoadingView loadingView;

    public final TextView modeContentText;

    /**
     * This class attaches no adapter or layout manager, so the RecyclerView shows nothing until
     * code using the binding provides them.
     */
    public final RecyclerView modeRecycler;

    public final MaterialCardView nightModeCard;

    public final ImageView nightModeCheckIcon;

    public final ImageView nightModeIcon;

    public final TextView nightModeTitle;

    public final TextView nightRowHintText;

    public final LinearLayout nightRowLayout;

    public final ImageView offModeCheckIcon;

    public final ImageView offModeIcon;

    public final TextView offModeTitle;

    public final TextView offRowHintText;

    public final LinearLayout offRowLayout;

    public final TextView scheduleText;

    public final LinearLayout scheduleLayout;

    public final TextView sensitivityAdjustText;

    public final LinearLayout sensitivityLayout;

    public final ImageView sensorIcon;

    public final RelativeLayout seekbarRelative;

    public final TextView stateText;

    public final Guideline startGuideline;

    public final ImageView sunIcon;

    public final TextView timeText;

    public final LinearLayout timeLayout;

    public final TextView tipsText;

    public final TextView titleText;

    /**
     * Null until setViewModel runs. Protected so the subclass's setViewModel can store it.
     */
    protected NightVisionModeViewModel mViewModel;

    /**
     * Parameter order differs from field declaration order; autoModeCard, nightModeCard,
     * headerCard and helpIcon come first, for example. Arguments are positional. Swapping two
     * views of the same type, such as two TextViews or two ImageViews, still compiles but assigns
     * them to the wrong fields.
     */
    protected ActivityNightVisionModeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView autoModeCard, MaterialCardView nightModeCard, CardView headerCard, ImageView helpIcon, LinearLayout autoRowLayout, Group contentGroup, Guideline endGuideline, Guideline startGuideline, ImageView autoModeIcon, ImageView autoModeCheckIcon, TextView autoModeTitle, TextView autoRowHintText, TextView brightnessText, ImageView nightModeIcon, ImageView nightModeCheckIcon, ImageView offModeIcon, ImageView offModeCheckIcon, ImageView lightIcon, ImageView sensorIcon, ImageView sunIcon, CameraLoadingView loadingView, TextView modeContentText, LinearLayout brightnessLayout, LinearLayout controlsLayout, LinearLayout footerLayout, LinearLayout nightRowLayout, LinearLayout offRowLayout, LinearLayout scheduleLayout, LinearLayout sensitivityLayout, RelativeLayout bottomRelative, RelativeLayout contentRelative, ImageView infoIcon, LinearLayout timeLayout, TextView footerText, RelativeLayout extraRelative, RelativeLayout seekbarRelative, RecyclerView modeRecycler, SmoothSeekbar brightnessSeekbar, View dividerView, TextView nightModeTitle, TextView nightRowHintText, TextView offModeTitle, TextView offRowHintText, TextView scheduleText, TextView sensitivityAdjustText, TextView stateText, TextView timeText, TextView titleText, TextView tipsText) {
        // _localFieldCount sets how many observable registration slots the subclass may use.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoModeCard = autoModeCard;
        this.nightModeCard = nightModeCard;
        this.headerCard = headerCard;
        this.helpIcon = helpIcon;
        this.autoRowLayout = autoRowLayout;
        this.contentGroup = contentGroup;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.autoModeIcon = autoModeIcon;
        this.autoModeCheckIcon = autoModeCheckIcon;
        this.autoModeTitle = autoModeTitle;
        this.autoRowHintText = autoRowHintText;
        this.brightnessText = brightnessText;
        this.nightModeIcon = nightModeIcon;
        this.nightModeCheckIcon = nightModeCheckIcon;
        this.offModeIcon = offModeIcon;
        this.offModeCheckIcon = offModeCheckIcon;
        this.lightIcon = lightIcon;
        this.sensorIcon = sensorIcon;
        this.sunIcon = sunIcon;
        this.loadingView = loadingView;
        this.modeContentText = modeContentText;
        this.brightnessLayout = brightnessLayout;
        this.controlsLayout = controlsLayout;
        this.footerLayout = footerLayout;
        this.nightRowLayout = nightRowLayout;
        this.offRowLayout = offRowLayout;
        this.scheduleLayout = scheduleLayout;
        this.sensitivityLayout = sensitivityLayout;
        this.bottomRelative = bottomRelative;
        this.contentRelative = contentRelative;
        this.infoIcon = infoIcon;
        this.timeLayout = timeLayout;
        this.footerText = footerText;
        this.extraRelative = extraRelative;
        this.seekbarRelative = seekbarRelative;
        this.modeRecycler = modeRecycler;
        this.brightnessSeekbar = brightnessSeekbar;
        this.dividerView = dividerView;
        this.nightModeTitle = nightModeTitle;
        this.nightRowHintText = nightRowHintText;
        this.offModeTitle = offModeTitle;
        this.offRowHintText = offRowHintText;
        this.scheduleText = scheduleText;
        this.sensitivityAdjustText = sensitivityAdjustText;
        this.stateText = stateText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tipsText = tipsText;
    }

    /**
     * Only declared here; the subclass decides how a new view model is stored and when the views
     * are rebound.
     */
    public abstract void setViewModel(NightVisionModeViewModel viewModel);

}
