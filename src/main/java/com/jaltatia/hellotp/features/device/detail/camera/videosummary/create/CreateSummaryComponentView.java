/*
 * Shows the create-video-summary panel and serves as the view for a video summary presenter. After
 * inflation it finds its child views, creates a presenter if none is set yet, and registers a
 * one-shot pre-draw listener that resizes the panel to a 16:9 box and dims the background image.
 * Callers set the device context and selected date, then call initGenerateAction, which asks the
 * presenter for the current summary state and wires the button to start generation. The state
 * methods switch the button, sub text and main text between states, and showSummary hands a
 * finished summary to the registered listener.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.videosummary.VideoSummaryConfig;

import video.summary.VideoSummaryPresenter;
import video.summary.VideoSummaryPresenterImpl;
import video.summary.VideoSummaryView;

import java.util.Date;

public class CreateSummaryComponentView extends AbstractMvpFrameLayout<VideoSummaryView, VideoSummaryPresenter> implements VideoSummaryView {


    /**
     * Sent with deviceContext on both presenter requests; stays null until setCurrentSelectedDate
     * is called.
     */
    private Date currentSelectedDate;
    private ButtonWithProgressView actionButton;
    private TextView summarySubText;
    private TextView mainTextView;
    private ImageView blurBackgroundView;
    private DeviceContext deviceContext;
    private CreateVideoSummaryListener listener;

    /**
     * Removes itself first, so the resize runs only on the first frame. The height is 9/16 of the
     * width, capped at the current height. For example, a width of 1080 gives 607, but a panel
     * only 500 tall keeps 500. Returning true lets that frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(this);
            int scrHeight = getHeight();
            int scrWidth = getWidth();
            // Multiplying before dividing keeps integer precision: 9 * 1080 / 16 is 607, while
            // 1080 / 16 * 9 would be 603.
            int height = 9 * scrWidth / 16; //16:9 aspect ratio
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = scrWidth;
            params.height = Math.min(height, scrHeight);
            setLayoutParams(params);
            dimBlurBackground();
            return true;
        }
    };

    public void setCreateVideoSummaryListener(CreateVideoSummaryListener listener) {
        this.listener = listener;
    }

    public void setCurrentSelectedDate(Date date) {
        this.currentSelectedDate = date;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * Does nothing when the layout has no blur background view.
     */
    private void dimBlurBackground() {
        if (blurBackgroundView == null) {
            return;
        }
        blurBackgroundView.setAlpha(0.2f);
    }

    /**
     * Must follow inflation, because actionButton is assigned in onFinishInflate. Set the device
     * context and date first; both are read here and read again at each click, so later changes to
     * them apply to the next click.
     */
    public void initGenerateAction() {
        getPresenter().retrieveVideoSummaryState(deviceContext, currentSelectedDate);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startSummaryGeneration();
            }
        });
    }

    /**
     * The progress state is shown before the request, so the screen reacts at once.
     */
    private void startSummaryGeneration() {
        showInProgress();
        getPresenter().createVideoSummary(deviceContext, currentSelectedDate);
    }

    /**
     * Called from onFinishInflate only when no presenter is set, so a presenter set earlier is
     * kept.
     */
    @Override
    public VideoSummaryPresenterImpl createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        VideoSummaryConfig summaryConfig = VideoSummaryConfig.getInstance(getContext());
        return new VideoSummaryPresenterImpl(appConfig, summaryConfig);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor it returns before super, so no presenter, listener or child lookup
        // is set up.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        // Registered here so the resize happens on the first frame after inflation.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        if (this.getPresenter() == null) {
            this.setPresenter(createPresenter());
        }
        summarySubText = (TextView) findViewById(ViewIds.create_summary_sub_text);
        actionButton = (ButtonWithProgressView) findViewById(ViewIds.create_summary_button);
        blurBackgroundView = (ImageView) findViewById(ViewIds.blur_background_view);
        mainTextView = (TextView) findViewById(ViewIds.create_summary_main_text);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Has no null guard, so it needs onFinishInflate to have run. Only the unavailable message
     * stays visible.
     */
    public void showUnavailable() {
        actionButton.hideProgress();
        summarySubText.setText(getResources().getString(StringIds.summary_unavailable_text));
        actionButton.setVisibility(GONE);
        summarySubText.setVisibility(VISIBLE);
        mainTextView.setVisibility(GONE);
    }

    @Override
    public void showCanCreate() {
        // Returns silently when the views have not been looked up yet.
        if (actionButton == null || summarySubText == null) {
            return;
        }
        actionButton.hideProgress();
        summarySubText.setText(getResources().getString(StringIds.create_summary_sub_text));
        actionButton.setVisibility(VISIBLE);
        summarySubText.setVisibility(VISIBLE);
        mainTextView.setVisibility(GONE);
    }

    @Override
    public void showInProgress() {
        if (actionButton == null || summarySubText == null) {
            return;
        }
        // The button stays visible but shows its progress state, together with the in-progress
        // message.
        actionButton.showProgress();
        summarySubText.setText(getResources().getString(StringIds.create_summary_in_progress_sub_text));
        actionButton.setVisibility(VISIBLE);
        summarySubText.setVisibility(VISIBLE);
        mainTextView.setVisibility(GONE);
    }

    public void showGenericError() {
        actionButton.hideProgress();
        summarySubText.setText(getResources().getString(StringIds.summary_generic_error_text));
        actionButton.setVisibility(GONE);
        summarySubText.setVisibility(VISIBLE);
        mainTextView.setVisibility(GONE);
    }

    /**
     * The only state that shows mainTextView, with a headline in it and a description in the sub
     * text.
     */
    @Override
    public void showNoClips() {
        actionButton.hideProgress();
        summarySubText.setText(getResources().getString(StringIds.summary_no_clips_error_desc));
        mainTextView.setText(getResources().getString(StringIds.summary_no_clips_error_text));
        actionButton.setVisibility(GONE);
        summarySubText.setVisibility(VISIBLE);
        mainTextView.setVisibility(VISIBLE);
    }

    /**
     * Unlike showInProgress, it changes no text and hides both text views, leaving only the busy
     * button.
     */
    public void showLoading() {
        actionButton.showProgress();
        actionButton.setVisibility(VISIBLE);
        summarySubText.setVisibility(GONE);
        mainTextView.setVisibility(GONE);
    }

    @Override
    public void showSummary(String playlistUrl, String videoTitle, String videoId) {
        if (listener != null) {
            listener.onSummaryCreated(playlistUrl, videoTitle, videoId);
        }
    }

    @Override
    public void showError() {
        showGenericError();
    }

    /**
     * Only calls cancelRefresh on the presenter; it starts no request itself.
     */
    public void refreshSummary() {
        VideoSummaryPresenter presenter = getPresenter();
        presenter.cancelRefresh();
    }

    /**
     * Switches to the in-progress state; passing a summary to the listener happens only in
     * showSummary.
     */
    @Override
    public void onSummaryCreated() {
        showInProgress();
    }

    /**
     * Receives the playlist URL, title and id from showSummary.
     */
    public interface CreateVideoSummaryListener {

        void onSummaryCreated(String videoUrl, String title, String summaryId);

    }

    public CreateSummaryComponentView(Context context) {
        super(context);
    }

    public CreateSummaryComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateSummaryComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
