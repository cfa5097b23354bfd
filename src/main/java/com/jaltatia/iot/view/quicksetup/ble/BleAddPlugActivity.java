/*
 * Shows a two-page introduction before BLE onboarding of a plug. The model arrives in the
 * "device_model" extra and drives every text, image and layout choice through
 * PlugLedResourceResolver. The first page animates the plug's LED and offers a continue button,
 * and the bottom tip switches to a second page with reset instructions. Back returns from the
 * second page to the first before it closes the activity. Continue runs
 * checkPermissionsAndConnect, which opens the connect screen or launches BleAllowActivity or
 * LocationAllowActivity, and checks again when one of those returns RESULT_OK.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;
import app.logging2.AppLog;

import cloud.BleUtils;

import com.jaltatia.iot.Utils.extension.SeekBarExtKt;
import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.ble.BleEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.ble.kasa.BleConnectPlugKasaActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libcloud.utils.SP;

/**
 * this activity will start ble onboarding
 */
public class BleAddPlugActivity extends BaseActivity implements View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private View firstLayout;
    private View secondLayout;
    private ImageView firstLedImage;
    private ImageView secondLedImage;
    private String deviceModel;
    /**
     * Drives handleBack: it is true while the first page is showing and is set only by
     * showFirstPage and showSecondPage.
     */
    private boolean isFirstPage = true;
    private ValueAnimator firstLedAnimator;
    private ValueAnimator secondLedAnimator;
    /**
     * Taken in onCreate after the views are built, and handed to the connect screen along with the
     * model.
     */
    private long startTime;

    private TPMaterialDialogV2 pendingDialog;
    private TPMaterialDialogV2 saveModeOffDialog;

    /**
     * Without the extra, deviceModel stays null and every resolver lookup receives null.
     */
    private void readDeviceModel() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                deviceModel = extras.getString("device_model");
            }
        }
    }

    private void goToConnect() {
        // The production flag picks the Kasa connect screen; otherwise the generic
        // BleConnectPlugActivity is used, and both get the same model and start time.
        if (ServiceKeys.isProduction()) {
            BleConnectPlugKasaActivity.start(this, deviceModel, startTime);
        } else {
            BleConnectPlugActivity.start(this, deviceModel, startTime);
        }
    }

    private void startFirstLedAnimation() {
        int[] images = {
                PlugLedResourceResolver.getPlugImageForModel(deviceModel),
                PlugLedResourceResolver.getBlueImageForModel(deviceModel),
        };
        // Two frames take the frame-animation branch: the plug image and the blue image each show
        // for 1000 ms, alternating every second for as long as the drawable runs.
        startLedAnimation(firstLedImage, firstLedAnimator, images, 1000);
    }

    private void startSecondLedAnimation() {
        int[] images = {
                PlugLedResourceResolver.getResetOrangeImageForModel(deviceModel),
                PlugLedResourceResolver.getResetImageForModel(deviceModel),
        };
        startLedAnimation(secondLedImage, secondLedAnimator, images, 1000);
    }

    /**
     * Puts the model under the same "device_model" key that readDeviceModel reads back.
     */
    public static void start(Context context, String deviceModel) {
        Intent intent = new Intent(context, BleAddPlugActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device_model", deviceModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Code 500 comes from LocationAllowActivity and 501 from BleAllowActivity. On RESULT_OK the
     * whole check runs again, which may launch the other screen next or reach the connect screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // location
        if (requestCode == 500 && resultCode == RESULT_OK) {
            checkPermissionsAndConnect();
        } else if (requestCode == 501 && resultCode == RESULT_OK) {
            checkPermissionsAndConnect();
        } else {
            // A cancelled 500 or 501 lands here too, leaving the user on this page to press
            // continue again.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 版本选择相关标签设置
     */
    private void bindVersionViews() {
        // Runs after init has replaced secondLayout with the inflated stub, so every lookup here
        // targets the second page that is actually shown.
        boolean supportChooseOb = QuickSetupUtils.supportsObTypeSelection(deviceModel);
        // 版本选择容器
        SeekBarExtKt.setVisible(secondLayout.findViewById(R.id.ll_ob_type), supportChooseOb);
        SeekBarExtKt.setVisible(secondLayout.findViewById(R.id.image_version_tips), true);
        // 版本选择标题
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_ob_type), getString(R.string.ob_opt_select_correct_mode));
        // tips
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_choose_version_tips), getString(R.string.ob_opt_select_correct_mode_tips));
        SeekBarExtKt.setImageResource(secondLayout.findViewById(R.id.image_version_tips), R.drawable.ic_kasa_ob_opt_find_bluetooth_transparent);

        // 版本选择动作
        View action = secondLayout.findViewById(R.id.tv_action_switch_ob_version);
        // The switch-version action may be absent from the chosen layout, so the listener is set
        // only when the view is found.
        if (action != null) {
            action.setOnClickListener(this);
        }

        // 不支持时统一设置文本大小
        if (!PlugLedResourceResolver.isUpdateSupported(deviceModel)) {
            // Models without update support shrink the three labels to a size taken from the
            // base_size_4 dimension, read in pixels.
            float scale = (float) getResources().getDimensionPixelSize(R.dimen.base_size_4);
            SeekBarExtKt.setTextSize(secondLayout.findViewById(R.id.tv_ob_type), scale);
            SeekBarExtKt.setTextSize(secondLayout.findViewById(R.id.tv_choose_version_tips), scale);
            SeekBarExtKt.setTextSize(action, scale);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the back icon, the bottom not-blinking tip and the version-switch action; the
        // continue button has its own debounced listener instead.
        int id = view.getId();
        if (id == R.id.img_back) {
            handleBack();
        } else if (id == R.id.tv_bottom_tip) {
            showSecondPage();
        } else if (id == R.id.tv_action_switch_ob_version) {
            QuickSetupUtils.switchObVersion(this, deviceModel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the shared state reads 0, the activity stops before setting a layout, so no view or
        // field is set up; onDestroy checks the same value before touching them.
        if (SharedIntState.getValue() == 0) {
            return;
        }

        setContentView(R.layout.activity_add_plug_introduce_ble);
        readDeviceModel();
        init();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the onCreate check so teardown skips views and dialogs that were never created.
        if (SharedIntState.getValue() == 0) {
            return;
        }

        // Dismisses and drops both dialogs so neither stays attached to the destroyed activity.
        if (saveModeOffDialog != null) {
            saveModeOffDialog.dismiss();
            saveModeOffDialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        stopFirstLedAnimation();
        stopSecondLedAnimation();
    }

    private void init() {
        // first page
        ImageView imageBack = findViewById(R.id.img_back);
        imageBack.setOnClickListener(this);
        firstLayout = findViewById(R.id.layout_first);
        // Replaced further down by the root returned from the stub's inflate, and all second-page
        // code uses that root.
        secondLayout = findViewById(R.id.layout_second);

        // accessibility
        AccessibilityUtilsKt.defaultDelegate(imageBack)
                .setClassName(Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.check_les_status), true);
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_enable_setup_mode), true);

        // power hint
        TextView tvPowerUpHint = findViewById(R.id.tv_power_up_hint);
        SeekBarExtKt.setText(tvPowerUpHint, getString(PlugLedResourceResolver.getIntroContentTextResource(deviceModel)));
        AccessibilityActions.markAsHeading(tvPowerUpHint, true);

        // bottom continue button
        Button btnBottom = findViewById(R.id.btn_bottom);
        // Continue goes through handleContinue to the permission-and-connect check.
        btnBottom.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                handleContinue(BleAddPlugActivity.this);
            }
        });
        btnBottom.setText(PlugLedResourceResolver.getIntroButtonTextResource(deviceModel));

        // Set note text visibility based on model
        TextView tvFirstPageNote = findViewById(R.id.tv_first_page_note);
        // Only models passing isP400Model, isP306Model or isKp125mModel get a note; for other
        // models the view keeps whatever visibility the layout gives it.
        if (tvFirstPageNote != null) {
            if (PlugLedResourceResolver.isP400Model(deviceModel)) {
                tvFirstPageNote.setText(R.string.quicksetup_make_sure_good_signals);
                tvFirstPageNote.setVisibility(View.VISIBLE);
            } else if (PlugLedResourceResolver.isP306Model(deviceModel) || PlugLedResourceResolver.isKp125mModel(deviceModel)) {
                tvFirstPageNote.setText(R.string.quicksetup_keep_phone_close_device);
                tvFirstPageNote.setVisibility(View.VISIBLE);
            }
        }

        // second page
        ViewStub stub = findViewById(R.id.view_stub_introduce_ble);
        // The layout must be chosen before inflate; models without update support get the no_ffs
        // variant of the second page.
        stub.setLayoutResource(PlugLedResourceResolver.isUpdateSupported(deviceModel)
                ? R.layout.layout_onboarding_introduce_second_ble
                : R.layout.layout_onboarding_introduce_second_ble_no_ffs);
        secondLayout = stub.inflate();
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_reset_title1), PlugLedResourceResolver.getLedBlinkingText(deviceModel));
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_reset_hint1), PlugLedResourceResolver.getPressPowerButtonText(deviceModel));
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_reset_title2), getString(PlugLedResourceResolver.getHelpBlinkNotGreenText(deviceModel)));
        SeekBarExtKt.setText(secondLayout.findViewById(R.id.tv_reset_hint2), PlugLedResourceResolver.getHelpBlinkNotText(this, deviceModel));
        View titleView = secondLayout.findViewById(R.id.tv_reset_title);
        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        }
        View reset1View = secondLayout.findViewById(R.id.tv_reset_title1);
        if (reset1View != null) {
            AccessibilityUtilsKt.defaultDelegate(reset1View).asHeading();
        }
        View reset2View = secondLayout.findViewById(R.id.tv_reset_title2);
        if (reset2View != null) {
            AccessibilityUtilsKt.defaultDelegate(reset2View).asHeading();
        }

        // images
        ImageView imgFirst = findViewById(R.id.img_first);
        imgFirst.setImageResource(PlugLedResourceResolver.getNoneImageForModel(deviceModel));
        ImageView imgSecond = secondLayout.findViewById(R.id.img_second);
        imgSecond.setImageResource(PlugLedResourceResolver.getResetImageByModel(deviceModel));

        // animations layout image for first / second page
        firstLedImage = findViewById(R.id.img_led_first);
        secondLedImage = secondLayout.findViewById(R.id.img_led_second);

        // bottom tip
        TextView tvBottomTip = findViewById(R.id.tv_bottom_tip);
        AccessibilityUtilsKt.defaultDelegate(tvBottomTip)
                .setClassName(Button.class.getName());
        tvBottomTip.setText(getString(PlugLedResourceResolver.getLedNotBlinkingTextResource(deviceModel)));
        tvBottomTip.setOnClickListener(this);

        // Called only after both layouts and LED images are looked up, since it shows, hides and
        // animates them.
        showFirstPage();

        // 显示 save mode off
        if (QuickSetupUtils.shouldShowSaveModeOffDialog(this)) {
            // Shown over the first page as soon as that page is up.
            showSaveModeOffDialog();
        }
        // 版本选择标签
        bindVersionViews();
    }

    /**
     * Static bridge used by the continue button's anonymous listener.
     */
    static void handleContinue(BleAddPlugActivity bleAddPlugActivity) {
        bleAddPlugActivity.checkPermissionsAndConnect();
    }

    private void handleBack() {
        if (isFirstPage) {
            finish();
        } else {
            showFirstPage();
        }
    }

    private void showFirstPage() {
        // Starting one animation and stopping the other keeps only the visible page animating.
        isFirstPage = true;
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        startFirstLedAnimation();
        stopSecondLedAnimation();
    }

    /**
     * Runs each time the second page opens, so for P400 models the troubleshooting text is swapped
     * every time the page is shown.
     */
    private void showSecondPage() {
        isFirstPage = false;
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        startSecondLedAnimation();
        stopFirstLedAnimation();
        // 显示 troubleshooting tip (针对 P400 设备的特殊文本)
        showTroubleshootingTip();
    }

    /**
     * 启动 LED 动画，支持单帧（闪烁）和多帧（帧动画）两种模式。
     * 单帧：直接显示，并通过透明度动画实现灯光闪烁。
     * 多帧：构建 AnimationDrawable 逐帧播放（时间轴动画）。
     *
     * @param imageView 要设置动画的 ImageView
     * @param animator  对应的 ValueAnimator
     * @param images    图片资源数组，1 张——闪烁，多张——逐帧动画
     * @param duration  闪烁周期或每帧的持续时间
     */
    private void startLedAnimation(
            ImageView imageView,
            ValueAnimator animator,
            int[] images,
            int duration) {

        // An empty or null frame list hides the LED image and starts nothing.
        if (images == null || images.length == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (images.length == 1) {
            // 单帧：透明度往返变化实现闪烁
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(images[0]);
            // Alpha rises from 0 to 1 over duration and REVERSE brings it back, so with a duration
            // of 1000 ms one full on-off blink takes 2000 ms and repeats without end.
            ValueAnimator blinkAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            blinkAnim.addUpdateListener(animation -> imageView.setAlpha((float) animation.getAnimatedValue()));
            blinkAnim.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnim.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnim.start();
        } else {

            // 多帧：构建 AnimationDrawable
            imageView.setVisibility(View.VISIBLE);
            // Resets alpha in case a single-frame blink left the view partly transparent.
            imageView.setAlpha(1f);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            for (int resId : images) {
                // A frame whose drawable fails to load is logged and skipped, so the animation
                // plays the frames that did load.
                try {
                    animationDrawable.addFrame(ContextCompat.getDrawable(this, resId), duration);
                } catch (Exception e) {
                    AppLog.logErrorWithThrowable("BleAddPlugActivity", e, "getDrawable fail. resId: " + resId);
                }
            }
            imageView.setImageDrawable(animationDrawable);
            // An AnimationDrawable is not one-shot by default, so the frames loop until the stop
            // methods call stop.
            animationDrawable.start();
        }
    }

    private void showSaveModeOffDialog() {
        // Built once and reused, so repeated calls show the same dialog instead of stacking new
        // ones.
        if (saveModeOffDialog == null) {
            TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
            builder.setMessage(getString(R.string.quicksetup_save_mode_off));
            builder.setPositiveButton(R.string.common_ok, ThemeColors.getPrimaryColorId(BleAddPlugActivity.this), null);
            // Neither an outside touch nor back cancels it.
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.setExtraViewsVisibility(8, 8);
            saveModeOffDialog = builder.create();
        }
        saveModeOffDialog.show();
    }

    private void stopFirstLedAnimation() {
        // Cancels any animator stored in the field and stops the frame animation currently on the
        // image; an image showing a plain drawable is left as it is.
        if (firstLedAnimator != null) {
            firstLedAnimator.removeAllUpdateListeners();
            firstLedAnimator.cancel();
            firstLedAnimator = null;
        }
        if (firstLedImage != null && firstLedImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) firstLedImage.getDrawable()).stop();
        }
    }

    /**
     * Same teardown as stopFirstLedAnimation, for the second page's LED.
     */
    private void stopSecondLedAnimation() {
        if (secondLedAnimator != null) {
            secondLedAnimator.removeAllUpdateListeners();
            secondLedAnimator.cancel();
            secondLedAnimator = null;
        }
        if (secondLedImage != null && secondLedImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) secondLedImage.getDrawable()).stop();
        }
    }

    /**
     * Check if Bluetooth and Location permissions are granted, and Bluetooth is enabled.
     * If all ready, connect BLE plug; otherwise launch the corresponding permission activity.
     */
    private void checkPermissionsAndConnect() {
        // First gate: Bluetooth permissions (when needed) and adapter state. Failing it opens
        // BleAllowActivity with code 501, and its RESULT_OK runs this check again.
        if (!BleEnvironmentChecker.isBluetoothReady(this)) {
            startActivityForResult(new Intent(this, BleAllowActivity.class), 501);
        } else if (BleUtils.requiresBluetoothPermissions()) {
            boolean hasRefusedPermissions = SP.getInstance().getBoolean("has_refused_location_permission", false);
            // user has refused previously, go directly
            if (hasRefusedPermissions) {
                // A stored refusal skips the location check and goes straight to connect, so the
                // location screen is not shown again.
                goToConnect();
                return;
            }

            // Example: Bluetooth is ready, no refusal is stored and the location service is off.
            // The check fails and LocationAllowActivity opens with code 500, and returning
            // RESULT_OK after enabling location runs this method again and reaches goToConnect.
            if (BleEnvironmentChecker.isLocationReady(this) && BleEnvironmentChecker.hasLocationPermissions(this)) {
                goToConnect();
            } else {
                // launch
                startActivityForResult(new Intent(this, LocationAllowActivity.class), 500);
            }
        } else {
            // Otherwise isBleReady decides. It checks the adapter again and, depending on
            // needsBluetoothPermissions, also the location service and grants; any failure opens
            // LocationAllowActivity with code 500.
            if (BleEnvironmentChecker.isBleReady(this)) {
                goToConnect();
            } else {
                // launch
                startActivityForResult(new Intent(this, LocationAllowActivity.class), 500);
            }
        }
    }

    /**
     * Show troubleshooting tip for P400 devices.
     * P400 shows a custom message instead of common troubleshooting points.
     */
    private void showTroubleshootingTip() {
        if (PlugLedResourceResolver.isP400Model(deviceModel)) {
            View commonTrouble = findViewById(R.id.ll_common_trouble_shooting);
            TextView customTrouble = findViewById(R.id.tv_custom_trouble_shooting);
            
            // Both views come from the inflated second page; if either is missing nothing changes.
            if (commonTrouble != null && customTrouble != null) {
                // Hide common troubleshooting, show custom message
                commonTrouble.setVisibility(View.GONE);
                customTrouble.setText(getString(R.string.quicksetup_first_introduce_p400_not_blinking, 5));
                customTrouble.setVisibility(View.VISIBLE);
            }
        }
    }
}
