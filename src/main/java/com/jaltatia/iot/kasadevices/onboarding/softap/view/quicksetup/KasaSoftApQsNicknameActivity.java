/*
 * Lets the user name a device during setup, starting from a default nickname built from the device
 * type and model in the QuickSetupInfoBundle passed with the intent. onCreate stops early when
 * SharedIntState is 0; otherwise it reads the bundle, binds the layout, builds the view model for
 * the device's MD5 and sets up the views. A text watcher keeps the nickname within 64 bytes and
 * turns the Next button on or off. Next wraps the nickname in a QuickSetupDeviceInfoBean, opens
 * the custom-location or location-select screen depending on the view model's location list, and
 * records a tracking event.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.quicksetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsNicknameBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.List;

import app.analytics4.QuickSetupTracker;
import quicksetup.CollectionUtils2;
import quicksetup.QuickDiscoveryNavigator;

public class KasaSoftApQsNicknameActivity extends BaseActivity implements View.OnClickListener {

    private LayoutKasaOnboardingQsNicknameBinding binding;

    private DrawableEditText nicknameEdit;
    private ButtonWithProgress nextButton;

    /**
     * Written by onTextChanged just before afterTextChanged runs for the same edit, and read there
     * to pick the character to trim.
     */
    private CharSequence lastText;

    private BulbQuickSetupViewModel viewModel;

    private QuickSetupInfoBundle bundle;

    private void addTextWatcher() {
        nicknameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getBytes() encodes with the platform default charset, so a character can count
                // for more than one byte. For example, 22 three-byte characters make 66 bytes,
                // which is over 64, so the last character is trimmed and the cursor is moved to
                // the end.
                if(s.toString().getBytes().length > 64) {
                    s.delete(lastText.length()-1, lastText.length());
                    nicknameEdit.setText(s);
                    nicknameEdit.setSelection(s.length());
                }
                // Next is enabled only for non-empty text and is drawn at half alpha while
                // disabled.
                boolean enable = !TextUtils.isEmpty(s);
                nextButton.setEnabled(enable);
                nextButton.setAlpha(enable ? 1f : 0.5f);
            }
        });
    }

    /**
     * The bundle is stored under "quick_setup_bundle", the same key that readIntentBundle reads.
     */
    public static void start(Context context, QuickSetupInfoBundle bundle) {
        Intent intent = new Intent(context, KasaSoftApQsNicknameActivity.class);
        Bundle bundleExtra = new Bundle();
        bundleExtra.putSerializable("quick_setup_bundle", bundle);
        intent.putExtras(bundleExtra);
        context.startActivity(intent);
    }

    private void initView() {
        binding.setClickHandler(this);

        // next status
        binding.statusView.setVisibility(View.GONE);
        nextButton = binding.buttonWithProgress;
        // The button is enabled here because the default nickname is filled in before the watcher
        // is attached, so the watcher never sees that first text.
        nextButton.setEnabled(true);
        nextButton.setButtonText(getString(R.string.common_next));
        // nickname
        nicknameEdit = binding.nicknameInput;
        nicknameEdit.setText(CollectionUtils2.getDefaultNickname(bundle.getDeviceType(), bundle.getDeviceModel()));
        // The watcher is added after setText, so the default nickname skips both the 64-byte check
        // and the button toggle.
        addTextWatcher();
        nicknameEdit.requestFocus();
        nicknameEdit.setFocusable(true);
        nicknameEdit.setFocusableInTouchMode(true);
    }

    /**
     * Leaves bundle null when there is no intent or no extras.
     */
    private void readIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bd = intent.getExtras();
        if (bd != null) {
            bundle = (QuickSetupInfoBundle) bd.getSerializable("quick_setup_bundle");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_with_progress: {
                goNext();
                break;
            }
        }
    }

    private void goNext() {
        Editable editable = nicknameEdit.getText();
        // Falls back to an empty nickname when the field returns no Editable.
        String nickname = "";
        if (editable != null) {
            nickname = editable.toString();
        }
        QuickSetupDeviceInfoBean deviceInfoBean = new QuickSetupDeviceInfoBean();
        deviceInfoBean.setNickname(nickname);
        List<?> roomList = viewModel.getLocationList();
        // With no saved locations, the user is sent to create one. Otherwise they pick from the
        // existing list.
        if (roomList == null || roomList.isEmpty()) {
            QuickDiscoveryNavigator.navigate(this, KasaSoftApQsLocationCustomActivity.class, bundle, deviceInfoBean);
        } else {
            QuickDiscoveryNavigator.navigate(this, KasaSoftApQsLocationSelectActivity.class, bundle, deviceInfoBean);
        }

        // Tracking runs after the navigation call and includes the entered nickname.
        QuickSetupTracker.track(bundle.getDeviceType(), bundle.getDeviceModel(), bundle.getDeviceIdMD5(), nickname);
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.titleView);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // ignore back
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A value of 0 finishes the screen before the intent or layout is touched. The return
        // keeps the rest of onCreate from running on a finishing activity.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }

        readIntentBundle();

        binding = DataBindingUtil.setContentView(this, R.layout.layout_kasa_onboarding_qs_nickname);

        // An empty MD5 is passed to the factory when no bundle was read.
        String deviceMd5 = bundle == null ? "" : bundle.getDeviceIdMD5();
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceMd5))
                .get(BulbQuickSetupViewModel.class);
        viewModel.setDeviceModel(bundle.getDeviceModel());

        initView();
        setupAccessibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the early finish in onCreate.
        QuickSetupUtils.exitQuickSetup(this);
    }

}
