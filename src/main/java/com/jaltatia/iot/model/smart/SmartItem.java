package com.jaltatia.iot.model.smart;

/** A row of the smart list; its view type picks the row layout (0 title, 1 smart, other the last row). */
public abstract class SmartItem {
    public abstract int getViewType();
}
