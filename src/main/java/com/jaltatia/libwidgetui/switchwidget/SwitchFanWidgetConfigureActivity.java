/*
 * Android widget-configuration screen that lets the user pick one device for a fan switch widget
 * and then confirms the widget. onCreate first checks for a stored password: without one it shows
 * only a sign-in page, whose button starts login and closes the screen. Otherwise it loads the
 * device list, shows the chooser with the finish button disabled, and calls showDevices.
 * showDevices either swaps in a no-devices page or fills the list. Checking a row saves that
 * device's id in WidgetCache under widgetId and enables finish, and finish runs confirmWidget.
 * widgetId is read from the launch intent inside showDevices, so it must run before any row is
 * checked.
 */
package com.jaltatia.libwidgetui.switchwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.appwidget.switches.FanAppWidgetProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.common.DeviceWidgetRecyclerviewAdapter;
import com.jaltatia.libwidgetui.common.DividerItemDecoration;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;

import app.resources3.DrawableResources;
import app.resources3.ResourceIds;
import app.resources3.LayoutRes2;
import app.resources3.StringIds;

import widget2.DrawableUtils;
import widget2.WidgetCache;

import java.util.ArrayList;
import java.util.List;

import devicechooser.WidgetChooseDeviceUtils;

import app.logging2.AppLog;

import sh0.IoTClientUtil;

/**
 * Configuration activity for Switch Widget
 * When creating a widget, this activity will be started first
 */
public class SwitchFanWidgetConfigureActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SwitchFanWidgetConfigureActivity";
    private String providerName = FanAppWidgetProvider.class.getSimpleName();
    TextView loginButton;
    Button finishButton;
    ImageView backButton;
    TextView noDeviceFinishButton;
    // This is the id of the widget being configured
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * confirm configure and finish the activity
     */
    private void confirmWidget() {
        final Context context = getApplicationContext();
        // The widget is redrawn before the result is returned, so it can read the device id that
        // the row listener already saved under this widgetId.
        FanAppWidgetProvider.updateWidget(context, widgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The host only keeps the widget when the result is RESULT_OK with the widget id. The
        // back, login and no-device paths finish without a result, which leaves the default
        // RESULT_CANCELED.
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * create the your device intent to start this activity
     */
    public static Intent createIntent(Context context, int appWidgetId) {
        final Intent intent = new Intent(context, SwitchFanWidgetConfigureActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        // NEW_TASK is required when the caller's context is not an Activity, such as a widget
        // provider.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Intent.filterEquals ignores extras, so the whole intent, widget id included, is encoded
        // into the data URI. This keeps intents for widgets 5 and 6 from counting as equal, for
        // example when wrapped in PendingIntents.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    /**
     * invoked when the widget configure activity has devices ready for choose
     *
     * @param m the devices
     */
    private void showDevices(List m) {
        // The list view is looked up before the empty check, because the no-devices branch
        // replaces the layout that contains it.
        RecyclerView deviceView = findViewById(ResourceIds.tapo_device_widget_choose_recyclerview);
        // The helper narrows the raw list to the devices this picker shows and must return a
        // non-null list, since its size is read next.
        final List<BaseALIoTDevice> devices = WidgetChooseDeviceUtils.INSTANCE.getWidgetSwitchFanDevices(m);
        if (devices.size() == 0) {
            AppLog.logDebugTagged(TAG, "devices == null");
            // This replaces the whole chooser layout, so back and finish are no longer reachable.
            // Only the no-device button remains, and it closes the screen without setting a
            // result.
            setContentView(ServiceKeys.isKasa() ? LayoutRes2.kasa_widget_nodevices_page : LayoutRes2.tapo_widget_nodevices_page);
            noDeviceFinishButton = findViewById(ResourceIds.widget_nodevice_finish_button);
            noDeviceFinishButton.setOnClickListener(this);
            return;
        }
        AppLog.logDebugTagged(TAG, "devices size  " + devices.size());
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // If the extra is missing, widgetId stays INVALID_APPWIDGET_ID, and both the saved
            // state and the returned result will carry that value.
            widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        deviceView.addItemDecoration(new DividerItemDecoration(
                this,
                RecyclerView.VERTICAL,
                DrawableResources.widgetui_list_divider_with_margin_20
        ));
        // Row changes never resize the RecyclerView itself, so it can skip re-measuring on adapter
        // updates.
        deviceView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceView.setLayoutManager(layoutManager);
        DeviceWidgetRecyclerviewAdapter deviceWidgetRecyclerviewAdapter = new DeviceWidgetRecyclerviewAdapter(this, devices, new DeviceWidgetRecyclerviewAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(View view, int position, boolean isChecked) {
                AppLog.logDebugTagged(TAG, "finalDevices getDeviceName click" + devices.get(position).getDeviceName());
                // The device id is saved on every callback, including unchecks, and a later check
                // overwrites an earlier one for the same widgetId. Finish follows isChecked, so it
                // is enabled only while a row is checked.
                WidgetCache.saveState(getApplicationContext(), widgetId, devices.get(position).getDeviceId());
                AppLog.logDebugTagged(TAG, "finalDevices getDeviceIdMD5 click" + devices.get(position).getDeviceIdMD5());
                finishButton.setEnabled(isChecked);
            }
        });
        List<SimpleSectionedRecyclerViewAdapter.SectionItem> header = new ArrayList<>();
        // There is one section at position 0, so a single header titled with the switches string
        // sits above all device rows.
        header.add(new SimpleSectionedRecyclerViewAdapter.SectionItem(0, getString(StringIds.iot_switches)));
        SimpleSectionedRecyclerViewAdapter.SectionItem[] header_array = new SimpleSectionedRecyclerViewAdapter.SectionItem[header.size()];
        // The sectioned adapter wraps the device adapter and inserts header rows built from the
        // given header layout and title view id.
        SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(this, LayoutRes2.widget_common_picker_header_item, ResourceIds.header, deviceWidgetRecyclerviewAdapter);
        mSectionedAdapter.setSections(header.toArray(header_array));
        deviceView.setAdapter(mSectionedAdapter);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. A field that was never assigned on the current page
        // stays null, so it cannot match the clicked view.
        if (v == loginButton) {
            DrawableUtils.startLogin(v.getContext());
            AppLog.logDebugTagged(TAG, "login in");
            finish();
        } else if (v == backButton) {
            finish();
        } else if (v == finishButton) {
            confirmWidget();
        } else if (v == noDeviceFinishButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a password, only the sign-in layout is set up. The device list, back and finish
        // buttons, and widgetId are never touched on this path.
        if (!IoTClientUtil.hasPassword()) {
            setContentView(ServiceKeys.isKasa() ? LayoutRes2.kasa_widget_needsignin_page : LayoutRes2.tapo_widget_needsignin_page);
            loginButton = findViewById(ResourceIds.widget_login_page_go_to_tapo);
            loginButton.setOnClickListener(this);
            return;
        }
        List m = DrawableUtils.getDevices();

        setContentView(ServiceKeys.isKasa() ? LayoutRes2.kasa_device_widget_choose : LayoutRes2.tapo_device_widget_choose);
        backButton = findViewById(ResourceIds.tapo_device_widget_choose_back);
        backButton.setOnClickListener(this);
        finishButton = findViewById(ResourceIds.finish_configure_button);
        finishButton.setOnClickListener(this);
        // Finish starts disabled so confirmWidget cannot run before a row check has saved a device
        // for this widget.
        finishButton.setEnabled(false);
        // This must run after finishButton is assigned, because the row listener created inside
        // showDevices calls finishButton.setEnabled.
        showDevices(m);
    }
}
