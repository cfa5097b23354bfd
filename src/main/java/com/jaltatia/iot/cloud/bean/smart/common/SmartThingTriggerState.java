/*
 * One comparison in a thing trigger, held as a mutable bean whose four fields are set and read
 * independently. The compared value stays a string inside SmartThingTriggerStateValue, with
 * dataType stored beside it. Nothing here converts the string or checks it against the type.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import com.jaltatia.iot.cloud.enumerate.StateOperator;
import com.jaltatia.iot.cloud.enumerate.StateValueDataType;

/** One condition of a thing trigger: the state key, its data type, the operator and the value compared. */
public class SmartThingTriggerState {
    private String key;
    private StateValueDataType dataType;
    /**
     * Null until set, since nothing here gives it a default operator.
     */
    private StateOperator op;
    private SmartThingTriggerStateValue value;

    public StateValueDataType getDataType() {
        return dataType;
    }

    public String getKey() {
        return key;
    }

    public StateOperator getOp() {
        return op;
    }

    public SmartThingTriggerStateValue getValue() {
        return value;
    }

    public void setDataType(StateValueDataType dataType) {
        this.dataType = dataType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOp(StateOperator op) {
        this.op = op;
    }

    public void setValue(SmartThingTriggerStateValue value) {
        this.value = value;
    }
}
