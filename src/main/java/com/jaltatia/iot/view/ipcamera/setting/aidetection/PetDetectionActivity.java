/*
 * Shows and edits one camera's pet detection setting: an on/off switch, an options panel and a
 * sensitivity seekbar, all backed by PetDetectionViewModel. onCreate has to run initData, initView
 * and observeViewModel in that order. The view model is built from the intent extras before the
 * layout binds to it, and the observers write into views that initView looks up. View model
 * streams drive the switch, panel, loading dialog, snackbars and seekbar, while switch taps and
 * seekbar releases flow back into the view model and an analytics report. A successful enable
 * opens a trial dialog, and a successful disable leads to the billing screen.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraDialogHelper;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.ActivityPetDetectionBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.PetDetectionViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libtapocameranetwork.lifecycleutils.EventObserver;
import com.jaltatia.libtapocameranetwork.model.ComponentType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.util5.LiveDataUtils;

import app.bindings.CameraModelResources;

import app.logging2.AppLog;

import app.analytics4.CameraSettingHelper;

public class PetDetectionActivity extends BaseActivity implements View.OnClickListener {

    private PetDetectionViewModel viewModel;
    private ActivityPetDetectionBinding binding;
    private LinearLayout detectionLayout;
    private CheckBox switchCheckBox;
    private ImageView imageView;
    private String deviceId;
    private int homeMode;
    /**
     * Holds subscriptions started in onActivityResult; it is created in initData and disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables;
    private Toolbar toolbar;
    private CloudVideoViewModel mCloudViewModel;

    /**
     * Ties every view model stream to this activity's lifecycle; the two success events and the
     * message event go through EventObserver, while the state streams use plain method references.
     */
    private void observeViewModel(){
        viewModel.enabledState.observe(this,this::updateSwitch);
        viewModel.loading.observe(this,this::updateLoading);
        viewModel.errorOccurred.observe(this,this::showFailure);
        viewModel.levelState.observe(this,this::updateProgress);
        viewModel.enableSuccessEvent.observe(this,new EventObserver<>(this::openTrialDialog));
        viewModel.disableSuccessEvent.observe(this,new EventObserver<>(this::checkBilling));
        viewModel.errorMessageEvent.observe(this,new EventObserver<>(this::showMessage));
        viewModel.notEnabled.observe(this,this::openDetailIfReady);
    }

    /**
     * Unboxes the value, so a null posted to enabledState throws; the options panel is visible
     * only while detection is on.
     */
    private void updateSwitch(Boolean enabledState) {
        switchCheckBox.setChecked(enabledState);
        detectionLayout.setVisibility(enabledState ? View.VISIBLE : View.GONE);
    }

    private void updateLoading(Boolean loading) {
        if (loading) {
            DialogUtils.showLoading(this);
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void showFailure(Boolean error) {
        if (error) {
            TSnackbar.make(this, getString(R.string.general_failed), 3000).show();
        }
    }

    // The view model keeps the level scaled by ten relative to the seekbar
    private void updateProgress(Integer level) {
        // Integer division: a level of 75 shows as 7 on the seekbar.
        binding.seekbar.setmProgress(level / 10);
    }

    private void openTrialDialog(Boolean success) {
        if (success) {
            TrialDialogActivity.showTrialDialog(this, PlanUtils.getBillingSource());
        }
    }

    private void checkBilling(Boolean success) {
        if (success) {
            checkBillingStatus();
        }
    }

    private void showMessage(String message) {
        if (message != null) {
            TSnackbar.make(this, message, -1).show();
        }
    }

    /**
     * Shows the dialog only when the view model reports not enabled and the home mode is 3, which
     * is also the default when the intent has no mode extra.
     */
    private void openDetailIfReady(Boolean notEnabled){
        if(notEnabled && homeMode == 3){
            CameraDialogHelper.showSmartNightVisionInvalidDialog(this,deviceId);
        }
    }

    /**
     * TPSeekbar calls this with its real progress when the thumb is released. It reports that
     * value with the current switch state, then stores it scaled by ten, so 6 becomes level 60.
     */
    private void onSeekbarStopped(int progress) {
        CameraSettingHelper.reportDetectionSetting(deviceId,ComponentType.PET_DETECTION.getComponentName(), LiveDataUtils.isTrue(viewModel.enabledState), progress);
        viewModel.updateLevel(progress * 10);
    }

    private void onBackClicked(View view){
        finish();
    }

    /**
     * Callback for loadCloudProductWithPayState; postValue lets it set the loading stream from any
     * thread.
     */
    private void postSwitchState(Boolean hasInstall){
        viewModel.loading.postValue(hasInstall);
    }

    /**
     * Extra keys here must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, int currentMode) {
        Intent intent = new Intent(context, PetDetectionActivity.class);
        intent.putExtra("device_id_md5", deviceId);
        intent.putExtra("detection_home_mode",currentMode);
        context.startActivity(intent);
    }

    private void checkBillingStatus() {
        // The observer removes itself on its first value, so only one order list is acted on per
        // call; with either outcome BillingActivity opens with the current billing source.
        mCloudViewModel.getOrderInfos().observe(this, new androidx.lifecycle.Observer<List>() {

            @Override
            public void onChanged(List infos) {
                mCloudViewModel.getOrderInfos().removeObserver(this);
                if (mCloudViewModel.hasValidOrder(infos)) {
                    BillingActivity.startBilling(PetDetectionActivity.this, PlanUtils.getBillingSource());
                } else {
                    BillingActivity.startBilling(PetDetectionActivity.this, PlanUtils.getBillingSource());
                }
            }
        });
    }

    private void initData(){
        deviceId = getIntent().getStringExtra("device_id_md5");
        // Falls back to mode 3 when the caller passed no mode.
        homeMode = getIntent().getIntExtra("detection_home_mode", 3);
        // Only the factory gets an empty string for a missing id; the deviceId field itself stays
        // null for the later calls that use it.
        viewModel = ViewModelProviders.of(this,new CameraViewModelFactory(this, deviceId == null ? "" : deviceId)).get(PetDetectionViewModel.class);
        mCloudViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        // The mode reaches the view model before any observer is attached.
        viewModel.changeMode(homeMode);
        disposables = new CompositeDisposable();
    }

    private void initView(){
        binding = DataBindingUtil.setContentView(this,R.layout.activity_pet_detection);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // Only the stop-touch callback is wired, so values during a drag never reach the view
        // model.
        binding.seekbar.setOnStopTouchSeekbar(this::onSeekbarStopped);
        imageView = binding.areaImage;
        toolbar = binding.toolbar;
        detectionLayout = binding.optionalLayout;
        switchCheckBox = binding.detectionSwitch;
        binding.availabilityTip.setVisibility(CameraUtils.isAlwaysAvailable(deviceId) ? View.VISIBLE : View.GONE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // C325WB models get the animal detection title in both the toolbar and the header.
        if (CameraModelResources.isC325WB(CameraUtils.getDeviceModel(deviceId))) {
            toolbar.setTitle(R.string.ai_detection_animal_detection);
            binding.detectionTitle.setText(R.string.ai_detection_animal_detection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1345 it reloads the cloud product state, sending its loading flag to the
        // view model, and then tells registered listeners to refresh. Errors are only logged, and
        // the subscription joins disposables so onDestroy can cancel it.
        if (requestCode == 1345) {
            Disposable productDisposable = CameraUtils.loadCloudProductWithPayState(deviceId, false, this::postSwitchState)
                    .subscribe(aBoolean -> {}, throwable -> AppLog.logWarning(Log.getStackTraceString(throwable)));
            disposables.add(productDisposable);
            ListenerManager.getInstance().notifyListeners();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pet_detection_switch:
                // Reports the state the switch is about to take, which is the negation of the
                // current one. It also reports the level divided by ten, and an unset level
                // defaults to 10, so the report shows 1.
                CameraSettingHelper.reportDetectionSetting(deviceId,ComponentType.PET_DETECTION.getComponentName(), !LiveDataUtils.isTrue(viewModel.enabledState),
                        ((int)LiveDataUtils.getValueOrDefault(viewModel.levelState, 10))/10);
                // When detection is on, the tap disables it through the view model. When it is
                // off, the box is forced back to unchecked and the settings are reloaded instead
                // of enabling directly, so the checkbox only follows enabledState.
                if(LiveDataUtils.isTrue(viewModel.enabledState)){
                    viewModel.toggleEnabled();
                }else {
                    switchCheckBox.setChecked(false);
                    viewModel.loadSettings();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending cloud product load from calling back after the screen is
        // gone.
        disposables.dispose();
    }
}
