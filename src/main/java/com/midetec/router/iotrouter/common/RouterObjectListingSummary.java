package com.midetec.router.iotrouter.common;

/**
 * One entry of a router rule or scene listing; no caller reads its fields yet.
 */
public class RouterObjectListingSummary {
}
