/*
 * Lists notification settings. On each resume the presenter is asked to load settings, and
 * showNotificationSettings converts them, turns general settings and the devices of the supported
 * types into items, sorts them and shows them under section headers. Row clicks open a per-device
 * settings screen, and switch changes go to the presenter, which can send one changed item back
 * through updateSetting. The host activity must implement HomeActivityListener; onAttach checks
 * this, and onResume and back press use it. The plain settingAdapter is shown first, and after the
 * first load a sectioned adapter wraps it for the rest of the view's life.
 */
package com.jaltatia.hellotp.features.appsettings.notification;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.features.activitycenterold.setting.ActivityCenterSettings;
import com.jaltatia.hellotp.features.device.DevicePortraitHelper;
import com.jaltatia.hellotp.features.device.base.DevicePickerAdapter;
import com.jaltatia.hellotp.features.device.notification.NotificationDeviceHelper;
import com.jaltatia.hellotp.features.device.notification.base.DeviceNotificationSettingActivity;
import com.jaltatia.hellotp.features.notification.DeviceNotificationSettingListFilter;
import com.jaltatia.hellotp.features.notification.NotificationRepository;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.MarginDividerDecoration;
import com.jaltatia.hellotp.ui.backpress.BackPressHandler;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.jaltatia.sdk_shim.DeviceMatcherUtil;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.model.NotificationSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSettingListFragment extends AbstractMvpFragment implements NotificationSettingContract.View, BackPressHandler {

    public static final String TAG = NotificationSettingListFragment.class.getSimpleName();

    private static final String progressDialogTag = NotificationSettingListFragment.class.getSimpleName() + "_TAG_PROGRESS_DIALOG";

    private RecyclerView recyclerView;
    private HomeActivityListener homeListener;
    private NotificationSettingAdapter settingAdapter;
    private SimpleSectionedRecyclerViewAdapter sectionAdapter;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_settings_list, container, false);
        if (getActivity() != null && ((TPActivity) getActivity()).h() != null) {
            ((TPActivity) getActivity()).h().c();
        }

        recyclerView = (RecyclerView) v.findViewById(R.id.notification_list_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        MarginDividerDecoration itemDecorator = new MarginDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL,
                R.drawable.list_divider_with_margin_20);
        recyclerView.a(itemDecorator);

        // The list starts empty until showNotificationSettings runs; resetting sectionAdapter
        // means a recreated view builds a new wrapper around this new settingAdapter instead of
        // reusing one bound to the old adapter.
        settingAdapter = new NotificationSettingAdapter(settingListener, new ArrayList<>());
        sectionAdapter = null;
        recyclerView.setAdapter(settingAdapter);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throwing here means homeListener is non-null once attached, which onResume relies on
        // since it calls setToolbarVisible without a null check.
        if (activity instanceof HomeActivityListener) {
            homeListener = (HomeActivityListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement HomeActivityListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        NotificationSettingContract.Presenter presenter = (NotificationSettingContract.Presenter) aW();
        // This runs on every resume, so the list is reloaded after returning from the screen that
        // onSettingClicked opens.
        presenter.loadSettings();

        homeListener.setToolbarVisible(false);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press and only hides the host's progress; nothing is saved here,
        // because each switch change was already passed to the presenter.
        hideHomeProgress();
        return true;
    }

    /**
     * Gathers the app's activity center settings, config, device matcher, device manager and
     * notification repository into a new presenter.
     */
    public NotificationSettingContract.Presenter buildPresenter() {
        ActivityCenterSettings activityCenterSettings = (ActivityCenterSettings) app.getActivityCenterSettingsProvider().get();
        DevicePortraitHelper portraitHelper = new DevicePortraitHelper(PortraitManager.create(getActivity()), getResources(), getActivity());

        return new NotificationSettingPresenter(activityCenterSettings, AppConfig.getOrCreateInstance(getContext()), DeviceMatcherUtil.getDeviceMatcher(getActivity()),
                getActivity(), app.getDeviceManager(), app.getRepositoryProvider().get(NotificationRepository.class));
    }

    @Override
    public void showNotificationSettings(List<NotificationSetting> settings) {

        NotificationSettingConverter converter = new NotificationSettingConverter(app.getDeviceManager(),
                DeviceMatcherUtil.getSupportedDeviceMatcher(getActivity()));
        List<NotificationSetting> convertedSettings = converter.convert(settings);
        List<NotificationSettingItem> items = buildSettingItems(convertedSettings);

        // Items are sorted before they reach the adapter and before sections are built, because
        // the sections are computed from this same sorted list.
        Collections.sort(items, new NotificationSettingComparator());

        settingAdapter.setItems(items);
        settingAdapter.d();

        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = NotificationSettingListSection.buildSections(getActivity(),
                items);

        // The section adapter wraps settingAdapter and is created once per view; later loads only
        // replace its sections.
        if (sectionAdapter == null) {
            sectionAdapter = new DevicePickerAdapter(getActivity(),
                    R.layout.layout_common_picker_header_item, settingAdapter);
        }

        // The array is sized to the list, so toArray fills it in place and returns the same array.
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] sectionArray = new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()];
        sectionArray = sections.toArray(sectionArray);
        sectionAdapter.setSections(sectionArray);
        sectionAdapter.d();
        // On the first load this replaces the plain settingAdapter with the sectioned wrapper; on
        // later loads it sets the same wrapper again with new sections.
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void updateSetting(int position, NotificationSettingItem newNotificationSetting) {
        // The position is applied to settingAdapter's own item list, not to the sectioned list
        // with headers.
        settingAdapter.updateItem(position, newNotificationSetting);
    }

    @Override
    public void showLoading(boolean active) {
        // While isActive is false the call does nothing, so the progress dialog is neither shown
        // nor dismissed.
        if (isActive) {
            if (active) {
                ContentLoadingProgressDialogFragment.showDialog((AppCompatActivity) getActivity(), progressDialogTag, true);
            } else {
                ContentLoadingProgressDialogFragment.dismissDialog((AppCompatActivity) getActivity(), progressDialogTag);
            }
        }
    }

    private void hideHomeProgress() {
        if (homeListener != null)
            homeListener.hideProgress();
    }

    /**
     * Clicks open the device screen with the item's device context and setting; switch flips are
     * forwarded to the presenter with the row position and new value.
     */
    private NotificationSettingListener settingListener = new NotificationSettingListener() {

        @Override
        public void onSettingClicked(NotificationSettingItem setting) {

            DeviceNotificationSettingActivity.start(getActivity(), setting.getDeviceContext(), setting.getNotificationSetting());
        }

        @Override
        public void onSettingChanged(NotificationSettingItem setting, int position, boolean value) {
            NotificationSettingContract.Presenter presenter = (NotificationSettingContract.Presenter) aW();

            presenter.changeSetting(setting, position, value);
        }
    };

    /**
     * Builds the list items from the general settings and the devices of the supported types
     */
    private List<NotificationSettingItem> buildSettingItems(List<NotificationSetting> notificationSettings) {
        // General settings become items directly. Device settings are indexed by device id and
        // then matched to the device manager's devices, so a device gets an item even if it has no
        // setting, and a setting with no matching device is dropped.
        List<NotificationSettingItem> settingItems = new ArrayList<>();
        DevicePortraitHelper portraitHelper = new DevicePortraitHelper(
                PortraitManager.create(getActivity()), getResources(), getActivity());
        // Keyed by device id; if two supported settings share an id, the later one in the input
        // wins.
        Map<String, NotificationSetting> deviceNotificationSettingMap = new HashMap<>();
        final List<String> deviceTypes = DeviceNotificationSettingListFilter.getDeviceTypes();

        for (NotificationSetting notificationSetting : notificationSettings) {

            if (NotificationSettingHelper.isGeneralSetting(notificationSetting)) {
                settingItems.add(new NotificationSettingItem(notificationSetting,
                        NotificationSettingHelper.getTitle(notificationSetting)));
            } else if (NotificationSettingHelper.isDeviceSetting(notificationSetting)) {
                if (NotificationDeviceHelper.isSupported(notificationSetting)) {
                    String deviceId = NotificationSettingHelper.getDeviceId(notificationSetting);
                    // Settings with a null or empty device id are skipped, because no device could
                    // be matched to them.
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceNotificationSettingMap.put(deviceId, notificationSetting);
                    }
                }
            }
        }

        // One item per device of the filter's types. The map lookup gives null when a device has
        // no setting; for example, with settings for ids d1 and d2 and devices d1 and d3, d3's
        // item gets null and d2's setting is not shown.
        for (DeviceContext deviceContext : app.getDeviceManager().getDevices(deviceTypes)) {
            settingItems.add(new NotificationSettingItem(deviceContext, deviceContext.getDeviceAlias(), deviceNotificationSettingMap.get(deviceContext.getDeviceId()), portraitHelper));
        }
        return settingItems;
    }
}
