/*
 * Base binding type for a live-video list item. It holds the fourteen variables a subclass binds:
 * title, position, two listeners, LiveData and ObservableBoolean state, and RxJava subjects for
 * stream events. It also holds four views taken from the inflated layout. The variables are
 * protected so the implementation can read them when it applies bindings, while the views are
 * public final and assigned once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

import app.core.ItemClickListener;
import app.core.ItemLongClickListener;

public abstract class ItemMultiLiveBinding extends ViewDataBinding {
    protected String title;

    protected ItemClickListener clickListener;

    protected MutableLiveData liveStatus;

    protected Integer position;

    protected MutableLiveData errorMessage;

    protected MutableLiveData selectedIndex;

    protected ObservableBoolean muted;

    protected PublishSubject streamBitrateSubject;

    protected ObservableBoolean expanded;

    protected ItemLongClickListener longClickListener;

    protected ObservableBoolean selected;

    protected PublishSubject snapshotSubject;

    protected PublishSubject playClicks;

    protected PublishSubject stopClicks;

    public final RelativeLayout leftButton;
    public final RelativeLayout rightButton;
    public final FrameLayout container;
    public final VideoSurfaceViewLayout videoView;

    /**
     * The subclass passes in views it has already located in the inflated hierarchy;
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected ItemMultiLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout leftButton, RelativeLayout rightButton, FrameLayout container,
                                   VideoSurfaceViewLayout videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.container = container;
        this.videoView = videoView;
    }
}
