package com.jaltatia.iot.model.smart;

/** The last row of the smart list while adding is offered. */
public class AddSmartItem extends SmartItem {
    @Override
    public int getViewType() {
        return 2;
    }
}
