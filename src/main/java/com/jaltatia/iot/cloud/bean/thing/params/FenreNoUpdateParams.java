package com.jaltatia.iot.cloud.bean.thing.params;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;

/**
 * An update of a thing's shadow: the version it is based on and the desired state to apply.
 */
public class FenreNoUpdateParams extends FenreNo {

    public FenreNoUpdateParams(long version, FenreNoState state) {
        super(version, state);
    }
}
