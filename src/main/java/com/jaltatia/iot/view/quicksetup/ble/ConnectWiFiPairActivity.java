/*
 * The pairing step of quick setup. start() passes the setup and device beans as serializable
 * extras. The screen shows the Wi-Fi name and waits for the user to tap the bottom tip, which
 * calls QuickSetupViewModel.startPair. The view model's pair result sends a true value to the
 * success screen and false or null to the find-device-failed screen. Each path logs the seconds
 * elapsed since the request and then finishes. When deviceResult is set, success or the exit
 * dialog's listener sets needCleanup, and onDestroy then asks the view model to remove the device
 * with the id captured in onCreate.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;
import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.view.quicksetup.common.SetupSuccessActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

/**
 * 调用配对接口
 */
public class ConnectWiFiPairActivity extends BaseActivity implements View.OnClickListener {
    /**
     * When deviceResult is set, this is built with a factory keyed by the device id MD5, otherwise
     * with the default provider. It stays null if onCreate returns early, which is why onDestroy
     * checks it.
     */
    private QuickSetupViewModel viewModel;
    /**
     * 配网参数
     */
    private QuickSetupInfoBean setupInfoBean;
    private QuickSetupDeviceInfoBean deviceInfo;
    /**
     * Copied in onCreate, before openSetupSuccess may replace the bean's id with the result id.
     * removeDevice receives this earlier value.
     */
    private String deviceId;
    /**
     * deviceResult comes from isResultIdRequired and pairFlag from isComponentCheckRequired, and
     * both are passed to startPair. deviceResult also controls whether the result id is used and
     * whether cleanup is flagged.
     */
    private boolean deviceResult;
    private boolean pairFlag;
    /**
     * 退出页面后需要清理配对设备
     */
    private boolean needCleanup;

    /**
     * 配对页控件
     */
    private TextView tipText;
    private ImageView loadingView;
    private Animation loadingAnimation;

    /**
     * 退出dialog
     */
    private TPMaterialDialogV2 exitDialog;

    /**
     * Set when the pair request is sent, and used by both reports to compute elapsed seconds.
     */
    private long pairStartTime = 0;


    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // These keys must match the ones written in start().
                setupInfoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * Launches the failure screen, logs the failure, then finishes.
     */
    private void openFindDeviceFailed() {
        FindDeviceFailedActivity.launch(this,setupInfoBean,deviceInfo);
        reportPairFailure();
        finish();
    }
    private void onPairSuccess(){
        // Sets the flag that makes onDestroy call removeDevice once finish() from openSetupSuccess
        // tears the screen down.
        if (deviceResult){
            needCleanup = true;
        }
        openSetupSuccess();
    }
    private void onTipClicked(View view){
        startPairing();
    }
    private void reportPairFailure() {
        if (setupInfoBean != null) {
            // Integer division truncates. For example, 12,800 ms elapsed is reported as 12
            // seconds.
            int spendSeconds = (int) ((System.currentTimeMillis() - pairStartTime) / 1000);
            QuickSetupTracker.logPairFailure(setupInfoBean.getDeviceType(), setupInfoBean.getDeviceModel(), setupInfoBean.getDeviceIdMD5(), spendSeconds);
        }
    }

    private void reportPairSuccess() {
        if (setupInfoBean != null) {
            int spendSeconds = (int) ((System.currentTimeMillis() - pairStartTime) / 1000);
            QuickSetupTracker.logPairSuccess(setupInfoBean.getDeviceType(), setupInfoBean.getDeviceModel(), setupInfoBean.getDeviceIdMD5(), spendSeconds);
        }
    }


    public static void start(Context context,QuickSetupInfoBean setupInfoBean,QuickSetupDeviceInfoBean deviceInfo){
     Intent intent = new Intent(context,ConnectWiFiPairActivity.class);
     Bundle bundle = new Bundle();
     bundle.putSerializable("device_info_bean",setupInfoBean);
     bundle.putSerializable("device_info",deviceInfo);
     intent.putExtras(bundle);
     context.startActivity(intent);
    }
    //跳转到配对成功页
    private void openSetupSuccess(){
        CommonQuickSetupBean quickSetupBean = null;
        if (setupInfoBean!=null){
            if (deviceResult){
                // Replaces the bean's id with the result id before the success bean is built, so
                // the success screen gets the result id.
                setupInfoBean.setDeviceIdMD5(setupInfoBean.getResultDeviceIdMD5());
            }
            quickSetupBean = new CommonQuickSetupBean(setupInfoBean.getDeviceIdMD5(),setupInfoBean.getComponentResult());
        }
        // quickSetupBean is null when no setup bean arrived in the extras.
        SetupSuccessActivity.launch(this, quickSetupBean, deviceInfo,0L);
        reportPairSuccess();
        finish();
    }

    private void observePairResult(){
        viewModel.getPairResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A null value is treated as a failure.
                if (success!=null&&success){
                    onPairSuccess();
                }else {
                    openFindDeviceFailed();
                }
            }
        });
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back press shows the exit dialog instead of leaving the screen directly.
        showExitDialog();
    }

    private void showExitDialog() {
        // The listener only sets needCleanup. The dialog itself comes from QuickSetupUtils and is
        // kept in exitDialog so that onDestroy can dismiss it.
        exitDialog = QuickSetupUtils.createExitDialog(this, new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceResult) {
                    needCleanup = true;
                }
            }
        });
    }

    private void initView() {
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(imgBack).setClassName(Button.class.getName());
        TextView tvWifiSsid = findViewById(R.id.tv_ssid);
        // Falls back to an empty string when the bean or its SSID is null, so the format and
        // highlight calls always get a string.
        String ssid = "";
        if (setupInfoBean != null) {
            ssid = setupInfoBean.getSsid();
        }
        if (ssid == null) {
            ssid = "";
        }
        SpannableTextUtils.setColorText(tvWifiSsid, getString(R.string.quicksetup_settings_and_connect, ssid), ssid, ThemeColors.getPrimaryColor(this));
        loadingView = findViewById(R.id.iv_device_loading);
        tipText = findViewById(R.id.tv_bottom_tip);
        tipText.setText(getString(R.string.quicksetup_already_connected));
        tipText.setOnClickListener(this::onTipClicked);

        AccessibilityUtilsKt.defaultDelegate(tipText).setClassName(Button.class.getName());
        final View paring = findViewById(R.id.tv_wifi_pair_header);
        AccessibilityUtilsKt.defaultDelegate(paring).setHeading();
        ImageView wifiSsidImage = findViewById(R.id.iv_wifi_ssid);
        // The image is swapped only in the production configuration and only if the layout
        // contains this view.
        if (ServiceKeys.isProduction() && wifiSsidImage != null){
            wifiSsidImage.setImageResource(R.drawable.wifi_ssid_kasaui);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                showExitDialog();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_connect_wifi_pair);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_common_roate);
        loadIntentData();
        if (setupInfoBean!=null){
            deviceId = setupInfoBean.getDeviceIdMD5();
        }
        // Both flags are computed from a bean that may be null.
        deviceResult = QuickSetupUtils.isResultIdRequired(setupInfoBean);
        pairFlag = QuickSetupUtils.isComponentCheckRequired(setupInfoBean);
        if (deviceResult){
            // An empty id is passed to the factory when the bean is null.
            viewModel = ViewModelProviders.of(this,new IoTViewModelFactory(this,setupInfoBean==null?"":setupInfoBean.getDeviceIdMD5())).get(QuickSetupViewModel.class);
        }else {
            viewModel = ViewModelProviders.of(this).get(QuickSetupViewModel.class);
        }
        initView();
        observePairResult();
    }

    @Override
    protected void onDestroy() {
         // Released before super.onDestroy. The device is removed only when success or the exit
         // dialog set needCleanup.
         if (viewModel!=null){
             viewModel.release();
             if (needCleanup){
                 viewModel.removeDevice(deviceId);
             }
         }
        super.onDestroy();
        // View cleanup is skipped when the shared value is 0, since onCreate never loaded the
        // layout then.
        if (SharedIntState.getValue() != 0) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }

            if (loadingView!=null){
                loadingView.clearAnimation();
            }

        }
    }

    /**
     * 开始绑定
     */
    private void startPairing(){
        // Shows the rotating loader and the pairing text before sending the request.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        tipText.setText(getString(R.string.quicksetup_pairing_device));
        tipText.setTextColor(getResources().getColor(R.color.common_gray_black_color_transparent_80));
        requestPairing();
    }
    private void requestPairing() {
        // Records the start time that both reports subtract from.
        pairStartTime = System.currentTimeMillis();
        // Sends the result device id, not the id shown earlier, together with both flags.
        viewModel.startPair(setupInfoBean.getResultDeviceIdMD5(), deviceResult, pairFlag);
    }
}
