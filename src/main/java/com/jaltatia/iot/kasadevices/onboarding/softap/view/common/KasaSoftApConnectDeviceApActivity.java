/*
 * Runs the soft-AP onboarding progress screen: it waits for the phone to join the device's own
 * Wi-Fi, finds the device by TDP broadcast, loads its quick-setup components, scans the networks
 * the device sees, optionally checks inherit info, then opens the Wi-Fi list page. Either the
 * Wi-Fi receiver or an SSID match at start begins discovery, the TDP result requests components,
 * and three LiveData observers carry each result onward. progressStep decides which failures end
 * the search. Delayed and asynchronous callbacks check exited so their work stops after the screen
 * navigates away. A 120-second overall timer and a 30-second join timer bound the search.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.common;

import app.wifi.DeviceInfoManager;
import app.wifi.WifiConnectionListener;
import receiver.ReceiverRegistrar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics4.QuickSetupTracker;
import app.logging2.AppLog;
import app.functional.ThrowingConsumer;
import io.reactivex.Observable;
import result.ApiResult;

import com.jaltatia.iot.Utils.TrackingUtils;
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils;
import com.jaltatia.iot.Utils.ErrorReporter;
import com.jaltatia.iot.databinding.ActivityKasaSoftapConnectingProgressBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;
import com.jaltatia.libtpwifi.TPWifiConnectReceiver;
import com.jaltatia.libtpwifi.TPWifiStateReceiver;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import quicksetup.QuickDiscoveryNavigator;
import quicksetup.CollectionUtils2;
import app.device.discovery.ThingDeviceHolder;
import mainthread.SchedulerProvider;
import schedulers.IoScheduler;

public class KasaSoftApConnectDeviceApActivity extends BaseActivity
        implements View.OnClickListener {
    // UI 相关
    private ActivityKasaSoftapConnectingProgressBinding binding;
    // 状态标志（内存）
    private volatile boolean exited = false; // 界面退出/销毁

    /**
     * Cached from the binding in initView. Status messages and their TalkBack announcements go
     * through it, so init sets it up before startSearch runs.
     */
    private TextView statusText;

    /**
     * Created in init and nulled in onDestroy. The delayed steps (2 s scan, 5 s settle after
     * joining, 30 s join timeout) are posted here, so removeCallbacksAndMessages(null) cancels all
     * pending ones at once.
     */
    private Handler handler;

    // 进度步骤：48 开始，49 已连接 WiFi，50 未发现设备，51 扫描 AP
    private int progressStep = 48;

    // Bulb SSID
    private String bulbSsid;
    // Quick Setup Component data
    private QuickSetupInfoBundle quickSetupInfo;

    // Wifi 相关
    private TPWifiConnectReceiver wifiConnectReceiver; // Wifi 已连接广播接收器
    private TPWifiStateReceiver wifiStateReceiver; // WiFi 状态接收器

    // 是否已经连接上灯泡的 WiFi
    private boolean bulbWifiConnected = false;
    /**
     * Obtained in onCreate through ViewModelProviders, so it is scoped to this activity. onCreate
     * gives it the device model before init starts any request.
     */
    private BulbQuickSetupViewModel viewModel;
    // TDP 广播订阅者
    private Disposable tdpDisposable;
    /**
     * Disposed in releaseResourcesInternal and navigateToNoDeviceFound, and by its own tick once
     * exited is set.
     */
    private Disposable retryDisposable; // WiFi 切换重试 订阅者
    // 总超时 订阅者
    private Disposable timeoutDisposable;
    // 设备 ID MD5
    private String deviceIdMd5;

    // 当前连接的（或自动连接的）Wi-Fi 详情（用来判断什么时候连接上的）
    private String connectedBssid;
    // Inherit info
    private boolean needQueryInherit;
    /**
     * Raw list holding the data of the latest successful wireless scan. It is cleared before each
     * refill so results never pile up, and it is handed to the Wi-Fi list page only when
     * non-empty.
     */
    private List apSsidList = new ArrayList();
    /**
     * Set only by the inherit-info observer: true just when that call succeeds and reports inherit
     * status. It is copied into the bundle for the Wi-Fi list page.
     */
    private boolean needDisplayInherit = false;
    @Override
    public void onClick(View view) {
        // Only the navigation back image reacts here. It goes through the same exit handling as
        // the system back button.
        if (view.getId() == R.id.image_nav_back) {
            trackSearchDevicePage();
        }
    }

    // 注销广播接收器
    private void releaseReceivers() {
        // Each field is nulled after unregistering, so a second call does not unregister the same
        // receiver twice.
        if (null != wifiConnectReceiver) {
            unregisterReceiver(wifiConnectReceiver);
            wifiConnectReceiver = null;
        }
        if (null != wifiStateReceiver) {
            unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }
    }

    /**
     * First tick after 5 s, then every 3 s, delivered on the main thread. Ticks are skipped while Wi-Fi is
     * not ready or no bulb SSID is known. When the current SSID differs from the bulb SSID, the
     * connected flag is cleared and removeBulbWifi() runs on every such tick.
     */
    private void startSsidCheckRetry() {
        AppLog.logWarning("checkSwitchWifiStateDoRetry");
        // The interval counts on the IO scheduler, but ticks are handled on the main thread, where
        // the Wi-Fi receiver callbacks also change bulbWifiConnected.
        retryDisposable = Observable
                .interval(5L, 3L, TimeUnit.SECONDS, IoScheduler.get())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer() {
                    public void onRetryTick(Long tick) {
                        // The subscription disposes itself here once the screen has exited, so
                        // later ticks stop arriving.
                        if (exited) {
                            if (retryDisposable != null) {
                                retryDisposable.dispose();
                            }
                            return;
                        } else {
                            if (!WiFiEnvironmentChecker.isWifiReady(KasaSoftApConnectDeviceApActivity.this)) {
                                return;
                            } else {
                                if (!TextUtils.isEmpty(bulbSsid)) {
                                    String currentSSid = DeviceInfoManager.getInstance().getCurrentSsid();
                                    if (!QuickSetupUtils.isSsidEquals(bulbSsid, currentSSid)) {
                                        AppLog.logWarning("checkSwitchWifiStateDoRetry is not SSidEquals");
                                        // Clearing the flag makes the 5-second settle runnable and
                                        // the 30-second join timeout treat the device network as
                                        // not joined. The receiver's onConnected can set it again
                                        // on the next matching connection.
                                        bulbWifiConnected = false;
                                        removeBulbWifi();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        // The raw ThrowingConsumer receives Object. interval emits Long tick
                        // counts, so the cast holds.
                        onRetryTick((Long) o);
                    }
                });
    }

    private void updateStatusView() {
        updateStatusText();
    }

    private void setNoDeviceStep() {
        // Moving to 51 and calling updateStatusText again is what starts the AP scan, because case
        // 51 calls showScanApStatus.
        progressStep = 51;
        updateStatusText();
    }

    /**
     * bulbSsid and quickSetupInfo stay null when the intent or its extras are missing, or when
     * start left a null value out. The keys match those written by start.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            } else {
                bulbSsid = extras.getString("bulb_ssid");
                quickSetupInfo = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
            }
        }
    }

    private void showScanApStatus() {
        statusText.setAlpha(1.0F);
        statusText.setText(getString(R.string.quicksetup_scan_ap));
        // 扫描设备的时候，播放 TalkBack 语音提示扫描AP
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(statusText, getString(R.string.quicksetup_scan_ap));
        // After 2 seconds the view model is asked for the device's wireless scan. The result
        // arrives through getWirelessScanInfoLiveData in observeLiveData. The exited check drops
        // the request if the screen was left in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exited) {
                    return;
                } else {
                    viewModel.requestWirelessScanInfo();
                }
            }
        }, 2000L);
    }

    private void scheduleSearchTimeout() {
        // Gives the phone 30 seconds to join the device's network. If no matching connection is
        // recorded by then, the SSID-empty page replaces this screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exited) {
                    return;
                } else {
                    if (bulbWifiConnected) {
                        return;
                    } else {
                        showSsidEmptyPage();
                    }
                }
            }
        }, 30000L);
    }

    private void updateStatusText() {
        // Only steps 49 and 51 act; 48 and 50 fall to default. Example: components load at step
        // 49, so the step goes 49 to 50 and the no-device text is shown and announced.
        // setNoDeviceStep then moves it to 51, and its nested call takes case 51 and starts the AP
        // scan. The no-device event is tracked only after that nested call returns.
        switch (progressStep) {
            case 49:
                progressStep = 50;
                statusText.setText(getString(R.string.quicksetup_no_bluetooth_found_m5));
                AccessibilityUtilsKt.announceForAccessibilityIfEnabled(statusText, getString(R.string.quicksetup_no_bluetooth_found_m5));
                setNoDeviceStep();
                // 跳转到未找到设备的时候打点
                QuickSetupTracker.trackNoDeviceFound(this.quickSetupInfo.getDeviceType(), this.quickSetupInfo.getDeviceModel(), this.deviceIdMd5);

                break;
            case 51:
                showScanApStatus();
                break;
            default:
                break;
        }
    }

    private void resetViewModel() {
        // Requests the device's quick-setup components. The answer arrives through
        // getQsComponentResultLiveData and is handled by parseComponentResult.
        viewModel.requestComponent();
    }

    private void showSsidEmptyPage() {
        // Passes quickSetupInfo to the SSID-empty page, then finishes this activity. finish also
        // sets exited, so pending callbacks stop acting.
        KasaSoftApDeviceSsidEmptyActivity.launch(this, quickSetupInfo);
        QuickSetupTracker.trackSsidEmpty();
        finish();
    }

    private void setupAccessibility() {
        // The back image is announced as a button with the close label, and accessibility focus
        // starts on the title text.
        AccessibilityUtilsKt.accessibilityDelegate(binding.imageNavBack)
                .contentDescription(() -> getCloseLabel())
                .className(Button.class.getName());
        AccessibilityUtilsKt.accessibilityDelegate(binding.titleText)
                .requestAccessibilityFocus();
    }

    private void initWifiConnectReceiver() {
        // The null check makes this register only once. startSearch can run again after the
        // no-device page returns, and it then reuses the receiver already registered.
        if (null == wifiConnectReceiver) {
            wifiConnectReceiver = new TPWifiConnectReceiver();
            wifiConnectReceiver.setListener(new WifiConnectionListener() {
                @Override
                public void onConnected(String connectedSSid, String bssid) {
                    // Further connect events are ignored while the device network is recorded as
                    // joined. This keeps the 5-second settle step to one per connection.
                    if (bulbWifiConnected) {
                        return;
                    } else {
                        // Android reports this placeholder when the SSID cannot be read, so such
                        // an event cannot be matched against bulbSsid.
                        if ("<unknown ssid>".equals(connectedSSid)) {
                            return;
                        } else {
                            if (!QuickSetupUtils.isSsidEquals(bulbSsid, connectedSSid)) {
                                return;
                            } else {
                                AppLog.logWarning("initWifiConnectReceiver connected");
                                // The BSSID is stored so onDisconnected can tell a drop from this
                                // network apart from other disconnects.
                                connectedBssid = bssid;
                                bulbWifiConnected = true;
                                progressStep = 49;
                                // Discovery waits 5 seconds after joining and then checks the flag
                                // again. A connection cleared within that window by
                                // onDisconnected, onConnectFailed or the SSID retry never starts
                                // discovery.
                                handler.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!exited) {
                                                    if (!bulbWifiConnected) {
                                                        return;
                                                    } else {
                                                        subscribeViewModelResult();
                                                        QuickSetupTracker.trackWifiConnected(bulbSsid);
                                                    }
                                                }
                                            }
                                        }, 5000L);
                            }
                        }
                    }
                }

                @Override
                public void onConnectFailed(String s) {
                    // A failed connection attempt clears the joined state, whichever network the
                    // attempt concerned.
                    AppLog.logWarning("initWifiConnectReceiver connected");
                    connectedBssid = null;
                    bulbWifiConnected = false;
                }

                @Override
                public void onDisconnected(String s) {
                    AppLog.logWarning("initWifiConnectReceiver disConnected 1");
                    // The value is compared with the stored BSSID. Empty values and other networks
                    // leave the joined state unchanged.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    } else {
                        if (!s.equals(connectedBssid)) {
                            return;
                        } else {
                            AppLog.logWarning("initWifiConnectReceiver disConnected 2");
                            connectedBssid = null;
                            bulbWifiConnected = false;
                        }
                    }
                }
            });
            ReceiverRegistrar.register(this, wifiConnectReceiver, TPWifiConnectReceiver.getIntentFilter());
        }
    }

    /**
     * Supplied lazily to the accessibility delegate as the back image's content description.
     */
    private String getCloseLabel() {
        return this.getString(R.string.close);
    }

    /**
     * The emitted Boolean is not inspected. Each emission from prepareDiscovery starts a new TDP
     * broadcast unless the screen has exited.
     */
    private void onBulbStateChanged(Boolean on) {
        if (exited) {
            return;
        } else {
            sendTdpBroadcast();
        }
    }

    private void releaseResourcesInternal() {
        // Used when the found device needs a newer app. It stops the retry ticks, the overall
        // timer and the pending delayed steps, then opens the app-update flow. It does nothing
        // once exited, and it does not set exited itself.
        if (exited) {
            return;
        } else {
            if (null != retryDisposable) {
                retryDisposable.dispose();
            }
            if (null != timeoutDisposable) {
                timeoutDisposable.dispose();
            }
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            IoTAppUpgradeUtils.openOnboardingUpdateApp(this);
        }
    }

    /**
     * The handler must exist before startSearch posts delayed work, and the status view must exist
     * before the first status text. The LiveData observers are attached before any view-model
     * request is issued.
     */
    private void init() {
        handler = new Handler();
        initView();
        setupAccessibility();
        observeLiveData();
        startSearch();
    }

    private void initView() {
        binding.setClickListener(this);
        binding.imageNavBack.setVisibility(View.VISIBLE);
        statusText = binding.statusText;
        String title = getString(R.string.connecting_progress_new_title, getString(R.string.smart_hub));

        binding.titleText.setText(title);
        // The loading animation and artwork are loaded from bundled asset paths once, when the
        // view is built.
        setupAnimations();
    }

    public static void start(Context context, String bulbSSID, QuickSetupInfoBundle bundle) {
        // Launch helper. A null SSID or bundle is simply left out of the extras, and
        // readIntentExtras reads the same two keys back.
        Intent intent = new Intent(context, KasaSoftApConnectDeviceApActivity.class);
        Bundle extras = new Bundle();
        if (bulbSSID != null) {
            extras.putString("bulb_ssid", bulbSSID);
        }
        if (null != bundle) {
            extras.putSerializable("quick_setup_bundle", bundle);
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void parseComponentResult(QuickSetupComponentResult componentResult) {
        // A count of zero or less counts as a failed response and goes to reportSearchError.
        // Otherwise the result is stored, creating the bundle if needed. Inherit support decides
        // whether an inherit query follows the scan, and updateStatusView moves the step toward
        // the AP scan.
        int num = QuickSetupUtils.getComponentCount(componentResult);
        if (num <= 0) {
            AppLog.logWarning("parseComponentResult fail");
            reportSearchError("parse component fail");
        } else {
            if (quickSetupInfo == null) {
                quickSetupInfo = new QuickSetupInfoBundle();
            }
            quickSetupInfo.setComponentResult(componentResult);
            needQueryInherit = QuickDiscoveryNavigator.supportsInherit(quickSetupInfo);
            updateStatusView();
        }
    }

    private void openWifiListPageInternal() {
        // Fills the bundle with the SSID, device ID hash, onboarding type and inherit flag, then
        // opens the Wi-Fi list page with request code 102. exited is set first, so the timer and
        // posted callbacks stop acting while that page is on top. onResume clears the flag again.
        if (exited) {
            return;
        } else {
            Intent intent = new Intent(this, KasaSoftApWiFiListActivity.class);
            Bundle bundle = new Bundle();
            if (quickSetupInfo == null) {
                quickSetupInfo = new QuickSetupInfoBundle();
            }
            quickSetupInfo.setBulbSSID(bulbSsid);
            quickSetupInfo.setDeviceIdMD5(deviceIdMd5);
            quickSetupInfo.setOnBoardingType(CollectionUtils2.getOnBoardingType(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel()));
            quickSetupInfo.setNeedDisplayInherit(needDisplayInherit);
            bundle.putSerializable("quick_setup_bundle", quickSetupInfo);
            if (!apSsidList.isEmpty()) {
                bundle.putSerializable("ap_ssid_list", (Serializable) apSsidList);
            }
            intent.putExtras(bundle);
            exited = true;
            startActivityForResult(intent, 102);
        }
    }

    private void resetStatusAfterResult() {
        // A successful return from the Wi-Fi list page rescans the device's networks instead of
        // restarting the whole search.
        showScanApStatus();
    }

    private void showLookingForPlug() {
        // Shown when each search starts, before step 48 is set.
        statusText.setText(getString(R.string.quicksetup_looking_for_plug_new));
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(statusText, getString(R.string.quicksetup_looking_for_plug_new));
    }

    private void searchDeviceWithWifiOn() {
        initWifiConnectReceiver();
        // If the phone is already on the device network, discovery starts at once at step 49.
        // Otherwise the receiver waits for the join while the 30-second join timeout and the SSID
        // retry run.
        if (DeviceInfoManager.getInstance().isConnectedTo(bulbSsid)) {
            AppLog.logWarning("realSearchDeviceAfterOpenWifiWithPermission 1");

            bulbWifiConnected = true;
            connectedBssid = DeviceInfoManager.getInstance().getCurrentBssid();
            progressStep = 49;
            subscribeViewModelResult();
            QuickSetupTracker.trackWifiConnected(bulbSsid);
        } else {
            AppLog.logWarning("realSearchDeviceAfterOpenWifiWithPermission 2");
            bulbWifiConnected = false;
            connectedBssid = null;
            scheduleSearchTimeout();
            TrackingUtils.trackOnce(bulbSsid, null, null);
            startSsidCheckRetry();
        }
    }

    private void searchDeviceWithoutSsid() {
        // Without Wi-Fi ready or a known SSID, the device network is taken as joined. The flag is
        // forced true with no BSSID and discovery starts immediately. This path starts neither the
        // receiver nor the SSID retry.
        bulbWifiConnected = true;
        connectedBssid = null;
        progressStep = 49;
        subscribeViewModelResult();
    }

    private void reportSearchError(String errorSuffix) {
        // Failures end the search only at step 49 (joined, loading components) or 51 (scanning
        // AP). At 48 or 50 they are ignored. For example, a scan failure at step 51 opens the
        // no-device page with the suffix "get wireless list fail".
        int currentState = progressStep;
        if (currentState == 49
                || currentState == 51) {
            navigateToNoDeviceFound(errorSuffix);
        }
    }

    private void startSearch() {
        // Also runs again after a successful return from the no-device page. It resets to step 48
        // and restarts the 120-second timer before choosing a path.
        showLookingForPlug();
        progressStep = 48;
        startTimeout();
        if (WiFiEnvironmentChecker.isWifiReady(this) && !TextUtils.isEmpty(bulbSsid)) {
            AppLog.logWarning("searchDevice 1");
            searchDeviceWithWifiOn();
        } else {
            AppLog.logWarning("searchDevice 2");
            searchDeviceWithoutSsid();
        }
    }

    private void subscribeViewModelResult() {
        // Discovery begins with prepareDiscovery. Each value it emits leads to sendTdpBroadcast
        // through onBulbStateChanged.
        viewModel
                .prepareDiscovery()
                .doOnNext(ready -> onBulbStateChanged((Boolean) ready))
                .execute();
    }

    // 处理搜索结果
    private void sendTdpBroadcast() {
        Observable pool;
        // With Wi-Fi ready and a known SSID, the broadcast is tied to that SSID; otherwise a
        // general broadcast is sent. Both use the TDP models derived from the device model, so
        // quickSetupInfo has to be set.
        if (WiFiEnvironmentChecker.isWifiReady(this) && !TextUtils.isEmpty(bulbSsid)) {
            AppLog.logWarning("sendTDPBroadcast 1");
            pool = viewModel.sendTdpBroadcastOnSsid(bulbSsid, CollectionUtils2.getTdpModels(quickSetupInfo.getDeviceModel()));
        } else {
            AppLog.logWarning("sendTDPBroadcast 2");
            pool = viewModel.sendTdpBroadcast(CollectionUtils2.getTdpModels(quickSetupInfo.getDeviceModel()));
        }
        // The field is replaced on each broadcast, and onDestroy disposes whichever subscription
        // it holds last.
        tdpDisposable = pool
                .subscribe(new ThrowingConsumer() {
                    public void handleTdpResult(ThingDeviceHolder thingDeviceHolder) {
                        // A found device that needs a newer app takes the update path. Otherwise
                        // its ID hash is kept for tracking and for the bundle, and the component
                        // request follows.
                        if (thingDeviceHolder.isFound()) {
                            if (IoTAppUpgradeUtils.needUpgradeApp(thingDeviceHolder.getDeviceInfo())) {
                                releaseResourcesInternal();
                            } else {
                                AppLog.logWarning("sendTDPBroadcast 3");
                                deviceIdMd5 = thingDeviceHolder.getDeviceIdMd5();
                                resetViewModel();
                            }
                        } else {
                            AppLog.logWarning("sendTDPBroadcast 4");
                            // A miss counts as a failure only while the device network is
                            // considered joined.
                            if (bulbWifiConnected) {
                                AppLog.logWarning("sendTDPBroadcast 5");
                                reportSearchError("TDP scan fail");
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleTdpResult((ThingDeviceHolder) o);
                    }
                });
    }

    private void setupAnimations() {
        binding.backgroundImage.setImageAsset("svg/onboarding/background/kh100_background_artwork.svg");
        binding.loadingAnimation.setAnimation("lottie/device/onboarding_loading.json");
        binding.loadingAnimation.o(true);
        binding.loadingAnimation.q();
        binding.deviceImage.setImageAsset("svg/onboarding/devicegraphics/kh100_device_artwork.svg");
    }

    private void navigateToNoDeviceFound(String errorSuffix) {
        // Acts once until exited is cleared again: the guard and the flag stop repeat calls from
        // the timer, TDP and LiveData failures. It cancels the retry, the timer and posted steps,
        // then opens the no-device page with request code 103 without finishing this one. Finally
        // it reports the error with its suffix.
        if (exited) {
            return;
        }
        exited = true;
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }
        if (null != timeoutDisposable) {
            timeoutDisposable.dispose();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        KasaSoftApDeviceNoFindActivity.launch(this, quickSetupInfo != null ? quickSetupInfo.getDeviceModel() : null, 103);
        ErrorReporter.report(KasaSoftApConnectDeviceApActivity.class, KasaSoftApDeviceNoFindActivity.class, errorSuffix);
    }

    private void trackSearchDevicePage() {
        // Shared by the back button and the nav-back image. The exit is handed to
        // QuickDiscoveryNavigator.handleExit with the device type, model and page name, so
        // quickSetupInfo has to be set.
        QuickDiscoveryNavigator.handleExit(this, quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), "SearchDevicePage");
    }

    private void startTimeout() {
        // One 120-second deadline for the whole search, delivered on the main thread. It does
        // nothing once exited and otherwise opens the no-device page.
        timeoutDisposable = Observable
                .timer(120L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread()).subscribe(new ThrowingConsumer() {
                    public void onTimeoutTick(Long aLong) {
                        if (exited) {
                            return;
                        } else {
                            navigateToNoDeviceFound("total timeout, exceed 2min");
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onTimeoutTick((Long) o);
                    }
                });
    }

    private void observeLiveData() {
        // All three observers use this activity as lifecycle owner, so LiveData delivers results
        // only while the activity is started.
        viewModel
                .getQsComponentResultLiveData()
                .observe(this, new Observer() {
                    public void onComponentResult(ApiResult component) {
                        // Code 0 is the only success; a null result or any other code is reported
                        // as a failure.
                        if (null != component && 0 == component.getCode()) {
                            parseComponentResult((QuickSetupComponentResult) component.getData());
                        } else {
                            AppLog.logWarning("getQsComponentResultLiveData fail");
                            reportSearchError("get component fail");
                        }
                    }

                    @Override
                    public void onChanged(Object o) {
                        onComponentResult((ApiResult) o);
                    }
                });
        viewModel
                .getWirelessScanInfoLiveData()
                .observe(this, new Observer() {
                    public void onWirelessScanResult(ApiResult result) {
                        if (null != result && 0 == result.getCode()) {
                            apSsidList.clear();
                            if (null != result.getData()) {
                                apSsidList.addAll((Collection) result.getData());
                            }
                            // The flag is cleared before the inherit request, so the query runs
                            // once per component load and the inherit observer opens the Wi-Fi
                            // list. After returning from the list page, a rescan goes straight to
                            // the list.
                            if (needQueryInherit) {
                                needQueryInherit = false;
                                viewModel.requestInheritInfo();
                            } else {
                                openWifiListPageInternal();
                            }
                        } else {
                            AppLog.logWarning("getWirelessScanInfoLiveData fail");
                            reportSearchError("get wireless list fail");

                            // quickSetupInfo is dereferenced here, so this branch expects it to be
                            // set.
                            QuickSetupTracker.trackWirelessScanFail(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), deviceIdMd5);
                        }
                    }

                    @Override
                    public void onChanged(Object o) {
                        onWirelessScanResult((ApiResult) o);
                    }
                });
        viewModel
                .getInheritInfoLiveData()
                .observe(this, new Observer() {
                    public void onInheritResult(ApiResult result) {
                        if (null != result && 0 == result.getCode()) {
                            InheritInfoResult inheritInfoResult = (InheritInfoResult) result.getData();
                            if (null != inheritInfoResult && inheritInfoResult.isInheritStatus()) {
                                needDisplayInherit = true;
                            } else {
                                needDisplayInherit = false;
                            }
                        } else {
                            needDisplayInherit = false;
                        }
                        // The Wi-Fi list opens whether or not the inherit query succeeded. A
                        // failure only leaves needDisplayInherit false.
                        openWifiListPageInternal();
                    }

                    @Override
                    public void onChanged(Object o) {
                        onInheritResult((ApiResult) o);
                    }
                });
    }

    @Override
    public void finish() {
        // Setting exited before finishing makes pending delayed and Rx callbacks return without
        // acting.
        exited = true;
        super.finish();
    }

    private void removeBulbWifi() {
        // Only records a tracking event with the bulb SSID.
        TrackingUtils.trackEvent(bulbSsid, null, null);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results go to the superclass. With RESULT_OK, 103 (no-device page) restarts the
        // whole search and 102 (Wi-Fi list page) rescans. Android delivers this before onResume
        // clears exited. The rescan's 2-second delay means its check runs after the flag is
        // cleared.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103: {
                    startSearch();
                    break;
                }
                case 102: {
                    resetStatusAfterResult();
                    QuickSetupTracker.trackWifiListResult(quickSetupInfo.getDeviceType(), quickSetupInfo.getDeviceModel(), deviceIdMd5);
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so default back handling never runs and leaving is left to the exit
        // handler.
        trackSearchDevicePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras has to run before the view model gets its device model. quickSetupInfo
        // is dereferenced here, so the launching intent has to carry it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_softap_connecting_progress);
        readIntentExtras();
        viewModel = ViewModelProviders.of(this).get(BulbQuickSetupViewModel.class);
        viewModel.setDeviceModel(quickSetupInfo.getDeviceModel());
        init();
    }

    @Override
    public void onDestroy() {
        // Set first so any callback that is still delivered afterwards returns without acting.
        exited = true;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler lets releaseResourcesInternal and navigateToNoDeviceFound skip
            // it through their null checks.
            handler = null;
        }
        releaseReceivers();
        if (null != tdpDisposable) {
            tdpDisposable.dispose();
        }
        if (null != timeoutDisposable) {
            timeoutDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag that openWifiListPageInternal and navigateToNoDeviceFound set before
        // opening a child page, so callbacks act again once this screen is back in front.
        exited = false;
    }
}
