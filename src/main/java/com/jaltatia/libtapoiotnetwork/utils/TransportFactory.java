/*
 * Builds the connection settings for one local device from the signed-in cloud account and the
 * device's discovery data. It picks the port and derives a per-device user name from the account
 * name and the device MAC. TPAP devices get a TPAP-specific config and other devices a plain
 * encryption config. Without an account or a device it returns null.
 */
package com.jaltatia.libtapoiotnetwork.utils;

import app.base4.DeviceEncryptConfig;
import app.logging2.AppLog;
import mac.MacFormatter;
import app.support.GsonUtils;
import app.util2.Codec;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libtapoiotnetwork.transport.tpap.TpapDeviceConfig;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtdp.bean.common.EnumEncryptType;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;

public class TransportFactory {

    public static DeviceEncryptConfig createTransport(TCAccountBean cloudUserExits, TDPIoTDevice iotDevice) {
        if (cloudUserExits != null && iotDevice != null) {
            String username = null;
            int port;
            // The device's own port is used only when it is non-zero and HTTPS is not supported; a
            // port of 0, or HTTPS support, gives 80.
            if (iotDevice.getHttpPort() == 0 || iotDevice.isSupportHttps()) {
                port = 80;
            } else {
                port = iotDevice.getHttpPort();
            }

            // For the two listed onboarding sources the name is the MD5 hex of (MD5 hex of the
            // account name + "_" + formatted MAC); otherwise the same join is left unhashed.
            if (("amazon_atr".equals(iotDevice.getObdSrc()) || "tss".equals(iotDevice.getObdSrc())) && cloudUserExits.getCloudUserName() != null) {
                username = Codec.md5Hex(Codec.md5Hex(cloudUserExits.getCloudUserName()) + "_" + MacFormatter.format(iotDevice.getMac()));
            } else {
                username = cloudUserExits.getCloudUserName() + "_" + MacFormatter.format(iotDevice.getMac());
            }

            if (iotDevice.getEncryptType() == EnumEncryptType.TPAP) {
                AppLog.logDebugTagged("TransportUtils", "Tpap IoTTDPDevice = \n" + GsonUtils.toJsonCustom(iotDevice));
                TDPTpapInfo tpapInfo = iotDevice.getTpap();
                String mac = iotDevice.getMac();
                // Both separators are removed, so AA:BB-CC becomes AABBCC for the TPAP config; the
                // user name above keeps the formatted MAC.
                mac = mac.replace(":", "");
                mac = mac.replace("-", "");
                return new TpapDeviceConfig(iotDevice.getIp(),
                        port,
                        cloudUserExits.getCloudUserName(),
                        cloudUserExits.getPassword(),
                        iotDevice.getDeviceIdMd5(),
                        username,
                        iotDevice.getLoginVersion(),
                        iotDevice.getEncryptType(),
                        TpapSecurityUtils.getRootCertificate(),
                        mac,
                        tpapInfo);
            }
            // The non-TPAP config gets the same fields without the root certificate, the bare MAC
            // and the TPAP info.
            return new DeviceEncryptConfig(iotDevice.getIp(), port, cloudUserExits.getCloudUserName(),
                    cloudUserExits.getPassword(), iotDevice.getDeviceIdMd5(),
                    username, iotDevice.getLoginVersion(), iotDevice.getEncryptType());
        }
        return null;
    }

}
