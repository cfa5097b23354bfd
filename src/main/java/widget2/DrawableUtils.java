/*
 * Helpers that the app widgets share. The device list comes from the TPIoTClientManager that
 * PresenterProvider supplies for the app context, and presence checks look a device up by the MD5
 * of its id. Network state comes from ConnectivityManager. Pending intent flags are adjusted to
 * the running SDK. Every app launch builds an intent for WidgetClickActivity that carries the page
 * number under "WIDGET_LAUNCH_PAGE" and starts it in a new task. Many methods only forward to one
 * of a few core methods, so a change to a core method reaches all of its callers.
 */
package widget2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libwidgetui.view.WidgetClickActivity;

import java.util.Collections;
import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

/**
 * Helpers the app widgets share: device list and sorting, network state, pending intent flags and opening the app.
 */
public class DrawableUtils extends drawable.util.DrawableUtils
{
    public static void sortDevices(List<BaseALIoTDevice> devices)
    {
        // Sorts the given list in place, in whatever order DeviceNameComparator defines, so the
        // list must be mutable.
        Collections.sort(devices, new DeviceNameComparator());
    }

    public static List<BaseALIoTDevice> getDevices()
    {
        // The manager is looked up again on each call rather than held in a field, so every caller
        // sees the devices the manager holds at that moment.
        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        // The list is returned as the manager gives it; sortDevices on this result sorts whatever
        // list object this is.
        return manager.getAllDevices();
    }

    public static List<BaseALIoTDevice> getDeviceList()
    {
        return getDevices();
    }

    public static boolean hasDevice(String deviceIdMd5)
    {
        // The lookup is by the MD5 of the device id, not by the raw id, and it is true only when
        // the manager finds a device for it.
        return TPIoTClientManager.getDeviceByIdMD5(deviceIdMd5) != null;
    }

    public static boolean isDeviceSupported(String deviceIdMd5)
    {
        return hasDevice(deviceIdMd5);
    }

    // No devices loaded in this process: the widget asks the user to open the app first.
    public static boolean needsKasaApp()
    {
        // An empty list is the only case that sends the user to the app first.
        return getDevices().isEmpty();
    }

    public static boolean isKasaRedirectRequired()
    {
        return needsKasaApp();
    }

    public static boolean shouldOpenApp()
    {
        return needsKasaApp();
    }

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, and both lead to
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Having an active network is not enough; it must also report itself connected.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context)
    {
        return isNetworkAvailable(context);
    }

    public static int getPendingIntentFlags(int flags)
    {
        // FLAG_IMMUTABLE exists from API 23 (M), so it is added only there and later. For example,
        // FLAG_UPDATE_CURRENT on API 23 or later becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, and
        // on API 22 it stays as passed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public static int pendingIntentFlags(int flags)
    {
        return getPendingIntentFlags(flags);
    }

    public static int immutableFlags(int flags)
    {
        return getPendingIntentFlags(flags);
    }

    public static int mutableFlags(int flags)
    {
        // FLAG_MUTABLE exists only from API 31 (S), where a pending intent must state whether it
        // is mutable; earlier versions get the flags unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }

    // Launch page 0 is the start-up page, which signed out leads to sign-in.
    public static void openLogin(Context context)
    {
        launchPage(context, newLaunchIntent(context, 0));
    }

    public static void startLogin(Context context)
    {
        openLogin(context);
    }

    public static void handleLoginClick(Context context)
    {
        openLogin(context);
    }

    // Launch page 1 is the main page.
    public static void openApp(Context context)
    {
        launchPage(context, newLaunchIntent(context, 1));
    }

    public static void openMainApp(Context context)
    {
        openApp(context);
    }

    public static void openMainPage(Context context)
    {
        openApp(context);
    }

    public static void handleGoMainPageClick(Context context)
    {
        openApp(context);
    }

    // Launch page 2 is the troubleshooting page of the device.
    public static void checkNetwork(Context context, String deviceIdMd5)
    {
        Intent intent = newLaunchIntent(context, 2);
        // The device is passed under this extra key as its id MD5, so the side that reads it must
        // use the same string.
        intent.putExtra("troubleshooting_device_id_md5", deviceIdMd5);
        launchPage(context, intent);
    }

    public static void openNetworkCheck(Context context, String deviceIdMd5)
    {
        checkNetwork(context, deviceIdMd5);
    }

    private static Intent newLaunchIntent(Context context, int launchPage)
    {
        Intent intent = new Intent(context, WidgetClickActivity.class);
        // Every launch goes through WidgetClickActivity, and only this integer tells it which page
        // to open.
        intent.putExtra("WIDGET_LAUNCH_PAGE", launchPage);
        return intent;
    }

    private static void launchPage(Context context, Intent intent)
    {
        // The context may be a widget provider's or the application's rather than an Activity, and
        // Android refuses startActivity from such a context without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
