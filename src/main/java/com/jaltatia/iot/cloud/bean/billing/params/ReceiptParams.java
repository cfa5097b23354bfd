package com.jaltatia.iot.cloud.bean.billing.params;

/** Body of a purchase receipt sent to be verified, or matched with the account. */
public class ReceiptParams {
}
