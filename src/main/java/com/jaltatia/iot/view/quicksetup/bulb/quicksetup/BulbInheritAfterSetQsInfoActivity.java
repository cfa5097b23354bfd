/*
 * Shows a two-choice screen, follow or skip, that sends the user's choice to
 * BulbQuickSetupViewModel as an InheritInfoParams flag and then leaves for one of two next
 * screens. The QuickSetupInfoBundle arrives as the "quick_setup_bundle" extra written by start.
 * onCreate reads it before building the view model, and it travels on to whichever screen follows.
 * A click shows a loading dialog and fires the request. The LiveData observer registered in
 * onCreate then dismisses the dialog, records the outcome in the bundle and routes to the result
 * page on success or to nickname input otherwise, finishing this activity either way.
 */
package com.jaltatia.iot.view.quicksetup.bulb.quicksetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;
import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.InheritInfoParams;

import navigation.QuickDiscoveryNavigator;

import result.ApiResult;

public class BulbInheritAfterSetQsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as an empty bundle, but readBundleFromIntent replaces it with whatever the extra
     * holds, which is null when the extras exist without that key.
     */
    private QuickSetupInfoBundle quickSetupInfoBundle = new QuickSetupInfoBundle();

    private BulbQuickSetupViewModel quickSetupViewModel;

    private void requestInherit(boolean hasInherit) {
        // The dialog opened here is closed only by the inherit-result observer, which runs for
        // success and failure alike.
        DialogUtils.showLoading(this);
        quickSetupViewModel.requestInherit(new InheritInfoParams(hasInherit));
    }

    private void observeInheritResult(){
        // Observing with the activity as LifecycleOwner ties delivery to this screen's lifecycle.
        // The registration happens once in onCreate, so repeated clicks reuse the same observer.
        quickSetupViewModel.getInheritResult().observe(this, new Observer<ApiResult<Boolean>>(){
            @Override
            public void onChanged(ApiResult<Boolean> booleanApiResult) {
                DialogUtils.dismissLoadingDialog();
                if(booleanApiResult != null){
                    // Only a non-null result whose data is true counts as success; a null result
                    // or false data both fall through to the failure branch below.
                    if(booleanApiResult.getData()){
                        quickSetupInfoBundle.setInheritAndSuccess(true);
                        openResultPage();
                        // Returning here keeps the success path from also marking failure and
                        // opening nickname input.
                        return;
                    }
                }
                quickSetupInfoBundle.setInheritAndSuccess(false);
                openNickNameInput();
            }
        });
    }

    private void init() {
        findViewById(R.id.btn_follow).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);
    }

    private void readBundleFromIntent(){
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                quickSetupInfoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
            }
        }
    }

    private void openResultPage(){
        QuickDiscoveryNavigator.navigateToResultPage(this, quickSetupInfoBundle);
        // Finishing after navigating removes this screen from the back stack, so the next screen
        // does not return here.
        finish();
    }

    private void openNickNameInput() {
        BulbNickNameInputActivity.start(this, quickSetupInfoBundle);
        finish();
    }

    /**
     * Packs the bundle under the same key that readBundleFromIntent reads, so the two must change
     * together.
     */
    public static void start(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, BulbInheritAfterSetQsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * The empty override does not call super, so a back press neither finishes this screen nor
     * leaves a pending request behind.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                QuickSetupTracker.trackSkipClick(quickSetupInfoBundle);
                requestInherit(false);
                break;
            case R.id.btn_follow:
                QuickSetupTracker.trackFollowClick(quickSetupInfoBundle);
                requestInherit(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, no layout, view model or observer is set up and the screen closes.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_bulb_inherit_after_set_qs_info);
        readBundleFromIntent();
        // The factory is given the device id MD5 from the bundle, or an empty string when no
        // bundle was read.
        quickSetupViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this,
                quickSetupInfoBundle == null ? "" : quickSetupInfoBundle.getDeviceIdMD5()))
                .get(BulbQuickSetupViewModel.class);
        quickSetupViewModel.setDeviceModel(quickSetupInfoBundle.getDeviceModel());
        init();
        // The observer is attached only after the view model exists, and before any click can
        // trigger a request.
        observeInheritResult();
        QuickSetupTracker.trackPageShow(quickSetupInfoBundle);
    }

}
