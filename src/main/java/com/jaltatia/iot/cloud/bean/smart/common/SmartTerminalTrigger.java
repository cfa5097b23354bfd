/*
 * Ties a terminal, named by id and alias, to a PlaceCondition, with value equality and hashing
 * over all three fields.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.Objects;

public class SmartTerminalTrigger {
    private String terminalId;
    private String alias;
    private PlaceCondition placeCondition;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartTerminalTrigger that = (SmartTerminalTrigger) o;
        // Equality descends into PlaceCondition.equals, so the place id, event type, setting type,
        // terminal id list and place info must all match as well; hashCode likewise goes through
        // PlaceCondition.hashCode.
        return Objects.equals(alias, that.alias) && Objects.equals(terminalId, that.terminalId) && Objects.equals(placeCondition, that.placeCondition);
    }

    public String getAlias() {
        return alias;
    }

    public PlaceCondition getPlaceCondition() {
        return placeCondition;
    }

    public String getTerminalId() {
        return terminalId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(alias, terminalId, placeCondition);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPlaceCondition(PlaceCondition placeCondition) {
        this.placeCondition = placeCondition;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
