package com.jaltatia.iot.cloud.bean.smart.result;

/**
 * The cloud's answer to running a smart action now; its callers only wait for it, so no field of
 * the reply is kept.
 */
public class SmartExecResult {
}
