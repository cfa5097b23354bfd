package com.jaltatia.libtdp.bean.camera;

import com.jaltatia.libtdp.bean.common.CommonTDPResult;

/**
 * The TDP discovery reply of a newer-generation camera or doorbell; its device id and details come encrypted
 * in encrypt_info.
 */
public class TDPCameraResult extends CommonTDPResult {
}
