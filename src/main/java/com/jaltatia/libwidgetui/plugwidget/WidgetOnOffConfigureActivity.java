/*
 * Configuration screen for the on/off widget. onCreate shows a sign-in page when
 * IoTClientUtil.hasPassword is false. Otherwise it shows a device picker, which showDevices fills
 * with the sorted devices in a sectioned RecyclerView or replaces with a no-devices page. Tapping
 * a device saves its id in WidgetCache under appWidgetId and sets the finish button's enabled
 * state. That button runs confirmWidget, which dispatches a widget refresh, returns RESULT_OK with
 * the id and closes. onClick routes the four buttons by reference.
 */
package com.jaltatia.libwidgetui.plugwidget;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging2.AppLog;
import app.resources3.DrawableResources;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.widgetutil.WidgetOnOffHandleUtils;
import sh0.IoTClientUtil;
import widget2.DrawableUtils;
import widget2.WidgetCache;

import com.jaltatia.hellotp.appwidget.onoff.OnOffAppWidgetProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.common.DeviceWidgetRecyclerviewAdapter;
import com.jaltatia.libwidgetui.common.DividerItemDecoration;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;

import java.util.List;

public class WidgetOnOffConfigureActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "WidgetOnOffConfigureActivity";
    private final String providerName = OnOffAppWidgetProvider.class.getSimpleName();
    /**
     * Only the views of the page actually shown are assigned; the rest stay null and onClick
     * compares by reference, so a null field never matches a clicked view.
     */
    TextView goToLoginButton;
    Button finishConfigureButton;
    ImageView backButton;
    TextView finishButton;

    /**
     * Stays INVALID_APPWIDGET_ID unless showDevices finds devices and reads the id from the launch
     * extras; confirmWidget and the device tap both use it.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private void confirmWidget() {

        // The widget is configured at this point, so refresh it for its appWidgetId
        OnOffAppWidgetProvider.dispatchWidgetReceive(getApplicationContext(), appWidgetId);

        // A configure activity must return RESULT_OK with EXTRA_APPWIDGET_ID for the host to keep
        // the new widget; finishing without a result leaves the default RESULT_CANCELED.
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_OK, result);
        finish();

    }

    public static Intent createIntent(Context context, int appWidgetId) {

        Intent intent = new Intent(context, WidgetOnOffConfigureActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        // NEW_TASK lets callers start it from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Putting the intent's own URI in its data makes intents for different widget ids unequal
        // under Intent.filterEquals, which ignores extras.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    private void showDevices(List devices) {

        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.tapo_device_widget_choose_recyclerview);
        final List finalDevices = WidgetOnOffHandleUtils.sortOnOffDevices(devices);
        // Sorting happens first, and an empty sorted list swaps in the no-devices page, whose
        // finish button just closes the activity.
        if (finalDevices.size() == 0) {
            AppLog.logDebugTagged(TAG, "devices == null");
            //default UI
            setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_nodevices_page : LayoutRes2.tapo_widget_nodevices_page);
            finishButton = findViewById(ResourceIds.widget_nodevice_finish_button);
            finishButton.setOnClickListener(this);

        } else {
            AppLog.logDebugTagged(TAG, "devices size  " + devices.size());
            final Bundle extras = getIntent().getExtras();

            if (extras != null) {
                // The widget id is only read here, on the branch that has devices to choose from.
                appWidgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
            }

            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, DrawableResources.widgetui_list_divider_with_margin_20));
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The click's position is used directly as an index into finalDevices.
            DeviceWidgetRecyclerviewAdapter adapter = new DeviceWidgetRecyclerviewAdapter(this, finalDevices,
                    new DeviceWidgetRecyclerviewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, boolean actived) {
                            AppLog.logDebugTagged(TAG, "finalDevices getDeviceName click" + ((BaseALIoTDevice) finalDevices.get(position)).getDeviceName());
                            //store the device id for this widget
                            WidgetCache.saveName(getApplicationContext(), appWidgetId, ((BaseALIoTDevice) finalDevices.get(position)).getDeviceId());
                            AppLog.logDebugTagged(TAG, "finalDevices getDeviceIdMD5 click" + ((BaseALIoTDevice) finalDevices.get(position)).getDeviceIdMD5());
                            // The finish button starts disabled in onCreate and follows the tap's
                            // actived flag, so confirmWidget is reachable only after a tap reports
                            // true.
                            finishConfigureButton.setEnabled(actived);

                        }
                    });

            List<SimpleSectionedRecyclerViewAdapter.SectionItem> sections = WidgetOnOffHandleUtils.buildSectionHeaders(finalDevices, getApplicationContext());
            // The array is sized to the section count so toArray fills it rather than allocating
            // another.
            SimpleSectionedRecyclerViewAdapter.SectionItem[] dummy = new SimpleSectionedRecyclerViewAdapter.SectionItem[sections.size()];

            SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new
                    SimpleSectionedRecyclerViewAdapter(this, LayoutRes2.widget_common_picker_header_item, ResourceIds.header, adapter);

            mSectionedAdapter.setSections(sections.toArray(dummy));
            recyclerView.setAdapter(mSectionedAdapter);
        }
    }


    @Override
    public void onClick(View view) {
        // Views are told apart by reference; login and back both finish without setting a result.
        if (view == goToLoginButton) {
            //Login user in
            AppLog.logDebugTagged(TAG, "login in");
            DrawableUtils.openLogin(view.getContext());
            finish();
            return;
        }
        if (view == backButton) {
            //back to main page
            finish();
            return;
        }
        if (view == finishConfigureButton) {
            //confirm the configuration, then finish the activity
            confirmWidget();
            return;
        }
        if (view == finishButton) {
            finish();
            return;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A user with no password gets the sign-in page; otherwise the device list is fetched and
        // the picker page set up before showDevices fills or replaces it.
        if (!IoTClientUtil.hasPassword()) {
            // Finish the configuration once user enter the login page

            setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_needsignin_page : LayoutRes2.tapo_widget_needsignin_page);
            goToLoginButton = findViewById(ResourceIds.widget_login_page_go_to_tapo);
            goToLoginButton.setOnClickListener(this);
        } else {
            List devices = DrawableUtils.getDeviceList();
            setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_device_widget_choose : LayoutRes2.tapo_device_widget_choose);
            backButton = (ImageView) findViewById(ResourceIds.tapo_device_widget_choose_back);
            backButton.setOnClickListener(this);
            finishConfigureButton = findViewById(ResourceIds.finish_configure_button);
            finishConfigureButton.setOnClickListener(this);
            finishConfigureButton.setEnabled(false);
            showDevices(devices);
        }
    }

    /**
     * Exposes the log tag to other classes in this package.
     */
    static String getTag() {
        return TAG;
    }

}
