/*
 * Declares the views of the call screen as public final fields, plus two bindable variables: a
 * click listener and a TalkViewModel. A subclass stores these variables and turns them into view
 * updates. The subclass passes each view, cast from its binding slot, to the constructor. The
 * constructor only stores the views and hands the observed-field count on to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentVoiceCallBinding extends ViewDataBinding {
    public final android.widget.ImageView ivLeftAction;
    public final android.widget.ImageView ivRightAction;
    public final TextView tvSpeakerLabel;
    /**
     * The two guidelines are layout anchors only; the subclass finds them by id and binds nothing
     * to them.
     */
    public final androidx.constraintlayout.widget.Guideline guideLine1;
    public final androidx.constraintlayout.widget.Guideline guideLine2;
    public final TextView tvHangUpLabel;
    public final android.widget.ImageView ivHangUpButton;
    public final TextView tvMicLabel;
    public final android.widget.ImageView ivSpeakerButton;
    public final TextView tvStateMark;
    /**
     * Protected so the subclass setters can write them and its executeBindings can read them.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel mViewModel;

    /**
     * Views are matched by position, so this argument order must stay in step with the subclass's
     * call.
     */
    protected FragmentVoiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivLeftAction,
            android.widget.ImageView ivRightAction,
            TextView tvSpeakerLabel,
            androidx.constraintlayout.widget.Guideline guideLine1,
            androidx.constraintlayout.widget.Guideline guideLine2,
            TextView tvHangUpLabel,
            android.widget.ImageView ivHangUpButton,
            TextView tvMicLabel,
            android.widget.ImageView ivSpeakerButton,
            TextView tvStateMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeftAction = ivLeftAction;
        this.ivRightAction = ivRightAction;
        this.tvSpeakerLabel = tvSpeakerLabel;
        this.guideLine1 = guideLine1;
        this.guideLine2 = guideLine2;
        this.tvHangUpLabel = tvHangUpLabel;
        this.ivHangUpButton = ivHangUpButton;
        this.tvMicLabel = tvMicLabel;
        this.ivSpeakerButton = ivSpeakerButton;
        this.tvStateMark = tvStateMark;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public abstract void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel viewModel);

}
