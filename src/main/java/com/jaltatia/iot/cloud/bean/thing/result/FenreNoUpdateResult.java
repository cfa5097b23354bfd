package com.jaltatia.iot.cloud.bean.thing.result;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;

/**
 * A thing's shadow as the thing cloud returns it after an update.
 */
public class FenreNoUpdateResult extends FenreNo {
}
