/*
 * Supports smart-bulb requests in four ways: it looks up a per-model color temperature range and
 * steps a temperature up or down inside it, builds TPSmartBulbCommand objects reflectively from a
 * method class and a module class, turns firmware-update state codes into state names, and picks
 * the transport client for a request. The increment and decrement methods both call
 * getTemperatureRange first, so a model not listed there makes them throw
 * UnsupportedCapabilityException. Each new...Command wrapper delegates to newCommand and turns its
 * failures into a logged null. Client selection calls the inherited setContext before it reads
 * configuration or device context.
 */
package com.midetec.light.lball.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.exceptions.UnsupportedCapabilityException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule.SetUpgradeWarModule;
import com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.Weave;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPCloudClient;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import com.midetec.tpcommon.tpclient.TPHybridClient;
import com.midetec.tpcommon.tpclient.TPTCPClient;
import com.midetec.tpcommon.tpclient.TPUDPClient;
import com.midetec.tpcommon.tpclient.klap.TPKLAPClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapRequest;

import java.util.logging.Level;

public class TPSmartBulbUtils extends TPClientUtils {

    /**
     * Shared by the command wrappers to log the exception that made newCommand fail;
     * newCountDownCommand logs through logSevereWithCause, the others through log with
     * Level.SEVERE.
     */
    private static final SDKLogger logger = SDKLogger.getLogger(TPSmartBulbUtils.class);

    /**
     * Steps a color temperature down inside the model's range, with larger steps at higher values:
     * at or above max the result is max minus 1500, from 4500 it drops 1500, from 3000 to 4499 it
     * drops 600, and below 3000 it drops 300. A present value of 0 is treated as 4000 first. If
     * the step would go below min, or the value is already at or below min, min is returned.
     * Example for KL120 (2700..5000): 4000 gives 3400, and 5200 gives 3500.
     */
    public static Integer decrementColorTemperature(DeviceContext deviceContext, Integer presentColorTemperature) {
        Integer minColorTemperature;
        Integer maxColorTemperature;
        Integer temp[] = getTemperatureRange(deviceContext);
        minColorTemperature = temp[0];
        maxColorTemperature = temp[1];

        // Zero is replaced before the comparisons, so it lands in the 3000..4499 band; a null
        // argument fails here with NullPointerException when it is unboxed.
        if (0 == presentColorTemperature) {
            presentColorTemperature = 4000;
        }
        if (presentColorTemperature > minColorTemperature) {
            Integer dimmedColorTemperature;
            // This branch also catches values above max, so a too-high input is pulled back to max
            // minus 1500 rather than stepped from its own value.
            if (presentColorTemperature >= maxColorTemperature) {
                dimmedColorTemperature = maxColorTemperature - 1500;
            } else if (presentColorTemperature >= 4500) {
                dimmedColorTemperature = presentColorTemperature - 1500;
            } else if (presentColorTemperature >= 3000 && presentColorTemperature < 4500) {
                dimmedColorTemperature = presentColorTemperature - 600;
            } else {
                dimmedColorTemperature = presentColorTemperature - 300;
            }
            // This floor check matters near the bottom: for KL120, 2900 steps down by 300 to 2600,
            // which is below 2700, so 2700 is returned.
            if (dimmedColorTemperature >= minColorTemperature) {
                return dimmedColorTemperature;
            }
        }
        return minColorTemperature;
    }

    /**
     * Convenience overload that passes tpapSupported as true to the three-argument getClient.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest,
                                                           TPSmartBulbCommand tpDeviceRequest) {
        return getClient(iotRequest, tpDeviceRequest, true);
    }

    /**
     * Parses a JSON body into a TPSmartBulbCommand through Utils.fromJSON; a null body returns
     * null without parsing.
     */
    public static TPSmartBulbCommand getTPSmartBulbResponse(String requestBody) {

        return requestBody != null ? Utils.fromJSON(requestBody, TPSmartBulbCommand.class) : null;
    }

    /**
     * Returns a two-element array {min, max} for the device model; the local defaults 2500 and
     * 6500 only survive where a case leaves a bound unassigned.
     */
    public static Integer[] getTemperatureRange(DeviceContext deviceContext) {
        Integer minColorTemperature = 2500;
        Integer maxColorTemperature = 6500;
        // Validation of deviceContext comes before the switch dereferences it through getModel.
        IOTUtils.checkMandatoryParameter(deviceContext, "deviceContext");
        // The match on the model string is exact and case-sensitive; a null model throws
        // NullPointerException, and an unlisted model throws UnsupportedCapabilityException, which
        // also aborts both step methods.
        switch (deviceContext.getModel()) {
            case "KL125":
                minColorTemperature = 2500;
                maxColorTemperature = 6500;
                break;
            case "KL120":
                minColorTemperature = 2700;
                maxColorTemperature = 5000;
                break;
            // LB120 sets only the minimum, so its maximum stays at the 6500 default, giving
            // 2700..6500.
            case "LB120":
                minColorTemperature = 2700;
                break;
            // These six models share the widest range, 2500..9000.
            case "KL130":
            case "LB130":
            case "KL130B":
            case "KL135":
            case "LB230":
            case "KL430":
                minColorTemperature = 2500;
                maxColorTemperature = 9000;
                break;
            default:
                throw new UnsupportedCapabilityException(
                        "capability not supported for deviceModel: " + deviceContext.getModel());

        }
        return new Integer[]{minColorTemperature, maxColorTemperature};
    }

    /**
     * Works like decrementColorTemperature, but upward: below min the result is min plus 300,
     * below 3000 it adds 300, from 3000 to 4499 it adds 600, and from 4500 it adds 1500, capped at
     * max. A value already at or above max returns max at once. Example for KL120 (2700..5000): 0
     * becomes 4000 and then 4600; 4600 would reach 6100, so 5000 is returned; 2000 gives 3000.
     */
    public static Integer incrementColorTemperature(DeviceContext deviceContext, Integer presentColorTemperature) {
        Integer minColorTemperature;
        Integer maxColorTemperature;
        Integer temp[] = getTemperatureRange(deviceContext);
        minColorTemperature = temp[0];
        maxColorTemperature = temp[1];

        if (presentColorTemperature < maxColorTemperature) {
            // Unlike the decrement path, zero is replaced only after the max check; since every
            // listed range has a positive max, 0 always enters this block.
            if (0 == presentColorTemperature) {
                presentColorTemperature = 4000;
            }
            Integer dimmedColorTemperature;
            if (presentColorTemperature < minColorTemperature) {
                dimmedColorTemperature = minColorTemperature + 300;
            } else if (presentColorTemperature < 3000) {
                dimmedColorTemperature = presentColorTemperature + 300;
            } else if (presentColorTemperature >= 3000 && presentColorTemperature < 4500) {
                dimmedColorTemperature = presentColorTemperature + 600;
            } else {
                dimmedColorTemperature = presentColorTemperature + 1500;
            }
            if (dimmedColorTemperature <= maxColorTemperature) {
                return dimmedColorTemperature;
            }
        }
        return maxColorTemperature;
    }

    /**
     * Builds a command whose module is TPSmartBulbCommand.Cloud wrapped around a new instance of
     * the given method class; any failure is logged and yields null, so callers must check for
     * null.
     */
    public static TPSmartBulbCommand newCloudCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.Cloud.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Instantiates the method class through its public no-argument constructor, passes that
     * instance to the module class's public constructor whose single parameter type is exactly
     * that method class, and wraps the resulting Module in a TPSmartBulbCommand. getConstructor
     * matches declared parameter types exactly, so a module constructor that only accepts a
     * supertype fails with NoSuchMethodException. The casts to Method and Module throw
     * ClassCastException for other types; that and the declared reflection exceptions propagate to
     * the caller.
     */
    public static TPSmartBulbCommand newCommand(Class method, Class module) throws java.lang.NoSuchMethodException, java.lang.IllegalAccessException, java.lang.reflect.InvocationTargetException, java.lang.InstantiationException {
        Object[] args = new Object[1];
        // Passing null as the varargs array to getConstructor and to newInstance means an empty
        // parameter list, which selects the no-argument constructor.
        args[0] = (Method) method.getConstructor(null).newInstance(null);
        com.midetec.tpcommon.model.smartlife.iot.Module nestedClass = (com.midetec.tpcommon.model.smartlife.iot.Module) module.getConstructor(new Class[]{method}).newInstance(args);
        return new TPSmartBulbCommand(nestedClass);
    }

    /**
     * Same pattern for the CountDown module; here the failure is logged through
     * logSevereWithCause.
     */
    public static TPSmartBulbCommand newCountDownCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.CountDown.class);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.Emeter as the module.
     */
    public static TPSmartBulbCommand newEmeterCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.Emeter.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.LightingService as the module.
     */
    public static TPSmartBulbCommand newLightingServiceCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.LightingService.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.Schedule as the module.
     */
    public static TPSmartBulbCommand newScheduleCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.Schedule.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses SetUpgradeWarModule, a module class outside TPSmartBulbCommand, as the wrapping module.
     */
    public static TPSmartBulbCommand newSetFirmwareWarCommand(Class method) {
        try {
            return newCommand(method, SetUpgradeWarModule.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.SoftAPOnboarding as the module.
     */
    public static TPSmartBulbCommand newSoftAPOnboardingCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.SoftAPOnboarding.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.SysInfo as the module.
     */
    public static TPSmartBulbCommand newSysInfoCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.SysInfo.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses the common System module class; its fully qualified name keeps it apart from
     * java.lang.System, which is otherwise implicitly imported.
     */
    public static TPSmartBulbCommand newSystemCommand(Class method) {
        try {
            return newCommand(method, com.midetec.tpcommon.model.smartlife.iot.common.system.System.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.TimeSetting as the module.
     */
    public static TPSmartBulbCommand newTimeSettingCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.TimeSetting.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same pattern with TPSmartBulbCommand.Tpap as the module.
     */
    public static TPSmartBulbCommand newTpapCommand(Class method) {
        try {
            return newCommand(method, TPSmartBulbCommand.Tpap.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Uses the imported Weave class as the wrapping module.
     */
    public static TPSmartBulbCommand newWeaveCommand(Class method) {
        try {
            return newCommand(method, Weave.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Maps a firmware-update state code from 0 to 10 to its state name. Null and any other code
     * both give the OTA_UPGRADE_STATE_UNKNOWN text, which in both places ends with a space, so
     * exact string comparisons must include that space.
     */
    public static String resolveFwUpdateErrorCode(Integer errorCode) {
        if (errorCode == null) {
            return "OTA_UPGRADE_STATE_UNKNOWN ";
        }
        String errorMessage = null;
        switch (errorCode) {
            case 0:
                errorMessage = "OTA_UPGRADE_STATE_IDLE";
                break;
            case 1:
                errorMessage = "OTA_UPGRADE_STATE_DOWNLOADING";
                break;
            case 2:
                errorMessage = "OTA_UPGRADE_STATE_DONE";
                break;
            case 3:
                errorMessage = "OTA_UPGRADE_STATE_MAGIC_ERR";
                break;
            case 4:
                errorMessage = "OTA_UPGRADE_STATE_HWID_ERR";
                break;
            case 5:
                errorMessage = "OTA_UPGRADE_STATE_SIGN_ERR";
                break;
            case 6:
                errorMessage = "OTA_UPGRADE_STATE_SOCK_TMO";
                break;
            case 7:
                errorMessage = "OTA_UPGRADE_STATE_SOCK_ERR";
                break;
            case 8:
                errorMessage = "OTA_UPGRADE_STATE_DNS_ERR";
                break;
            case 9:
                errorMessage = "OTA_UPGRADE_STATE_NO_MEM";
                break;
            case 10:
                errorMessage = "OTA_UPGRADE_STATE_BIG_FILE";
                break;
            default:
                errorMessage = "OTA_UPGRADE_STATE_UNKNOWN ";
        }
        return errorMessage;
    }

    /**
     * Picks the device client in a fixed priority order: a stub client whenever the test
     * configuration names a stub type; otherwise, for local devices, TPAP, then KLAP, then the
     * configured protocol; and for non-local devices, the cloud client.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest iotRequest,
                                                           TPSmartBulbCommand tpDeviceRequest, boolean tpapSupported) {

        // setContext is called with the request, command and flag before any branch, so it runs
        // for every client type, the stub included.
        setContext(iotRequest, tpDeviceRequest, tpapSupported);
        IOTContext iotContext = iotRequest.getIotContext();
        // Both getTest() and getStubType() must be non-null; because this check comes before the
        // local/cloud decision, it overrides every device setting.
        if (null != Configuration.getConfig().getTest()
                && null != Configuration.getConfig().getTest().getStubType()) {
            DeviceClient<TPDeviceResponse> client = new TPSmartBulbStubClient(iotRequest, tpDeviceRequest);
            return client;
        }
        // isLocal is read through Utils.get with false as the fallback; only a true result takes
        // the local branch, and anything else uses TPCloudClient.
        if (Utils.get(iotContext.getDeviceContext().isLocal(), false)) {
            // The presence of TPAP info takes priority over the KLAP flag and the protocol
            // setting.
            if (iotContext.getDeviceContext().getTpapInfo() != null) {
                return new TPTpapRequest(iotRequest, tpDeviceRequest);
            }
            if (Utils.get(iotContext.getDeviceContext().getKlap(), false)) {
                return new TPKLAPClient(iotRequest, tpDeviceRequest);
            }
            // A null protocol or TCP gives TPTCPClient, TCP_UDP_HYBRID gives TPHybridClient, and
            // any other protocol value gives TPUDPClient.
            if (iotContext.getDeviceContext().getProtocol() != null && iotContext.getDeviceContext().getProtocol() != Protocol.TCP) {
                if (iotContext.getDeviceContext().getProtocol() == Protocol.TCP_UDP_HYBRID) {
                    return new TPHybridClient(iotRequest, tpDeviceRequest);
                } else {
                    return new TPUDPClient(iotRequest, tpDeviceRequest);
                }
            } else {
                return new TPTCPClient(iotRequest, tpDeviceRequest);
            }
        } else {
            return new TPCloudClient(iotRequest, tpDeviceRequest);
        }
    }

}
