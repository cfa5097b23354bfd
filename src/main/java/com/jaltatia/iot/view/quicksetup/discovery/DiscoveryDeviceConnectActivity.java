/*
 * Runs the device-search step of quick setup. It animates the phone and device images, asks the
 * view model for the device's components and, from the result, opens at most one next screen:
 * inheritance info, soft AP connect or pairing failed. The first attempt queries components at
 * once. A retry from the pairing-failed screen waits two seconds, sends a discovery broadcast for
 * the device id hash, and queries again once a device answers, playing a line-fill then arrow
 * animation meanwhile. Two LiveData observers drive the flow, the navigated flag guards every
 * launch, and each attempt arms a 120-second timer that routes to the failure screen.
 */
package com.jaltatia.iot.view.quicksetup.discovery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.device.discovery.ThingDeviceHolder;
import app.functional.ThrowingConsumer;
import app.logging2.AppLog;
import io.reactivex.Observable;

import com.jaltatia.iot.Utils.ErrorReporter;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.bulb.BulbInheritBeforeSetQsInfoActivity;
import com.jaltatia.iot.view.quicksetup.bulb.SoftAPBulbConnectAPActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libtpcontrols.TPRippleBackground;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import onboarding.CollectionUtils2;
import onboarding.QuickDiscoveryNavigator;

import result.ApiResult;

/**
 * Listens for clicks itself, but only the header close button is routed to it.
 */
public class DiscoveryDeviceConnectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wait between starting a retry and sending the discovery broadcast.
     */
    private static final long BROADCAST_DELAY_SECONDS = 2;
    /**
     * Pause between starting the fill animation and sending the component query.
     */
    private static final long FILL_ANIMATION_DELAY_MS = 2000;
    private static final long ARROW_ANIMATION_DURATION_MS = 1000;
    /**
     * -1 equals ValueAnimator.INFINITE, so the arrows keep moving until stopAnimations cancels
     * them.
     */
    private static final int ARROW_ANIMATION_REPEAT_COUNT = -1;
    private static final long FILL_ANIMATION_DURATION_MS = 80;
    /**
     * Eight repeats mean nine runs, with loopCount going from 0 to 8.
     */
    private static final int FILL_ANIMATION_REPEAT_COUNT = 8;
    /**
     * End value of both animators; the arrow update divides it by 200, so the arrows travel at
     * most half the line height.
     */
    private static final int ARROW_TRANSLATE_MAX = 100;
    /**
     * Per-attempt limit; if it elapses before any navigation, the failure screen opens.
     */
    private static final long TOTAL_TIMEOUT_SECONDS = 120;
    /**
     * Request code for the pairing-failed screen; onActivityResult retries only for this code.
     */
    private static final int REQUEST_RETRY_SEARCH = 103;
    /**
     * Divisor that spaces the fill segments one eighth of the line height apart.
     */
    private static final int TOTAL_FILL_COUNT = 8;
    /**
     * Extra pixels that push each arrow further from its start, down for one arrow and up for the
     * other.
     */
    private static final float ARROW_LINE_MOVE_OFFSET = 8f;

    private BulbQuickSetupViewModel viewModel;
    private QuickSetupInfoBundle setupBundle = new QuickSetupInfoBundle();
    private Handler handler;
    /**
     * Kept so onDestroy can end the discovery subscription.
     */
    private Disposable broadcastDisposable;
    /**
     * Replaced by each scheduleTimeout call; disposed when the failure screen opens and in
     * onDestroy.
     */
    private Disposable timeoutDisposable;
    /**
     * This is set by the first navigation and checked by every navigation path, the timeout and
     * the broadcast callback, so only one screen is ever launched. onResume sets it back to false
     * when a launched screen returns.
     */
    private volatile boolean navigated;
    /**
     * Starts as the hash from the intent and is replaced by the hash a discovery broadcast
     * reports; navigateToSoftApConnect writes it back into the bundle.
     */
    private String deviceIdMd5;
    /**
     * Index of the current fill run, advanced on each repeat and reset to 0 when the fill ends.
     */
    private int loopCount = 0;
    /**
     * Drawing surface for the fill animation, recycled in onDestroy.
     */
    private Bitmap fillBitmap;
    private TPRippleBackground m5RippleBackground;
    private ValueAnimator fillAnimator;
    private ValueAnimator arrowAnimator;
    private ValueAnimator idleAnimator;
    private TPRippleBackground mobileRippleBackground;
    private ImageView m5MoveImage;
    private ImageView arrowLineImage;
    private ImageView phoneImage;
    private ImageView phoneWifiImage;
    private ImageView arrowDownImage;
    private ImageView arrowUpImage;
    private TextView statusText;
    /**
     * 0x30 before a retry's broadcast and 0x31 once beginSearch runs; only 0x31 lets the fill
     * animation start.
     */
    private int searchState = 0x30;
    /**
     * Limits the fill animation to one start per attempt; resetViews clears it.
     */
    private boolean animationStarted;
    /**
     * Result of the inheritance query, passed on to whichever next screen opens.
     */
    private boolean inheritDisplayNeeded;
    /**
     * Set from the component result; when true, checkInheritOrNavigate consumes it and queries
     * inheritance info before navigating.
     */
    private boolean inheritPending;

    @Override
    public void finish() {
        // Marking navigated before finishing stops a pending timer, broadcast or observer callback
        // from launching another screen.
        navigated = true;
        super.finish();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK go to the base class; an OK result triggers a retry only
        // for the pairing-failed request code and is otherwise dropped.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode != REQUEST_RETRY_SEARCH) {
            return;
        }
        // Android calls onActivityResult before onResume, so the retry starts while navigated is
        // still true; onResume clears it before the two-second broadcast timer checks it.
        retrySearch();
    }

    @Override
    public void onBackPressed() {
        // Back does not call the base implementation; it leaves quick setup the same way as the
        // close button.
        trackExit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            trackExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SharedIntState holds 0, no layout is set and no view model is created, so no search
        // starts; onDestroy and stopAnimations tolerate the null fields this leaves.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_softap_connect_bulb);
        QuickSetupUtils.setStatusBarColor(this, R.color.common_colorAccent);
        readSetupBundle();
        // The view model must exist before init, because initView observes it and starts the first
        // query.
        viewModel = ViewModelProviders.of(this).get(BulbQuickSetupViewModel.class);
        viewModel.setDeviceModel(setupBundle.getDeviceModel());
        init();
    }

    @Override
    public void onDestroy() {
        // Set first so callbacks still queued on the main thread, such as the broadcast timer
        // whose subscription is not kept, do nothing after destruction.
        navigated = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        recycleFillBitmap();
        stopAnimations();
        if (broadcastDisposable != null) {
            broadcastDisposable.dispose();
        }
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigated = false;
    }

    /**
     * With no intent, no extras or no stored bundle, the field keeps the empty bundle created with
     * the object.
     */
    private void readSetupBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // When the extra is missing, the default bundle is kept.
            QuickSetupInfoBundle extra = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
            if (extra != null) {
                setupBundle = extra;
            }
        }
    }

    private void init() {
        // Created on the main thread; it carries the delayed component query, and the failure path
        // clears it.
        handler = new Handler();
        arrowLineImage = findViewById(R.id.arrow_line);
        m5MoveImage = findViewById(R.id.qs_m5_move);
        initView();
    }

    private void initView() {
        // Close button for header
        ImageView close = findViewById(R.id.img_close);
        close.setOnClickListener(this);

        phoneImage = findViewById(R.id.qs_phone);
        phoneWifiImage = findViewById(R.id.qs_phone_wifi);
        arrowDownImage = findViewById(R.id.image_arrow_down);
        arrowUpImage = findViewById(R.id.image_arrow_up);
        statusText = findViewById(R.id.qs_tv_status);
        mobileRippleBackground = findViewById(R.id.qs_mobile_ripple_bg);
        m5RippleBackground = findViewById(R.id.qs_m5_ripple_bg_move);
        // The device picture comes from the type and model carried in the bundle.
        m5MoveImage.setImageResource(CollectionUtils2.getDeviceImageRes(setupBundle.getDeviceType(), setupBundle.getDeviceModel()));
        observeViewModel();
        deviceIdMd5 = setupBundle.getDeviceIdMD5();
        viewModel.setDeviceIdMd5(setupBundle.getDeviceIdMD5());
        // The first attempt resets the views, starts the ripples, arms the overall timeout and
        // queries components directly, without a discovery broadcast.
        startFirstSearch();
    }

    private void observeViewModel() {
        viewModel.getQsComponentResultLiveData().observe(this, new Observer<ApiResult<QuickSetupComponentResult>>() {
            @Override
            public void onChanged(ApiResult<QuickSetupComponentResult> apiResult) {
                // A null result or a nonzero error code ends the attempt on the failure screen.
                if (apiResult == null || apiResult.getErrorCode() != 0) {
                    AppLog.logWarning("getQsComponentResultLiveData fail");
                    failSearch("get component fail");
                    return;
                }
                forwardComponentResult(apiResult.getData());
            }
        });
        viewModel.getInheritInfoLiveData().observe(this, new Observer<ApiResult<InheritInfoResult>>() {
            @Override
            public void onChanged(ApiResult<InheritInfoResult> apiResult) {
                // A failed inheritance query only means no inheritance display; navigation still
                // goes ahead.
                if (apiResult == null || apiResult.getErrorCode() != 0) {
                    inheritDisplayNeeded = false;
                } else {
                    InheritInfoResult inheritInfoResult = apiResult.getData();
                    inheritDisplayNeeded = inheritInfoResult != null && inheritInfoResult.isInheritStatus();
                }
                navigateAfterSearch();
            }
        });
    }

    private void startFirstSearch() {
        stopAnimations();
        resetViews();
        m5RippleBackground.startRippleAnimation();
        mobileRippleBackground.startRippleAnimation();
        // No broadcast is sent on this path, so searchState stays 0x30 and only the ripples play;
        // the fill and arrow animations appear only on retries.
        scheduleTimeout();
        viewModel.queryComponentResult();
    }

    private void scheduleTimeout() {
        // Fires once on the main thread after 120 seconds; the navigated check skips it when a
        // screen has already been opened.
        timeoutDisposable = Observable.timer(TOTAL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        if (navigated) {
                            return;
                        }
                        navigateToPairingFailed("total timeout, exceed 2min");
                    }
                });
    }

    private void trackExit() {
        // Leaves the flow through the navigator, naming this page as where the exit happened.
        QuickDiscoveryNavigator.exitQuickSetup(this, setupBundle.getDeviceType(), setupBundle.getDeviceModel(), "SearchDevicePage");
    }

    private void recycleFillBitmap() {
        // Acts only on a live bitmap and clears the field, so a second call does nothing.
        if (fillBitmap != null && !fillBitmap.isRecycled()) {
            fillBitmap.recycle();
            fillBitmap = null;
        }
    }

    private boolean tryStartFillAnimation() {
        // Only a retry (state 0x31) that has not yet started the fill may start it; the return
        // value tells whether it did.
        if (searchState != 0x31 || animationStarted) {
            return false;
        }
        animationStarted = true;
        startFillAnimation();
        return true;
    }

    private void scheduleDeviceRequest() {
        // When the fill starts, the query waits two seconds so the animation plays first; a
        // failure navigation in that window removes the queued query. Otherwise, including a
        // second device report in the same attempt, the query goes out at once.
        if (tryStartFillAnimation()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    viewModel.queryComponentResult();
                }
            }, FILL_ANIMATION_DELAY_MS);
            return;
        }
        viewModel.queryComponentResult();
    }

    private void animateArrows() {
        arrowUpImage.setTranslationY(0f);
        arrowDownImage.setTranslationY(0f);
        arrowUpImage.setVisibility(View.VISIBLE);
        arrowDownImage.setVisibility(View.VISIBLE);
        // With a 240-pixel line at the end value 100, the down arrow sits 100/200*240+8 = 128
        // pixels below its start and the up arrow 128 above; each one-second cycle restarts, and
        // the 200 ms delay applies only before the first.
        arrowAnimator = ValueAnimator.ofFloat(0f, ARROW_TRANSLATE_MAX).setDuration(ARROW_ANIMATION_DURATION_MS);
        arrowAnimator.setStartDelay(200);
        arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The line height is read on every frame, so a relayout changes the travel.
                arrowDownImage.setTranslationY(value / 200f * arrowLineImage.getHeight() + ARROW_LINE_MOVE_OFFSET);
                arrowUpImage.setTranslationY(-value / 200f * arrowLineImage.getHeight() - ARROW_LINE_MOVE_OFFSET);
            }
        });
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        arrowAnimator.setRepeatCount(ARROW_ANIMATION_REPEAT_COUNT);
        arrowAnimator.start();
    }

    private void startFillAnimation() {
        // Returns without animating if the views were never bound.
        if (arrowLineImage == null) {
            return;
        }
        final int height = arrowLineImage.getHeight();
        arrowLineImage.setImageResource(R.color.transparent);
        arrowLineImage.setVisibility(View.VISIBLE);
        // The bitmap matches the line's current size; Bitmap.createBitmap throws for a zero width
        // or height, so the line must already be laid out.
        fillBitmap = Bitmap.createBitmap(arrowLineImage.getWidth(), height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(fillBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(ContextCompat.getColor(this, R.color.common_white));
        final RectF rect = new RectF();
        rect.left = 0;
        rect.right = arrowLineImage.getWidth();
        // Each of the nine 80 ms runs draws one white rounded segment into the same bitmap, so
        // earlier segments stay visible.
        fillAnimator = ValueAnimator.ofFloat(0f, ARROW_TRANSLATE_MAX).setDuration(FILL_ANIMATION_DURATION_MS);
        fillAnimator.setStartDelay(200);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each repeat draws the next segment of the line, moving up from the bottom
                rect.top = height - height / 12 - loopCount * height / TOTAL_FILL_COUNT - 3;
                rect.bottom = height - loopCount * height / TOTAL_FILL_COUNT - 3;
                canvas.drawRoundRect(rect, 8, 8, paint);
                arrowLineImage.setImageBitmap(fillBitmap);
            }
        });
        fillAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting lets a later fill start from the bottom; the repeating arrows then
                // take over.
                loopCount = 0;
                animateArrows();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Advances before the next run's first frame, so that run draws one step higher.
                ++loopCount;
            }
        });
        fillAnimator.setRepeatMode(ValueAnimator.RESTART);
        fillAnimator.setRepeatCount(FILL_ANIMATION_REPEAT_COUNT);
        fillAnimator.start();
    }

    private void resetViews() {
        // Clearing animationStarted lets the next attempt start the fill again, and blanking the
        // line image hides the old fill.
        animationStarted = false;
        arrowDownImage.setVisibility(View.INVISIBLE);
        arrowDownImage.setTranslationY(0f);
        arrowUpImage.setVisibility(View.INVISIBLE);
        arrowUpImage.setTranslationY(0f);
        arrowLineImage.setImageResource(R.color.transparent);
        arrowLineImage.setVisibility(View.VISIBLE);
        arrowLineImage.setTranslationY(0f);
        arrowLineImage.setAlpha(1f);
        m5RippleBackground.setVisibility(View.VISIBLE);
        m5RippleBackground.setTranslationY(0f);
        m5MoveImage.setVisibility(View.VISIBLE);
        m5MoveImage.setAlpha(1f);
        phoneImage.setVisibility(View.VISIBLE);
        phoneImage.setAlpha(1f);
        phoneWifiImage.setVisibility(View.VISIBLE);
        phoneWifiImage.setAlpha(1f);
        statusText.setText(getString(R.string.quicksetup_looking_for_plug_new));
    }

    private void beginSearch() {
        // Marks the attempt as a retry before the broadcast, so the fill animation can start once
        // a device answers.
        searchState = 0x31;
        scheduleBroadcast();
    }

    private void checkInheritOrNavigate() {
        // Clearing the flag before querying means only a new component result can request another
        // inheritance query.
        if (inheritPending) {
            inheritPending = false;
            viewModel.queryInheritInfo();
            return;
        }
        navigateToSoftApConnect();
    }

    private void navigateAfterSearch() {
        // Called from the inheritance observer: true opens the inheritance screen, otherwise soft
        // AP connect opens.
        if (inheritDisplayNeeded) {
            navigateToInheritBeforeSetup();
            return;
        }
        navigateToSoftApConnect();
    }

    private void navigateToInheritBeforeSetup() {
        if (navigated) {
            return;
        }
        navigated = true;
        // A null bundle is replaced by one carrying only the device id hash.
        if (setupBundle == null) {
            setupBundle = new QuickSetupInfoBundle();
            setupBundle.setDeviceIdMD5(deviceIdMd5);
        }
        setupBundle.setNeedDisplayInherit(inheritDisplayNeeded);
        com.jaltatia.iot.view.quicksetup.bulb.BulbInheritBeforeSetQsInfoActivity.launch(this, setupBundle, null);
    }

    private void navigateToSoftApConnect() {
        if (navigated) {
            return;
        }
        navigated = true;
        if (setupBundle == null) {
            setupBundle = new QuickSetupInfoBundle();
        }
        // The hash may be the one the discovery broadcast reported, and the onboarding type is
        // derived from the bundle's current type and model.
        setupBundle.setDeviceIdMD5(deviceIdMd5);
        setupBundle.setOnBoardingType(CollectionUtils2.getOnBoardingType(setupBundle.getDeviceType(), setupBundle.getDeviceModel()));
        setupBundle.setNeedDisplayInherit(inheritDisplayNeeded);
        com.jaltatia.iot.view.quicksetup.bulb.SoftAPBulbConnectAPActivity.launch(this, setupBundle, null);
    }

    private void forwardComponentResult(QuickSetupComponentResult result) {
        // A result with no components counts as a failed search.
        int count = QuickSetupUtils.getComponentCount(result);
        if (count <= 0) {
            AppLog.logWarning("parseComponentResult fail");
            failSearch("parse component fail");
            return;
        }
        if (setupBundle == null) {
            setupBundle = new QuickSetupInfoBundle();
        }
        setupBundle.setComponentResult(result);
        String devModel = QuickSetupUtils.getDeviceModel(result);
        // The model base replaces the bundle's model only when non-empty; otherwise the model from
        // the intent stays.
        String modelBase = DeviceUtils.extractModelBase(devModel);
        if (!TextUtils.isEmpty(modelBase)) {
            setupBundle.setDeviceModel(modelBase);
        }
        // The navigator decides from the updated bundle whether inheritance must be queried before
        // moving on.
        inheritPending = QuickDiscoveryNavigator.needQueryInherit(setupBundle);
        checkInheritOrNavigate();
    }

    private void failSearch(String reason) {
        navigateToPairingFailed(reason);
    }

    /**
     * Besides the navigated guard, this stops the overall timer and drops any delayed component
     * query, then opens the failure screen for a result, which is how a retry request reaches
     * onActivityResult.
     */
    private void navigateToPairingFailed(String reason) {
        if (navigated) {
            return;
        }
        navigated = true;
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        String deviceModel = setupBundle != null ? setupBundle.getDeviceModel() : null;
        com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDevicePairingFailedActivity.launchForResult(this, deviceModel, REQUEST_RETRY_SEARCH);
        // Reports the reason with this activity as the source and the failure screen as the
        // target.
        ErrorReporter.report(com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDeviceConnectActivity.class, com.jaltatia.iot.view.quicksetup.discovery.DiscoveryDevicePairingFailedActivity.class, reason);
    }

    private void retrySearch() {
        stopAnimations();
        resetViews();
        // Resets to 0x30 before beginSearch sets 0x31, so every retry passes through the
        // pre-search state.
        searchState = 0x30;
        m5RippleBackground.startRippleAnimation();
        mobileRippleBackground.startRippleAnimation();
        // A fresh 120-second timer replaces the one disposed when the failure screen opened.
        scheduleTimeout();
        AppLog.logWarning("searchDevice 2");
        beginSearch();
    }

    private void scheduleBroadcast() {
        // The subscription is not stored and so never disposed; the navigated check in the
        // callback is what stops it after navigation or destruction.
        Observable.timer(BROADCAST_DELAY_SECONDS, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new ThrowingConsumer<Long>() {
            @Override
            public void accept(Long value) {
                onBroadcastDelayElapsed(value);
            }
        }).subscribe();
    }

    private void onBroadcastDelayElapsed(Long ignored) {
        if (navigated) {
            return;
        }
        sendTdpBroadcast();
    }

    private void sendTdpBroadcast() {
        AppLog.logWarning("sendTDPBroadcast 2 deviceIdMD5: " + setupBundle.getDeviceIdMD5());
        // Each device the view model reports is handled: a default-type holder supplies the hash
        // and triggers the component query, and any other type fails the attempt.
        broadcastDisposable = viewModel.discoverDevice(setupBundle.getDeviceIdMD5()).subscribe(new ThrowingConsumer<ThingDeviceHolder>() {
            @Override
            public void accept(ThingDeviceHolder holder) {
                if (holder.isDefaultType()) {
                    AppLog.logWarning("sendTDPBroadcast 3");
                    deviceIdMd5 = holder.getDeviceIdMd5();
                    scheduleDeviceRequest();
                } else {
                    AppLog.logWarning("sendTDPBroadcast 4");
                    failSearch("TDP scan fail");
                }
            }
        });
    }

    private void stopAnimations() {
        // Update listeners are removed before cancel so no further frames draw into the bitmap;
        // each animator is dropped and recreated on its next start.
        if (fillAnimator != null) {
            fillAnimator.removeAllUpdateListeners();
            fillAnimator.cancel();
            fillAnimator = null;
        }
        if (arrowAnimator != null) {
            arrowAnimator.removeAllUpdateListeners();
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
        if (idleAnimator != null) {
            idleAnimator.removeAllUpdateListeners();
            idleAnimator.cancel();
            idleAnimator = null;
        }
        if (mobileRippleBackground != null) {
            mobileRippleBackground.stopRippleAnimation();
        }
        if (m5RippleBackground != null) {
            m5RippleBackground.stopRippleAnimation();
        }
    }

    /**
     * Stores the bundle under the key readSetupBundle reads; a null bundle leaves the extras
     * empty, and the activity falls back to an empty bundle.
     */
    public static void launch(Context context, QuickSetupInfoBundle bundle) {
        Intent intent = new Intent(context, DiscoveryDeviceConnectActivity.class);
        Bundle extras = new Bundle();
        if (bundle != null) {
            extras.putSerializable("quick_setup_bundle", bundle);
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
