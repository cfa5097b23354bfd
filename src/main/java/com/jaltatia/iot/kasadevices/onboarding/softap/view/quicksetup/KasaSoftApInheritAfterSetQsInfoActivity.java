/*
 * Runs the quick-setup step where the user picks whether the new device inherits info (follow) or
 * skips it. onCreate reads the QuickSetupInfoBundle from the intent, builds a
 * BulbQuickSetupViewModel keyed by the bundle's device ID MD5, then wires the two buttons and the
 * result observer. Either button shows a loading dialog and sends InheritInfoParams through the
 * view model. The observer dismisses the dialog and records on the bundle whether inheritance
 * succeeded. It then either completes quick setup or opens a nickname screen chosen by device
 * model, finishing this activity in both cases.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.quicksetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;
import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.iot.view.quicksetup.bulb.quicksetup.BulbNickNameInputActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.InheritInfoParams;

import sysaria.SysaRiaPresenter;

import result.ApiResult;

public class KasaSoftApInheritAfterSetQsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used both to send the inherit request and to deliver its result.
     */
    private BulbQuickSetupViewModel bulbQuickSetupViewModel;

    /**
     * Received from the caller and forwarded to the next screen; the inherit-and-success flag is
     * written into it here before it is passed on.
     */
    private QuickSetupInfoBundle quickSetupInfoBundle;

    public static void start(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, KasaSoftApInheritAfterSetQsInfoActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one readIntentBundle reads; otherwise the bundle stays null on
        // the started screen.
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The loading dialog shown here is dismissed only by the observer from observeInheritResult,
     * so it stays up until a result arrives. Follow passes true and skip passes false.
     */
    private void requestInherit(boolean isInherit) {
        DialogUtils.showLoading(this);
        bulbQuickSetupViewModel.setInheritInfo(new InheritInfoParams(isInherit));
    }

    private void observeInheritResult() {
        // Bound to this activity's lifecycle, so results are only handled while the screen is
        // alive.
        bulbQuickSetupViewModel.getInheritInfoResult().observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> result) {
                DialogUtils.dismissLoadingDialog();
                // Only a non-null result whose data is Boolean.TRUE counts as success. For
                // example, a null result or data of false or null sets the flag false and opens
                // the nickname screen.
                if (result != null && Boolean.TRUE.equals(result.getData())) {
                    quickSetupInfoBundle.setInheritAndSuccess(true);
                    completeSetup();
                } else {
                    quickSetupInfoBundle.setInheritAndSuccess(false);
                    openNicknameScreen();
                }
            }
        });
    }

    private void init() {
        ImageView backButton = findViewById(R.id.image_nav_back);
        // The back arrow is hidden to match the empty onBackPressed, so the user must choose
        // follow or skip.
        backButton.setVisibility(View.INVISIBLE);

        Button followButton = findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);

        TextView skipButton = findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(this);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Leaves quickSetupInfoBundle null when there is no intent or no extras; the cast assumes the
     * extra holds a QuickSetupInfoBundle.
     */
    private void readIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                quickSetupInfoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
            }
        }
    }

    private void completeSetup() {
        // Hands the updated bundle to SysaRiaPresenter to finish quick setup before this screen
        // closes.
        SysaRiaPresenter.completeQuickSetup(this, quickSetupInfoBundle);
        finish();
    }

    private void openNicknameScreen() {
        // Bulb models go to BulbNickNameInputActivity and all others to
        // KasaSoftApQsNicknameActivity; both get the bundle with the flag already set to false.
        if (DeviceTypeMatchersKt.isBulbModel(quickSetupInfoBundle.getDeviceModel())) {
            BulbNickNameInputActivity.start(this, quickSetupInfoBundle);
        } else {
            KasaSoftApQsNicknameActivity.start(this, quickSetupInfoBundle);
        }

        // Finishing keeps this choice screen out of the back stack behind the nickname screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                requestInherit(true);
                break;
            case R.id.tv_skip:
                requestInherit(false);
                break;
        }
    }

    private void configureAccessibility() {
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);
        AccessibilityActions.setDelegateClassName(findViewById(R.id.btn_follow), Button.class.getName());
        AccessibilityActions.setDelegateClassName(findViewById(R.id.tv_skip), Button.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state reads zero, the activity closes before any layout or view model is
        // set up.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }

        setContentView(R.layout.layout_kasa_onboarding_select_inherit_info);

        readIntentBundle();

        // The factory gets the bundle's device ID MD5, or an empty string when no bundle was
        // passed.
        bulbQuickSetupViewModel = ViewModelProviders.of(this,
                new IoTViewModelFactory(this, quickSetupInfoBundle != null ? quickSetupInfoBundle.getDeviceIdMD5() : ""))
                .get(BulbQuickSetupViewModel.class);
        bulbQuickSetupViewModel.setDeviceModel(quickSetupInfoBundle.getDeviceModel());

        init();
        // Registered during onCreate, so the observer is in place before any click can send a
        // request.
        observeInheritResult();
        configureAccessibility();
    }

}
