/*
 * Runs a router setup screen. It plays a progress video while it binds the router to the signed-in
 * account if needed, pushes guest and main wireless settings, and then has the phone join the new
 * network. startEstablish starts the video and a Handler loop (progressTask) that maps the
 * playback position to a phase label. It then chooses between bindCloud and
 * configureWirelessNetworks, and bindCloud continues into configureWirelessNetworks on success.
 * Router requests go through IOTRouter.invoke with callbacks that set the shared connected flag
 * and copy access points into the device state. When the video ends, onCompletion uses connected
 * and the phone's current SSID to pick the final view state.
 */
package app.establish;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.VideoView;

import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.BindCloudRequest;
import com.midetec.iot.devices.common.BindCloudResponse;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.router.impl.SetGuestWirelessDualRequest;
import com.midetec.iot.devices.router.impl.SetWirelessDualRequest;
import com.midetec.router.iotrouter.IOTRouter;

import app.resources4.StringIds;

import app.core.AppController;
import app.core.WifiNetworkManager;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import cloud.zalvito.CloudBindUtils;

/**
 * Registers itself as the video's completion listener, so the end of playback, not the router
 * callbacks, decides which final message the view shows.
 */
public class EstablishProcessPresenterImpl extends WeakViewPresenter<EstablishProcessView> implements EstablishProcessPresenter,
        MediaPlayer.OnCompletionListener {

    /**
     * Reset by startEstablish and set true only in setWirelessDual's success callback;
     * onCompletion reads it to tell whether the main wireless settings were accepted.
     */
    private boolean connected;

    private Context appContext;

    private DeviceContext deviceContext;

    private Handler handler;
    /**
     * Gates progressTask: while true the task reposts itself, and pausePlayback, stopPlayback and
     * onCompletion clear it so the loop ends after its next run.
     */
    private boolean playing;
    /**
     * Target passphrase, and with ssid below, saved by startEstablish; configureWirelessNetworks,
     * appendSsidSuffix, isCurrentSsid and the delayed connectToAp read these fields, so they must
     * be set before any of those run.
     */
    private String password;

    private String ssid;

    // Video positions (in seconds) at which each progress phase ends
    private final int wifiPhaseEnd = 6;
    private final int zigbeePhaseEnd = 11;
    private final int zwavePhaseEnd = 17;
    private final int cloudPhaseEnd = 23;

    /**
     * Dot-animation counter cycling 1, 2, 3; progressTask sets it to 0 on step 3 and then
     * increments it, so the next tick sees 1 again.
     */
    private int progressStep = 1;

    private VideoView videoView;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the presenter must be built
     * on a thread that has one, such as the main thread; a null videoView skips listener
     * registration.
     */
    public EstablishProcessPresenterImpl(AppController appController, DeviceContext routerDeviceContext, VideoView videoView) {
        this.videoView = videoView;
        appContext = appController.getApplication();
        deviceContext = routerDeviceContext;
        if (videoView != null) {
            videoView.setOnCompletionListener(this);
        }
        handler = new Handler();
    }

    @Override
    public void pausePlayback() {
        // Does nothing while no view is attached. Clearing playing makes progressTask stop
        // reposting after its next run, and startEstablish is where the task gets posted again.
        if (isViewAttached()) {
            playing = false;
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    @Override
    public void startEstablish(String ssid, String password) {
        // Ignored when no view is attached. The first progress tick comes after one second, and
        // progressTask then repeats every 300 ms.
        if (isViewAttached()) {
            this.ssid = ssid;
            this.password = password;
            connected = false;
            playing = true;
            videoView.start();
            handler.postDelayed(progressTask, 1000);

            // A router not yet bound to the account email is bound first, and bindCloud moves on
            // to configureWirelessNetworks only on success; an already bound router goes straight
            // to configuration.
            if (!CloudBindUtils.isBoundToEmail(deviceContext, AppConfig.getOrCreateInstance(appContext).getAccountEmail())) {
                bindCloud();
            } else {
                configureWirelessNetworks();
            }
        }
    }

    /**
     * Nulling the field also cancels the progress task; startEstablish still dereferences videoView.
     */
    @Override
    public void stopPlayback() {
        playing = false;
        // Removing the queued progressTask keeps it from reading the video position after the
        // field below is set to null.
        handler.removeCallbacks(progressTask);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        videoView = null;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playing = false;
        if (isViewAttached()) {
            // There are three end states: main settings accepted and the phone already on the new
            // SSID; accepted but the phone on another network; or the main settings not confirmed
            // (error, failure, unresolved device, or still pending), which shows the plain
            // finished state.
            if (connected && isCurrentSsid()) {
                getView().showPlayButton();
                getView().showGuestFinished();
            } else if(connected && !isCurrentSsid()) {
                getView().showGuestPasswordWarning();
            } else {
                getView().showPlaybackFinished();
            }
        }
    }

    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isViewAttached()) {
                String progressText = "";
                // The position is in milliseconds and integer division drops the fraction: 12500
                // ms gives 12 s, which is past zigbeePhaseEnd (11) and within zwavePhaseEnd (17),
                // so the build_zwave text is chosen.
                int seconds = getVideoView().getCurrentPosition() / 1000;
                // Each range includes its upper bound, so in whole seconds the phases are 0-6,
                // 7-11, 12-17, 18-23, then anything above 23.
                if (seconds <= wifiPhaseEnd) {
                    progressText = appContext.getString(StringIds.establish_network_progress_build_wifi);
                } else if (seconds > wifiPhaseEnd && seconds <= zigbeePhaseEnd) {
                    progressText = appContext.getString(StringIds.establish_network_progress_build_zigbee);
                } else if (seconds > zigbeePhaseEnd && seconds <= zwavePhaseEnd) {
                    progressText = appContext.getString(StringIds.establish_network_progress_build_zwave);
                } else if (seconds > zwavePhaseEnd && seconds <= cloudPhaseEnd) {
                    progressText = appContext.getString(StringIds.establish_network_progress_connect_cloud);
                } else if (seconds > cloudPhaseEnd) {
                    progressText = appContext.getString(StringIds.establish_network_progress_start_intelligence);
                }

                // Each suffix is four characters, with spaces padding the shorter ones, so the
                // text keeps its width as the dots cycle.
                if (progressStep == 1) {
                    progressText = progressText + " .  ";
                } else if (progressStep == 2) {
                    progressText = progressText + " .. ";
                } else if (progressStep == 3) {
                    progressText = progressText + " ...";
                    progressStep = 0;
                }
                getView().showProgressText(progressText);
                progressStep++;
                // The task reposts only while playing is set, and each tick the button mirrors the
                // VideoView's actual playing state.
                if (isPlaying()) {
                    if (getVideoView().isPlaying()) {
                        getView().showPauseButton();
                    } else {
                        getView().showPlayButton();
                    }
                    getHandler().postDelayed(this, 300);
                }
            }
        }
    };

    /**
     * Sends the main 2.4 GHz and 5 GHz settings in one request. Success sets connected and copies
     * the access points into the router state, while an error or failure is only logged and leaves
     * connected false.
     */
    private void setWirelessDual(AccessPoint wifi2g, AccessPoint wifi5g) {

        SetWirelessDualRequest setWirelessDualRequest = new SetWirelessDualRequest();
        setWirelessDualRequest.setWlanConfig2G(wifi2g);
        setWirelessDualRequest.setWlanConfig5G(wifi5g);
        try {

            UserContext userContext = AppIotUtils.newUserContext(AppConfig
                    .getOrCreateInstance(appContext));
            // The model is passed through stripFromParen before resolving, as in bindCloud.
            IOTRouter iotRouter = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                    AppIotUtils.stripFromParen(deviceContext.getModel()));

            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);

            iotRouter.invoke(new IOTRequest(iotContext, setWirelessDualRequest), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    connected = true;
                    AppLog.debug("SREstablishProcessPresenter", "SR20 set wireless dual: onComplete");
                    applyRouterAccessPoints(wifi2g, wifi5g);
                }

                @Override
                public void onError(IOTResponse error) {
                    AppLog.warn("SREstablishProcessPresenter", Log.getStackTraceString(error.getException()));
                }

                @Override
                public void onFailure2(IOTResponse failure) {
                    AppLog.warn("SREstablishProcessPresenter", "SR20 set wireless dual: onFailed");
                }
            });

        } catch (UnknownDeviceException e) {
            // When the device type and model cannot be resolved, no request is sent and connected
            // stays false, so onCompletion shows the plain finished state.
            e.printStackTrace();
        }
    }

    /**
     * Queues a phone-side connection to the new network as a subtask of the connect-to-new-host
     * task; WPA2_PSK matches the WPA2PSK key type set on the router's access points.
     */
    private void connectToAp(String ssid, String password) {
        APInfo apInfo = new APInfo();
        apInfo.setSSID(ssid);
        apInfo.setPassphrase(password);
        apInfo.setSecurity(WirelessSecurity.WPA2_PSK);
        apInfo.setEncryption(EncryptionCrypto.AUTO);
        AppController.getInstance().getTaskManager()
                .addSubTask(TaskEnum.CONNECT_TO_NEW_HOST, SubTaskEnum.CONNECT_TO_AP, apInfo);
    }

    /**
     * Binds the router with the account's email and password as its username and password;
     * configuration continues only when cloudStatus is 0.
     */
    private void bindCloud() {
        // An UnknownDeviceException from resolving the router ends the flow here, so wireless
        // configuration never starts.
        try {

            UserContext userContext = AppIotUtils.newUserContext(AppConfig
                    .getOrCreateInstance(appContext.getApplicationContext()));
            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);

            IOTRouter iotRouter = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                    AppIotUtils.stripFromParen(deviceContext.getModel()));

            BindCloudRequest bindCloudRequest = new BindCloudRequest();

            String userName = AppConfig.getOrCreateInstance(appContext.getApplicationContext()).getAccountEmail();
            String password = AppConfig.getOrCreateInstance(appContext.getApplicationContext()).getAccountPassword();

            bindCloudRequest.setUsername(userName);
            bindCloudRequest.setPassword(password);

            iotRouter.invoke(new IOTRequest(iotContext, bindCloudRequest), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    BindCloudResponse bindCloudResponse = (BindCloudResponse) response.getData();
                    // The null check must come first because comparing with 0 unboxes the value; a
                    // null or nonzero status is only logged and ends the flow, as onError and
                    // onFailure2 do.
                    if (bindCloudResponse.getCloudStatus() != null
                            && bindCloudResponse.getCloudStatus() == 0) {
                        AppLog.debug("SREstablishProcessPresenter", "SR20 bind cloud: onComplete");

                        // The account credentials are read again and written into the device
                        // context, which is cast to DeviceContextImpl, and the context is marked
                        // as bound before configuration continues.
                        String userName = AppConfig.getOrCreateInstance
                                (appContext.getApplicationContext())
                                .getAccountEmail();
                        String password = AppConfig.getOrCreateInstance
                                (appContext.getApplicationContext())
                                .getAccountPassword();

                        ((DeviceContextImpl) deviceContext).setUsername(userName);
                        ((DeviceContextImpl) deviceContext).setPassword(password);
                        ((DeviceContextImpl) deviceContext).setIsBoundToCloud(Boolean.TRUE);
                        configureWirelessNetworks();
                    } else {
                        AppLog.warn("SREstablishProcessPresenter", "SR20 bind cloud failed " +
                                "with cloudStatus = " + bindCloudResponse.getCloudStatus());
                    }
                }

                @Override
                public void onError(IOTResponse error) {
                    AppLog.warn("SREstablishProcessPresenter", Log.getStackTraceString(error.getException()));
                }

                @Override
                public void onFailure2(IOTResponse failure) {
                    AppLog.warn("SREstablishProcessPresenter", "SR20 bind cloud: onFailed");
                }
            });

        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the guest networks, then the main networks, then schedules the phone to join. The main
     * request goes out without waiting for the guest request's callback, and the join uses a fixed
     * 5 s delay tied to neither callback.
     */
    private void configureWirelessNetworks() {

        {
            // Guest access points are sent disabled, named ssid plus _Guest and cut to 32
            // characters, with daily password rotation and no password set here.
            AccessPoint wifi2g = new AccessPoint();
            AccessPoint wifi5g = new AccessPoint();

            wifi2g.setSsid(appendSsidSuffix("_Guest"));
            wifi2g.setEnabled(Boolean.FALSE);
            wifi2g.setPasswordChangeFrequency(PasswordChangeFrequency.DAILY);
            wifi2g.setKeyType(AccessPointKeyType.WPA2PSK);

            wifi5g.setSsid(appendSsidSuffix("_Guest"));
            wifi5g.setEnabled(Boolean.FALSE);
            wifi5g.setPasswordChangeFrequency(PasswordChangeFrequency.DAILY);
            wifi5g.setKeyType(AccessPointKeyType.WPA2PSK);

            setGuestWirelessDual(wifi2g, wifi5g);
        }

        AccessPoint wifi2g = new AccessPoint();
        AccessPoint wifi5g = new AccessPoint();

        // The main 2.4 GHz network keeps the user's SSID unchanged while the 5 GHz one gets the
        // _5G suffix; both use the same passphrase.
        wifi2g.setSsid(ssid);
        wifi2g.setKeyType(AccessPointKeyType.WPA2PSK);
        wifi2g.setCipherType(AccessPointCipherType.AUTO);
        wifi2g.setPassword(password);
        wifi2g.setEnabled(Boolean.TRUE);

        wifi5g.setSsid(appendSsidSuffix("_5G"));
        wifi5g.setKeyType(AccessPointKeyType.WPA2PSK);
        wifi5g.setCipherType(AccessPointCipherType.AUTO);
        wifi5g.setPassword(password);
        wifi5g.setEnabled(Boolean.TRUE);

        setWirelessDual(wifi2g, wifi5g);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ssid and password are read from the fields when the runnable fires, so a new
                // startEstablish within the 5 s uses the newer values.
                connectToAp(ssid, password);
            }
        }, 5000);

    }

    // Truncates the SSID so that SSID plus suffix fits in 32 characters
    private String appendSsidSuffix(String suffix) {
        // Example: _Guest is 6 characters, so maxLen is 26 and a 30-character SSID keeps its first
        // 26 characters before the suffix, 32 in total; with _5G the limit is 29. ssid must not be
        // null.
        int maxLen = 32 - suffix.length();
        if (ssid.length() > maxLen) {
            return ssid.substring(0, maxLen) + suffix;
        } else {
            return ssid + suffix;
        }
    }

    /**
     * Compares the phone's current SSID case-insensitively; a null or empty target returns false.
     */
    private boolean isCurrentSsid() {
        String currentSsid = WifiNetworkManager.getInstance().getSsid(appContext);
        return !TextUtils.isEmpty(ssid) && ssid.equalsIgnoreCase(currentSsid);
    }

    /**
     * Follows the same flow as setWirelessDual with a SetGuestWirelessDualRequest, but success
     * only records the guest access points and never touches connected.
     */
    private void setGuestWirelessDual(AccessPoint wifi2g, AccessPoint wifi5g) {

        SetWirelessDualRequest setWirelessDualRequest = new SetGuestWirelessDualRequest();
        setWirelessDualRequest.setWlanConfig2G(wifi2g);
        setWirelessDualRequest.setWlanConfig5G(wifi5g);
        try {

            UserContext userContext = AppIotUtils.newUserContext(
                    AppConfig.getOrCreateInstance(appContext));
            IOTRouter iotRouter = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                    AppIotUtils.stripFromParen(deviceContext.getModel()));

            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);

            iotRouter.invoke(new IOTRequest(iotContext, setWirelessDualRequest), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.debug("SREstablishProcessPresenter", "SR20 set guest wireless dual: onComplete");
                    applyGuestAccessPoints(wifi2g, wifi5g);
                }

                @Override
                public void onError(IOTResponse error) {
                    AppLog.warn("SREstablishProcessPresenter", Log.getStackTraceString(error.getException()));
                }

                @Override
                public void onFailure2(IOTResponse failure) {
                    AppLog.warn("SREstablishProcessPresenter", "SR20 set guest wireless dual: onFailed");
                }
            });

        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a device of type IOT.ROUTER whose state is a RouterDeviceState is updated; otherwise
     * nothing changes and the view is not notified. The same AccessPoint objects sent to the
     * router are stored.
     */
    private void applyRouterAccessPoints(AccessPoint wifi2g, AccessPoint wifi5g) {
        if (deviceContext != null && "IOT.ROUTER".equals(deviceContext.getDeviceType())
                && deviceContext.getDeviceState() != null
                && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            RouterDeviceState state = (RouterDeviceState) deviceContext.getDeviceState();
            state.setAccessPoint2g(wifi2g);
            state.setAccessPoint5g(wifi5g);

            // The device state is updated even with no view attached, and only the notification is
            // skipped.
            if (isViewAttached()) {
                getView().updateDeviceContext(deviceContext);
            }
        }
    }

    /**
     * Works like applyRouterAccessPoints but fills the guest access point slots.
     */
    private void applyGuestAccessPoints(AccessPoint wifi2g, AccessPoint wifi5g) {
        if (deviceContext != null && "IOT.ROUTER".equals(deviceContext.getDeviceType())
                && deviceContext.getDeviceState() != null
                && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            RouterDeviceState state = (RouterDeviceState) deviceContext.getDeviceState();
            state.setGuestAccessPoint2g(wifi2g);
            state.setGuestAccessPoint5g(wifi5g);

            if (isViewAttached()) {
                getView().updateDeviceContext(deviceContext);
            }
        }
    }

    private boolean isPlaying() {
        return playing;
    }

    private Handler getHandler() {
        return handler;
    }

    private VideoView getVideoView() {
        return videoView;
    }
}
