/*
 * Holds one process-wide draft of the smart mode being created or edited, plus a default manual
 * action, as an enum singleton so every screen in the flow reads and writes the same object. The
 * routine accessors work on the draft's live routine list by index and quietly ignore a null
 * draft, an empty list or an out-of-range position. The add and replace methods create a default
 * smart mode first when there is none. clearData resets both values and must be called when the
 * flow ends, or the next flow starts with the old draft.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import com.midetec.iot.devices.smartplug.impl.model.ManualAction;
import com.midetec.iot.devices.smartplug.impl.model.Routine;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SmartModeDataManager {
    INSTANCE;

    private SmartMode mCurrentSmartMode;
    private ManualAction mDefaultManualAction;

    /**
     * Inserts at routinePosition and shifts later routines along. A position greater than the list
     * size makes List.add throw IndexOutOfBoundsException, for example position 1 on a freshly
     * created empty list.
     */
    private void addRoutineToSmartMode(Routine routine, int routinePosition) {
        if (routine == null || routinePosition < 0) {
            return;
        }
        if (mCurrentSmartMode == null) {
            createDefaultSmartMode();
        }
        List<Routine> routineList = mCurrentSmartMode.getRoutineList();
        if (routineList == null) {
            routineList = new ArrayList<>();
        }
        routineList.add(routinePosition, routine);
        mCurrentSmartMode.setRoutineList(routineList);
    }

    /**
     * Returns the draft's own list, not a copy, so changes made through it alter the draft
     * directly; an empty list is reported as null.
     */
    private List<Routine> getRoutineList() {
        if (mCurrentSmartMode == null) {
            return null;
        }
        List<Routine> routineList = mCurrentSmartMode.getRoutineList();
        if (routineList == null || routineList.isEmpty()) return null;
        return routineList;
    }

    /**
     * Valid positions run from 0 to size - 1, so for a list of 3 routines position 3 is rejected.
     */
    private boolean isValidPosition(List<Routine> routines, int position) {
        return routines != null && !routines.isEmpty() && position >= 0 && position < routines.size();
    }

    public void addDefaultRoutineToSmartMode(int startTime, int endTime, int color, int routinePosition) {
        addRoutineToSmartMode(createDefaultRoutine(startTime, endTime, color), routinePosition);
    }

    public void clearData() {
        mCurrentSmartMode = null;
        mDefaultManualAction = null;
    }

    /**
     * Create a {@link Routine} with default trigger, fade and manual action values.
     *
     * @param startTime The start time of the routine
     * @param endTime   The end time of the routine
     * @param color     The color used for the routine
     */
    public Routine createDefaultRoutine(int startTime, int endTime, int color) {
        // A new ManualAction and Routine are built on every call, so routines never share these
        // objects.
        ManualAction manualAction = new ManualAction();
        manualAction.setOnSleepType(0);
        manualAction.setOnSleepSeconds(300);
        manualAction.setOnSleepCertainTime(0);
        manualAction.setOffSleepType(0);
        manualAction.setOffSleepSeconds(300);
        manualAction.setOffSleepCertainTime(0);
        manualAction.setOnBrightnessResumeType(1);
        manualAction.setOnBrightnessResumeValue(100);
        manualAction.setOnFadeInTime(2);
        manualAction.setOnFadeOutTime(5);

        Routine routine = new Routine();
        routine.setStartTime(startTime);
        routine.setEndTime(endTime);
        routine.setColor(color);
        routine.setOnTriggerType(2);
        routine.setOffTriggerType(2);
        routine.setOffWaitTime(60);
        routine.setOnStatus(1);
        routine.setOnBrightness(100);
        routine.setOnFadeTime(2);
        routine.setOffFadeTime(5);
        routine.setManualAction(manualAction);

        return routine;
    }

    /**
     * Set the current {@link SmartMode} to defaults: enabled, empty name, all weekdays and no routines.
     * <p>
     * This will create a new instance IF the current {@link SmartMode} instance is NULL.
     * Otherwise, this method will over-write the default fields.
     */
    public void createDefaultSmartMode() {
        // On an existing draft the routine list is replaced with a new empty one, so any routines
        // already added are discarded.
        if (mCurrentSmartMode == null) {
            mCurrentSmartMode = new SmartMode();
        }
        mCurrentSmartMode.setEnable(1);
        mCurrentSmartMode.setName("");
        mCurrentSmartMode.setWeekdays(new ArrayList<Integer>(Arrays.asList(1, 1, 1, 1, 1, 1, 1)));
        mCurrentSmartMode.setRoutineList(new ArrayList<>());
    }

    public void deleteRoutineByPosition(int position) {
        List<Routine> routineList = getRoutineList();
        if (routineList == null) {
            return;
        }
        if (!isValidPosition(routineList, position)) {
            return;
        }
        // Removing by index shifts the following routines down by one, so positions that callers
        // hold for later items move down by one as well.
        routineList.remove(position);
    }

    public SmartMode getCurrentSmartMode() {
        return mCurrentSmartMode;
    }

    public ManualAction getDefaultManualAction() {
        return mDefaultManualAction;
    }

    public Routine getRoutineByPosition(int routinePosition) {
        List<Routine> routineList = getRoutineList();
        if (routineList == null) {
            return null;
        }
        if (!isValidPosition(routineList, routinePosition)) {
            return null;
        }
        return routineList.get(routinePosition);
    }

    public void setCurrentSmartMode(SmartMode currentSmartMode) {
        mCurrentSmartMode = currentSmartMode;
    }

    public void setDefaultManualAction(ManualAction defaultManualAction) {
        mDefaultManualAction = defaultManualAction;
    }

    /**
     * Replace the routine list of the current {@link SmartMode}, creating a default one if there is none.
     */
    public void updateCurrentRoutine(List<Routine> routines) {
        if (mCurrentSmartMode == null) {
            createDefaultSmartMode();
        }
        // The given list itself is stored, so later changes the caller makes to it show up in the
        // draft; null is accepted.
        mCurrentSmartMode.setRoutineList(routines);
    }

    public void updateRoutineByPosition(int routinePosition, Routine routine) {
        List<Routine> routineList = getRoutineList();
        if (routineList == null) {
            return;
        }
        if (!isValidPosition(routineList, routinePosition)) {
            return;
        }
        // Replaces the routine in place; the new routine is not checked for null.
        routineList.set(routinePosition, routine);
    }
}
