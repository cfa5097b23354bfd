package com.jaltatia.iot.cloud.bean.billing.result;

/** The products the app sells. */
public class ProductListResult {
}
