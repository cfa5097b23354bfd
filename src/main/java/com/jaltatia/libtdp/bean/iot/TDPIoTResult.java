package com.jaltatia.libtdp.bean.iot;

import com.jaltatia.libtdp.bean.common.CommonTDPResult;

/**
 * The TDP discovery reply of a newer-generation IoT device.
 */
public class TDPIoTResult extends CommonTDPResult {
}
