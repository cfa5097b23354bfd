package com.jaltatia.iot.cloud.bean.billing.result;

/** The answer to a purchase receipt sent to be verified. */
public class VerifyReceiptResult {
}
