/*
 * Shows the rich notification switch for one camera using two view models: MsgPushViewModel holds
 * the push state and does the toggling and saving, and CloudVideoViewModel loads the device's
 * cloud product. A switch click calls togglePush, and the outcome comes back as LiveData events. A
 * true device-error result checks the cloud product list and opens a plan page, a true
 * no-detection result opens a dialog that enables push, and any first result opens the plan list.
 * Returning with request 1345, or a ListenerManager refresh, reloads the cloud product. The
 * disposables and the listener are released in onDestroy.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.PageUtils;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.view.ipcamera.widget.dialog.RichNotificationSettingDialogFragment;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;

import app.logging2.AppLog;

import io.reactivex.disposables.a_2;

import event.Event2;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class RichNotificationActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox richNotificationSwitch;
    /**
     * deviceId is derived from rawDeviceId by CameraUtils.getDeviceId and is used for cloud
     * product loads; rawDeviceId is the intent extra as given.
     */
    private String deviceId;
    private String rawDeviceId;
    private CloudVideoViewModel cloudVideoViewModel;
    private MsgPushViewModel msgPushViewModel;
    /**
     * Latest cloud product delivered by CloudVideoViewModel.
     */
    private DeviceCloudProductV2 cloudProduct;
    /**
     * Holds the subscription started in onActivityResult and is disposed in onDestroy.
     */
    private a_2 disposables;
    private CameraLoadingView loadingView;
    private Toolbar toolbar;

    private void observeViewModels() {
        this.msgPushViewModel.getStatusLiveData().observe(this, value -> RichNotificationActivity.this.updateSwitch(value));
        // Push loading and cloud loading (below) drive the same loadingView, so whichever reports
        // last wins. For example, push false after cloud true hides the spinner.
        this.msgPushViewModel.loading.observe(this, (Observer<Boolean>) value -> RichNotificationActivity.this.updatePushLoading(value));
        this.msgPushViewModel.deviceErrorResult.observe(this, (Observer<Event2>) event -> RichNotificationActivity.this.onPushStateResult(event));
        this.cloudVideoViewModel.getCloudProduct().observe(this, v -> RichNotificationActivity.this.onCloudProductChanged(v));
        this.cloudVideoViewModel.getLoadingLiveData().observe(this, value -> RichNotificationActivity.this.updateCloudLoading(value));
        this.msgPushViewModel.noDetectionResult.observe(this, (Observer<Event2>) event -> RichNotificationActivity.this.onRichPushResult(event));
        this.msgPushViewModel.error.observe(this, (Observer<Boolean>) value -> RichNotificationActivity.this.showFailureToast(value));
        // The value is ignored; any emission opens the plan list page.
        this.msgPushViewModel.firstResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PageUtils.open(RichNotificationActivity.this, PlanUtils.getPlanListPage());
            }
        });
    }

    private void updateSwitch(Boolean status) {
        // BooleanUtils.isTrue maps null to unchecked.
        this.richNotificationSwitch.setChecked(BooleanUtils.isTrue(status));
    }

    private void updatePushLoading(Boolean isLoading) {
        if (BooleanUtils.isTrue(isLoading)) {
            this.loadingView.showLoading();
        } else {
            this.loadingView.hideLoading();
        }
    }

    private void onPushStateResult(Event2 result) {
        // The content is cast to Boolean; null or false does nothing.
        if (BooleanUtils.isTrue((Boolean) result.getContent())) {
            checkDeviceList();
        }
    }

    private void onCloudProductChanged(DeviceCloudProductV2 cloudProduct) {
        this.cloudProduct = cloudProduct;
    }

    private void updateCloudLoading(Boolean isLoading) {
        if (BooleanUtils.isTrue(isLoading)) {
            this.loadingView.showLoading();
        } else {
            this.loadingView.hideLoading();
        }
    }

    private void onRichPushResult(Event2 result) {
        if (BooleanUtils.isTrue((Boolean) result.getContent())) {
            showSettingDialog();
        }
    }

    private void showFailureToast(Boolean isFailure) {
        // Unboxing means a null flag would throw here; only true shows the failure message.
        if (isFailure.booleanValue()) {
            TSnackbar.y(this, getString(R.string.general_failed), 3000).O();
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void checkDeviceList() {
        // The observer is added on each call and removes itself on its first delivery, so each
        // check opens exactly one page. Without the removal, every later list update would open
        // another page.
        this.cloudVideoViewModel.getDeviceCloudProductList().observe(this, new Observer() {
            private void onDeviceListChanged(List deviceCloudProductList) {
                RichNotificationActivity.this.cloudVideoViewModel.getDeviceCloudProductList().removeObserver(this);
                // With a cloud product the generic plan list opens; otherwise a device plan page
                // is built from the id and type that CameraUtils derives from rawDeviceId.
                if (RichNotificationActivity.this.cloudVideoViewModel.hasCloudProduct(deviceCloudProductList)) {
                    PageUtils.open(RichNotificationActivity.this, PlanUtils.getPlanListPage());
                } else {
                    PageUtils.open(RichNotificationActivity.this, PlanUtils.getDevicePlanPage(CameraUtils.getDeviceId(RichNotificationActivity.this.rawDeviceId), CameraUtils.getDeviceType(RichNotificationActivity.this.rawDeviceId)));
                }
            }

            @Override
            public void onChanged(Object o) {
                onDeviceListChanged((List) o);
            }
        });
    }

    private void showSettingDialog() {
        final RichNotificationSettingDialogFragment dialog = new RichNotificationSettingDialogFragment();
        dialog.setOnActionListener(new RichNotificationSettingDialogFragment.OnActionListener() {
            @Override
            public void onConfirm() {
                // Confirm saves the whole push setting, while Enable below only flips the push
                // switch; both set pushEnabled first, and cancel changes nothing.
                RichNotificationActivity.this.msgPushViewModel.pushEnabled.set(true);
                RichNotificationActivity.this.msgPushViewModel.savePushSetting();
                dialog.dismiss();
            }

            @Override
            public void onEnable() {
                RichNotificationActivity.this.msgPushViewModel.pushEnabled.set(true);
                RichNotificationActivity.this.msgPushViewModel.setPushSwitch(true);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        // The dialog is not cancelable, so it closes only through one of the three callbacks.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "RichNotificationSettingDialogFragment");
    }

    private void initData() {
        this.rawDeviceId = getIntent().getStringExtra("device_id_md5");
        this.deviceId = CameraUtils.getDeviceId(this.rawDeviceId);
        this.disposables = new a_2();
        // A missing extra becomes "" for the factory only; rawDeviceId itself stays null.
        this.msgPushViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, this.rawDeviceId == null ? "" : this.rawDeviceId)).get(MsgPushViewModel.class);
        this.cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        this.msgPushViewModel.setMode(3);
        // The cloud product is not loaded when the derived id is null or empty.
        if (!TextUtils.isEmpty(this.deviceId)) {
            this.cloudVideoViewModel.loadCloudProduct(this.deviceId);
        }
        // Registered here and removed in onDestroy; the two calls must stay paired.
        ListenerManager.getInstance().addListener(this.deviceSettingListener);
    }

    private void initView() {
        this.toolbar = findViewById(R.id.mtb);
        this.richNotificationSwitch = findViewById(R.id.rich_notification_switch);
        this.loadingView = findViewById(R.id.live_loading_view);
        this.toolbar.setNavigationOnClickListener(view -> RichNotificationActivity.this.onNavigationClick(view));
        // Switch clicks come to onClick, which checks the view id.
        this.richNotificationSwitch.setOnClickListener(this);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RichNotificationActivity.class);
        // Stores the id under the same key that initData reads back.
        intent.putExtra("device_id_md5", id);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (requestCode == 1345) {
            // The result callback and success consumer are empty, so only errors are logged. The
            // subscription is added to disposables so that it ends with the activity.
            this.disposables.c(CameraUtils.loadCloudProductWithPayState(this.rawDeviceId, false, result -> {
            }).O0(integer -> {
            }, throwable -> AppLog.logError(Log.getStackTraceString(throwable))));
            // Notifies the ListenerManager listeners, which includes deviceSettingListener, so the
            // cloud product is reloaded as well.
            ListenerManager.getInstance().notifyListeners();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.rich_notification_switch) {
            return;
        }
        // When push is off, the click must not leave the switch checked; updateSwitch sets the
        // real state once the status LiveData reports.
        if (!this.msgPushViewModel.pushEnabled.get()) {
            this.richNotificationSwitch.setChecked(false);
        }
        this.msgPushViewModel.togglePush();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_notification);
        // Order matters: initData creates the view models, initView finds the views, and only then
        // can observers that touch both be registered.
        initData();
        initView();
        observeViewModels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
        ListenerManager.getInstance().removeListener(this.deviceSettingListener);
    }

    /**
     * Initialized during construction, so it is already non-null when initData registers it; it
     * reads deviceId at refresh time.
     */
    private final ListenerManager.RefreshListener deviceSettingListener = new ListenerManager.RefreshListener() {
        @Override
        public void onRefresh() {
            if (!TextUtils.isEmpty(RichNotificationActivity.this.deviceId)) {
                RichNotificationActivity.this.cloudVideoViewModel.loadCloudProduct(RichNotificationActivity.this.deviceId);
            }
        }
    };
}
