/*
 * Declares the view handles and bindable variables for the second alarm-sound screen, and leaves
 * the variable setters to a subclass that performs the view updates. Each public final field is
 * fixed at construction to one view of the inflated layout, so callers can reach widgets such as
 * the volume seek bar, the two lists and the toolbar directly. The three protected fields hold the
 * seek-bar stop-tracking listener, the click handler and the view model. In the implementation
 * shown, each setter stores its value there, marks it dirty and queues a rebind so the views pick
 * it up.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSoundViewModel;

public abstract class ActivityAlarmSoundV2Binding extends ViewDataBinding {
    /**
     * Read by the subclass's binding pass and attached to the volume seek bar as its only
     * callback.
     */
    protected SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarListener;
    /**
     * One listener shared by the clickable sections and level labels, so it has to tell the views
     * apart itself.
     */
    protected View.OnClickListener mClickHandler;
    /**
     * Source of the observable flags and volume read during binding; when null, every derived
     * value falls back to false or 0.
     */
    protected AlarmSoundViewModel mViewModel;
    public final RelativeLayout alarmDefaultSoundSwitch;
    public final ImageView alarmIcon;
    public final TextView alarmLevelText;
    public final RecyclerView alarmSoundList;
    public final RelativeLayout alarmSoundSection;
    public final RecyclerView customAudioRecyclerView;
    public final RelativeLayout customSection;
    public final ImageView ivIncrement;
    public final ImageView ivReduction;
    public final TextView layoutDefaultSoundSwitch;
    public final LinearLayout rootLayout;
    public final SeekBar sbVolumeChange;
    public final TextView tvMediumLevel;
    public final TextView tvMinimumLevel;
    public final TextView tvMostLevel;
    public final Toolbar toolbar;
    public final TextView tvCustom;
    public final TextView tvCustomStatus;
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observables the subclass may register for change tracking;
     * the views arrive in the same order as the fields above and are stored without null checks.
     */
    protected ActivityAlarmSoundV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout alarmDefaultSoundSwitch, ImageView alarmIcon, TextView alarmLevelText,
            RecyclerView alarmSoundList, RelativeLayout alarmSoundSection,
            RecyclerView customAudioRecyclerView, RelativeLayout customSection, ImageView ivIncrement,
            ImageView ivReduction, TextView layoutDefaultSoundSwitch, LinearLayout rootLayout,
            SeekBar sbVolumeChange, TextView tvMediumLevel, TextView tvMinimumLevel,
            TextView tvMostLevel, Toolbar toolbar, TextView tvCustom, TextView tvCustomStatus,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmDefaultSoundSwitch = alarmDefaultSoundSwitch;
        this.alarmIcon = alarmIcon;
        this.alarmLevelText = alarmLevelText;
        this.alarmSoundList = alarmSoundList;
        this.alarmSoundSection = alarmSoundSection;
        this.customAudioRecyclerView = customAudioRecyclerView;
        this.customSection = customSection;
        this.ivIncrement = ivIncrement;
        this.ivReduction = ivReduction;
        this.layoutDefaultSoundSwitch = layoutDefaultSoundSwitch;
        this.rootLayout = rootLayout;
        this.sbVolumeChange = sbVolumeChange;
        this.tvMediumLevel = tvMediumLevel;
        this.tvMinimumLevel = tvMinimumLevel;
        this.tvMostLevel = tvMostLevel;
        this.toolbar = toolbar;
        this.tvCustom = tvCustom;
        this.tvCustomStatus = tvCustomStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the handler in mClickHandler and queues a rebind that attaches it
     * to the clickable views.
     */
    public abstract void setClickHandler(View.OnClickListener ClickHandler);

    public abstract void setSeekBarListener(SeekBarBindingAdapter.OnStopTrackingTouch SeekBarListener);

    /**
     * The implementation stores the model in mViewModel, and the next pass rereads and
     * re-registers all of its observables.
     */
    public abstract void setViewModel(AlarmSoundViewModel ViewModel);
}
