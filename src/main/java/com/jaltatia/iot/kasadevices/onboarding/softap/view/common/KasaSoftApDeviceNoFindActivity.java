/*
 * Shows the screen for a device that could not be found during soft-AP setup, with hints and reset
 * tips chosen by the device model. onCreate reads the model from the launch extras, inflates a
 * model-specific tips layout into a ViewStub, and then adds a hint by device type: a blinking bulb
 * image, a light-strip reset animation, a plug LED hint with a help link, or a hub reset
 * animation. The retry button finishes with RESULT_OK for the caller that used launch. Close and
 * back both leave setup through QuickDiscoveryNavigator. Every path that ends the page stops the
 * running animations first.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.accessibility.ThemeColors;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.Utils.extension.SeekBarExtKt;
import com.jaltatia.iot.devicecommon.feature.LottieAnimationViewFeature;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.view.quicksetup.base.SetupHelpNavigator;
import com.jaltatia.iot.widget.OrderTextView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;

import bulb.BulbModelChecker;
import onboarding.DeviceModelUtils;
import onboarding.QuickDiscoveryNavigator;
import softap.SoftApLayoutResolver;
import tips.BottomTipHelper;

public class KasaSoftApDeviceNoFindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "device_model" extra and null if that extra is absent. The layout, the hint
     * and the exit navigation are all chosen from it.
     */
    private String deviceModel;
    /**
     * Assigned once in initView from the inflated ViewStub. Every hint method and
     * setupAccessibility look up views inside it, so they must run after initView.
     */
    private View tipsView;

    /**
     * Set only on the L900 light-strip path and kept after stopping, so stopAnimations can call
     * stop on it again without harm.
     */
    private AnimationDrawable animationDrawable;
    private ValueAnimator animator;

    private void showHubResetHint() {
        // Fills the hub reset hint string with the argument 5, then plays the bundled hub reset
        // Lottie if the layout contains the animation view.
        SeekBarExtKt.setText(tipsView.findViewById(R.id.tv_reset_hint), getString(R.string.onboarding_reset_hub_hint_V3, 5));
        KasaLottieAnimationView lottieAnimationView = tipsView.findViewById(R.id.lav_reset);
        if (lottieAnimationView != null) {
            LottieAnimationViewFeature.playAnimation(this, lottieAnimationView, "kasa/onboarding/hub/kh100_reset.json");
        }
    }

    private void showVeldeRixReset() {
        OrderTextView orderTextView = tipsView.findViewById(R.id.tv_reset_hint);
        if (orderTextView != null) {
            // Any light strip that is not an L920 gets the L900 text, even if isL900VeldeRix
            // would be false.
            int resetContent = BulbModelChecker.isL920VeldeRix(deviceModel) ? R.string.light_strip_obd_reset_hint_l920
                    : R.string.light_strip_obd_reset_hint_l900;
            orderTextView.setContent(getString(resetContent));
        }
        ImageView ivBulbReset = tipsView.findViewById(R.id.iv_bulb_reset);
        LottieAnimationView veldeRixReset = tipsView.findViewById(R.id.lottie_light_strip_reset);
        // The L900 path only starts the ImageView's own drawable, and only when that drawable is a
        // frame AnimationDrawable. It is stored so exitPage and retry can stop it.
        if (BulbModelChecker.isL900VeldeRix(deviceModel)) {
            if (ivBulbReset != null && ivBulbReset.getDrawable() instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) ivBulbReset.getDrawable();
                animationDrawable.start();
            }
        } else if (BulbModelChecker.isL920VeldeRix(deviceModel)) {
            // The L920 path needs both views. It hides the static image and plays the marquee
            // Lottie from raw resources. A light strip that is neither model gets the text but no
            // animation.
            if (ivBulbReset != null && veldeRixReset != null) {
                ivBulbReset.setVisibility(View.GONE);
                LottieAnimationViewFeature.playAnimation(this, veldeRixReset, R.raw.light_strip_marquee_reset);
            }
        }
    }

    private void showPlugFfsHint() {
        // A null or empty model returns before any view is touched, so neither the FFS hint nor
        // the reset hint text is set.
        if (TextUtils.isEmpty(deviceModel)) {
            return;
        }
        PointTextView pointTextView = findViewById(R.id.tv_ffs_hint);
        int colorId = PlugLedResourceResolver.getLedColorTextResource(deviceModel);
        String setUp = getString(R.string.ffs_set_it_up_again);
        String text = getString(R.string.ffs_check_led_status_or_troubleshooting,
                getString(colorId),
                setUp);
        // Only the "set it up again" substring inside the full sentence becomes clickable. It is
        // tinted purple and opens setup help for the current model.
        SpannableTextUtils.setClickableText(pointTextView.getContentTextView(), text, setUp,
                ContextCompat.getColor(this, R.color.common_iot_purple), this::openSetupHelp);
        SeekBarExtKt.setText(tipsView.findViewById(R.id.tv_reset_hint),
                PlugLedResourceResolver.getHelpBlinkNotText(this, deviceModel));
    }

    private void showHintForDeviceType() {
        EnumDeviceType deviceType = DeviceModelUtils.getDeviceType(deviceModel);
        // Light-strip bulbs return early, so they never also get the blinking-bulb animation.
        // Device types not listed get no extra hint beyond the inflated layout.
        switch (deviceType) {
            case TAPO_BULB: {
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    showVeldeRixReset();
                    return;
                }
                startBulbBlink();
                break;
            }
            case TAPO_PLUG:
            case TAPO_REMODEL_KASA_PLUG: {
                showPlugFfsHint();
                break;
            }
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB: {
                showHubResetHint();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // System back behaves exactly like the close icon. It leaves setup instead of finishing
        // with a result.
        exitPage();
    }

    /**
     * Started for a result: the caller gets RESULT_OK under the given requestCode when the user
     * taps retry.
     */
    public static void launch(Activity act, String deviceModel, int requestCode) {
        Intent intent = new Intent(act, KasaSoftApDeviceNoFindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device_model", deviceModel);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }

    private void openSetupHelp() {
        SetupHelpNavigator.openHelp(this, deviceModel);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon leaves setup. The retry button stops animations and returns RESULT_OK to
        // the caller. Clicks on any other view are ignored.
        if (id != R.id.img_close) {
            if (id == R.id.btn_bottom) {
                stopAnimations();
                setResult(RESULT_OK);
                finish();
            }
        } else {
            exitPage();
        }
    }

    private void exitPage() {
        stopAnimations();
        // The leave call receives the type code from the model's EnumDeviceType, the raw model,
        // and the fixed page tag "NotFindDevicePage".
        QuickDiscoveryNavigator.leaveSetup(this, DeviceModelUtils.getDeviceType(deviceModel).getDeviceType(),
                deviceModel, "NotFindDevicePage");
    }

    /**
     * Initialize views.
     */
    private void initView() {
        // tips contact us link.
        TextView tvContactUs = findViewById(R.id.tv_contact_us);
        BottomTipHelper.setup(this, tvContactUs);
        // retry button.
        TextViewPlus tvRetry = findViewById(R.id.btn_bottom);
        tvRetry.setText(getString(R.string.try_again));
        tvRetry.setOnClickListener(this);
        // close button.
        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(this);
        // tips.
        ViewStub vs = findViewById(R.id.softap_no_find_tips_container);
        // The layout resource must be set before inflate. A ViewStub can be inflated only once,
        // which is why initView is called only from onCreate.
        vs.setLayoutResource(SoftApLayoutResolver.getLayoutRes(deviceModel));
        tipsView = vs.inflate();
        View tvDeviceContent = tipsView.findViewById(R.id.tv_device_network_content);
        if (tvDeviceContent != null) {
            String deviceName = DeviceModelUtils.getDeviceName(deviceModel);
            String str = getString(R.string.qs_connect_device_network_content_check, deviceName);
            // The same message is built in both branches, with the device name highlighted in the
            // theme's primary color. The branch only picks the highlight helper by view class. A
            // view of any other class is left as the layout defines it.
            if (tvDeviceContent instanceof TextView) {
                SpannableTextUtils.highlightText((TextView) tvDeviceContent, str, deviceName,
                        ThemeColors.getPrimaryColor(this));
            } else if (tvDeviceContent instanceof PointTextView) {
                SpannableTextUtils.highlightPointText((PointTextView) tvDeviceContent, str, deviceName,
                        ThemeColors.getPrimaryColor(this));
            }
        }
        // bulb reset tips 2.
        View tvBulbResetTips2 = tipsView.findViewById(R.id.tv_order_bulb_reset_tips2);
        // The instanceof check also skips layouts that lack this view, since findViewById then
        // returns null.
        if (tvBulbResetTips2 instanceof OrderTextView) {
            ((OrderTextView) tvBulbResetTips2).setContent(getString(R.string.qs_bulb_pair_failed_tips2_v2, 4));
        }
        // show hint.
        showHintForDeviceType();
    }

    private void stopAnimations() {
        // Cancelling before removing listeners, then clearing the field, makes repeated calls to
        // stopAnimations do nothing for the animator.
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Read the info of the device from the EXTRA.
     */
    private void readDeviceModel() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.deviceModel = bundle.getString("device_model");
            }
        }
    }

    private void setupAccessibility() {
        View imgClose = findViewById(R.id.img_close);
        if (imgClose != null) {
            AccessibilityUtilsKt.defaultDelegate(imgClose)
                    .description(this::getCloseText)
                    .setClickableRole();
        }

        View tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            AccessibilityUtilsKt.setTextDescription(tvTitle, getString(R.string.qs_unable_to_find_smart_device));
            AccessibilityUtilsKt.defaultDelegate(tvTitle).setHeading();
            AccessibilityUtilsKt.setRoleDescription(tvTitle, R.id.img_close);
        }

        TextView tvContactUs = findViewById(R.id.tv_contact_us);
        if (tvContactUs != null) {
            AccessibilityUtilsKt.defaultDelegate(tvContactUs).setClickableRole();
        }

        TextViewPlus btnBottom = findViewById(R.id.btn_bottom);
        if (btnBottom != null) {
            AccessibilityUtilsKt.defaultDelegate(btnBottom).setClickableRole();
        }

        View textSubtitle = tipsView.findViewById(R.id.text_subtitle);
        if (textSubtitle != null) {
            AccessibilityUtilsKt.defaultDelegate(textSubtitle).setHeading();
        }
        View textSubtitle1 = tipsView.findViewById(R.id.text_subtitle1);
        if (textSubtitle1 != null) {
            AccessibilityUtilsKt.defaultDelegate(textSubtitle1).setHeading();
        }

        // Groups the six bullet views in reading order so each gets a sequential position
        // description. Their order in this list sets the announced numbers.
        AccessibilityUtilsKt.setSequentialPositionDescriptions(new ArrayList<TextView>() {
            {
                add(tipsView.findViewById(R.id.text_bullet_one_text));
                add(tipsView.findViewById(R.id.tv_device_network_content));
                add(tipsView.findViewById(R.id.text_bullet_three_text));
                add(tipsView.findViewById(R.id.text_bullet_four_text));
                add(tipsView.findViewById(R.id.text_bullet_five_text));
                add(tipsView.findViewById(R.id.text_bullet_six_text));
            }
        });

        // The reset hint is passed in its own list, so its position description is counted apart
        // from the bullet list above.
        AccessibilityUtilsKt.setSequentialPositionDescriptions(new ArrayList<TextView>() {
            {
                add(tipsView.findViewById(R.id.tv_reset_hint));
            }
        });
    }

    private String getCloseText() {
        return getString(R.string.close);
    }

    /**
     * This method is called when the activity is created.
     *
     * @param savedInstanceState Receives the previous task status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up while the shared state is 0.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_kasa_softap_device_no_find);

        // read I/P params.
        this.readDeviceModel();
        // initialize views.
        this.initView();
        // setup accessibility.
        this.setupAccessibility();
    }

    private void startBulbBlink() {
        ImageView imgBlinkBulb = tipsView.findViewById(R.id.iv_bulb_reset);
        if (imgBlinkBulb != null) {
            // The animated 0-to-1 value is never read. The animator serves only as a one-second
            // timer, and each repeat swaps the image.
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1_000);
            animator.addListener(new Animator.AnimatorListener() {

                // Starts false, so the first repeat after 1 s shows the "on" image, the next at 2
                // s shows "off", and so on.
                private boolean flag = false;

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // Switch the bulb image on every repeat.
                    flag = !flag;
                    imgBlinkBulb.setImageResource(flag ? R.mipmap.bulb_configuration_on
                            : R.mipmap.bulb_configuration_off);
                }
            });
            // With infinite repeats the blink runs until stopAnimations cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
    }

}
