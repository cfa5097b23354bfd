/*
 * Drives the floating ring card for a doorbell and routes ring events. Static helpers look up the
 * device's DoorbellRingRepository to read its ring status, forward events and push status updates,
 * and dispatchRingEvent passes each event to the top BaseActivity before dismissing the EasyFloat
 * window, stopping the sound or opening the doorbell float activity. An instance serves as the
 * float window's callbacks and animators: onResult binds the card's views and fills in the device
 * name and snapshot from the shared RingState, and clicks or an upward swipe on the card become
 * answer, preview or hang-up events. deviceId is set only once the views are bound, and every user
 * action is ignored until then.
 */
package app.doorbell;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.jaltatia.iot.Utils.CameraRelayHelper;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ActivityStackUtils;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libmediaapi.live.DummyMediaAPI;
import com.jaltatia.libtapocameraapi.firmware.DoorbellRingRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;
import com.jaltatia.libtapocameranetwork.model.RingNotificationStatus;
import com.jaltatia.libtapocameranetwork.model.RingUpdateStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.builder.FloatAnimator;
import app.builder.FloatCallback;

import app.logging2.AppLog;
import app.util2.Codec;

public class DoorbellFloatView implements FloatCallback,
        View.OnClickListener, FloatAnimator {

    private static final String TAG = "RingHelper";

    /**
     * Tag of the floating window; getFloatWindowTag hands it out only while a ring activity is on
     * top.
     */
    private static final String FLOAT_WINDOW = "FLOAT_WINDOW";

    private ToastTipBarView toastBar;
    private View rootView;
    private View ringCard;
    private ImageView screenshotView;
    private ImageView dismissView;
    private ImageView answerView;

    /**
     * Touch tracking for one gesture: reset on ACTION_DOWN, updated on each MOVE, and swipeHungUp
     * keeps a single gesture from hanging up twice.
     */
    private float downY;
    private float lastY;
    private boolean swipeHungUp;

    private TextView deviceNameView;

    /**
     * Created and written by RingNotificationManager; this class only reads the message, bitmap
     * and deadline from it.
     */
    private final RingState ringState;

    /**
     * Codec.md5Hex of the message's device id, set by refreshDeviceInfo; while it is null, clicks,
     * swipe hang-ups and dismiss do nothing.
     */
    private String deviceId;

    public DoorbellFloatView(RingState state) {
        this.ringState = state;
    }

    /**
     * Returns an empty tag instead of FLOAT_WINDOW when no ring activity is on top, and callers
     * pass that value straight to their float calls.
     */
    public static String getFloatWindowTag() {
        Activity topActivity = getCurrentRingActivity();
        if (topActivity == null) {
            return "";
        }
        AppLog.logDebugTagged(TAG, FLOAT_WINDOW);
        return FLOAT_WINDOW;
    }

    /**
     * Forwards the event only when the id is non-empty and the device has a camera component that
     * reports ring support; otherwise the event is dropped silently.
     */
    private static void sendRingEvent(String deviceId, NotificationEvent ringEvent) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        if (null == device || device.getCameraComponent() == null
                || !device.getCameraComponent().isSupportRing()) {
            return;
        }
        DoorbellRingRepository repository = (DoorbellRingRepository)
                RepositoryLookup.forCameraDeviceId(deviceId, DoorbellRingRepository.class);
        repository.onNotificationEvent(ringEvent);
    }

    /**
     * Null when the activity stack is unavailable or the splash or credentials screen is on top;
     * every caller here treats null as nothing to do.
     */
    private static Activity getCurrentRingActivity() {
        if (!ActivityStackUtils.isAvailable()) return null;
        Activity topActivity = ActivityStackUtils.getTopActivity();
        if (topActivity instanceof SplashScreenActivity || topActivity instanceof CredentialsActivity) {
            return null;
        }
        return topActivity;
    }

    /**
     * Falls back to DOORBELL_SILENCE for an empty id, an unknown device or one without ring
     * support; RingNotificationManager will not show the card while the status is SILENCE.
     */
    public static RingNotificationStatus getRingNotificationStatus(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return RingNotificationStatus.DOORBELL_SILENCE;
        }

        ALCameraDevice device = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        if (null == device) {
            return RingNotificationStatus.DOORBELL_SILENCE;
        }

        if (device.getCameraComponent() == null
                || !device.getCameraComponent().isSupportRing()) {
            return RingNotificationStatus.DOORBELL_SILENCE;
        }
        DoorbellRingRepository repository = (DoorbellRingRepository) RepositoryLookup
                .forCameraDeviceId(deviceId, DoorbellRingRepository.class);
        return repository.getNotificationStatus();
    }

    /**
     * @param deviceId device id
     * @param ringEvent the ring event
     * @return whether the current activity handled the ring event
     */
    public static boolean dispatchRingEvent(String deviceId, NotificationEvent ringEvent) {
        // With no id or no suitable top activity the event counts as handled (true) and is neither
        // sent nor acted on.
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }

        Activity topActivity = getCurrentRingActivity();
        if (topActivity == null) {
            return true;
        }

        // The repository hears of the event before the activity does, even when the activity then
        // takes it.
        sendRingEvent(deviceId, ringEvent);

        // Activities that are not a BaseActivity count as handling the event, so the launch
        // branches below run only when a BaseActivity returns false.
        boolean response = true;
        if (topActivity instanceof BaseActivity) {
            response = ((BaseActivity) topActivity).handleRingEvent(deviceId, ringEvent);
        }
        // Example: an ANSWER that the top BaseActivity declines dismisses the card, opens the
        // doorbell float activity with true (false for PREVIEW), stops the sound and pushes status
        // "1"; if the activity takes it, only the status push happens.
        switch (ringEvent) {
            case RING_EVENT_ANSWER:
                // launch doorbell activity
                if (!response) {
                    EasyFloat.dismiss(getFloatWindowTag(), true);
                    CameraUtils.startDoorbellFloatActivity(topActivity, deviceId, true);
                    NotificationSoundManager.getInstance().stopNotificationSound();
                }
                updateRingStatus(deviceId, true);
                break;
            case RING_EVENT_PREVIEW:
                if (!response) {
                    EasyFloat.dismiss(getFloatWindowTag(), true);
                    CameraUtils.startDoorbellFloatActivity(topActivity, deviceId, false);
                    NotificationSoundManager.getInstance().stopNotificationSound();
                }
                updateRingStatus(deviceId, true);
                break;
            // Hang-up dismisses and silences no matter what the activity returned, and still
            // pushes status "1".
            case RING_EVENT_HANGUP:
                EasyFloat.dismiss(getFloatWindowTag());
                NotificationSoundManager.getInstance().stopNotificationSound();
                updateRingStatus(deviceId, true);
                break;
            case RING_EVENT_ARRIVE:
                // pre-connect the device if its stream is not already playing
                if (!DummyMediaAPI.isPlayingProperly(deviceId)) {
                    CameraRelayHelper.preconnectSubDevice(deviceId);
                }
                // check the ringtone only when the event was not handled and no two-way talk is active
                if (response || DummyMediaAPI.hasSolmeRioClientAlive()) {
                    if (response) {
                        sendRingEvent(deviceId, NotificationEvent.RING_EVENT_ANSWER);
                    }

                } else {
                    NotificationSoundManager.getInstance().checkRingtonePlaying(topActivity);
                }
                break;
            // Posted by RingNotificationManager when the ring deadline passes; it dismisses the
            // card and silences it, but pushes no ring status.
            case RING_EVENT_TIMEOUT:
                EasyFloat.dismiss(getFloatWindowTag());
                NotificationSoundManager.getInstance().stopNotificationSound();
                break;
            default:
        }
        return response;
    }

    /**
     * Reports the ring status of the device.
     *
     * @param deviceId Device ID
     */
    private static void updateRingStatus(String deviceId, boolean status) {
        if (TextUtils.isEmpty(deviceId)) return;
        DoorbellRingRepository repository = (DoorbellRingRepository)
                RepositoryLookup.forCameraDeviceId(deviceId, DoorbellRingRepository.class);
        // The status goes out as "1" or "0" with a timestamp in whole seconds; the returned stream
        // is subscribed to with no callbacks, so its outcome is not observed here.
        repository.pushRingUpdate(new RingUpdateStatus(status ? "1" : "0",
                System.currentTimeMillis() / 1000L)).subscribe();
    }

    /**
     * Called by the swipe gesture; it hides any toast bar before dispatching HANGUP.
     */
    private void hangUp() {
        if (null != toastBar) {
            toastBar.hide();
        }
        dispatchRingEvent(deviceId, NotificationEvent.RING_EVENT_HANGUP);
    }

    /**
     * Needs the views bound by onResult. It recomputes deviceId from the current RingState
     * message, so after a refresh every later click targets that device; the name falls back to
     * empty for an unknown device and the screenshot is hidden when there is no bitmap.
     */
    private void refreshDeviceInfo() {
        if (ringState.getBean() == null || TextUtils.isEmpty(ringState.getBean().getDeviceId())) {
            return;
        }
        deviceId = Codec.md5Hex(ringState.getBean().getDeviceId());
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        deviceNameView.setText(null == device ? "" : device.getDeviceName());
        if (ringState.getBitmap() != null) {
            this.screenshotView.setImageBitmap(ringState.getBitmap());
            this.screenshotView.setVisibility(View.VISIBLE);
        } else {
            screenshotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide(View floatView) {
    }

    @Override
    public void onDismiss(View floatView) {
    }

    @Override
    public void onResult(boolean sucess, String msg, View floatView) {
        // On failure or a null view the message is only logged and the view fields stay unset.
        if (!sucess || floatView == null) {
            AppLog.logDebugTagged(TAG, msg);
            return;
        }
        rootView = floatView;
        this.ringCard = floatView.findViewById(R.id.ring_card);
        this.screenshotView = floatView.findViewById(R.id.iv_screenshot);
        dismissView = floatView.findViewById(R.id.iv_dismiss);
        answerView = floatView.findViewById(R.id.iv_answer);
        deviceNameView = floatView.findViewById(R.id.tv_device_name);
        toastBar = floatView.findViewById(R.id.ring_event_toast);
        //refresh device name and snapshot
        this.refreshDeviceInfo();

        // Listeners are attached after refreshDeviceInfo has set deviceId; all three targets go to
        // onClick.
        dismissView.setOnClickListener(this);
        answerView.setOnClickListener(this);
        ringCard.setOnClickListener(this);
    }

    @Override
    public Animator createExitAnimator(View floatView,
                      WindowManager.LayoutParams windowParams,
                      WindowManager windowManager,
                      SidePattern sidePattern) {
        // Slides the card 300 px up over 200 ms, the reverse of createEnterAnimator.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(floatView);
        animator.setPropertyName("translationY");
        animator.setFloatValues(0f, -300f);
        animator.setDuration(200);
        //need translationY(0, -300)
        return animator;
    }

    @Override
    public void onShow(View v) {
        AppLog.logDebugTagged(TAG, "ring call view show at:" + System.currentTimeMillis());
    }

    @Override
    public void dismiss() {
        // Stops the sound only when a ring activity is on top, deviceId is set, the deadline has
        // passed and the device's stream is not playing properly; before the deadline it does
        // nothing.
        if (getCurrentRingActivity() != null) {
            if (ringState == null || TextUtils.isEmpty(deviceId)) return;
            if (System.currentTimeMillis() < ringState.getDeadline()) return;
            boolean isHangUp = !DummyMediaAPI.isPlayingProperly(deviceId);
            if (isHangUp) {
                AppLog.logDebugTagged(TAG, "ring call view dismiss at:" + System.currentTimeMillis());
                NotificationSoundManager.getInstance().stopNotificationSound();
            }
        }
    }

    @Override
    public void onDrag(View v, MotionEvent event) {
    }

    @Override
    public void onTouchEvent(View v, MotionEvent event) {
        // Example: DOWN at y=200, MOVE to 195 (delta 5, nothing happens), MOVE to 185 (delta 15,
        // above 10) hangs up; the UP that follows finds swipeHungUp set and does nothing more.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                swipeHungUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                // An upward swipe of more than 10 px hangs up, once per gesture.
                if (!swipeHungUp && downY - lastY > 10) {
                    swipeHungUp = true;
                    hangUp();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses lastY from the latest MOVE or DOWN, not the UP event's own position.
                if (!swipeHungUp && downY - lastY > 10) {
                    swipeHungUp = true;
                    hangUp();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Animator createEnterAnimator(View floatView, WindowManager.LayoutParams windowParams,
                      WindowManager windowManager, SidePattern sidePattern) {
        // Drops the card from 300 px above into place over 200 ms.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setTarget(floatView);
        animator.setPropertyName("translationY");
        animator.setFloatValues(-300f, 0f);
        animator.setDuration(200);
        return animator;
    }

    /**
     * Layout inflated into the float window; it must contain every id that onResult looks up.
     */
    public int getLayoutId() {
        return R.layout.layout_ring_notification;
    }

    @Override
    public void onClick(View v) {
        Activity context = getCurrentRingActivity();
        if (context == null || TextUtils.isEmpty(deviceId)) return;
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(deviceId).getCameraDevice();
        // For a device that cannot be found, a short toast is shown and the ring is hung up
        // instead of running the tapped action.
        if (null == device) {
            Toast.makeText(context, R.string.device_unreachable, Toast.LENGTH_SHORT).show();
            // hang up device
            dispatchRingEvent(deviceId, NotificationEvent.RING_EVENT_HANGUP);
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_answer) {
            // While hasSolmeRioClientAlive returns true and a toast bar exists, answer and preview
            // only show the toast bar for 3000 ms and dispatch nothing.
            if (DummyMediaAPI.hasSolmeRioClientAlive() && toastBar != null) {
                toastBar.show(3000);
            } else {
                // answer device
                dispatchRingEvent(deviceId, NotificationEvent.RING_EVENT_ANSWER);
            }
        } else if (id == R.id.iv_dismiss) {
            // hang up device
            dispatchRingEvent(deviceId, NotificationEvent.RING_EVENT_HANGUP);
        } else if (id == R.id.ring_card) {
            if (DummyMediaAPI.hasSolmeRioClientAlive() && toastBar != null) {
                toastBar.show(3000);
            } else {
                // preview device
                dispatchRingEvent(deviceId, NotificationEvent.RING_EVENT_PREVIEW);
            }
        }
    }

    /**
     * Called by RingNotificationManager when a message arrives from the same device; it refreshes
     * only while the float tag is shown, because refreshDeviceInfo needs the bound views.
     */
    public void refreshIfVisible() {
        if (EasyFloat.isShow(getFloatWindowTag())) {
            refreshDeviceInfo();
        }
    }
}
