/*
 * Decides whether a discovered device is one of a fixed set of supported smart plug models, and
 * whether a device ID belongs to such a Kasa plug that has no original device ID.
 * isLocalOnlyKasaPlug finds the device by the MD5 hex of its ID and reuses isSupportedSmartPlug on
 * its local device context.
 */
package app.util5;

import android.text.TextUtils;

import app.util2.Codec;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

public class SmartPlugHelper {
  public static boolean isSupportedSmartPlug(DeviceContext deviceContext) {
    if (deviceContext == null) {
      return false;
    }

    // The type match ignores case; any other device type returns false.
    if ("IOT.SMARTPLUGSWITCH".equalsIgnoreCase(deviceContext.getDeviceType())) {
      String cleanupDeviceModel = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
      // The cleaned-up model serves only as a null check; the list below tests the raw getModel
      // value, ignoring case, so "kp400" passes.
      if (cleanupDeviceModel == null) {
        return false;
      }
      //现在支持的智能插座有这些
      if ("HS107".equalsIgnoreCase(deviceContext.getModel())
          || "KP200".equalsIgnoreCase(deviceContext.getModel())
          || "KP400".equalsIgnoreCase(deviceContext.getModel())
          || "EP40".equalsIgnoreCase(deviceContext.getModel())
          || "EP40A".equalsIgnoreCase(deviceContext.getModel())
          || "KP303".equalsIgnoreCase(deviceContext.getModel())
          || "HS300".equalsIgnoreCase(deviceContext.getModel())) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return true: 支持的kasa插座,且没有原始设备ID;  false: 不是kasa设备,或者不满足上述条件
   */
  public static boolean isLocalOnlyKasaPlug(String deviceId) {
    String md5DeviceId = Codec.md5Hex(deviceId);
    BaseALIoTDevice ioTDeviceByHandler = TPIoTClientManager.getDeviceByIdMd5(md5DeviceId);
    // An unknown device, where the lookup returns null, is not rejected here and goes on to the
    // Kasa context lookup.
    if (ioTDeviceByHandler != null && !ioTDeviceByHandler.isKasa()) {
      return false;
    }
    ALKasaDevice alKasaDevice = TPIoTClientManager.getKasaDeviceContext(md5DeviceId).getIoTDevice();
    // True only when a Kasa device exists, its local context is a supported plug, and its original
    // device ID is null or empty.
    return alKasaDevice != null
        && isSupportedSmartPlug(alKasaDevice.getLocalIoTDevice())
        && TextUtils.isEmpty(alKasaDevice.getOriginalDeviceId());  // 表示本地kasa
  }
}
