/*
 * Static helpers for a home-screen widget that shows and runs one manual smart shortcut. The
 * widget id to shortcut id mapping is saved, read and removed through
 * SingleShortcutAppWidgetPersistence, while shortcut lists, lookups and execution go through
 * SmartShortcuts. Shortcut icons come from the common device provider and are drawn either into an
 * ImageView or, as bitmaps, into RemoteViews. The Observable from execShortcut2 yields the
 * AsyncResult that buildRunResult turns into a RunShortCutResultBean naming any failed devices.
 * openShortcutFailedPage then routes into the app and forwards that failure list.
 */
package com.jaltatia.libwidgetui.singleshortcutwidget

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.lifecycle.LiveData

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jaltatia.iot.cloud.bean.common.AsyncResult
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartLog
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean

import io.reactivex.Observable
import app.login.presenter.PresenterProvider
import app.brilenia.SmartShortcuts
import app.providers.Providers
import app.route.postcard.RouteBuilder
import app.resources3.AnimRes
import app.support.GsonUtils
import widget2.DrawableUtils
import appcontext.AppContextHolder
import sh0.IoTClientUtil

object ShortcutAppWidgetHelper {
    @JvmStatic
    fun saveShortcutName(context: Context, appWidgetId: Int, shortcutId: String) {
        // Stores the shortcut id under the widget id, so getShortcutName can read it back until
        // removeShortcutWidget clears it.
        SingleShortcutAppWidgetPersistence.getInstance(context).put(appWidgetId, shortcutId)
    }

    @JvmStatic
    fun getShortcutName(context: Context, appWidgetId: Int): String? {
        return SingleShortcutAppWidgetPersistence.getInstance(context).get(appWidgetId)
    }

    @JvmStatic
    fun removeShortcutWidget(context: Context, appWidgetId: Int) {
        SingleShortcutAppWidgetPersistence.getInstance(context).remove(appWidgetId)
    }

    @JvmStatic
    fun getSmartInfo(shortcutName: String?): SmartInfo? {
        return SmartShortcuts.getSmartInfo(shortcutName)
    }

    @JvmStatic
    fun setShortcutImageView(shortcutName: String?, imageView: ImageView) {
        val context = imageView.context
        val drawable = loadShortcutDrawable(context,shortcutName)
        imageView.setImageDrawable(drawable)
    }

    @JvmStatic
    fun isShortcutSupported(): Boolean {
        return SmartShortcuts.hasSmarts()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getShortcutsLiveData2(): LiveData<List<SmartInfo>> {
        // The cast is unchecked because of generic erasure, so a wrong element type would only
        // fail later, when an element is read.
        return SmartShortcuts.observeManualSmarts() as LiveData<List<SmartInfo>>
    }

    @JvmStatic
    fun getShortcutList2(): List<SmartInfo> {
        return SmartShortcuts.getManualSmarts()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadShortcutList2(): Observable<List<SmartInfo>> {
        return SmartShortcuts.getManualSmartsAsync() as Observable<List<SmartInfo>>
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun execShortcut2(shortcutName: String?): Observable<AsyncResult<JsonElement>> {
        return SmartShortcuts.executeShortcut(shortcutName) as Observable<AsyncResult<JsonElement>>
    }

    @JvmStatic
    fun setItemShortcutIcon(
        context: Context,
        it: String?,
        iconRes: Int,
        itemRemoteViews: RemoteViews,
        i: Int
    ) {
        val dr =
            loadShortcutDrawable(context, it)
        // The drawable becomes a bitmap because RemoteViews receives the image through
        // setImageViewBitmap.
        val bm = DrawableUtils.toBitmap(dr)
        itemRemoteViews.setImageViewBitmap(iconRes, bm)
    }

    @JvmStatic
    fun setRemoteShortcutIcon(
        context: Context,
        shortcutName: String?,
        iconRes: Int,
        remoteViews: RemoteViews,
        i: Int
    ) {
        val dr =
            loadShortcutDrawable(context, shortcutName)
        val bm = DrawableUtils.toBitmap(dr)
        remoteViews.setImageViewBitmap(iconRes, bm)
    }

    @JvmStatic
    fun buildRunResult(
        asyncResult: AsyncResult<JsonElement>,
        shortcutName: String?
    ): RunShortCutResultBean {
        // Only code 0 goes on to inspect the logs; any other code is returned unchanged, with no
        // failed-device list.
        return if (asyncResult.code == 0) {
            val logs = asyncResult.data?.let {
                try {
                    // Expects data to be an object holding a "logs" array. A missing key or a
                    // different shape throws, and the catch then yields an empty list, which
                    // counts as full success.
                    it.asJsonObject.get("logs").asJsonArray.let { jsonArr ->
                        GsonUtils.fromJsonElementSafe<List<SmartLog>>(
                            jsonArr,
                            object : TypeToken<List<SmartLog>>() {}.type
                        ) ?: emptyList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList<SmartLog>()
                }
            } ?: return RunShortCutResultBean(shortcutName, 0)

            // Uses the device list's current LiveData value. If the list is not loaded yet, it is
            // null and names fall back to the thing's nickname.
            val devices: List<BaseALIoTDevice>? =
                (PresenterProvider.providePresenter(
                    AppContextHolder.getAppContext(),
                    TPIoTClientManager::class.java
                ) as TPIoTClientManager)
                    .getDeviceListLiveData().value
            var allExecuteSucceed = true
            val devicesFailed: ArrayList<String> = ArrayList()
            // Example: for logs with codes [0, 5], where the failing log's thingName matches a
            // device named "Lamp", devicesFailed becomes ["Lamp"].
            logs.forEach { log ->
                if (log.code != 0) {
                    allExecuteSucceed = false
                    // A failing log without actionSetting or thing still marks the run as failed,
                    // but adds no name, so the list can stay empty.
                    log.actionSetting?.thing?.let { thing ->
                        devices?.find { it.deviceId == thing.thingName }
                            .also { devicesFailed.add(it?.deviceName ?: thing.nickname ?: "") }
                    }
                }
            }
            // The code stays 0 even on partial failure; failures show only through the
            // devicesFailed list.
            if (allExecuteSucceed) {
                RunShortCutResultBean(shortcutName, 0)
            } else {
                RunShortCutResultBean(shortcutName, 0, devicesFailed)
            }
        } else RunShortCutResultBean(shortcutName, asyncResult.code)
    }

    private fun loadShortcutDrawable(context: Context, shortcutName: String?): Drawable {
        return Providers.commonDeviceProvider
                .getSmartIcon(context, shortcutName)
    }

    @JvmStatic
    fun openShortcutFailedPage(context: Context, intent: Intent) {
        // The route depends on the IoT connection: the main screen when connected, the startup
        // screen otherwise.
        val builder: RouteBuilder = if (IoTClientUtil.isIoTConnected()) {
            RouteBuilder(context, "/main/main")
        } else {
            RouteBuilder(context, "/welcome/startup")
        }
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        builder.withTransition(AnimRes.translate_between_interface_bottom_in, AnimRes.translate_between_interface_bottom_out)
        val failedDevices = intent.getStringArrayListExtra("com.jaltatia.tapo.EXTRA_FAILED_DEVICES")
        // The failed devices and the shortcut name are forwarded only when the list has entries; a
        // null or empty list just opens the page.
        if (failedDevices?.isNotEmpty() == true) {
            builder.withStringArrayList("com.jaltatia.tapo.EXTRA_FAILED_DEVICES", failedDevices)
            builder.withString(
                "com.jaltatia.tapo.EXTRA_SHORTCUT_NAME",
                intent.getStringExtra("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME")
            )
        }
        builder.navigate()
    }
}
