package com.jaltatia.iot.cloud.bean.cloudvideo.result;

import com.jaltatia.iot.cloud.bean.common.PageListResult;

/** One page of the account's cloud video orders. */
public class OrderPageListResult<T> extends PageListResult<T> {
}
