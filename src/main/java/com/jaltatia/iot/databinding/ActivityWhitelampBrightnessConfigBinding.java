/*
 * Holds typed references to a screen's views, among them five level labels, two seekbars, a
 * loading view and a video surface layout, together with the values bound to them, while a
 * concrete subclass does the work of pushing those values into the views. The subclass finds each
 * view once and hands it up through the protected constructor. After that, each setter in the
 * subclass stores a value and schedules a rebind that rewrites only the views depending on it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import io.reactivex.subjects.PublishSubject;

public abstract class ActivityWhitelampBrightnessConfigBinding extends ViewDataBinding {

    public final ImageView imgMoreLocal;

    public final TextView level3;

    public final TextView level4;

    public final TextView level1;

    public final TextView level5;

    public final TextView level2;

    public final ImageView ivWhiteLampIcon;

    public final CameraLoadingView loadingView;

    public final LinearLayout llLevelText;

    public final RelativeLayout rlBrightnessV100;

    public final RelativeLayout rlClick;

    public final RelativeLayout rlSeekBar;

    public final SmoothSeekbar seekbarBrightness;

    public final SmoothSeekbar seekbarWhitelampBrightness100;

    public final TextView tvCurrentWhitelampBrightness;

    public final TextView tvEnableWhiteLampTip;

    public final TextView tvWhitelampBrightnessDivider;

    public final TextView tvWlbHint;

    public final VideoSurfaceViewLayout vsvlWhiteLampBrightnessConfig;

    /**
     * These protected fields hold the current bound values, and the subclass reads them in its
     * binding pass. Assigning one directly skips the dirty bit its setter would set, so the views
     * do not change on the next pass.
     */
    protected WhitelampConfigV3ViewModel mViewModel;

    protected View.OnClickListener mClickListener;

    protected String mTipText;

    /**
     * No abstract setter is declared here for this field or for mLiveData, so code holding only
     * this base type can reach them only through setVariable.
     */
    protected ObservableBoolean mEnabled;

    protected PublishSubject mSubject;

    protected MutableLiveData<String> mLiveData;

    /**
     * Receives views the subclass has already located by index. _localFieldCount is the number of
     * observable slots the base class keeps for change listeners, and it has to cover every slot
     * number the subclass registers.
     */
    protected ActivityWhitelampBrightnessConfigBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imgMoreLocal, TextView level3, TextView level4,
        TextView level1, TextView level5, TextView level2, ImageView ivWhiteLampIcon,
        CameraLoadingView loadingView, LinearLayout llLevelText, RelativeLayout rlBrightnessV100,
        RelativeLayout rlClick, RelativeLayout rlSeekBar, SmoothSeekbar seekbarBrightness,
        SmoothSeekbar seekbarWhitelampBrightness100, TextView tvCurrentWhitelampBrightness,
        TextView tvEnableWhiteLampTip, TextView tvWhitelampBrightnessDivider, TextView tvWlbHint,
        VideoSurfaceViewLayout vsvlWhiteLampBrightnessConfig) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMoreLocal = imgMoreLocal;
        this.level3 = level3;
        this.level4 = level4;
        this.level1 = level1;
        this.level5 = level5;
        this.level2 = level2;
        this.ivWhiteLampIcon = ivWhiteLampIcon;
        this.loadingView = loadingView;
        this.llLevelText = llLevelText;
        this.rlBrightnessV100 = rlBrightnessV100;
        this.rlClick = rlClick;
        this.rlSeekBar = rlSeekBar;
        this.seekbarBrightness = seekbarBrightness;
        this.seekbarWhitelampBrightness100 = seekbarWhitelampBrightness100;
        this.tvCurrentWhitelampBrightness = tvCurrentWhitelampBrightness;
        this.tvEnableWhiteLampTip = tvEnableWhiteLampTip;
        this.tvWhitelampBrightnessDivider = tvWhitelampBrightnessDivider;
        this.tvWlbHint = tvWlbHint;
        this.vsvlWhiteLampBrightnessConfig = vsvlWhiteLampBrightnessConfig;
    }

    /**
     * In the subclass each setter stores the value, sets its own dirty bit and requests a rebind,
     * so the next pass rewrites only the views tied to that bit.
     */
    public abstract void setViewModel(WhitelampConfigV3ViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTipText(String tipText);

    public abstract void setSubject(PublishSubject subject);
}
