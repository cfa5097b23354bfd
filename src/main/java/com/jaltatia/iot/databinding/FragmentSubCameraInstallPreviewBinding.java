/*
 * Declares what a camera-preview screen's binding shares: a click handler, a loading string and a
 * subject as variables, plus six views held in final fields. Concrete bindings supply the setters
 * for the subject and the text and decide how these reach the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

public abstract class FragmentSubCameraInstallPreviewBinding extends ViewDataBinding {

    // variables
    protected ClickHandler clickHandler;
    protected String loadingText;
    protected PublishSubject previewSubject;
    // views
    public final Button nextButton;
    public final ImageView backButton;
    public final ImageView retryButton;
    public final TextView skipButton;
    public final ImageView loadCover;
    public final VideoSurfaceViewLayout cameraPreview;

    protected FragmentSubCameraInstallPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button nextButton
        , ImageView backButton
        , ImageView retryButton
        , TextView skipButton
        , ImageView loadCover
        , VideoSurfaceViewLayout cameraPreview
        ) {
        // _localFieldCount tells the base class how many observable slots to reserve; the views
        // are assigned once and never replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.retryButton = retryButton;
        this.skipButton = skipButton;
        this.loadCover = loadCover;
        this.cameraPreview = cameraPreview;
    }

    public abstract void setPreviewSubject(PublishSubject previewSubject);
    public abstract void setLoadingText(String loadingText);
}
