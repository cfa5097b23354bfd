/*
 * Shows a camera's two-way audio controls. It switches between a permission button, a connecting
 * spinner, a retry button, an occupied indicator and the talk buttons, following the recorder
 * connection state that the presenter reports through the TwoWayTalkView methods. onFinishInflate
 * finds the child views and creates the presenter, and initView must follow it before any call
 * that uses the handler or deviceContext. A connection can start from a permission grant, the
 * retry button, the occupied reconnect timer or a deferred request replayed on attach.
 * startConnection may fetch a media PSK first, then startStreaming builds a speaker streaming
 * context and asks the presenter to open a session. Full-duplex devices use a toggle button and
 * other devices a press-and-hold button; in landscape the whole view hides after a delay unless a
 * talk is running.
 */
package com.jaltatia.hellotp.features.device.camera.twowaytalk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.media.player.AudioRecorder;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse;
import com.midetec.iot.devices.camera.impl.StreamType;

import app.device.util.AppIotUtils;
import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.media3.CameraPskManager;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionManager;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import streaming.StreamingConverter;

public class TwoWayTalkComponentView
    extends AbstractMvpFrameLayout<TwoWayTalkView, TwoWayTalkPresenter>
    implements TwoWayTalkView
{
    /**
     * Receives whether a full-duplex talk is running; setTalkState passes false on half-duplex
     * devices even while a talk is in progress.
     */
    public interface TalkStateListener
    {
        void onTalkStateChanged(boolean talking);
    }

    public RelativeLayout rootLayout;

    /**
     * Created only in initView, so cancelHide, cancelReconnect, scheduleHide and
     * setTwoWayTalkOccupied need initView to have run first; it posts both hideRunnable and
     * reconnectRunnable.
     */
    protected Handler handler;

    private ImageButton holdToTalkButton;

    private ImageButton enableHoldToTalkButton;

    private View retryHoldToTalkButton;

    private ImageButton holdToTalkOccupiedButton;

    private CheckableImageView clickToTalkButton;

    private View enableProgress;

    /**
     * Posted by scheduleHide; INVISIBLE hides the whole component but keeps its layout space.
     */
    private Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            setVisibility(INVISIBLE);
        }
    };

    /**
     * Created in initView and posted by setTwoWayTalkOccupied, so the occupied state retries the
     * connection after a delay.
     */
    private Runnable reconnectRunnable;

    private DeviceContext deviceContext;

    private static final String TAG = "TwoWayTalkComponentView";

    /**
     * Landscape auto-hide delay: 3000 ms after the last release or stop.
     */
    private static long hideDelayMillis = 3000L;
    /**
     * 15 * 1000 = 15000 ms, the wait before ReconnectRunnable retries an occupied talk channel.
     */
    private static long occupiedRetryDelayMillis = 15 * 1000L;

    /**
     * Set when startStreaming runs before a presenter exists; onAttachedToWindow replays
     * startConnection and then clears it.
     */
    private boolean pendingConnect = false;

    /**
     * Wall-clock millis of the last click-to-talk stop; a new start within 1500 ms of it is
     * ignored.
     */
    private long lastHoldTimestamp = 0;

    /**
     * Read from the device's feature flags in initView and left false when the feature or its flag
     * is null; it picks the toggle or hold button and the enable button's look.
     */
    private boolean supportFullDuplexAudio = false;

    /**
     * Told of talk state changes by setTalkState; null means no listener.
     */
    private TalkStateListener delegate;

    public TwoWayTalkComponentView(Context context)
    {
        super(context);
    }

    public TwoWayTalkComponentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TwoWayTalkComponentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void cancelHide()
    {
        handler.removeCallbacks(hideRunnable);
    }

    /**
     * Removes a pending occupied retry so it cannot call startConnection later.
     */
    public void cancelReconnect()
    {
        handler.removeCallbacks(reconnectRunnable);
    }

    public void endSession()
    {
        if (getPresenter() != null)
        {
            getPresenter().endSession();
        }
    }

    /**
     * @return true if a talk session is available and its listeners were registered, false otherwise
     */
    public boolean enableTalkIfAvailable()
    {
        // Reuses the recorder session that the presenter keeps across instances when it exists and
        // is not finishing. Re-registering the listeners sends the recorder's callbacks to this
        // view's presenter, and the toggle is shown as checked to match a talk already running.
        if (getPresenter() != null)
        {
            if (getPresenter().isAvailable())
            {
                getPresenter().registerListeners();
                if(clickToTalkButton != null) {
                    clickToTalkButton.setEnabled(true);
                    clickToTalkButton.setChecked(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public TwoWayTalkPresenter createPresenter()
    {
        return new TwoWayTalkPresenterImpl();
    }

    /**
     * Must run after onFinishInflate, since it wires the buttons found there. The retry listener
     * keeps the deviceContext passed here, and the final refreshTalkState picks the first controls
     * to show.
     */
    public void initView(DeviceContext deviceContext)
    {
        AppLog.debug(TAG, "initView");
        this.deviceContext = deviceContext;
        handler = new Handler();
        reconnectRunnable = new ReconnectRunnable();
        if(deviceContext.getDeviceNewFeature() != null &&
                deviceContext.getDeviceNewFeature().getSupportFullDuplexAudio() != null) {
            supportFullDuplexAudio = deviceContext.getDeviceNewFeature().getSupportFullDuplexAudio();
        }

        holdToTalkButton.setOnTouchListener((v, event) -> onHoldTouch(v, event));
        // Full-duplex devices get a different background and icon for the permission button.
        enableHoldToTalkButton.setBackgroundResource(supportFullDuplexAudio ? DrawableIds.selector_bg_two_way_talk_button : DrawableIds.selector_floating_button_primary);
        enableHoldToTalkButton.setImageResource(supportFullDuplexAudio ? DrawableIds.selector_ic_mic_icon_two_way_talk : DrawableIds.mic_icon_white);
        enableHoldToTalkButton.setOnClickListener(v -> onEnableHoldToTalkClick(v));
        retryHoldToTalkButton.setOnClickListener(v -> onRetryClick(deviceContext, v));
        clickToTalkButton.setOnClickListener(v -> onClickToTalkClick(v));

        refreshTalkState();
    }

    /**
     *  Show talk button according to current talk state
     */
    public void refreshTalkState()
    {
        // Without RECORD_AUDIO only the permission button shows, whatever the connection state.
        // With it, CONNECTED shows the talk buttons, OCCUPIED shows the occupied indicator and
        // schedules a reconnect, and any other state shows retry, or disabled talk buttons if the
        // camera is switched off. A null presenter leaves the views as they are.
        if (!PermissionManager.hasAllPermissions(getContext(), "android.permission.RECORD_AUDIO"))
        {
            setEnableHoldToTalkPermission();
        } else
        {
            if (getPresenter() == null) {
                return;
            }
            if (getPresenter().getConnectionState() == AudioRecorder.ConnectionState.CONNECTED)
            {
                setTwoWayTalkReady(true);
            }
            else if (getPresenter().getConnectionState() == AudioRecorder.ConnectionState.OCCUPIED)
            {
                setTwoWayTalkOccupied();
            }
            else
            {
                setTwoWayTalkUnavailable();
            }
        }
    }

    /**
     * The context is cast to CameraDetailActivity, so this view must be hosted in that activity. A
     * grant starts the connection with the device stored by initView.
     */
    private void requestRecordAudioPermission()
    {
        PermissionDialogs.newRequest("android.permission.RECORD_AUDIO")
                .setActivity((CameraDetailActivity) getContext())
                .setTitle(getResources().getString(StringIds.alert_record_audio_allow_permission_title))
                .setMessage(getResources().getString(StringIds.alert_record_audio_allow_permission_hold_to_talk_message))
                .setCallback(new PermissionCallback()
                {
                    @Override
                    public void onPermissionsGrant(GrantedPermissions permissions)
                    {
                        super.onPermissionsGrant(permissions);
                        startConnection(deviceContext);
                    }
                }).execute();
    }

    private void showRetryButton()
    {
        setTalkButtonsVisible(false);
        enableHoldToTalkButton.setVisibility(GONE);
        retryHoldToTalkButton.setVisibility(VISIBLE);
        holdToTalkOccupiedButton.setVisibility(GONE);
        enableProgress.setVisibility(GONE);
    }

    /**
     * At most one talk button is visible: the hold button on half-duplex devices and the click
     * toggle on full-duplex ones; visible false hides both. Example: full duplex with visible true
     * gives hold GONE and click VISIBLE.
     */
    private void setTalkButtonsVisible(boolean visible) {
        holdToTalkButton.setVisibility(supportFullDuplexAudio || !visible ? GONE : VISIBLE);
        clickToTalkButton.setVisibility(!supportFullDuplexAudio || !visible ? GONE : VISIBLE);
    }

    /**
     * Builds an IoT context from the app's user context and the device. The streaming context is
     * seeded from the camera state when one exists and otherwise uses defaults, then set to the
     * speaker stream, the app's unique id as player id, and the TLS-PSK flag and bean; the bean is
     * null when tlsPsk is false. Without a presenter the request is deferred through
     * pendingConnect.
     */
    private void startStreaming(final DeviceContext context, boolean tlsPsk, KASATlsPskBean pskBean)
    {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        IOTContextImpl iotContext = new IOTContextImpl(userContext, context);

        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(context, CameraDeviceState.class);
        TPStreamingContext tpStreamingContext;
        if (cameraDeviceState != null)
        {
            tpStreamingContext = new TPStreamingContext(StreamingConverter.INSTANCE.convert(cameraDeviceState));
        } else
        {
            tpStreamingContext = new TPStreamingContext();
        }

        tpStreamingContext.setStreamType(StreamType.SPEAKER);
        tpStreamingContext.setPlayerId(AppConfig.getOrCreateInstance(getContext()).getUniqueId());
        tpStreamingContext.setEnableTlsPsk(tlsPsk);
        tpStreamingContext.setKasaTlsPskBean(pskBean);
        if (getPresenter() != null)
        {
            // Any session not DISCONNECTED is ended first, so the new session replaces the old one
            // instead of running beside it.
            if(AudioRecorder.ConnectionState.DISCONNECTED != getPresenter().getConnectionState()){
                getPresenter().endSession();
            }
            getPresenter().startSession(getContext(), tpStreamingContext, iotContext);
        } else
        {
            pendingConnect = true;
        }
    }

    /**
     * The description is computed on demand by getTalkbackLabel, so it follows the current talking
     * state.
     */
    private void setupAccessibility()
    {
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::getTalkbackLabel);
    }

    /**
     * The start event carries device parameters through dispatchEvent; the end event in
     * trackHoldToTalkEnd goes through logEvent without them.
     */
    private void trackHoldToTalkStart()
    {
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("hold_to_talk")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    /**
     * True when a camera state exists and its switch state is OFF or missing; false when there is
     * no camera state at all. Example: state present with a null switch gives true, and no state
     * gives false.
     */
    private boolean isCameraSwitchOff()
    {
        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        return cameraDeviceState != null
                && (cameraDeviceState.getSwitchState() != null && cameraDeviceState.getSwitchState() == CameraSwitchState.OFF
                || cameraDeviceState.getSwitchState() == null);
    }

    private boolean isPortrait()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * DOWN presses the button and starts a talk; in landscape it also cancels the hide so the view
     * stays while held. UP, CANCEL and OUTSIDE stop the talk only if the permission is still
     * granted. These actions return true to consume the gesture, and any other action, such as
     * MOVE, returns false.
     */
    private boolean onHoldTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                trackHoldToTalkStart();
                getPresenter().startTalk();
                if (!isPortrait())
                {
                    cancelHide();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (PermissionManager.hasAllPermissions(getContext(), "android.permission.RECORD_AUDIO"))
                {
                    trackHoldToTalkEnd();
                    getPresenter().stopTalk();
                }
                // Releasing the button in landscape restarts the pending hide, so the view hides
                // again after the talk ends.
                if (!isPortrait())
                {
                    scheduleHide();
                }
                v.setPressed(false);
                return true;
        }
        return false;
    }

    private void trackHoldToTalkEnd()
    {
        AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                .setName("hold_to_talk")
                .build());
    }

    private void onEnableHoldToTalkClick(View view)
    {
        requestRecordAudioPermission();
    }

    /**
     * Uses the device captured when initView wired this listener.
     */
    private void onRetryClick(DeviceContext deviceContext, View view)
    {
        startConnection(deviceContext);
    }

    private void onClickToTalkClick(View v)
    {
        // The action toggles on the recorder's active state, not on the button's checked state.
        boolean starting = !getPresenter().isActive();
        if(starting) {
            // Ignore a new start right after a call was ended
            if((System.currentTimeMillis() - lastHoldTimestamp) < 1500) {
                return;
            }
            trackHoldToTalkStart();
            getPresenter().startTalk();
        }else {
            // Stored before the permission check, so even a stop that skips stopTalk starts the
            // guard; a stop at 10000 blocks starts until 11500.
            lastHoldTimestamp = System.currentTimeMillis();
            if (PermissionManager.hasAllPermissions(getContext(), "android.permission.RECORD_AUDIO"))
            {
                trackHoldToTalkEnd();
                getPresenter().stopTalk();
            }
        }
        // In landscape a start keeps the view shown; a stop restarts the pending hide.
        if (!isPortrait())
        {
            if (starting) {
                cancelHide();
            } else {
                scheduleHide();
            }
        }

    }

    /**
     * While a talk is active the base label is joined with the during-call text; with no context
     * it returns an empty string.
     */
    private String getTalkbackLabel()
    {
        Context context = getContext();
        if (context != null)
        {
            if (getPresenter() != null && getPresenter().isActive())
            {
                return AccessibilityUtilsKt.joinStrings(context.getString(StringIds.video_control_voice_call),
                        context.getString(StringIds.talkback_value_during_a_call));
            } else
            {
                return context.getString(StringIds.video_control_voice_call);
            }
        } else
        {
            return "";
        }
    }

    public boolean isNotHeldDown()
    {
        // Always true on full-duplex devices; otherwise true unless the hold button is pressed.
        return supportFullDuplexAudio || !holdToTalkButton.isPressed();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        AppLog.debug(TAG, "onAttachedToWindow");
        // Replays a connection deferred by startStreaming, using the device from initView.
        if (pendingConnect)
        {
            startConnection(deviceContext);
            pendingConnect = false;
        }
    }

    @Override
    protected void onFinishInflate()
    {
        // In edit mode it returns before super, the view lookups and presenter creation, so none
        // of the fields are set in a layout preview.
        if (isInEditMode())
        {
            return;
        }
        super.onFinishInflate();

        holdToTalkButton = (ImageButton) findViewById(ViewIds.hold_to_talk_button);
        enableHoldToTalkButton = (ImageButton) findViewById(ViewIds.enable_hold_to_talk_button);
        retryHoldToTalkButton = findViewById(ViewIds.retry_hold_to_talk_button);
        holdToTalkOccupiedButton = (ImageButton) findViewById(ViewIds.hold_to_talk_occupied_button);
        enableProgress = findViewById(ViewIds.enable_progress);
        clickToTalkButton = (CheckableImageView) findViewById(ViewIds.click_to_two_way_talk_button);
        // The checked state is set by setTalkState, setTwoWayTalkReady and enableTalkIfAvailable.
        clickToTalkButton.setShouldChangeStateImmediatelyOnClick(false);

        // The presenter is created here, so it exists before initView and refreshTalkState use it.
        setPresenter(createPresenter());

        setupAccessibility();
    }

    private void onPskReceived(final DeviceContext context, GetMediaPskResponse response)
    {
        // Copies the identity, password and expiry from the response so streaming uses TLS-PSK
        // with them.
        KASATlsPskBean pskBean = new KASATlsPskBean();
        pskBean.setPskIdentity(response.getPskIdentity());
        pskBean.setPskPassword(response.getPskPassword());
        pskBean.setExpiredTime(response.getExpired());

        startStreaming(context, true, pskBean);
    }

    private void onPskError(final DeviceContext context, Throwable err)
    {
        // A failed PSK fetch falls back to streaming without TLS-PSK; the error itself is dropped.
        startStreaming(context, false, null);
    }

    public void scheduleHide()
    {
        // Any pending hide is removed first, so repeated calls restart the 3 s delay instead of
        // stacking. In portrait the call only cancels.
        handler.removeCallbacks(hideRunnable);
        if (!ScreenUtils.isPortrait(getContext()))
        {
            handler.postDelayed(hideRunnable, hideDelayMillis);
        }
    }

    /**
     * Forwarded audio is sent by the presenter only on a full-duplex recorder with a known stream
     * timestamp.
     */
    public void sendAudioData(byte[] data, long duration)
    {
        if (getPresenter() != null)
        {
            getPresenter().sendAudio(data, duration);
        }
    }

    public void setEnableHoldToTalkPermission()
    {
        enableHoldToTalkButton.setVisibility(VISIBLE);
        // The button stays visible but is disabled while the camera is switched off.
        enableHoldToTalkButton.setEnabled(!isCameraSwitchOff());
        setTalkButtonsVisible(false);
        retryHoldToTalkButton.setVisibility(GONE);
        holdToTalkOccupiedButton.setVisibility(GONE);
        enableProgress.setVisibility(GONE);
    }

    @Override
    public void setTalkState(boolean talking)
    {
        // Called by the presenter after it starts or stops recording; talking true also posts the
        // during-call accessibility announcement.
        clickToTalkButton.setChecked(talking);
        if (talking)
        {
            AccessibilityUtilsKt.announceAccessibilityEvent(this, ResourceUtils.getString(StringIds.talkback_value_during_a_call));
        }

        if(delegate != null) {
            // The delegate gets true only when the device is full duplex and a talk is running.
            delegate.onTalkStateChanged(supportFullDuplexAudio && talking);
        }
    }

    @Override
    public void setTwoWayTalkAvailable()
    {
        setTwoWayTalkReady(true);
    }

    @Override
    public void setTwoWayTalkConnectProgress()
    {
        // Shows only the spinner while the presenter's new session connects.
        setTalkButtonsVisible(false);
        retryHoldToTalkButton.setVisibility(GONE);
        enableHoldToTalkButton.setVisibility(GONE);
        holdToTalkOccupiedButton.setVisibility(GONE);
        enableProgress.setVisibility(VISIBLE);
    }

    public void setTwoWayTalkDelegate(TalkStateListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setTwoWayTalkOccupied()
    {
        setTalkButtonsVisible(false);
        enableHoldToTalkButton.setVisibility(GONE);
        retryHoldToTalkButton.setVisibility(GONE);
        holdToTalkOccupiedButton.setVisibility(VISIBLE);
        holdToTalkOccupiedButton.setEnabled(false);
        enableProgress.setVisibility(GONE);

        // After 15 s ReconnectRunnable retries unless the state has become CONNECTED;
        // refreshTalkState also reaches this for OCCUPIED.
        handler.postDelayed(reconnectRunnable, occupiedRetryDelayMillis);
    }

    public void setTwoWayTalkReady(boolean enable)
    {
        // A switched-off camera forces the talk buttons disabled whatever the caller passed.
        if (isCameraSwitchOff())
        {
            enable = false;
        }

        setTalkButtonsVisible(true);
        enableHoldToTalkButton.setVisibility(GONE);
        retryHoldToTalkButton.setVisibility(GONE);
        holdToTalkOccupiedButton.setVisibility(GONE);
        enableProgress.setVisibility(GONE);
        holdToTalkButton.setEnabled(enable);
        clickToTalkButton.setEnabled(enable);
        // The toggle always starts unchecked here.
        clickToTalkButton.setChecked(false);
    }

    @Override
    public void setTwoWayTalkUnavailable()
    {
        // With the camera off, disabled talk buttons are shown instead of a retry button.
        if (isCameraSwitchOff())
        {
            setTwoWayTalkReady(false);
        } else
        {
            showRetryButton();
        }
    }

    public void setVolume(int inputLevel, int outputLevel)
    {
        if (getPresenter() != null)
        {
            getPresenter().setVolume(inputLevel, outputLevel);
        }
    }

    public void startConnection(final DeviceContext context)
    {
        AppLog.debug(TAG, "startTwoWayTalkConnection");
        // PSK-capable devices fetch a key first; success streams with TLS-PSK and an error falls
        // back to plain streaming. Other devices stream without TLS-PSK right away.
        if(DeviceUtils.supportsMediaTlsPsk(context))
        {
            CameraPskManager.getInstance().getPsk(context)
                    .subscribe(p -> onPskReceived(context, (GetMediaPskResponse) p),p -> onPskError(context, (Throwable) p));
        }
        else
        {
            startStreaming(context, false, null);
        }
    }

    /**
     * Reconnects only when the state is not CONNECTED and the hosting activity, cast to
     * TPActivity, is not finishing.
     */
    class ReconnectRunnable implements Runnable
    {
        @Override
        public void run()
        {
            if (getPresenter().getConnectionState() != AudioRecorder.ConnectionState.CONNECTED
                && getContext() != null
                && !((TPActivity) getContext()).isFinishing())
            {
                startConnection(deviceContext);
            }
        }
    }
}
