/*
 * Holds the play-video layout's four view references and the click listener used by its subclass;
 * each view is assigned once in the constructor and never changes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentSubGPlayVideoBinding extends ViewDataBinding {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final PlayerView playerView;
    public final RelativeLayout networkUnstableLayout;
    /**
     * This shared click listener is attached by the subclass to both image views on rebind.
     */
    protected View.OnClickListener clickListener;

    protected FragmentSubGPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst
        , ImageView imageSecond
        , PlayerView playerView
        , RelativeLayout networkUnstableLayout
    ) {
        // _localFieldCount tells the base class how many observable fields may be watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.playerView = playerView;
        this.networkUnstableLayout = networkUnstableLayout;
    }
}
