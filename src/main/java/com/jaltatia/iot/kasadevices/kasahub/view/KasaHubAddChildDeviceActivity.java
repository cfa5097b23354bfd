/*
 * Lists the sub-device models that can be added to a hub and starts onboarding for the model the
 * user taps. onCreate reads the intent extras, builds the view model keyed by the hub id, sets up
 * views and observers, then shows a loading dialog and asks for a child-device refresh. Each
 * emission of the merged device list dismisses the loading dialog, builds the filtered list and
 * replaces the adapter. The rows come from Kasa model lists for three sub-G categories; the loaded
 * list only has to be non-empty. The temperature-correction and window-open flags narrow the rows,
 * change the titles and pick the onboarding entry. Tapping a row checks the hub's load state and
 * then shows either a device-limit dialog or an onboarding screen.
 */
package com.jaltatia.iot.kasadevices.kasahub.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceAdapter;
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewItem;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.PartDividerItemDecoration;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.iot.Utils.extension.DialogsKt;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.cloud.bean.thing.common.SubThingCategoryBean;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity;
import com.jaltatia.iot.view.quicksetup.sub.SubGOnBoardingActivity;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.iothub.HubChildDeviceViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.enumerate.EnumSubDeviceCategory;

import app.velroto.SubDeviceModelUtilsKt;
import devicemodel.SubDeviceModelsKt;
import app.metrics.MetricsSource;
import app.temperature.TemperatureUtils;
import itemclick.RecyclerItemClickHelper;
import event.Event;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class KasaHubAddChildDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initData and keyed by deviceIdMd5; it must exist before observeViewModel and the
     * refresh in onCreate.
     */
    private HubChildDeviceViewModel viewModel;
    private RecyclerView recyclerView;
    /**
     * Created in setupViews and given positions in setupAdapter, so setupViews must run before the
     * first list arrives.
     */
    private PartDividerItemDecoration dividerDecoration;
    /**
     * Hub id read from the "device_id_md5" extra; it keys the view model, names the hub in the
     * sensor-mode subtitles and is passed to every onboarding screen.
     */
    private String deviceIdMd5;
    private boolean showSubTitle;
    /**
     * Shows the Later button and makes FOLLOW_HUB_ONBOARDING the default onboarding entry instead
     * of HUB_DETAIL_PAGE.
     */
    private boolean isFromOnboarding = false;
    private boolean isFromTempCorrection;
    private boolean isFromWindowOpenDetect;
    /**
     * Passed on only in the temperature-correction and window-open modes; it is null when the
     * extra is absent.
     */
    private String trvDeviceIdMd5;

    private TitleBarView titleBarView;
    private TextView subTitleView;
    private TextView titleView;

    /**
     * Depends on the flags read in initData, so it must run after it.
     */
    private void setupViews() {
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.kasa_common_background));
        findViewById(R.id.tv_sub_title).setVisibility(showSubTitle ? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dividerDecoration = new PartDividerItemDecoration(this,
                DividerItemDecoration.VERTICAL, R.drawable.add_device_divider, false);
        recyclerView.addItemDecoration(dividerDecoration);
        Button btnLater = findViewById(R.id.btn_later);
        btnLater.setOnClickListener(this);
        btnLater.setVisibility(isFromOnboarding ? View.VISIBLE : View.GONE);
        titleBarView = findViewById(R.id.titleBarView);
        subTitleView = findViewById(R.id.tv_sub_title);
        titleView = findViewById(R.id.tv_title);
        if (isFromTempCorrection) {
            // The subtitle names the device found by deviceIdMd5, not by trvDeviceIdMd5.
            String subTitleStr = getString(R.string.temp_correction_add_sensor_note,
                    DeviceIconUtils.getDeviceDisplayName(this, TPIoTClientManager.getDevice(deviceIdMd5)));
            subTitleView.setText(subTitleStr);
            titleView.setVisibility(View.GONE);
            titleBarView.setTitleText(getString(R.string.add_device_sensor));
        }
        // If both sensor flags are set, this block runs second and its subtitle and title
        // overwrite the temperature-correction texts.
        if (isFromWindowOpenDetect) {
            String subTitleStr = getString(R.string.window_open_add_sensor_note,
                    DeviceIconUtils.getDeviceDisplayName(this, TPIoTClientManager.getDevice(deviceIdMd5)));
            subTitleView.setText(subTitleStr);
            titleView.setVisibility(View.GONE);
            titleBarView.setTitleText(getString(R.string.smart_action_add_device_button));
        }
    }

    private void launchOnboarding(String deviceModel) {
        // Entry precedence is the default from isFromOnboarding, then temperature correction, then
        // window-open detection. For example, isFromOnboarding and isFromTempCorrection both true
        // gives TEMPERATURE_CORRECTION.
        SubGOnboardingEntry subGOnboardingEntry = isFromOnboarding ?
                SubGOnboardingEntry.FOLLOW_HUB_ONBOARDING: SubGOnboardingEntry.HUB_DETAIL_PAGE;
        if (isFromTempCorrection) {
            subGOnboardingEntry = SubGOnboardingEntry.TEMPERATURE_CORRECTION;
        }
        if (isFromWindowOpenDetect) {
            subGOnboardingEntry = SubGOnboardingEntry.WINDOW_OPEN_DETECTION;
        }
        // The stripped name is used both for the support check and as the model passed to
        // onboarding.
        final String strippedModelName = SubDeviceModelUtilsKt.stripPrefix(deviceModel);
        // Kasa-supported Tapo sensor models go to SubGOnBoardingActivity, which receives the TRV
        // id only in the two sensor modes; all other models go to KasaSubGOnBoardingActivity
        // without it.
        if (SubDeviceModel.isKasaSupportedTapoSensorModel(strippedModelName)) {
            if (isFromTempCorrection || isFromWindowOpenDetect) {
                SubGOnBoardingActivity.startWithTrvDevice(this, deviceIdMd5, strippedModelName, subGOnboardingEntry, trvDeviceIdMd5);
            } else {
                SubGOnBoardingActivity.start(this, deviceIdMd5, strippedModelName, subGOnboardingEntry);
            }
        } else {
            KasaSubGOnBoardingActivity.startWithEntry(this, deviceIdMd5, strippedModelName, subGOnboardingEntry);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Later button is registered with this listener.
        if (v.getId() == R.id.btn_later) {
            gotoMainActivity();
        }
    }

    private void observeViewModel() {
        // Both observers are bound to this activity's lifecycle; each list emission rebuilds the
        // adapter.
        viewModel.getMergedDevicesLiveData().observe(this, list -> onChildDevicesLoaded(list));
        viewModel.getFirmwareResultLiveData().observe(this, event -> onActionResult(event));
    }

    private void onAddDeviceResult(String deviceModel, Boolean limitReached) {
        // Dismisses the loading dialog shown in requestAddDevice before either showing the
        // device-limit dialog or starting onboarding.
        DialogUtils.dismissLoadingDialog();
        if (limitReached) {
            HubLoadHelper.showMaxDevicesDialog(this);
        } else {
            launchOnboarding(deviceModel);
        }
    }

    private void onAddDeviceError(Throwable th) {
        DialogUtils.dismissLoadingDialog();
        // Every error from the load check gets the same generic failure tip; the throwable is not
        // inspected.
        DialogUtils.showTipRes(this, R.string.common_operation_failed);
    }

    private void onChildDevicesLoaded(List<?> list) {
        DialogUtils.dismissLoadingDialog();
        List<AddDeviceViewItem> devices = filterDevices(list);
        setupAdapter(devices);
    }

    private void onActionResult(Event<?> event) {
        // A null event or null content changes nothing. A content of 1 dismisses loading and shows
        // the common failure dialog; any other value only dismisses loading.
        Integer res = event != null ? (Integer) event.getContent() : null;
        if (res != null) {
            DialogUtils.dismissLoadingDialog();
            if (res == 1) {
                DialogsKt.showCommonFailed(this, null);
            }
        }
    }

    private void onItemClick(
            BaseDeviceSectionedAdapter sectionedAdapter,
            AddDeviceAdapter fullAdapter,
            RecyclerView parent,
            int position,
            View clickedView) {
        // Converts the position in the sectioned list, which includes section headers, to a
        // position in the wrapped adapter; a result of -1 is ignored.
        int sectionPosition = sectionedAdapter.toWrappedPosition(position);
        if (sectionPosition != -1) {
            MetricsSource model = fullAdapter.getViewModel(sectionPosition);
            // Only AddDeviceViewItem entries start an add request, using that row's device model.
            if (model instanceof AddDeviceViewItem) {
                AddDeviceViewItem viewItem = (AddDeviceViewItem) model;
                requestAddDevice(viewItem.getDeviceModel());
            }
        }
    }

    /**
     * The isFirstAddHasSensor value is what turns the temperature-correction mode on, because it
     * is stored under that mode's key.
     */
    public static void startForTempCorrection(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding, boolean isFirstAddHasSensor, String trvDeviceIdMd5) {
        Intent intent = createTempCorrectionIntent(context, deviceIdMd5, showSubTitle, isFromOnboarding, isFirstAddHasSensor, trvDeviceIdMd5);
        context.startActivity(intent);
    }

    /**
     * As with temperature correction, isFirstAddHasSensor is stored under the window-open key and
     * decides that mode.
     */
    public static void startForWindowOpenDetect(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding, boolean isFirstAddHasSensor, String trvDeviceIdMd5) {
        Intent intent = createWindowOpenIntent(context, deviceIdMd5, showSubTitle, isFromOnboarding, isFirstAddHasSensor, trvDeviceIdMd5);
        context.startActivity(intent);
    }

    public static void start(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding) {
        Intent intent = createIntent(context, deviceIdMd5, showSubTitle, isFromOnboarding);
        context.startActivity(intent);
    }
    /**
     * The extra keys here and in the two other builders must match those read in initData.
     */
    public static Intent createIntent(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding) {
        Intent intent = new Intent(context, KasaHubAddChildDeviceActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("show_sub_title", showSubTitle);
        intent.putExtra("IsFromOnboardingExtra", isFromOnboarding);
        return intent;
    }

    public static Intent createTempCorrectionIntent(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding, boolean isFirstAddHasSensor, String trvDeviceIdMd5) {
        Intent intent = new Intent(context, KasaHubAddChildDeviceActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("show_sub_title", showSubTitle);
        intent.putExtra("IsFromOnboardingExtra", isFromOnboarding);
        // Passing false here opens the plain list even though the TRV id is still stored.
        intent.putExtra("is_from_temp_correction", isFirstAddHasSensor);
        intent.putExtra("trv_device_id_md5", trvDeviceIdMd5);
        return intent;
    }

    public static Intent createWindowOpenIntent(Context context, String deviceIdMd5, boolean showSubTitle, boolean isFromOnboarding, boolean isFirstAddHasSensor, String trvDeviceIdMd5) {
        Intent intent = new Intent(context, KasaHubAddChildDeviceActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("show_sub_title", showSubTitle);
        intent.putExtra("IsFromOnboardingExtra", isFromOnboarding);
        // Passing false here likewise opens the plain list even though the TRV id is still stored.
        intent.putExtra("is_from_window_open_detect", isFirstAddHasSensor);
        intent.putExtra("trv_device_id_md5", trvDeviceIdMd5);
        return intent;
    }

    private List<SubThingCategoryBean> getSubGCategories() {
        // The fixed order is trigger, TRV, then plug/switch, and filterDevices concatenates the
        // model lists in this order.
        List<SubThingCategoryBean> subGCategories = new ArrayList<>();
        subGCategories.add(new SubThingCategoryBean(EnumSubDeviceCategory.SUBG_TRIGGER.getCategory()));
        subGCategories.add(new SubThingCategoryBean(EnumSubDeviceCategory.SUBG_TRV.getCategory()));
        subGCategories.add(new SubThingCategoryBean(EnumSubDeviceCategory.SUBG_PLUGSWITCH.getCategory()));
        return subGCategories;
    }

    private void setupAdapter(List<AddDeviceViewItem> devices) {
        AddDeviceAdapter adapter = new AddDeviceAdapter(devices);
        BaseDeviceSectionedAdapter baseDeviceSectionedAdapter = new BaseDeviceSectionedAdapter(this, R.layout.view_add_device_header, adapter);
        // SectionCounter groups the items into the header sections used both for the adapter and
        // for divider placement.
        SectionCounter counter = new SectionCounter(getResources());
        counter.setItems(devices);
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = counter.getSectionedItems();
        try {
            // Dividers are configured only when there is more than one section. For section counts
            // 3, 0 and 2, dividerPositions becomes [3, 0, 2]. dividerDecorationPositions becomes
            // [3, 3]: 3+0 for the first section, nothing for the empty one, then 2+1 for the last.
            if (sections.size() > 1) {
                List<Integer> dividerPositions = new ArrayList<>();
                List<Integer> dividerDecorationPositions = new ArrayList<>();
                int offset = 0;
                for (SimpleSectionedRecyclerViewAdapter.SectionedItem item : sections) {
                    int count = item.getCount();
                    dividerPositions.add(count);
                    // Each non-empty section header shifts the following positions by one.
                    if (count > 0) {
                        dividerDecorationPositions.add(count + offset);
                        offset += 1;
                    }
                }
                adapter.setDividerPositions(dividerPositions);
                dividerDecoration.setDividerPositions(dividerDecorationPositions);
            }
        } catch (Exception ignore) {
        }
        // Sections are still applied if divider setup threw, since those exceptions are swallowed.
        baseDeviceSectionedAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()]));
        recyclerView.setAdapter(baseDeviceSectionedAdapter);
        // Clicks are routed through onItemClick together with both adapters created for this list.
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener((parent, position, clickedView) -> {
            onItemClick(baseDeviceSectionedAdapter, adapter, parent, position, clickedView);
        });
    }

    private void initData() {
        // Missing boolean extras default to false, and missing string extras leave deviceIdMd5 or
        // trvDeviceIdMd5 null.
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        showSubTitle = getIntent().getBooleanExtra("show_sub_title", false);
        isFromOnboarding = getIntent().getBooleanExtra("IsFromOnboardingExtra", false);
        isFromTempCorrection = getIntent().getBooleanExtra("is_from_temp_correction", false);
        isFromWindowOpenDetect = getIntent().getBooleanExtra("is_from_window_open_detect", false);
        trvDeviceIdMd5 = getIntent().getStringExtra("trv_device_id_md5");
        TPBaseDeviceViewModelFactory factory = new TPBaseDeviceViewModelFactory(this, deviceIdMd5);
        viewModel = new ViewModelProvider(this, factory).get(HubChildDeviceViewModel.class);
    }

    private void requestAddDevice(String deviceModel) {
        DialogUtils.showLoading(this);
        // The load-state result is handled on the main thread. A value passed as true means the
        // device limit is reached, and an error dismisses the loading dialog with a failure tip.
        viewModel.checkLoadState(true, DeviceLoadInfo.LoadType.IOT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(res -> onAddDeviceResult(deviceModel, res))
                .doOnError(th -> onAddDeviceError(th))
                .subscribe();
    }

    private List<AddDeviceViewItem> filterDevices(List<?> devices) {
        // A null or empty input gives an empty list; otherwise the input only gates the result and
        // its elements are not read.
        if (devices == null || devices.isEmpty()) {
            return new ArrayList<>();
        }
        List<SubThingCategoryBean> subGCategories = getSubGCategories();
        List<String> connSubDevModels = new ArrayList<>();
        for (SubThingCategoryBean category : subGCategories) {
            connSubDevModels.addAll(SubDeviceModel.getOrEmptyModelListForKasa(category.getCategory()));
        }
        List<AddDeviceViewItem> availableDevices = new ArrayList<>();
        for (String deviceModel : connSubDevModels) {
            // Models whose view type is null are dropped; the display name is computed before that
            // check.
            AddDeviceViewType type = SubDeviceModelUtilsKt.toAddDeviceViewType(SubDeviceModel.fromValue(deviceModel));
            String name = SubDeviceModelUtilsKt.toDisplayName(SubDeviceModel.fromValue(deviceModel));
            if (type != null) {
                availableDevices.add(new AddDeviceViewItem(name, type));
            }
        }
        // Temperature correction keeps only temperature-humidity models and returns before the
        // window-open check, so it wins when both flags are set.
        if (isFromTempCorrection) {
            List<AddDeviceViewItem> list = new ArrayList<>();
            List<AddDeviceViewItem> addDeviceViewItems = availableDevices;
            for (AddDeviceViewItem item : addDeviceViewItems) {
                if (TemperatureUtils.isTempHumidityModel(item.getDeviceModel())) {
                    list.add(item);
                }
            }
            return list;
        }
        // Window-open detection keeps only contact-sensor models.
        if (isFromWindowOpenDetect) {
            List<AddDeviceViewItem> list = new ArrayList<>();
            List<AddDeviceViewItem> addDeviceViewItems = availableDevices;
            for (AddDeviceViewItem item : addDeviceViewItems) {
                if (SubDeviceModelsKt.isContactSensorModel(item.getDeviceModel())) {
                    list.add(item);
                }
            }
            return list;
        }
        return availableDevices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews looks up its views, and initData must precede
        // setupViews and observeViewModel.
        setContentView(R.layout.activity_kasa_hub_add_child_device);
        initData();
        setupViews();
        observeViewModel();
        DialogUtils.showLoading(this);
        // The resulting list arrives through the merged-devices observer, which also dismisses the
        // loading dialog shown just before.
        viewModel.refreshChildDevices(true);
    }

}
