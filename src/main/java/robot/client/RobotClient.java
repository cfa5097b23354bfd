/*
 * Routes robot requests over up to three transports: local HTTPS, IoT remote and BLE.
 * updateTransport builds the local and IoT configurations from the device context and account.
 * addTransport and disableTransport create, reconfigure or switch off one transport, and each then
 * recomputes a shared availability flag. The send methods wait on that flag, pick a transport on
 * an IO thread and forward the request, giving up after 30 seconds if no flag value arrives.
 * connect opens a session for the BLE manager and reports connection failures as ErrorResponse
 * values instead of stream errors.
 */
package robot.client;

import android.text.TextUtils;

import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.libtpnetwork.brivalio.net.transport.iot.IoTTransportConfig;
import com.jaltatia.libtpnetwork.brivalio.net.transport.iot.RobotIoTTransport;
import com.jaltatia.libtapoiotnetwork.utils.SnowflakeIdGenerator;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import cloud.CloudContext;
import app.ble.robot.BleRobotConfig;
import app.ble.robot.BleRobotRequestManager;
import app.ble.ErrorCallback;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.robot.transport.LocalConfig;
import app.robot.transport.RobotHttpsTransport;
import app.logging2.AppLog;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.response.ErrorResponse;
import io.reactivex.schedulers.Schedulers;
import app.tmp.RobotSession;
import app.robot.RobotTransport;
import app.robot.TransportConfig;
import app.util2.Codec;

public class RobotClient implements ErrorCallback {
    /**
     * Each transport field stays null until addTransport first receives a matching config; every
     * reader checks for null before use.
     */
    private RobotHttpsTransport localTransport;
    private RobotIoTTransport iotTransport;
    private BleRobotRequestManager bleTransport;
    /**
     * Stored by updateTransport and handed to each new IoT transport config.
     */
    private TPRobotDeviceContext robotDeviceContext;
    // Emits whether at least one transport is currently usable
    private Subject<Boolean> transportAvailability = BehaviorSubject.<Boolean>create().toSerialized();

    /**
     * Leaves every transport null and emits no availability value, so sends wait until
     * addTransport runs or the 30 second timeout fires.
     */
    public RobotClient() {
    }

    public RobotClient(TPRobotDeviceContext tPRobotDeviceContext) {
        this.robotDeviceContext = tPRobotDeviceContext;
        updateTransport(tPRobotDeviceContext);
    }

    /**
     * Builds log text only, and tolerates a null device.
     */
    private String describeDevice(ALRobotDevice aLRobotDevice) {
        if (aLRobotDevice == null) {
            return "Null robot device.";
        }
        return "Robot[id=" + aLRobotDevice.getDeviceId() + "] name: " + aLRobotDevice.getDeviceName();
    }

    /**
     * Connects the session and, on error code 0, registers this client as the BLE manager's error
     * callback. Any failure becomes a single ErrorResponse, so subscribers see a normal emission
     * rather than onError.
     */
    private Observable<ErrorResponse> handleResult(RobotSession robotSession) {
        return robotSession.connect().doOnNext(new ThrowingConsumer() {
            public void handleResponse(ErrorResponse errorResponse) {
                if (errorResponse.getErrCode() == 0) {
                    RobotClient.this.bleTransport.setErrorCallback(RobotClient.this);
                }
            }

            @Override
            public void accept(Object obj) {
                handleResponse((ErrorResponse) obj);
            }
        }).onErrorReturn(new ThrowingFunction() {
            public ErrorResponse toErrorResponse(Throwable th) {
                // Network exceptions keep their own code and message; every other throwable maps
                // to code -1 with its toString text.
                if (th instanceof TPGeneralNetworkException) {
                    TPGeneralNetworkException tPGeneralNetworkException = (TPGeneralNetworkException) th;
                    return new ErrorResponse(tPGeneralNetworkException.getErrCode(), tPGeneralNetworkException.getErrMsg());
                }
                return new ErrorResponse(-1, th.toString());
            }

            @Override
            public Object apply(Object obj) {
                return toErrorResponse((Throwable) obj);
            }
        });
    }

    /**
     * take(1) reads the latest value the BehaviorSubject holds, or waits for the first one. A
     * false value fails with code -2, while a true value still needs the requested type to be
     * usable (see selectTransport). The timeout covers the whole wait, including an availability
     * value that never arrives.
     */
    private Observable<RobotTransport> awaitTransport(EnumRobotTransportType enumRobotTransportType) {
        return transportAvailability.take(1L)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        return Observable.just(true);
                    }
                    throw new RobotException(-2, "NULL AVAILABLE CLIENT");
                }).observeOn(Schedulers.io())
                .map(aBoolean -> selectTransport(enumRobotTransportType, aBoolean))
                .timeout(30L, TimeUnit.SECONDS);
    }

    /**
     * Fails with code -3 when availability was true but the requested kind is not usable. For
     * example, if only BLE is up and LOCAL is requested, the flag is true, findTransport returns
     * null, and the request fails.
     */
    private RobotTransport selectTransport(EnumRobotTransportType enumRobotTransportType, Boolean bool) throws RobotException {
        RobotTransport findTransport = findTransport(enumRobotTransportType);
        if (findTransport != null) {
            return findTransport;
        }
        throw new RobotException(-3, "NULL TRANSPORT");
    }

    // Without a requested type, the first available of local, IoT remote and BLE is used
    private RobotTransport findTransport(EnumRobotTransportType enumRobotTransportType) {
        // A named type never falls back to another transport, and an unrecognised type yields
        // null.
        if (enumRobotTransportType == null) {
            RobotHttpsTransport robotHttpsTransport = this.localTransport;
            if (robotHttpsTransport == null || !robotHttpsTransport.isAvailable()) {
                RobotIoTTransport robotIoTTransport = this.iotTransport;
                if (robotIoTTransport == null || !robotIoTTransport.isAvailable()) {
                    BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
                    if (bleRobotRequestManager == null || !bleRobotRequestManager.isAvailable()) {
                        return null;
                    }
                    return this.bleTransport;
                }
                return this.iotTransport;
            }
            return this.localTransport;
        } else if (enumRobotTransportType == EnumRobotTransportType.LOCAL) {
            RobotHttpsTransport robotHttpsTransport2 = this.localTransport;
            if (robotHttpsTransport2 == null || !robotHttpsTransport2.isAvailable()) {
                return null;
            }
            return this.localTransport;
        } else if (enumRobotTransportType == EnumRobotTransportType.IOT_REMOTE) {
            RobotIoTTransport robotIoTTransport2 = this.iotTransport;
            if (robotIoTTransport2 == null || !robotIoTTransport2.isAvailable()) {
                return null;
            }
            return this.iotTransport;
        } else if (enumRobotTransportType != EnumRobotTransportType.BLE) {
            return null;
        } else {
            BleRobotRequestManager bleRobotRequestManager2 = this.bleTransport;
            if (bleRobotRequestManager2 == null || !bleRobotRequestManager2.isAvailable()) {
                return null;
            }
            return this.bleTransport;
        }
    }

    /**
     * Emits true when any of the three transports exists and is available. The order of checks
     * differs from findTransport but does not change the result. Because the subject replays this
     * latest value, later calls to awaitTransport see it at once.
     */
    private void updateAvailability() {
        RobotHttpsTransport robotHttpsTransport = this.localTransport;
        if (robotHttpsTransport == null || !robotHttpsTransport.isAvailable()) {
            BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
            if (bleRobotRequestManager == null || !bleRobotRequestManager.isAvailable()) {
                RobotIoTTransport robotIoTTransport = this.iotTransport;
                if (robotIoTTransport == null || !robotIoTTransport.isAvailable()) {
                    this.transportAvailability.onNext(Boolean.FALSE);
                    return;
                }
            }
        }
        this.transportAvailability.onNext(Boolean.TRUE);
    }

    @Override
    public void onError2(ErrorResponse errorResponse) {
    }

    /**
     * Closes each existing transport but keeps the references, so a later addTransport
     * reconfigures and re-enables the same instances.
     */
    public void closeTransports() {
        BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
        if (bleRobotRequestManager != null) {
            bleRobotRequestManager.close();
        }
        RobotHttpsTransport robotHttpsTransport = this.localTransport;
        if (robotHttpsTransport != null) {
            robotHttpsTransport.close();
        }
        RobotIoTTransport robotIoTTransport = this.iotTransport;
        if (robotIoTTransport != null) {
            robotIoTTransport.close();
        }
    }

    /**
     * Only BLE is disconnected and dropped; the local and IoT transports are left as they are.
     */
    public void disposeTransports() {
        BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
        if (bleRobotRequestManager != null) {
            bleRobotRequestManager.disconnect();
            this.bleTransport = null;
        }
        updateAvailability();
    }

    /**
     * A null type returns early without re-emitting availability. Other types switch the transport
     * off while keeping the instance, so addTransport can enable it again.
     */
    public void disableTransport(EnumRobotTransportType enumRobotTransportType) {
        if (enumRobotTransportType == null) {
            return;
        }
        switch (enumRobotTransportType) {
            case LOCAL: {
                RobotHttpsTransport robotHttpsTransport = this.localTransport;
                if (robotHttpsTransport != null) {
                    robotHttpsTransport.setEnabled(false);
                }
                break;
            }
            case IOT_REMOTE: {
                RobotIoTTransport robotIoTTransport = this.iotTransport;
                if (robotIoTTransport != null) {
                    robotIoTTransport.setEnabled(false);
                }
                break;
            }
            case BLE: {
                BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
                if (bleRobotRequestManager != null) {
                    bleRobotRequestManager.setEnabled(false);
                }
                break;
            }
            default:
                break;
        }
        updateAvailability();
    }

    /**
     * A null config is ignored. A recognised config either creates its transport or updates the
     * existing one, and always enables it. Any other config type only re-emits availability.
     */
    public void addTransport(TransportConfig transportConfig) {
        if (transportConfig != null) {
            if (transportConfig instanceof LocalConfig) {
                if (this.localTransport == null) {
                    this.localTransport = new RobotHttpsTransport((LocalConfig) transportConfig);
                } else {
                    this.localTransport.updateConfig((LocalConfig) transportConfig);
                }
                this.localTransport.setEnabled(true);
            } else if (transportConfig instanceof IoTTransportConfig) {
                if (this.iotTransport == null) {
                    this.iotTransport = new RobotIoTTransport((IoTTransportConfig) transportConfig);
                } else {
                    this.iotTransport.updateConfig((IoTTransportConfig) transportConfig);
                }
                this.iotTransport.setEnabled(true);
            } else if (transportConfig instanceof BleRobotConfig) {
                if (this.bleTransport == null) {
                    this.bleTransport = new BleRobotRequestManager((BleRobotConfig) transportConfig);
                } else {
                    this.bleTransport.setConfig((BleRobotConfig) transportConfig);
                }
                this.bleTransport.setEnabled(true);
            }
            updateAvailability();
        }
    }

    /**
     * Asks the BLE manager whether it is connected, whereas isLocalAvailable asks the local
     * transport whether it is available.
     */
    public boolean isBleAvailable() {
        BleRobotRequestManager bleRobotRequestManager = this.bleTransport;
        return bleRobotRequestManager != null && bleRobotRequestManager.isConnected();
    }

    public boolean isLocalAvailable() {
        RobotHttpsTransport robotHttpsTransport = this.localTransport;
        return robotHttpsTransport != null && robotHttpsTransport.isAvailable();
    }

    /**
     * Starting from just(false) defers the work to subscription time. Each subscription creates a
     * new session, hands it to the BLE manager and then connects it through handleResult.
     */
    public Observable<ErrorResponse> connect(final transport.config.TransportConfig sessionConfig) {
        return Observable.just(false)
                .flatMap(new ThrowingFunction() {
                    public ObservableSource toConnection(Boolean bool) {
                        RobotSession robotSession = new RobotSession(sessionConfig);
                        RobotClient.this.bleTransport.setTmpClient(robotSession);
                        return RobotClient.this.handleResult(robotSession);
                    }

                    @Override
                    public Object apply(Object obj) {
                        return toConnection((Boolean) obj);
                    }
                });
    }

    /**
     * A fresh snowflake ID is written into the request on each call, before any transport is
     * chosen. Only the HTTPS transport receives the boolean flag; the other transports use their
     * plain sendRequest.
     */
    public Observable sendRequest(Request request, EnumRobotTransportType enumRobotTransportType, boolean z) {
        request.setRequestID(SnowflakeIdGenerator.IdGeneratorHolder.nextId());
        return awaitTransport(enumRobotTransportType).flatMap(robotTransport -> {
            if (robotTransport instanceof RobotHttpsTransport) {
                return ((RobotHttpsTransport) robotTransport).sendInternal(request, z);
            }
            return robotTransport.sendRequest(request);
        });
    }

    /**
     * Same as sendRequestWithClassAndFlag with the flag set to false.
     */
    public Observable sendRequestWithClass(Request request, Class cls, EnumRobotTransportType enumRobotTransportType) {
        return sendRequestWithClassAndFlag(request, cls, enumRobotTransportType, false);
    }

    /**
     * Mirrors sendRequest, but asks the transport to decode the response as the given class.
     */
    public Observable sendRequestWithClassAndFlag(Request request, Class cls, EnumRobotTransportType enumRobotTransportType, boolean z) {
        request.setRequestID(SnowflakeIdGenerator.IdGeneratorHolder.nextId());
        return awaitTransport(enumRobotTransportType).flatMap(robotTransport -> {
            if (robotTransport instanceof RobotHttpsTransport) {
                return ((RobotHttpsTransport) robotTransport).sendTypedInternal(request, cls, z);
            }
            return robotTransport.sendRequestWithType(request, cls);
        });
    }

    /**
     * With a null robot device, only the context is stored and no transport changes. The account
     * from the context is dereferenced, so it must be present whenever a device is.
     */
    public void updateTransport(TPRobotDeviceContext tPRobotDeviceContext) {
        this.robotDeviceContext = tPRobotDeviceContext;
        ALRobotDevice robotDevice = tPRobotDeviceContext.getRobotDevice();
        CloudContext tcAccountContext = tPRobotDeviceContext.getTcAccountContext();
        AppLog.logDebugTagged("TPRobotClient", "updateTransport robot: " + describeDevice(robotDevice));
        if (robotDevice != null) {
            TDPIoTDevice tdpRobotDevice = robotDevice.getTdpRobotDevice();
            String md5Hex = Codec.md5Hex(tcAccountContext.getAccount().getCloudUserName());
            // The local transport is enabled only when the MD5 hex of the cloud user name matches
            // the device owner, ignoring case; a missing TDP device or digest disables it.
            if (tdpRobotDevice == null || md5Hex == null || !md5Hex.equalsIgnoreCase(tdpRobotDevice.getOwner())) {
                AppLog.logDebugTagged("TPRobotClient", "updateTransport disable local transport " + describeDevice(robotDevice));
                disableTransport(EnumRobotTransportType.LOCAL);
            } else {
                AppLog.logDebugTagged("TPRobotClient", "updateTransport enable local transport " + describeDevice(robotDevice));
                // A port of zero or less becomes 443 on the device object itself before the config
                // is built.
                if (tdpRobotDevice.getHttpPort() <= 0) {
                    tdpRobotDevice.setHttpPort(443);
                }
                addTransport(new LocalConfig(tdpRobotDevice.getDeviceIdMd5(), tdpRobotDevice.getIp(), tdpRobotDevice.getHttpPort(), tcAccountContext.getAccount().getCloudUserName(), tcAccountContext.getAccount().getPassword()));
            }
            // The IoT transport needs a thing device with a non-empty renewal URL; otherwise it is
            // disabled and the method returns before any IoT config is added.
            if (robotDevice.getThingDevice() == null || TextUtils.isEmpty(robotDevice.getThingDevice().getThingUrlRenewal())) {
                AppLog.logDebugTagged("TPRobotClient", "updateTransport disable iot remote transport " + describeDevice(robotDevice));
                disableTransport(EnumRobotTransportType.IOT_REMOTE);
                return;
            }
            AppLog.logDebugTagged("TPRobotClient", "updateTransport enable iot remote transport " + describeDevice(robotDevice));
            addTransport(new IoTTransportConfig(robotDevice.getDeviceId(), this.robotDeviceContext));
        }
    }
}
