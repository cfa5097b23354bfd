package com.jaltatia.cloud.bean.share.params;

/** Query of the TP cloud's share records by page (ShareV2Api). */
public class ShareDeviceParams {
}
