package com.jaltatia.iot.cloud.bean.smart.common;

/** A smart action that runs another smart. */
public class SmartReferAction {
}
