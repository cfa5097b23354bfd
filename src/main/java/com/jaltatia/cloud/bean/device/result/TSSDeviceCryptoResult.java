package com.jaltatia.cloud.bean.device.result;

/**
 * Crypto info of a TSS provisionee (sent as nested JSON text); no caller reads its fields yet, so it holds none.
 */
public class TSSDeviceCryptoResult {
}
