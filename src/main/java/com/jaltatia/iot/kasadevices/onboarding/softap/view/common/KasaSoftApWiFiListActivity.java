/*
 * Shows the Wi-Fi networks the device scanned and routes the user to the next setup step.
 * readIntentExtras builds networkList from the "ap_ssid_list" extra, with stronger signals first
 * and WEP networks last. It may then jump straight to password entry when a listed SSID has a
 * saved password. initView hands networkList to the adapter, whose item taps reach
 * onNetworkSelected. A selection is stored in selectedNetwork, which buildWirelessParams turns
 * into the SSID and key type passed to each following screen; open networks first go through a
 * confirmation dialog, then to the inherit screen or the connect check.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.QuickSetupTracker;
import app.category.ItemClickListener;
import app.device.types.DeviceTypeMatchersKt;
import app.util5.WirelessStorage;

import com.jaltatia.iot.Utils.ListSortUtils;
import com.jaltatia.iot.databinding.ActivityKasaSoftapWifiListBinding;
import com.jaltatia.iot.kasadevices.onboarding.softap.adapter.KasaWiFiListAdapter;
import com.jaltatia.iot.view.quicksetup.base.WifiConnectLostDialog;
import com.jaltatia.iot.view.quicksetup.bulb.kasa.SoftAPBulbConnectAPKasaActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import navigation.QuickDiscoveryNavigator;

/**
 * SoftAP WiFi list / 网络列表页面
 */
public class KasaSoftApWiFiListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when onCreate returns early on a zero shared state, because the layout is then
     * never inflated.
     */
    private ActivityKasaSoftapWifiListBinding binding;
    private QuickSetupInfoBundle quickSetupInfo;
    /**
     * Filled once from the intent extras. The adapter receives this same list, so its order is
     * both the order shown and the index used by onNetworkSelected.
     */
    private List networkList = new ArrayList<>();
    /**
     * Set either by a tap or by autoSelectSavedNetwork. Until then it is null, and
     * buildWirelessParams returns null.
     */
    private WirelessScanInfoBean selectedNetwork;
    private TPMaterialDialogV2 dialog;
    private WifiConnectLostDialog connectHelper;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a shared value of 0 the screen skips layout, extras and listeners entirely, leaving
        // binding and quickSetupInfo null.
        if (SharedIntState.getValue() == 0) return;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_softap_wifi_list);

        // Extras are read before initView so the adapter is built over the already sorted list.
        // Reading them may also launch the password screen at once.
        readIntentExtras();
        initView();
        setupAccessibility();
    }

    @Override
    public void onBackPressed() {
        // Back gestures follow the same route as the toolbar back icon.
        navigateBackToPrevious();
    }

    // ==================== 初始化 ====================

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;

        Bundle extras = intent.getExtras();
        if (extras == null) return;

        quickSetupInfo = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
        // Each element is cast to WirelessScanInfoBean below. A missing or empty list leaves
        // networkList empty, and the saved-network check that follows then returns at once.
        List apList = (List) extras.getSerializable("ap_ssid_list");

        if (apList != null && !apList.isEmpty()) {
            List wepNetworks = new ArrayList<>();
            for (Object item : apList) {
                WirelessScanInfoBean network = (WirelessScanInfoBean) item;
                // The key type is matched case-insensitively, so "WEP" and "wep" both go to the
                // end group.
                if ("wep".equalsIgnoreCase(network.getKeyType())) {
                    wepNetworks.add(network);
                } else {
                    networkList.add(network);
                }
            }
            // Each group is sorted on its own and WEP is appended after. For example, levels open
            // 2, wpa 4, wep 5 end up as wpa 4, open 2, wep 5.
            sortBySignalStrength(networkList);
            sortBySignalStrength(wepNetworks);
            networkList.addAll(wepNetworks);
        }

        // Runs after sorting, but the first match found follows saved-list order, not signal
        // order.
        autoSelectSavedNetwork();
    }

    private void initView() {
        binding.setClickListener(this);
        connectHelper = new WifiConnectLostDialog(this);

        binding.messageView.setText(getString(R.string.choose_a_network_message, getString(R.string.smart_hub)));
        // Starts disabled; progress on this screen comes from list taps.
        binding.nextButton.setEnabled(false);

        KasaWiFiListAdapter adapter = new KasaWiFiListAdapter(this, networkList);
        RecyclerView recyclerView = findViewById(R.id.ssid_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps are reported by adapter position, which onNetworkSelected maps back into
        // networkList.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onNetworkSelected(position);
            }
        });
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.closeButton)
                .description(this::getCloseText)
                .setRole(android.widget.Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(binding.titleView).setHeading();
        AccessibilityUtilsKt.setTextDescription(binding.titleView, getString(R.string.quicksetup_list_choose_network));
        AccessibilityUtilsKt.setRoleDescription(binding.titleView, R.id.image_nav_back);

        // 按钮添加 button role
        AccessibilityUtilsKt.defaultDelegate(binding.cantFindButton)
                .setRole(android.widget.Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.rescanButton)
                .setRole(android.widget.Button.class.getName());
    }

    // ==================== 业务逻辑 ====================

    private void onNetworkSelected(int position) {
        // A position at or beyond the list size opens the manual name and password screen. With 3
        // networks, position 3 goes there.
        if (position < networkList.size()) {
            selectedNetwork = (WirelessScanInfoBean) networkList.get(position);
            // Only the exact lowercase "none" counts as open. Any other key type, including WEP,
            // goes to password entry.
            if ("none".equals(selectedNetwork.getKeyType())) {
                showNoPasswordDialog();
            } else {
                navigateToPasswordInput();
            }
        } else {
            navigateToNameInput();
        }
    }

    private void navigateToPasswordInput() {
        KasaSoftApWiFiPasswordInputActivity.launch(this, quickSetupInfo, buildWirelessParams());
        // Tracking runs after the launch and reads selectedNetwork, so that field must be set
        // before this is called.
        QuickSetupTracker.trackNetworkSelected(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), quickSetupInfo.getDeviceIdMD5(), selectedNetwork.getSignalLevel(), selectedNetwork.getKeyType());
    }

    private void navigateToNameInput() {
        KasaSoftApWiFiNamePasswordInputActivity.launch(this, quickSetupInfo);
        QuickSetupTracker.trackNameInputOpened(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), quickSetupInfo.getDeviceIdMD5());
    }

    private void navigateToNoWifiFound() {
        KasaSoftApNoFindWiFiActivity.launch(this, quickSetupInfo);
    }

    private void navigateToConnect() {
        // Bulb models go to the bulb AP connect screen and other models to the pair screen, both
        // with the chosen SSID and key type.
        if (DeviceTypeMatchersKt.isBulbModel(quickSetupInfo.getDeviceModel())) {
            SoftAPBulbConnectAPKasaActivity.launch(this, quickSetupInfo, buildWirelessParams());
        } else {
            KasaSoftApPairDeviceActivity.launch(this, quickSetupInfo, buildWirelessParams());
        }
        QuickSetupTracker.trackNetworkSelected(
                quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(),
                quickSetupInfo.getDeviceIdMD5(), selectedNetwork.getSignalLevel(), selectedNetwork.getKeyType());
    }

    private void navigateToInheritSetup() {
        KasaSoftApInheritBeforeSetQsInfoActivity.launch(this, quickSetupInfo, buildWirelessParams());
    }

    private void navigateBackToPrevious() {
        // Without setup info there is nothing to navigate back with, so the screen just closes.
        if (quickSetupInfo == null) {
            finish();
            return;
        }
        QuickDiscoveryNavigator.navigateBack(this, quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), "ChooseWiFiPage");
    }

    private WirelessInfoParams buildWirelessParams() {
        // Carries only the SSID and key type; no password is known for networks chosen here.
        return selectedNetwork != null
                ? new WirelessInfoParams(selectedNetwork.getSsid(), selectedNetwork.getKeyType())
                : null;
    }

    private void autoSelectSavedNetwork() {
        List savedNetworks = WirelessStorage.getSavedWirelessList();
        // Skips all tracking when either list is empty.
        if (networkList.isEmpty() || savedNetworks == null || savedNetworks.isEmpty()) {
            return;
        }
        // The outer loop walks saved entries, so an earlier saved entry wins even when a later one
        // matches a stronger network.
        for (Object saved : savedNetworks) {
            WirelessInfoParams savedInfo = (WirelessInfoParams) saved;
            for (Object listed : networkList) {
                WirelessScanInfoBean listedInfo = (WirelessScanInfoBean) listed;
                // A saved SSID with an empty password does not count as a match.
                if (TextUtils.equals(listedInfo.getSsid(), savedInfo.getSsid()) && !TextUtils.isEmpty(savedInfo.getPassword())) {
                    QuickSetupTracker.trackSavedPasswordMatch(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), quickSetupInfo.getDeviceIdMD5(), true);
                    selectedNetwork = listedInfo;
                    // Opens password entry directly, while this screen stays in the back stack.
                    navigateToPasswordInput();
                    return;
                }
            }
        }
        // Reached only when no saved entry matched, so each check over non-empty lists makes
        // exactly one tracking call.
        QuickSetupTracker.trackSavedPasswordMatch(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), quickSetupInfo.getDeviceIdMD5(), false);
    }

    private void showNoPasswordDialog() {
        // The dialog is kept in a field so onDestroy can dismiss it. The cancel button has no
        // listener and just closes it.
        dialog = new TPMaterialDialogV2.Builder(this)
                .setMessage(R.string.quicksetup_ap_password_key_none)
                .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setPositiveButton(R.string.quicksetup_ap_password_key_none_continue,
                        R.color.common_iot_main_blue,
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View v) { onNoPasswordConfirmed(); }
                        })
                .setPadding(8, 8)
                .create();
        dialog.show();
    }

    private void onNoPasswordConfirmed() {
        // Inherit setup is shown before connecting when the setup info asks for it; otherwise the
        // connect check runs.
        if (quickSetupInfo.inNeedDisplayInherit()) {
            navigateToInheritSetup();
        } else {
            proceedToConnect();
        }
    }

    private void sortBySignalStrength(List list) {
        if (list == null || list.size() <= 1) return;
        ListSortUtils.sort(list, new Comparator<WirelessScanInfoBean>() {
            @Override
            public int compare(WirelessScanInfoBean o1, WirelessScanInfoBean o2) {
                // Sorts in descending order: a positive result when o2 is stronger places o2
                // first, e.g. levels 1, 3, 2 become 3, 2, 1.
                return o2.getSignalLevel() - o1.getSignalLevel();
            }
        });
    }

    // ==================== 工具方法 ====================

    private String getCloseText() { return getString(R.string.close); }

    private void proceedToConnect() {
        // When auto connect is not possible, the helper shows a dialog naming the device's own AP
        // SSID instead of navigating.
        if (QuickDiscoveryNavigator.canAutoConnect(this, quickSetupInfo)) {
            navigateToConnect();
        } else {
            connectHelper.showConnectLost(quickSetupInfo.getBulbSSID());
        }
    }

    // ==================== 点击 ====================

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_nav_back) {
            navigateBackToPrevious();
        } else if (id == R.id.button_cant_find_network) {
            navigateToNoWifiFound();
        } else if (id == R.id.tv_rescan_content) {
            // Returns RESULT_OK to the caller and closes; no scan is started from here.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing keeps a dialog window from outliving the activity, and clearing the field
        // stops it from being reused.
        if (dialog != null) { dialog.dismiss(); dialog = null; }
        if (connectHelper != null) connectHelper.release();
    }
}
