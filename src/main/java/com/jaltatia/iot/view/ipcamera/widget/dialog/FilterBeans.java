/*
 * Serializable holder for playback filter choices: an optional start and end TimePoint and the
 * list of chosen event type values. It is passed through a Bundle into the filter dialog, changed
 * through its setters on save, and handed to the confirm listener.
 */
package com.jaltatia.iot.view.ipcamera.widget.dialog;

import java.io.Serializable;
import java.util.List;

import time.TimePoint;

public class FilterBeans implements Serializable {
    private TimePoint start;
    private TimePoint end;
    private List<Integer> ChosenTypes;

    public FilterBeans(TimePoint start, TimePoint end, List<Integer> chosenTypes) {
        this.start = start;
        this.end = end;
        ChosenTypes = chosenTypes;
    }

    public List<Integer> getChosenTypes() {
        return ChosenTypes;
    }

    public TimePoint getEnd() {
        return end;
    }

    public TimePoint getStart() {
        return start;
    }

    public void setChosenTypes(List<Integer> chosenTypes) {
        ChosenTypes = chosenTypes;
    }

    public void setEnd(TimePoint end) {
        this.end = end;
    }

    public void setStart(TimePoint start) {
        this.start = start;
    }
}
