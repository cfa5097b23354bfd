/*
 * Process-wide singleton that turns incoming ring messages (message bean plus snapshot) into the
 * floating ring card or a system notification. onRingEvent chooses the path: when m5.a_2.c reports
 * true for the float tag, a message from the device already in RingState refreshes the card and
 * one from another device becomes a system notification; otherwise a new, non-repeated message
 * shows the card. All state changes run on the main looper through single-slot runnable lists, and
 * each new ring sets a 60 s deadline whose timeout dispatches RING_EVENT_TIMEOUT. RingState is
 * shared with the DoorbellFloatView built here, which reads it to fill the card.
 */
package app.doorbell;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.NotificationCompat;

import cloud.BleUtils;

import app.logging2.AppLog;
import app.util2.Codec;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.jaltatia.iot.firebase.CloudMessageBean;
import com.jaltatia.iot.view.ipcamera.play.doorbell.DoorbellFloatActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.libbaseui.base.core.ActivityStackUtils;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;
import com.jaltatia.libtapocameranetwork.model.RingNotificationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RingNotificationManager implements ActivityStackUtils.LifecycleListener {

    private static final String TAG = "e";

    /**
     * Gives each system notification its own id and PendingIntent request code, so earlier
     * notifications are not replaced and each keeps its own device extra.
     */
    private static final AtomicInteger notificationIdCounter = new AtomicInteger(0);

    /**
     * Written only here, through updateRingState, and read by floatViewHelper.
     */
    private final RingState ringState;

    /**
     * After each schedule method runs its list holds one runnable: earlier ones are first removed
     * from the handler, so only the latest show, timeout or refresh stays pending.
     */
    private final List pendingShowRunnables;
    private final List pendingTimeoutRunnables;
    private final List pendingRefreshRunnables;
    /**
     * updateRingState is reached only from runnables posted to this main-looper handler, so
     * RingState changes on the main thread.
     */
    private final Handler mainHandler;
    private final DoorbellFloatView floatViewHelper;

    private static final RingNotificationManager instance = new RingNotificationManager();

    private RingNotificationManager() {
        this.ringState = new RingState();
        this.floatViewHelper = new DoorbellFloatView(ringState);
        this.pendingShowRunnables = new ArrayList<>();
        this.pendingTimeoutRunnables = new ArrayList<>();
        this.pendingRefreshRunnables = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static RingNotificationManager getInstance() {
        return instance;
    }

    private void onRingTimeout() {
        // Uses an empty id when no message is held, and dispatchRingEvent then returns at once.
        String deviceIdMd5 = (ringState.getBean() != null
                && ringState.getBean().getDeviceId() != null)
                ? Codec.md5Hex(ringState.getBean().getDeviceId()) : "";
        DoorbellFloatView.dispatchRingEvent(deviceIdMd5, NotificationEvent.RING_EVENT_TIMEOUT);
    }

    private void updateStateAndShow(CloudMessageBean bean, Bitmap bitmap) {
        updateRingState(bean, bitmap);
        showRingCallView(true);
    }

    /**
     * A repeated message keeps the original deadline and timer. Example: a new message at t=10 000
     * ms sets the deadline to 70 000, so the timeout is rescheduled about 60 000 ms ahead.
     */
    private void updateStateAndRefresh(CloudMessageBean bean, Bitmap bitmap) {
        updateRingState(bean, bitmap);
        if (!bean.isRepeated()) {
            scheduleTimeout(ringState.getDeadline() - System.currentTimeMillis());
        }
        floatViewHelper.refreshIfVisible();
    }

    /**
     * Leaves RingState alone, so the card keeps showing the first device.
     */
    private void showSystemNotificationDelayed(CloudMessageBean bean, Bitmap bitmap) {
        showRingNotification(bean, bitmap);
    }

    private void scheduleTimeout(long delayMs) {
        for (int i = 0; i < pendingTimeoutRunnables.size(); i++) {
            mainHandler.removeCallbacks((Runnable) pendingTimeoutRunnables.get(i));
        }
        pendingTimeoutRunnables.clear();
        Runnable timeoutRunnable = () -> onRingTimeout();
        pendingTimeoutRunnables.add(timeoutRunnable);
        mainHandler.postDelayed(timeoutRunnable, delayMs);
    }

    private void scheduleFloatShow(CloudMessageBean bean, Bitmap bitmap) {
        for (int i = 0; i < pendingShowRunnables.size(); i++) {
            mainHandler.removeCallbacks((Runnable) pendingShowRunnables.get(i));
        }
        pendingShowRunnables.clear();
        // bean and bitmap are captured, so RingState is written only when the runnable runs.
        Runnable showRunnable = () -> updateStateAndShow(bean, bitmap);
        pendingShowRunnables.add(showRunnable);
        mainHandler.post(showRunnable);
    }

    private void scheduleFloatRefresh(CloudMessageBean bean, Bitmap bitmap) {
        for (int i = 0; i < pendingRefreshRunnables.size(); i++) {
            mainHandler.removeCallbacks((Runnable) pendingRefreshRunnables.get(i));
        }
        pendingRefreshRunnables.clear();
        Runnable refreshRunnable = () -> updateStateAndRefresh(bean, bitmap);
        pendingRefreshRunnables.add(refreshRunnable);
        mainHandler.post(refreshRunnable);
    }

    /**
     * Message and bitmap are always replaced, but the start time and 60 s deadline only for a
     * non-repeated message, so repeats cannot stretch a ring.
     */
    private void updateRingState(CloudMessageBean bean, Bitmap bitmap) {
        ringState.setBean(bean);
        ringState.setBitmap(bitmap);
        if (!bean.isRepeated()) {
            long now = System.currentTimeMillis();
            long deadline = System.currentTimeMillis() + 60 * 1000L;
            ringState.setStartTime(now);
            ringState.setDeadline(deadline);
        }
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAppLaunch() {
    }

    @Override
    public void onActivityPaused(BaseActivity activity) {
        AppLog.logDebugTagged(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
        m5.a_2.b(DoorbellFloatView.getFloatWindowTag(), true);
        // Any pause of a BaseActivity also silences the ring sound.
        NotificationSoundManager.getInstance().stopNotificationSound();
    }

    @Override
    public void onAppTerminate() {
    }

    @Override
    public void onActivityResumed(BaseActivity activity) {
    }

    @Override
    public void onActivityCreated(BaseActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(BaseActivity activity) {
    }

    public boolean isDoorbellRinging() {
        String deviceIdMd5 = (ringState.getBean() != null
                && ringState.getBean().getDeviceId() != null)
                ? Codec.md5Hex(ringState.getBean().getDeviceId()) : "";
        // True only while a message with a device id is held, the repository reports
        // DOORBELL_RINGING for its Codec.md5Hex id, and the deadline has not passed.
        return ringState.getBean() != null
                && ringState.getBean().getDeviceId() != null
                && DoorbellFloatView.getRingNotificationStatus(deviceIdMd5) == RingNotificationStatus.DOORBELL_RINGING
                && System.currentTimeMillis() < ringState.getDeadline();
    }

    public void showRingCallView(boolean animated) {
        if (ringState.getBean() == null || ringState.getBean().getDeviceId() == null) {
            return;
        }
        long remaining = ringState.getDeadline() - System.currentTimeMillis();
        String deviceIdMd5 = Codec.md5Hex(ringState.getBean().getDeviceId());
        // Example: deadline 70 000 and now 71 000 give remaining -1000, so m5.a_2.a is called with
        // the tag and no card is built.
        if (remaining < 0
                || TextUtils.isEmpty(deviceIdMd5)
                || DoorbellFloatView.getRingNotificationStatus(deviceIdMd5) == RingNotificationStatus.DOORBELL_SILENCE) {
            m5.a_2.a(DoorbellFloatView.getFloatWindowTag());
            return;
        }
        // Uses the raw top activity, without DoorbellFloatView's splash and credentials filter;
        // with no activity on top nothing is shown and no timeout is set.
        Activity topActivity = ActivityStackUtils.getTopActivity();
        if (topActivity != null) {
            m5.a_2.d(topActivity)
                    .j(floatViewHelper.getLayoutId())
                    .o(ShowPattern.CURRENT_ACTIVITY)
                    .p(SidePattern.DEFAULT)
                    .q(DoorbellFloatView.getFloatWindowTag())
                    .g(false)
                    .i(Gravity.TOP, 0, 40)
                    .m(Gravity.TOP)
                    .n(true, false)
                    .h(SplashScreenActivity.class, DoorbellFloatActivity.class)
                    .d(floatViewHelper)
                    .f(animated ? floatViewHelper : null)
                    .r();
            AppLog.logDebugTagged(TAG, "showRingCallView");
            // The timeout is set for the time left, so showing the card again does not extend the
            // deadline.
            scheduleTimeout(remaining);
        }
    }

    public void showRingNotification(CloudMessageBean bean, Bitmap bitmap) {
        // Skipped below API 26 (Android O) because it builds a NotificationChannel; it also needs
        // a top activity for both the service lookup and the intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        Activity activity = ActivityStackUtils.getTopActivity();
        if (activity == null) return;
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        Intent ringIntent = new Intent(activity, DoorbellFloatActivity.class);
        ringIntent.putExtra("device_id_md5",
                Codec.md5Hex(bean.getDeviceId()));
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (BleUtils.useMutableFlag()) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int notificationId = notificationIdCounter.getAndIncrement();
        PendingIntent contentIntent = PendingIntent.getActivity(activity, notificationId, ringIntent, flags);
        // The channel is created on each call, which the platform allows for an existing id;
        // IMPORTANCE_LOW shows the notification without sound.
        NotificationChannel channel = new NotificationChannel(
                "ring_channel", "doorbell",
                NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(activity,
                "ring_channel")
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getContent())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(2131233716)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        notificationManager.notify(notificationId, notification);
    }

    public void onRingEvent(CloudMessageBean bean, Bitmap bitmap) {
        if (m5.a_2.c(DoorbellFloatView.getFloatWindowTag())) {
            // If RingState holds no message, the event is dropped in this branch; device ids are
            // compared raw and null-safely.
            if (ringState.getBean() != null) {
                if (TextUtils.equals(bean.getDeviceId(), ringState.getBean().getDeviceId())) {
                    scheduleFloatRefresh(bean, bitmap);
                } else {
                    mainHandler.post(() -> showSystemNotificationDelayed(bean, bitmap));
                }
            }
        } else if (!bean.isRepeated()) {
            scheduleFloatShow(bean, bitmap);
        }
    }
}
