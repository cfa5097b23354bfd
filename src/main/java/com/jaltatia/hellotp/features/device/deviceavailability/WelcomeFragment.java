/*
 * Builds the add-device screen and decides what each tap on it starts. The screen has a grid of
 * device view types and a list of further device types, and a two-tab RadioButtonGroup flips a
 * ViewSwitcher between them. A grid tap goes to the presenter's startAddDevice. The presenter then
 * answers through the View methods here (isViewTypeAvailable, onWifiRequired, onNoInternet,
 * startDeviceSetup), which show network dialogs or dispatch to the WelcomeActivity host. A list
 * tap skips the presenter: it counts the saved devices and calls the Callback stored in onAttach,
 * opens a web page, or shows a dialog. onCreateView must run before F(), because F() uses the grid
 * that initViews looks up.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.activity.FoundDevicesActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.WelcomeActivity;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.PreSetupValidator;
import com.jaltatia.hellotp.features.setup.common.PSECertification.PSECertificationJPActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestNoDeviceDialog;
import com.jaltatia.hellotp.fragment.ArrayAdapterBase;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.RadioButtonGroup;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.availability.ActivityStateUtil;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements AddDevicesContract.View so the presenter can drive it, and
 * AddDevicesContract.Listener so PreSetupValidator can hand a validated view type back through
 * onPreSetupValidated.
 */
public class WelcomeFragment extends AbstractMvpFragment implements AddDevicesContract.View, AddDevicesContract.Listener
{
    /**
     * Implemented by the host activity. startAddDeviceByType calls supportsModelSelection to
     * choose between the two selection methods, so a model string reaches the host only when it
     * returns true.
     */
    public interface Callback
    {
        void onDeviceTypeSelected(DeviceType deviceType);
        void onDeviceTypeWithModelSelected(DeviceType type, String modelNumber);
        void onDeviceLimitReached();
        boolean supportsModelSelection();
    }

    /**
     * Set only in onAttach when the activity implements Callback, and otherwise left null. Most
     * paths check for null, and with a null callback a list tap on an ordinary type does nothing.
     */
    private Callback callback;
    private ListView listView = null;

    private AddDevicesGridView addDevicesGridView;
    private DeviceListAdapter adapter;

    private RadioButtonGroup tabController;
    private ViewSwitcher viewSwitcher;

    /**
     * Double-brace initialisation of an anonymous HashSet subclass. Membership in this set is one
     * of the two conditions showPseCertificationIfNeeded checks.
     */
    private final Set<AddDeviceViewType> jpDeviceViewTypes = new HashSet<AddDeviceViewType>()
    {{
        add(AddDeviceViewType.DEVICE_SMART_BULB);
        add(AddDeviceViewType.DEVICE_SMART_PLUG_MINI);
    }};

    /**
     * Keeps the ViewSwitcher's displayed child in line with the checked tab. With two children,
     * showNext toggles between them.
     */
    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton
            .OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // showNext is called only when the checked tab and the displayed child disagree. For
            // example, if tab_tp_link is checked while child 1 is shown, isTpLinkTabSelected is
            // false and showNext moves to child 0. A repeated event for the same tab therefore
            // leaves the view alone.
            int panelId = tabController.getCheckedId();
            if (panelId == R.id.tab_tp_link && !isTpLinkTabSelected())
            {
                viewSwitcher.showNext();
            } else if (panelId == R.id.tab_works_with_kasa && isTpLinkTabSelected())
            {
                viewSwitcher.showNext();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // rootView, an inherited field, is assigned before initViews because every lookup in
        // initViews goes through it.
        rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        initViews();

        return rootView;
    }

    /**
     * For example, with 3 saved devices, NEST_DEVICE available and dialog.shouldShow false, the
     * type is passed straight to the callback with an empty model. With 0 devices the dialog is
     * shown, but only if the app is in the foreground. With 3 devices, the type unavailable and
     * shouldShow false, neither branch runs and nothing happens.
     */
    private void showNestDeviceDialog(int deviceCount)
    {
        // The instance is created even when it is not shown, because both checks below ask it
        // shouldShow.
        NestNoDeviceDialog dialog = NestNoDeviceDialog.newInstance();
        if (shouldShowNestDialog(deviceCount, dialog))
        {
            callback.onDeviceTypeWithModelSelected(DeviceType.NEST_DEVICE, "");
        } else if (deviceCount <= 0 || dialog.shouldShow(tpDeviceManager))
        {
            if (ActivityStateUtil.isAppInForeground(tpDeviceManager))
            {
                dialog.show(r());
            }
        }
    }

    /**
     * The device limit is tested before the model choice. For example, 150 saved devices gives
     * onDeviceLimitReached, while 149 with model selection supported passes the type and model on.
     * When callback is null, neither branch runs and the tap is ignored.
     */
    private void startAddDeviceByType(int deviceCount, DeviceType deviceType, String model)
    {
        if (deviceCount >= 150 && callback != null)
        {
            callback.onDeviceLimitReached();
        } else if (callback != null)
        {
            if (callback.supportsModelSelection())
            {
                callback.onDeviceTypeWithModelSelected(deviceType, model);
            } else
            {
                callback.onDeviceTypeSelected(deviceType);
            }
        }
    }

    /**
     * True only when all three hold: the type is available, at least one device is saved, and the
     * dialog reports it need not be shown.
     */
    private boolean shouldShowNestDialog(int deviceCount, NestNoDeviceDialog dialog)
    {
        return isDeviceAvailable(DeviceType.NEST_DEVICE) && deviceCount > 0 && !dialog.shouldShow(tpDeviceManager);
    }

    /**
     * Wires every click handler and creates the tab controller, switcher and list adapter once per
     * inflated view.
     */
    private void initViews()
    {
        rootView.findViewById(R.id.discovered_count_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openFoundDevicesScreen();
            }
        });

        rootView.findViewById(R.id.exit_image_view).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finish is called on r() before HomeActivity.start receives the same r() result.
                r().finish();
                HomeActivity.start(r());
            }
        });

        addDevicesGridView = ((AddDevicesGridView) rootView.findViewById(R.id.add_device_grid_view));
        // The clicked position indexes the grid's getViewModels list, and each entry is cast to
        // AddDeviceViewModel to read its view type.
        addDevicesGridView.getTouchHelper().setOnItemClickListener((recyclerView, position, v) -> {
            AddDeviceViewModel deviceViewModel = (AddDeviceViewModel) addDevicesGridView.getViewModels().get(position);
            onDeviceGridItemClicked(deviceViewModel.getViewType(), v);
        });

        tabController = new RadioButtonGroup(rootView, R.id.tab_tp_link, R.id
                .tab_works_with_kasa);
        // The first tab is checked before the listener is attached at the next step, so
        // tabCheckedListener, which reads viewSwitcher, does not run during setup.
        tabController.check(rootView.findViewById(R.id.tab_tp_link));

        viewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.view_switcher_device_type);
        tabController.setOnCheckedChangeListener(tabCheckedListener);

        listView = (ListView) rootView.findViewById(R.id.listview);
        // The list content is fixed: it is built once here from buildSensorTypeList and never
        // refreshed.
        adapter = new DeviceListAdapter(buildSensorTypeList());
        listView.setAdapter(adapter);
    }

    /**
     * The PSE screen takes priority, and the presenter's add flow starts only when that screen was
     * not opened.
     */
    private void onDeviceGridItemClicked(AddDeviceViewType viewType, View v) {
        if(!showPseCertificationIfNeeded(viewType)) {
            ((AddDevicesContract.Presenter) getPresenter()).startAddDevice(tpDeviceManager,
                    viewType);
        }
    }

    /* Opens the PSE certification screen instead of the setup flow
     for the listed device types when the app language is Japanese. */
    private boolean showPseCertificationIfNeeded(AddDeviceViewType viewType) {
        // Both conditions must hold: the view type is in jpDeviceViewTypes and LocaleHelper
        // reports the language "ja", compared case-insensitively. The method returns true exactly
        // when the PSE intent was passed to a().
        if(jpDeviceViewTypes.contains(viewType) &&
                com.jaltatia.common.LocaleHelper.getLanguage().equalsIgnoreCase("ja")) {
            a(PSECertificationJPActivity.createIntent(p(), viewType));
            return true;
        }
        return false;
    }

    /**
     * Availability is decided by ActivityStateUtil from p() and t() for the given type. Both the
     * list taps and isViewTypeAvailable rely on it.
     */
    private boolean isDeviceAvailable(DeviceType deviceType)
    {
        return ActivityStateUtil.isDeviceTypeAvailable(p(), t(), deviceType);
    }

    private void openFoundDevicesScreen()
    {
        Intent intent = new Intent(r(), FoundDevicesActivity.class);
        // Boolean extra asking FoundDevicesActivity to show filtered devices. The key must match
        // the string that activity reads.
        intent.putExtra("FoundDevicesActivity.ARGS_SHOW_FILTERED_DEVICES", true);
        a(intent);
    }

    /**
     * Counts devices from the discovery manager, not the saved devices. For example, 4 discovered
     * devices shows the layout with "4", and 0 hides it with GONE, which also removes its click
     * target for the found-devices screen.
     */
    private void updateDiscoveredCount()
    {
        int activeDeviceCount = tpDeviceManager.getDeviceManager().getDiscoveryManager().getDiscoveredDevices().size();
        AppLog.info("WelcomeFragment", "update discovered device count: " + activeDeviceCount);
        if (activeDeviceCount > 0)
        {
            rootView.findViewById(R.id.discovered_count_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.discovered_count)).setText(String.valueOf
                    (activeDeviceCount));
        } else
        {
            rootView.findViewById(R.id.discovered_count_layout).setVisibility(View.GONE);
        }
    }

    /**
     * One row of the list: drawable and string resource ids for display, plus the DeviceType its
     * click dispatches on.
     */
    private class DeviceListItem
    {
        private int imageResId;
        private int typeResId;
        private int detailResId;
        private DeviceType deviceType;

        public DeviceListItem(int imageViewId, int deviceTypeResId, int deviceDetailResId,
                              DeviceType deviceType)
        {
            imageResId = imageViewId;
            typeResId = deviceTypeResId;
            detailResId = deviceDetailResId;
            this.deviceType = deviceType;
        }

        public int getImageResId()
        {
            return imageResId;
        }

        public int getTypeResId()
        {
            return typeResId;
        }

        public int getDetailResId()
        {
            return detailResId;
        }

        public DeviceType getDeviceType()
        {
            return deviceType;
        }
    }

    /**
     * Binds DeviceListItem rows and attaches the click dispatch for each row's DeviceType.
     */
    private class DeviceListAdapter extends ArrayAdapterBase<DeviceListItem>
    {
        public DeviceListAdapter(List<DeviceListItem> values)
        {
            super(values);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused as is, and a new one is inflated only when none is
            // supplied. The inflater is obtained through tpDeviceManager.getSystemService.
            if (convertView == null)
            {
                LayoutInflater vi = (LayoutInflater) tpDeviceManager.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.view_iot_device_add_list_item, parent, false);
            }

            ImageView ivDeviceImage = (ImageView) convertView.findViewById(R.id.iv_motion_sensor);
            TextViewPlus tvDeviceType = (TextViewPlus) convertView.findViewById(R.id
                    .tv_motion_sensor_type);
            TextViewPlus tvDeviceDetail = (TextViewPlus) convertView.findViewById(R.id
                    .tv_motion_sensor_detail);

            ivDeviceImage.setImageResource(getItem(position).getImageResId());
            tvDeviceType.setText(getItem(position).getTypeResId());
            tvDeviceDetail.setText(getItem(position).getDetailResId());
            // A new listener is set on every bind, replacing the one from the row's previous
            // position, so the final position captured here always matches the displayed item.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DeviceType deviceType = getItem(position).getDeviceType();
                    // A null saved-device list counts as 0, which startAddDeviceByType treats as
                    // under the limit.
                    int deviceCount = 0;
                    List<DeviceContext> iotRouterDevices = tpDeviceManager.getDeviceManager()
                            .getSavedDevices();
                    if(iotRouterDevices != null) {
                        deviceCount = iotRouterDevices.size();
                    }

                    // The NEST_DEVICE branch needs a non-null callback. If callback is null, the
                    // tap falls through to the final else, where startAddDeviceByType also does
                    // nothing without a callback.
                    if (deviceType == DeviceType.NEST_DEVICE && callback != null)
                    {
                        showNestDeviceDialog(deviceCount);
                    } else if(deviceType == DeviceType.AMAZON_ALEXA) {
                        // Passes an ACTION_VIEW intent for a fixed web page to a(). No device is
                        // added on this path.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.homedevices.example/faq-944.html"));
                        WelcomeFragment.this.a(intent);
                    } else if(deviceType == DeviceType.GOOGLE_ASSISTANT) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.homedevices.example/faq-1534.html"));
                        WelcomeFragment.this.a(intent);
                    } else if(deviceType == DeviceType.IFTTT) {
                        // Only an available IFTTT type reaches the callback. When it is
                        // unavailable the tap is ignored without feedback.
                        if(isDeviceAvailable(DeviceType.IFTTT)) {
                            addIftttDevice();
                        }
                    }else
                    {
                        startAddDeviceByType(deviceCount, deviceType, "");
                    }
                }
            });
            return convertView;
        }
    }

    private void addIftttDevice() {
        callback.onDeviceTypeWithModelSelected(DeviceType.IFTTT, "");
    }

    /**
     * After the parent's F(), the grid is refreshed and the discovered count is recomputed, so
     * both follow changes made while this screen was not showing.
     */
    @Override
    public void F()
    {
        super.F();

        addDevicesGridView.refresh();
        updateDiscoveredCount();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // An activity that does not implement Callback leaves the field unchanged, so it stays
        // null on a first attach.
        if (activity instanceof Callback)
        {
            callback = (Callback) activity;
        }

    }

    /**
     * Child 0 of the switcher is treated as the panel of the first tab, which initViews checks at
     * start-up.
     */
    private boolean isTpLinkTabSelected()
    {
        return viewSwitcher.getDisplayedChild() == 0;
    }

    /**
     * Each call builds a new AddDevicePresenter. a() and providePresenter both delegate here, so
     * neither reuses an earlier instance.
     */
    public AddDevicesContract.Presenter createPresenter() {
        return new AddDevicePresenter();
    }

    @Override
    public a_2 a() {
        return createPresenter();
    }

    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Called once pre-setup validation succeeds, so the presenter resumes the flow for the same
     * view type.
     */
    @Override
    public void onPreSetupValidated(AddDeviceViewType viewType) {
        ((AddDevicesContract.Presenter) getPresenter()).continueAddDevice(tpDeviceManager, viewType);
    }

    /**
     * Maps the presenter's chosen view type to a host action by casting the r() result to
     * WelcomeActivity. The _DISABLED sensor types reach the callback without a model or limit
     * check, while the _ENABLED ones go through startAddDeviceByType with a fixed model and the
     * 150-device limit. Any type not listed is passed whole to onAddDeviceViewTypeSelected.
     */
    @Override
    public void startDeviceSetup(AddDeviceViewType viewType) {
        switch (viewType) {
            case DEVICE_SMART_PLUG:
                ((WelcomeActivity) r()).onSmartPlugSelected();
                break;
            case DEVICE_SMART_PLUG_MINI:
                ((WelcomeActivity) r()).onSmartPlugMiniSelected();
                break;
            case DEVICE_SMART_SWITCH:
                ((WelcomeActivity) r()).onSmartSwitchSelected();
                break;
            case DEVICE_SMART_SWITCH_210_SERIES_WIRE:
                ((WelcomeActivity) r()).onSmartSwitch210Selected();
                break;
            case DEVICE_SMART_BULB:
                ((WelcomeActivity) r()).onSmartBulbSelected();
                break;
            case DEVICE_SMART_BULB_200_SERIES:
                ((WelcomeActivity) r()).onSmartBulb200Selected();
                break;
            case DEVICE_RANGE_EXTENDER:
                ((WelcomeActivity) r()).onBrivaLorSelected();
                break;
            case DEVICE_SMART_ROUTER:
                ((WelcomeActivity) r()).onIxlaDexSelected();
                break;
            case DEVICE_SMART_ROUTER_CONFIGURED:
                // This type opens no setup flow, only an informational dialog.
                showSr20AlreadyAddedDialog();
                break;
            case DEVICE_EXTENDER_SMART_PLUG:
                ((WelcomeActivity) r()).onExtenderSmartPlugSelected();
                break;
            case DEVICE_CONTACT_SENSOR_100_DISABLED:
                notifyDeviceTypeSelected(DeviceType.CONTACT_SENSOR);
                break;
            case DEVICE_MOTION_SENSOR_100_DISABLED:
                notifyDeviceTypeSelected(DeviceType.MOTION_SENSOR);
                break;
            case DEVICE_CONTACT_SENSOR_100_ENABLED:
                onContactSensorClicked();
                break;
            case DEVICE_MOTION_SENSOR_100_ENABLED:
                onMotionSensorClicked();
                break;
            default:
                ((WelcomeActivity) r()).onAddDeviceViewTypeSelected(viewType);
                break;
        }
    }

    /**
     * Counts saved devices the same way as a list tap, with null counting as 0, then requests
     * CONTACT_SENSOR with model "CS100", subject to the device limit.
     */
    private void onContactSensorClicked() {
        int deviceCount = 0;
        List<DeviceContext> iotRouterDevices = tpDeviceManager.getDeviceManager()
                .getSavedDevices();
        if(iotRouterDevices != null) {
            deviceCount = iotRouterDevices.size();
        }
        startAddDeviceByType(deviceCount, DeviceType.CONTACT_SENSOR, "CS100");
    }
    
    /**
     * Same as onContactSensorClicked, but for MOTION_SENSOR with model "MS100".
     */
    private void onMotionSensorClicked() {
        int deviceCount = 0;
        List<DeviceContext> iotRouterDevices = tpDeviceManager.getDeviceManager()
                .getSavedDevices();
        if(iotRouterDevices != null) {
            deviceCount = iotRouterDevices.size();
        }
        startAddDeviceByType(deviceCount, DeviceType.MOTION_SENSOR, "MS100");
    }

    /**
     * Null-safe notification without a model string. Unlike startAddDeviceByType, it skips the
     * device-count limit.
     */
    private void notifyDeviceTypeSelected(DeviceType deviceType) {
        if(callback != null) {
            callback.onDeviceTypeSelected(deviceType);
        }
    }

    /**
     * Does nothing unless isActive is set and r() is non-null. A dialog already registered under
     * the tag, looked up through r().h().a, is shown again instead of a new one being built.
     */
    private void showSr20AlreadyAddedDialog()
    {
        if (isActive && r() != null)
        {
            String title = c(R.string.add_device_already_have_sr20);
            String message = c(R.string.add_device_already_have_sr20_detail);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(r());
            builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            AlertStyleDialogFragment justAppFirmwareUpdateDialog = (AlertStyleDialogFragment) r().h()
                    .a("WelcomeFragmentSR20_ALREADY_EXIST_TAG");
            if (justAppFirmwareUpdateDialog == null)
            {
                justAppFirmwareUpdateDialog = AlertStyleDialogFragment.newInstance(title, message, builder);
            }
            justAppFirmwareUpdateDialog.show(r(), "WelcomeFragmentSR20_ALREADY_EXIST_TAG");
        }
    }

    @Override
    public void showWifiCheckProgress()
    {
        // The "WelcomeFragment" tag pairs this progress dialog with the dismiss call in
        // hideWifiCheckProgress, so both must use the same string.
        super.showProgressDialog(c(R.string.connect_to_your_wifi_check_status), "WelcomeFragment");
    }

    @Override
    public void hideWifiCheckProgress()
    {
        super.dismissProgressDialog("WelcomeFragment");
    }

    @Override
    public void onWifiRequired(AddDeviceViewType viewType)
    {
        if (isActive && r() != null)
        {
            // The four listed view types are handled by PreSetupValidator, which is given this
            // fragment as its AddDevicesContract.Listener. Every other type gets the generic
            // switch-to-Wi-Fi dialog.
            switch(viewType) {
                case DEVICE_IP_CAMERA:
                case DEVICE_OUTDOOR_CAMERA:
                case DEVICE_SMART_PLUG_TWO_OUTLET:
                case DEVICE_SMART_POWER_STRIP:
                    PreSetupValidator.handleWifiRequired(t(), viewType, this);
                    break;
                default:
                    showSwitchToWifiDialog();
                    break;
            }
        }
    }

    @Override
    public void onNoInternet(AddDeviceViewType viewType)
    {
        if (isActive && r() != null)
        {
            // Uses the same four-type split as onWifiRequired, but here PreSetupValidator gets no
            // listener, and the other types get the no-internet dialog.
            switch(viewType) {
                case DEVICE_IP_CAMERA:
                case DEVICE_OUTDOOR_CAMERA:
                case DEVICE_SMART_PLUG_TWO_OUTLET:
                case DEVICE_SMART_POWER_STRIP:
                    PreSetupValidator.handleNoInternet(t(), viewType);
                    break;
                default:
                    showNoInternetDialog();
                    break;
            }
        }
    }

    @Override
    public boolean isViewTypeAvailable(AddDeviceViewType viewType)
    {
        // The initial true is overwritten on every path. The four listed types ask
        // PreSetupValidator.isReady, and the rest map through getDeviceType to isDeviceAvailable.
        boolean available = true;
        switch (viewType) {
            case DEVICE_IP_CAMERA:
            case DEVICE_OUTDOOR_CAMERA:
            case DEVICE_SMART_PLUG_TWO_OUTLET:
            case DEVICE_SMART_POWER_STRIP:
                available = PreSetupValidator
                        .isReady(p(), t(), viewType);
                break;
            default:
                available = isDeviceAvailable(viewType.getDeviceType());
                break;
        }
        return available;
    }

    /**
     * Follows the same guard and reuse-by-tag pattern as showSr20AlreadyAddedDialog, with its own
     * tag, so it cannot collide with the other dialogs.
     */
    private void showSwitchToWifiDialog()
    {
        if (isActive && r() != null)
        {
            String title = c(R.string.alert_network_issue_switch_wifi);
            String message = c(R.string.alert_network_issue_wifi_required);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(r());
            builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            AlertStyleDialogFragment fragment = (AlertStyleDialogFragment) r().h()
                    .a("WelcomeFragmentSWITCH_TO_WIFI_DIALOG_TAG");
            if (fragment == null)
            {
                fragment = AlertStyleDialogFragment.newInstance(title, message, builder);
            }
            fragment.show(r(), "WelcomeFragmentSWITCH_TO_WIFI_DIALOG_TAG");
        }
    }

    /**
     * Follows the same guard and reuse-by-tag pattern, under a tag separate from the Wi-Fi dialog.
     */
    private void showNoInternetDialog()
    {
        if (isActive && r() != null)
        {
            String title = c(R.string.alert_network_issue_title);
            String message = c(R.string.alert_network_issue_no_internet);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(r());
            builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            AlertStyleDialogFragment fragment = (AlertStyleDialogFragment) r().h()
                    .a("WelcomeFragmentNETWORK_ISSUES_DIALOG_TAG");
            if (fragment == null)
            {
                fragment = AlertStyleDialogFragment.newInstance(title, message, builder);
            }
            fragment.show(r(), "WelcomeFragmentNETWORK_ISSUES_DIALOG_TAG");
        }
    }

    /**
     * Insertion order is the row order on screen, with eight entries. Each DeviceType here must
     * have a branch in the row click handler, or it falls through to startAddDeviceByType with an
     * empty model.
     */
    private List<DeviceListItem> buildSensorTypeList() {
        List<DeviceListItem> values = new ArrayList<DeviceListItem>();
        values.add(new DeviceListItem(R.drawable.icon_door_and_window_sensors,
                R.string.door_window_sensors_type, R.string.door_window_sensors_detail,
                DeviceType.CONTACT_SENSOR));
        values.add(new DeviceListItem(R.drawable.icon_door_locks, R.string.door_locks_type,
                R.string.door_locks_detail, DeviceType.DOOR_LOCK));
        values.add(new DeviceListItem(R.drawable.icon_motion_sensors,
                R.string.motion_sensors_type, R.string.motion_sensors_detail,
                DeviceType.MOTION_SENSOR));
        values.add(new DeviceListItem(R.drawable.icon_zbulb, R.string.smart_bulbs, R.string
                .smart_bulbs_detail, DeviceType.IOT_ROUTER_SMART_BULB));
        values.add(new DeviceListItem(R.drawable.icon_nest_add_device, R.string.nest_type,
                R.string.nest_detail, DeviceType.NEST_DEVICE));
        values.add(new DeviceListItem(R.drawable.icon_alexa, R.string.amazon_alexa,
                R.string.amazon_alexa_detail, DeviceType.AMAZON_ALEXA));
        values.add(new DeviceListItem(R.drawable.icon_google_assistant,
                R.string.google_assistant, R.string.google_assistant_detail,
                DeviceType.GOOGLE_ASSISTANT));
        values.add(new DeviceListItem(R.mipmap.icon_ifttt,
                R.string.ifttt, R.string.ifttt_detail, DeviceType.IFTTT));
        return values;
    }}
