/*
 * Shows the Wi‑Fi networks the bulb scanned so the user can pick the network the bulb should join
 * during quick setup. readIntentExtras fills apList from the launching intent, with non‑WEP
 * networks by falling signal and WEP ones after them, and it may jump straight to the password
 * page when a scanned SSID has a saved password. initView then binds apList to the list adapter. A
 * click on a network sets ap, which buildWifiParams and the trackers read later. Open networks go
 * through a warning dialog first, then proceedToNext opens either the inherit page or, through
 * continueSetup, the connect page or the connection‑lost dialog. Close and back leave quick setup,
 * and rescan finishes with an OK result.
 */
package com.jaltatia.iot.view.quicksetup.bulb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;

import app.analytics4.QuickSetupTracker;
import app.category.ItemClickListener;
import app.util5.WirelessStorage;

import com.jaltatia.iot.Utils.ListSortUtils;
import com.jaltatia.iot.adapter.quicksetup.PlugScanAPListAdapter;
import com.jaltatia.iot.view.quicksetup.base.WifiConnectLostDialog;
import com.jaltatia.iot.view.quicksetup.bulb.kasa.SoftAPBulbConnectAPKasaActivity;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import navigation.QuickDiscoveryNavigator;

public class BulbAPListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Warning dialog for open networks, kept in a field so onDestroy can dismiss it.
     */
    private TPMaterialDialogV2 dialog;
    /**
     * Shown by continueSetup, with the bulb's SSID, when the phone is not on the device AP. It is
     * created in initView, so nothing may call continueSetup before that.
     */
    private WifiConnectLostDialog presenter;

    /**
     * Network the user picked, set by onApItemClicked or matchSavedNetwork; it stays null on the
     * manual entry path, where buildWifiParams would return null.
     */
    private WirelessScanInfoBean ap;

    /**
     * Filled only by readIntentExtras, which must finish before initView hands this list to the
     * adapter.
     */
    private List<WirelessScanInfoBean> apList = new ArrayList();
    /**
     * Replaced by the intent's bundle whenever the intent has extras; this default remains only
     * when there are none.
     */
    private QuickSetupInfoBundle setupInfoBundle = new QuickSetupInfoBundle();

    /**
     * Carries only the SSID and key type of the picked network; no password is set here, so the
     * pages launched with it must get one elsewhere.
     */
    private WirelessInfoParams buildWifiParams() {
        WirelessScanInfoBean wirelessScanInfoBean = this.ap;
        if (wirelessScanInfoBean != null) {
            return new WirelessInfoParams(wirelessScanInfoBean.getSsid(), this.ap.getKeyType());
        } else {
            return null;
        }
    }

    private void onApItemClicked(int i) {
        // Positions past the scanned list belong to the "other network" entry
        if (i >= this.apList.size()) {
            openNamePasswordInput();
            return;
        }
        this.ap = (WirelessScanInfoBean) this.apList.get(i);
        // Only the exact string "none" counts as an open network; any other key type, for example
        // "wep", goes to the password page.
        if ("none".equals(this.ap.getKeyType())) {
            showNoPasswordDialog();
        } else {
            openPasswordInput();
        }
    }

    /**
     * Used by the warning dialog's positive button; the inherit page takes precedence over
     * connecting whenever the bundle asks for it.
     */
    private void proceedToNext() {
        if (this.setupInfoBundle.inNeedDisplayInherit()) {
            openInheritBeforeSetup();
        } else {
            continueSetup();
        }
    }

    private void showNoPasswordDialog() {
        // Cancel has no listener, so it just closes the dialog and the user stays on the list.
        this.dialog = new TPMaterialDialogV2.Builder(this).setMessage(R.string.quicksetup_ap_password_key_none).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, (TPMaterialDialogV2.OnDialogClickListener) null).setPositiveButton(R.string.quicksetup_ap_password_key_none_continue, ThemeColors.getPrimaryColorId(this), new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                BulbAPListActivity.this.proceedToNext();
            }
        }).setPadding(8, 8).create();
        this.dialog.show();
    }

    private void openConnectAp() {
        // Production service keys select the Kasa variant of the connect page; both variants get
        // the same bundle and params.
        if (ServiceKeys.isProduction()) {
            SoftAPBulbConnectAPKasaActivity.launch(this, this.setupInfoBundle, buildWifiParams());
        } else {
            SoftAPBulbConnectAPActivity.launch(this, this.setupInfoBundle, buildWifiParams());
        }
        // Logged after the launch and reads ap, so this path needs a picked network.
        QuickSetupTracker.trackApSelected(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5(), this.ap.getSignalLevel(), this.ap.getKeyType());
    }

    private void openPasswordInput() {
        // The password page gets params without a password and collects it itself.
        BulbApPasswordInputActivity.start(this, this.setupInfoBundle, buildWifiParams());
        QuickSetupTracker.trackApSelected(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5(), this.ap.getSignalLevel(), this.ap.getKeyType());
    }

    private void openNamePasswordInput() {
        BulbApNamePasswordInputActivity.launch(this, this.setupInfoBundle);
        QuickSetupTracker.trackOtherNetworkClicked(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5());
    }

    private void openNoFindAp() {
        QuickSetupTracker.trackCannotFindApClicked(this.setupInfoBundle);
        BulbApNoFindAPActivity.launch(this, this.setupInfoBundle);
    }

    private void continueSetup() {
        // Only the phone's current connection is checked; when it is not on the device AP, the
        // dialog names the bulb SSID instead of moving on.
        if (QuickDiscoveryNavigator.isConnectedToDeviceAp(this, this.setupInfoBundle)) {
            openConnectAp();
        } else {
            this.presenter.show(this.setupInfoBundle.getBulbSSID());
        }
    }

    private void openInheritBeforeSetup() {
        BulbInheritBeforeSetQsInfoActivity.launch(this, this.setupInfoBundle, buildWifiParams());
    }

    // Goes straight to the password page for the first scanned network that has a saved password
    private void matchSavedNetwork() {
        List<WirelessInfoParams> savedWirelessList = WirelessStorage.getSavedWirelessList();
        // An empty scan list or no saved networks logs a failed match and returns. When both lists
        // have entries but none match, the outer loop ends at its return without logging.
        if (this.apList.isEmpty() || savedWirelessList == null || savedWirelessList.isEmpty()) {
            QuickSetupTracker.trackSavedNetworkMatched(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5(), false);
            return;
        }
        Iterator<WirelessInfoParams> it = savedWirelessList.iterator();
        while (true) {
            if (it.hasNext()) {
                // Saved entries drive the outer loop, so their order decides the winner: with
                // saved [B, A] both holding passwords and scanned [A, B], B is chosen.
                WirelessInfoParams next = it.next();
                Iterator<WirelessScanInfoBean> it2 = this.apList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        WirelessScanInfoBean next2 = it2.next();
                        // A saved SSID with an empty password is not a match, so the user still
                        // has to pick that network by hand.
                        if (TextUtils.equals(next2.getSsid(), next.getSsid()) && !TextUtils.isEmpty(next.getPassword())) {
                            QuickSetupTracker.trackSavedNetworkMatched(this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), this.setupInfoBundle.getDeviceIdMD5(), true);
                            this.ap = next2;
                            openPasswordInput();
                            return;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                return;
            }
        }
    }

    private void sortBySignal(List<WirelessScanInfoBean> list) {
        // Lists that are null or have fewer than two entries are left untouched.
        if (list != null && list.size() > 1) {
            ListSortUtils.sort(list, new Comparator<WirelessScanInfoBean>() {
                @Override
                public int compare(WirelessScanInfoBean wirelessScanInfoBean, WirelessScanInfoBean wirelessScanInfoBean2) {
                    // Second minus first sorts by falling signal: compare(level 3, level 5)
                    // returns 2, which puts the level‑5 network first.
                    return wirelessScanInfoBean2.getSignalLevel() - wirelessScanInfoBean.getSignalLevel();
                }
            });
        }
    }

    private void initView() {
        this.presenter = new WifiConnectLostDialog(this);
        ((ImageView) findViewById(R.id.content_img_close)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_rescan_content)).setOnClickListener(this);
        // The adapter is given apList only after readIntentExtras has filled and ordered it.
        PlugScanAPListAdapter plugScanAPListAdapter = new PlugScanAPListAdapter(this, this.apList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ssid_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(plugScanAPListAdapter);
        // Every click position goes to onApItemClicked, including positions past the scanned
        // networks.
        plugScanAPListAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                BulbAPListActivity.this.onApItemClicked(i);
            }
        });
        TextView textView = (TextView) findViewById(R.id.tv_no_find_ap);
        // The label may be missing from the layout, so its text and listener are set only when it
        // is found.
        if (textView != null) {
            textView.setText(getString(R.string.quicksetup_ap_can_not_find_wifi));
            textView.setOnClickListener(view -> onNoFindApClicked(view));
        }
    }

    private void onNoFindApClicked(View view) {
        openNoFindAp();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Overwrites the default bundle; if the key is absent, the field becomes null.
                this.setupInfoBundle = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
                List<WirelessScanInfoBean> list = (List) extras.getSerializable("ap_ssid_list");
                if (list != null && !list.isEmpty()) {
                    // WEP networks are listed after all the others
                    ArrayList arrayList = new ArrayList();
                    for (WirelessScanInfoBean wirelessScanInfoBean : list) {
                        // The check ignores case, so "WEP" and "wep" both end up in the trailing
                        // group.
                        if ("wep".equalsIgnoreCase(wirelessScanInfoBean.getKeyType())) {
                            arrayList.add(wirelessScanInfoBean);
                        } else {
                            this.apList.add(wirelessScanInfoBean);
                        }
                    }
                    // Each group is sorted on its own before the WEP group is appended: [open 2,
                    // wep 5, open 4] becomes [open 4, open 2, wep 5].
                    sortBySignal(this.apList);
                    sortBySignal(arrayList);
                    this.apList.addAll(arrayList);
                }
                // Runs even when the scanned list is missing or empty, where it only logs a failed
                // match. On a match it starts the password page before any view is set up.
                matchSavedNetwork();
            }
        }
    }

    private void doNothing() {
    }

    private void openChooseWiFiPage() {
        // Leaves quick setup, passing device type, model and the page name string.
        QuickDiscoveryNavigator.exitQuickSetup(this, this.setupInfoBundle.getDeviceType(), this.setupInfoBundle.getDeviceModel(), "ChooseWiFiPage");
    }

    private void setupAccessibility() {
        AccessibilityActions.setClassName(findViewById(R.id.content_img_close), Button.class.getName());
        // The description is taken from the lambda, which returns the activate‑to‑enter string.
        AccessibilityActions.setContentDescriptionWithClass(findViewById(R.id.btn_other), null, () -> getActivateDescription(), Button.class.getName());
        View findViewById = findViewById(R.id.tv_title);
        // 0 is View.VISIBLE; the reading order after the close button is set only when the title
        // is shown.
        if (findViewById.getVisibility() == 0) {
            AccessibilityUtilsKt.setTraversalAfter(findViewById, R.id.content_img_close);
        }
        AccessibilityActions.setClassName(findViewById(R.id.tv_rescan_content), Button.class.getName());
        AccessibilityActions.setClassName(findViewById(R.id.tv_no_find_ap), Button.class.getName());
        AccessibilityActions.setClassName(findViewById(R.id.tv_bottom), Button.class.getName());
        AccessibilityActions.setHeading(findViewById(R.id.tv_title), true);
    }

    private String getActivateDescription() {
        return getString(R.string.desc_activate_to_enter_your_network);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it leaves quick setup instead of returning to the
        // previous page.
        openChooseWiFiPage();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.content_img_close) {
            if (id == R.id.tv_rescan_content) {
                // -1 is Activity.RESULT_OK; this page reports it to its caller and closes without
                // rescanning itself.
                setResult(-1);
                finish();
            }
        } else {
            openChooseWiFiPage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the shared value is 0, nothing is inflated or read and the activity stays empty.
        if (SharedIntState.getValue() != 0) {
            setContentView(R.layout.activity_softap_bulb_ap_list_content);
            // The order matters: extras fill apList before initView builds the adapter, and
            // setupAccessibility needs the inflated views.
            readIntentExtras();
            initView();
            doNothing();
            setupAccessibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so they do not outlive the activity's window.
        TPMaterialDialogV2 tPMaterialDialogV2 = this.dialog;
        if (tPMaterialDialogV2 != null) {
            tPMaterialDialogV2.dismiss();
            this.dialog = null;
        }
        WifiConnectLostDialog wifiConnectLostDialog = this.presenter;
        if (wifiConnectLostDialog != null) {
            wifiConnectLostDialog.dismiss();
        }
    }
}
