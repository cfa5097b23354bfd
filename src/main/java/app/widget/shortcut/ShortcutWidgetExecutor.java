/*
 * Runs a shortcut for a home-screen widget and reports the outcome back to that widget by
 * broadcast. execute hands the id to ShortcutAppWidgetHelper.execShortcut2. Errors that signal an
 * expired token first trigger a token refresh and are then re-raised, so the run still ends as a
 * failure. A result becomes a SUCCESS or FAILURE broadcast, or a FAILURE broadcast that lists the
 * failed devices. The broadcast goes to the single-scene or the main widget provider according to
 * the constructor flag, and in multi-shortcut mode the state is also stored in a
 * ShortcutStateStore.
 */
package app.widget.shortcut;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.hellotp.appwidget.MainAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.scenes.single.SingleSceneWidgetProvider;
import com.jaltatia.iot.cloud.bean.common.AsyncResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.CloudErrorCodes;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean;
import com.jaltatia.libwidgetui.enumerate.EnumActionState;
import com.jaltatia.libwidgetui.multishortcutswidget.ShortcutStateStore;
import com.jaltatia.libwidgetui.singleshortcutwidget.ShortcutAppWidgetHelper;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import iotcloud.IoTErrorCodes;

import widget2.WidgetLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ShortcutWidgetExecutor {
    private final Context context;
    private final ShortcutStateStore multiShortcutHelper;
    /**
     * Selects the receiving provider class in buildStateIntent, and decides whether broadcastState
     * also records the state in multiShortcutHelper.
     */
    private boolean singleScene;

    public ShortcutWidgetExecutor(Context context, boolean singleScene) {
        this.context = context;
        this.singleScene = singleScene;
        this.multiShortcutHelper = new ShortcutStateStore();
    }

    private void executeShortcut(final String shortcutId, final int widgetId, final String shortcutName) {
        // An empty id short-circuits: it is logged and reported with the SUCCESS state without
        // running anything.
        if (TextUtils.isEmpty(shortcutId)) {
            WidgetLogger.log("execShortcutActual", "shortcutId empty");
            broadcastState(shortcutId, widgetId, EnumActionState.SUCCESS);
            return;
        }
        // Order matters: onErrorResumeNext comes first so the token-refresh path runs before
        // doOnError sees the re-raised error. Outcomes are handled in the doOn hooks, and the
        // empty subscribe handlers keep the error from reaching RxJava's global handler.
        ShortcutAppWidgetHelper.execShortcut2(shortcutId)
                .onErrorResumeNext(this::handleError)
                .doOnNext(result ->
                        this.onShortcutSuccess(shortcutId, widgetId, shortcutName, result))
                .doOnError(th ->
                        this.onShortcutFailure(shortcutId, widgetId, th))
                .subscribe(result -> { }, th -> { });
    }

    private void broadcastFailedDevices(int widgetId, String shortcutName, List<String> failedDevices) {
        // Unlike broadcastState, this path sends a FAILURE intent without recording any state in
        // the store.
        Intent intent = buildStateIntent(widgetId, EnumActionState.FAILURE);
        intent.putStringArrayListExtra("com.jaltatia.tapo.EXTRA_FAILED_DEVICES", new ArrayList<>(failedDevices));
        intent.putExtra("com.jaltatia.tapo.EXTRA_SHORTCUT_NAME", shortcutName);
        context.sendBroadcast(intent);
    }

    private Intent buildStateIntent(int widgetId, EnumActionState state) {
        String packageName = context.getPackageName();
        // An explicit component plus setPackage limits delivery to this app's own widget provider.
        Intent intent = singleScene ? new Intent(context, SingleSceneWidgetProvider.class)
                : new Intent(context, MainAppWidgetProvider.class);
        intent.setAction("com.jaltatia.tapo.ACTION_STATE_UPDATE");
        intent.putExtra("com.jaltatia.tapo.EXTRA_ACTION_STATE", state.getValue());
        intent.putExtra("appWidgetId", widgetId);
        intent.setPackage(packageName);
        return intent;
    }

    private TCAccountRepository getAccountRepository() {
        return (TCAccountRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(), TCAccountRepository.class);
    }

    private TPIoTClientManager getIoTClientManager() {
        return (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
    }

    private void handleShortcutResult(AsyncResult<JsonElement> asyncResult, String shortcutId, int widgetId, String shortcutName) {
        RunShortCutResultBean resultBean = ShortcutAppWidgetHelper.buildRunResult(asyncResult, shortcutId);
        // A 404 code is checked before isSuccess and always reports FAILURE.
        if (resultBean.getCode() == 404) {
            broadcastState(shortcutId, widgetId, EnumActionState.FAILURE);
            return;
        }
        if (resultBean.isSuccess()) {
            List<String> failedDevices = resultBean.getFailedDeviceNames();
            // A null or empty failed-device list counts as full success. Otherwise a FAILURE
            // broadcast carries the device names and the shortcut name.
            if (failedDevices == null || failedDevices.isEmpty()) {
                broadcastState(shortcutId, widgetId, EnumActionState.SUCCESS);
            } else {
                broadcastFailedDevices(widgetId, shortcutName, failedDevices);
            }
        } else {
            broadcastState(shortcutId, widgetId, EnumActionState.FAILURE);
        }
    }

    private ObservableSource<AsyncResult<JsonElement>> handleError(Throwable throwable) {
        boolean isRecoverable = false;

        // Token expiry is recognised in either cloud error family: CloudException by its error
        // code, IoTCloudException by its code and data.
        if (throwable instanceof CloudException
                && CloudErrorCodes.isTokenExpired(((CloudException) throwable).getErrCode())) {
            isRecoverable = true;
        }
        if (throwable instanceof IoTCloudException) {
            IoTCloudException iotException = (IoTCloudException) throwable;
            if (IoTErrorCodes.isTokenExpired(iotException.getCode(), iotException.getData())) {
                isRecoverable = true;
            }
        }

        if (isRecoverable) {
            getAccountRepository().onTokenExpired();
            // When the refresh emits, flatMap turns the emission back into the original error, so
            // the shortcut is not retried. If the refresh itself fails, its error propagates
            // instead.
            return getIoTClientManager().refreshToken(AppContextHolder.getContext())
                    .flatMap(loginResult -> Observable.error(throwable));
        } else {
            return Observable.error(throwable);
        }
    }

    private void onShortcutSuccess(String shortcutId, int widgetId, String shortcutName, AsyncResult<JsonElement> asyncResult) {
        handleShortcutResult(asyncResult, shortcutId, widgetId, shortcutName);
    }

    private void onShortcutFailure(String shortcutId, int widgetId, Throwable th) {
        broadcastState(shortcutId, widgetId, EnumActionState.FAILURE);
        WidgetLogger.log("execShortcutActual fail", th.getMessage());
    }

    private void broadcastState(String shortcutId, int widgetId, EnumActionState state) {
        // Only multi-shortcut widgets keep per-shortcut state; single-scene widgets just receive
        // the broadcast.
        if (!singleScene) {
            multiShortcutHelper.setState(shortcutId, widgetId, state);
        }
        context.sendBroadcast(buildStateIntent(widgetId, state));
    }

    public void execute(String shortcutId, int widgetId, String shortcutName) {
        executeShortcut(shortcutId, widgetId, shortcutName);
    }
}
