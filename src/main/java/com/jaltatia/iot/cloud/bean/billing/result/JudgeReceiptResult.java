package com.jaltatia.iot.cloud.bean.billing.result;

/** The answer to whether a purchase receipt matches the account. */
public class JudgeReceiptResult {
}
