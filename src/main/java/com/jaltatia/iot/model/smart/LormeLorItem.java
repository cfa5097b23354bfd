package com.jaltatia.iot.model.smart;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;

/** A smart's row; the run state is 0 idle, 1 running, 2 run finished and its result not shown yet. */
public class LormeLorItem extends SmartItem {
    private final SmartInfo smartInfo;
    private int runState;

    public LormeLorItem(SmartInfo smartInfo) {
        this.smartInfo = smartInfo;
    }

    public SmartInfo getSmartInfo() {
        return smartInfo;
    }

    public int getRunState() {
        return runState;
    }

    public void setRunState(int runState) {
        this.runState = runState;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
