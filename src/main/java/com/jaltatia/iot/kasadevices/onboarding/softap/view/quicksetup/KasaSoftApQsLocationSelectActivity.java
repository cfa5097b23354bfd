/*
 * Shows the current family's rooms as location choices during quick setup, plus a custom location
 * entry after them. initData loads the rooms from TPIoTClientManager and preselects the first
 * room. Tapping a room changes the selected name, and tapping the entry after the rooms opens
 * KasaSoftApQsLocationCustomActivity. Next with no selection also opens that screen. Next with a
 * selection writes it into the device info bean, navigates to the avatar screen with both extras,
 * and tracks the choice as not custom.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.quicksetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationSelectBinding;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.List;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.analytics4.QuickSetupTracker;

import navigation.QuickDiscoveryNavigator;

public class KasaSoftApQsLocationSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Name of the chosen room; it stays null until initData or a tap sets it, and while null, Next
     * opens the custom screen.
     */
    private String location;

    private QuickSetupDeviceInfoBean deviceInfo;

    private QuickSetupInfoBundle infoBundle;

    /**
     * Null when the client manager has no current family.
     */
    private List<RoomInfo> rooms;

    private LayoutKasaOnboardingQsLocationSelectBinding binding;

    private void configureAccessibility() {
        // The back arrow gets an action label and is announced as a Button; the title is marked as
        // a heading.
        AccessibilityUtilsKt.defaultDelegate(binding.imageNavBack)
                .setActionLabel(this::getBackText)
                .setClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(binding.textTitle).setHeading();
    }

    private String getBackText() {
        return getString(R.string.common_back);
    }

    private void initData() {
        TPIoTClientManager iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        // With no current family the room list stays null and location stays unset, so Next opens
        // the custom location screen instead.
        rooms = iotClientManager.getCurrentFamily() != null ? iotClientManager.getCurrentFamily().getRooms() : null;
        // Preselects the first room so Next works without a tap. For example, rooms [Kitchen,
        // Bedroom] give location "Kitchen".
        if (rooms != null && !rooms.isEmpty()) {
            location = rooms.get(0).getName();
        }
    }

    private void initView() {
        binding.setClickListener(this);
        RecyclerView locationRecycler = binding.recyclerLocation;
        locationRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Must run before the adapter is built, because the adapter is given the rooms list, which
        // may be null.
        initData();
        RoomLocationAdapter adapter = new RoomLocationAdapter(this, rooms, 0);
        locationRecycler.setAdapter(adapter);
        adapter.setListener((view, position) -> {
            // With no rooms, only the custom entry, which is then at position zero, responds.
            if (rooms == null || rooms.isEmpty()) {
                if (position == 0)
                    openCustomLocationScreen();
                return;
            }
            // Positions below the room count select a room; the position equal to the count is the
            // custom entry. For example, with 3 rooms, position 1 selects rooms.get(1), position 3
            // opens the custom screen, and higher positions are ignored.
            if (position < rooms.size()) {
                location = rooms.get(position).getName();
            } else if (position == rooms.size()) {
                // The entry after the rooms opens the custom location screen
                openCustomLocationScreen();
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    private void openCustomLocationScreen() {
        // Passes the same bundle and device info bean, so the custom screen sets the location on
        // that same bean.
        QuickDiscoveryNavigator.navigate(this, KasaSoftApQsLocationCustomActivity.class, infoBundle, deviceInfo);
    }

    /**
     * The parameter shadows the field; onClick passes the field's current value.
     */
    private void proceedWithLocation(String location) {
        deviceInfo.setLocation(location);
        QuickDiscoveryNavigator.navigate(this, KasaSoftApQsAvatarActivity.class, infoBundle, deviceInfo);
        QuickSetupTracker.trackLocation(infoBundle.getDeviceType(), infoBundle.getDeviceModel(),
                infoBundle.getDeviceIdMD5(), location, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_nav_back:
                finish();
                break;
            case R.id.button_with_progress:
                // With no room selected, Next goes to the custom screen instead of saving a
                // location.
                if (location == null) {
                    openCustomLocationScreen();
                    break;
                }
                proceedWithLocation(location);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state reads zero, onCreate returns before the layout is set and the
        // extras are read.
        if (SharedIntState.getValue() == 0) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.layout_kasa_onboarding_qs_location_select);
        readIntentExtras();

        initView();

        configureAccessibility();
    }

}
