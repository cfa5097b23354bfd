/*
 * Lets the user pick which device a new home-screen widget will control, and reports the result
 * back to the widget host. onCreate either shows a sign-in page with a login button, or loads the
 * device list and builds a sectioned chooser through showDeviceList. If that list is empty it
 * swaps in a no-devices page instead. Each device tap stores the device id under the widget id
 * straight away, so the finish button only refreshes the widget and returns RESULT_OK. onClick
 * routes all four buttons by comparing the clicked view against the stored fields.
 */
package com.jaltatia.libwidgetui.bulbwidget;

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

import app.device.avatar.SysaRiaBinder;
import app.logging2.AppLog;
import app.resources3.DrawableResources;
import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import com.jaltatia.hellotp.appwidget.preset.PresetAppWidgetProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libwidgetui.common.DeviceWidgetRecyclerviewAdapter;
import com.jaltatia.libwidgetui.common.DividerItemDecoration;
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter;

import sh0.IoTClientUtil;
import widget2.DrawableUtils;
import widget2.WidgetCache;

import java.util.List;

public class BulbWidgetConfigureActivity extends Activity implements View.OnClickListener {
	private static final String TAG = BulbWidgetConfigureActivity.class.getSimpleName();
	/**
	 * Stays INVALID_APPWIDGET_ID until showDeviceList reads the launch extras, which happens only
	 * when at least one device is listed.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	TextView loginButton;
	ImageView backButton;
	TextView noDeviceFinishButton;
	Button finishButton;

	private String widgetProviderName = PresetAppWidgetProvider.class.getSimpleName();

	static String getTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a stored password no device list is loaded, and only loginButton is bound; the
		// other button fields stay null.
		if (!IoTClientUtil.hasPassword()) {
			setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_needsignin_page : LayoutRes2.tapo_widget_needsignin_page);
			loginButton = findViewById(ResourceIds.widget_login_page_go_to_tapo);
			loginButton.setOnClickListener(this);
		} else {
			List devices = DrawableUtils.getDevices();
			setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_device_widget_choose : LayoutRes2.tapo_device_widget_choose);
			backButton = findViewById(ResourceIds.tapo_device_widget_choose_back);
			backButton.setOnClickListener(this);
			finishButton = findViewById(ResourceIds.finish_configure_button);
			finishButton.setOnClickListener(this);
			// Stays disabled until the adapter reports a selection through onDeviceSelected, so
			// RESULT_OK cannot be returned before a device id has been saved for this widget.
			finishButton.setEnabled(false);
			showDeviceList(devices);
		}

	}

	/**
	 * The widget is redrawn before the result is set, and the result carries the same appWidgetId
	 * the host passed in, as the configure contract requires.
	 */
	private void confirmWidgetAndFinish() {
		PresetAppWidgetProvider.updateWidget(getApplicationContext(), appWidgetId);
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();

	}

	public static Intent createConfigureIntent(Context context, int appWidgetId) {

		Intent configIntent = new Intent(context, BulbWidgetConfigureActivity.class);
		configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		configIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Filter matching of intents compares the data URI but not the extras. Encoding the whole
		// intent, widget id included, into its own data therefore keeps intents for different
		// widgets distinct, for example when they are wrapped in PendingIntents.
		configIntent.setData(Uri.parse(configIntent.toUri(Intent.URI_INTENT_SCHEME)));

		return configIntent;
	}


	private void showDeviceList(List devices) {
		RecyclerView rvWidget = findViewById(ResourceIds.tapo_device_widget_choose_recyclerview);
		List finalDevices = SysaRiaBinder.sortDevicesBySection(devices);

		// The chooser layout set in onCreate is replaced here, so rvWidget, backButton and
		// finishButton refer to views that are no longer shown.
		if (finalDevices.size() == 0) {
			AppLog.logDebugTagged(TAG, "devices == null");
			setContentView(ServiceKeys.isProduction() ? LayoutRes2.kasa_widget_nodevices_page : LayoutRes2.tapo_widget_nodevices_page);
			noDeviceFinishButton = findViewById(ResourceIds.widget_nodevice_finish_button);
			noDeviceFinishButton.setOnClickListener(this);
			return;
		}
		AppLog.logDebugTagged(TAG, "devices size  " + finalDevices.size());

		// If the launch intent has no extras, appWidgetId keeps INVALID_APPWIDGET_ID, and
		// selections are then saved under that id.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		rvWidget.addItemDecoration(new DividerItemDecoration(this, 1, DrawableResources.widgetui_list_divider_with_margin_20));
		rvWidget.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvWidget.setLayoutManager(layoutManager);

		DeviceWidgetRecyclerviewAdapter adapter = new DeviceWidgetRecyclerviewAdapter(this, finalDevices, new DeviceWidgetRecyclerviewAdapter.OnDeviceSelectedListener() {
			@Override
			public void onDeviceSelected(View view, int position, boolean hasSelectedDevice) {
				AppLog.logDebugTagged(TAG, "finalDevices getDeviceName click" + ((BaseALIoTDevice) finalDevices.get(position)).getDeviceName());
				// The record is written on every tap, so tapping device A and then device B leaves
				// B stored. Leaving through the back button does not undo the saved record.
				WidgetCache.saveRecord(getApplicationContext(), appWidgetId, ((BaseALIoTDevice) finalDevices.get(position)).getDeviceId());
				AppLog.logDebugTagged(BulbWidgetConfigureActivity.getTag(), "finalDevices getDeviceIdMD5 click" + ((BaseALIoTDevice) finalDevices.get(position)).getDeviceIdMD5());
				finishButton.setEnabled(hasSelectedDevice);
			}
		});

		List<SimpleSectionedRecyclerViewAdapter.SectionItem> sections =
				SysaRiaBinder.buildDeviceSections(finalDevices, getApplicationContext());
		// A zero-filled array of exactly sections.size() lets toArray fill it in place, giving
		// setSections a correctly typed SectionItem array.
		SimpleSectionedRecyclerViewAdapter.SectionItem[] dummy =
				new SimpleSectionedRecyclerViewAdapter.SectionItem[sections.size()];

		SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new
				SimpleSectionedRecyclerViewAdapter(this, LayoutRes2.widget_common_picker_header_item,
				ResourceIds.header, adapter);
		mSectionedAdapter.setSections(sections.toArray(dummy));
		rvWidget.setAdapter(mSectionedAdapter);
	}

	@Override
	public void onClick(final View v) {
		// Views are matched by reference. A field left null on the other branch of onCreate can
		// never equal the non-null clicked view.
		if (v == loginButton) {
			//go to login
			Context context = v.getContext();
			DrawableUtils.startLogin(context);
			AppLog.logDebugTagged(TAG, "login in");
			// No result is set on this path, nor on the back or no-device paths, so the activity
			// returns Activity's default RESULT_CANCELED.
			finish();
		} else if (v == backButton) {
			finish();
		} else if (v == finishButton) {
			confirmWidgetAndFinish();
		} else if (v == noDeviceFinishButton) {
			finish();
		}


	}
}
