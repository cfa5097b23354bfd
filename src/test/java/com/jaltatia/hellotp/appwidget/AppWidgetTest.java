package com.jaltatia.hellotp.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.appwidget.onoff.OnOffAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.preset.PresetAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.scenes.single.SingleSceneWidgetProvider;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Home-screen widgets from the signed-in start: the host places the plug and bulb widgets, opens the
 * configure screen their provider info names; a tap on the plug widget's device opens the app's start through the
 * widgets' trampoline, a tap on its Off reaches the plug's stand-in. The scene widget set to the account's
 * shortcut runs it on the cloud when tapped.
 */
@RunWith(HostTestRunner.class)
public class AppWidgetTest {

    private static final String DESK_LAMP = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900001";
    private static final String GARAGE_PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900004";

    private Context app;
    private ShadowAppWidgetManager host;

    @Before
    public void signedInWithDevices() throws Exception {
        CloudStandIn.start();
        SignInSteps.signInHome("user@example.com", "Passw0rd!");
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && (TPIoTClientManager.getDevice(DESK_LAMP) == null
                || TPIoTClientManager.getDevice(GARAGE_PLUG) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        host = shadowOf(AppWidgetManager.getInstance(app));
        host.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @Test
    public void plugWidgetTurnsTheDeskLampOffBulbWidgetShowsTheBulbOfflinePlugShowsOffline() throws Exception {
        int plug = configure(OnOffAppWidgetProvider.class, "Desk lamp");
        assertEquals("Desk lamp", title(plug));
        // a tap on the device opens the app through the widgets' trampoline: its home, which is up
        host.getViewFor(plug).findViewById(R.id.image_device).performClick();
        Intent click = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(WidgetClickActivity.class.getName(), click.getComponent().getClassName());
        Robolectric.buildActivity(WidgetClickActivity.class, click).setup();
        assertEquals(HomeActivity.class.getName(),
                shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());

        host.getViewFor(plug).findViewById(R.id.button_off).performClick();
        assertDeskLampTurnedOff();

        int bulb = configure(PresetAppWidgetProvider.class, "Living room");
        assertEquals("Living room", title(bulb));

        // the offline plug's widget says so (one start a class: a second would find the devices of the first)
        View widget = host.getViewFor(configure(OnOffAppWidgetProvider.class, "Garage plug"));
        assertEquals("Garage plug", ((TextView) widget.findViewById(R.id.text_error)).getText().toString());
        assertEquals(app.getString(R.string.widgetui_device_offline),
                ((TextView) widget.findViewById(R.id.button_primary)).getText().toString());
    }

    @Test
    public void sceneWidgetSetToLampOffTurnsTheDeskLampOff() throws Exception {
        // the configure screen lists the account's shortcuts from the cloud and picks the first, "Lamp off"
        Activity configure = openConfigure(SingleSceneWidgetProvider.class, R.layout.layout_kasa_single_shortcut_appwidget);
        RecyclerView list = configure.findViewById(R.id.rv_shortcuts);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        configure.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        shadowOf(Looper.getMainLooper()).idle();
        View widget = host.getViewFor(configure.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("Lamp off", ((TextView) widget.findViewById(R.id.tv_shortcut_name)).getText().toString());

        // a tap on the widget runs it on the cloud, which turns the Desk lamp off on its stand-in
        widget.findViewById(R.id.ll_root).performClick();
        assertDeskLampTurnedOff();
        assertTrue(CloudStandIn.logged("smart smart-1 (Lamp off) run"));
    }

    /** Waits for the Desk lamp's stand-in to log its relay turned off, and checks it did. */
    private static void assertDeskLampTurnedOff() throws Exception {
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("devices: " + DESK_LAMP + " - relay 0"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("devices: " + DESK_LAMP + " - relay 0"));
    }

    /** Places the widget, opens the configure screen of its provider info, picks the device and finishes. */
    private int configure(Class<? extends AppWidgetProvider> provider, String device) throws Exception {
        Activity configure = openConfigure(provider, R.layout.kasa_widget_plug_bulb_devices_invalid);
        RecyclerView list = configure.findViewById(R.id.tapo_device_widget_choose_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tapo_device_widget_choose_name);
            if (name != null && device.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        configure.findViewById(R.id.finish_configure_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        shadowOf(Looper.getMainLooper()).idle();
        return configure.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    }

    /** Places the widget with its provider as the host's receiver, and opens the configure screen of its provider info. */
    private Activity openConfigure(Class<? extends AppWidgetProvider> provider, int layout) throws Exception {
        int id = host.createWidget(provider, layout);
        // Robolectric hands a broadcast for one component to each receiver whose filter takes its action,
        // where the host hands a provider's update to that provider only: the other provider stands aside
        for (ShadowApplication.Wrapper receiver : shadowOf((Application) app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof AppWidgetProvider) {
                app.unregisterReceiver(receiver.broadcastReceiver);
            }
        }
        app.registerReceiver(provider.newInstance(), new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(app, configureActivity(provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(
                Class.forName(configureActivity(provider)).asSubclass(Activity.class), intent).setup().get();
    }

    /** The device name the widget shows, once its provider has put up the device's views. */
    private String title(int id) throws InterruptedException {
        for (int i = 0; i < 100 && host.getViewFor(id).findViewById(R.id.text_title) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return ((TextView) host.getViewFor(id).findViewById(R.id.text_title)).getText().toString();
    }

    /** The configure screen the provider's appwidget-provider meta-data names, as the host reads it. */
    private String configureActivity(Class<?> provider) throws Exception {
        int xml = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider),
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        XmlResourceParser parser = app.getResources().getXml(xml);
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
    }
}
