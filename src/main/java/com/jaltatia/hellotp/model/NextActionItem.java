package com.jaltatia.hellotp.model;

import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.NextAction;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Model class that holds the details of the timer, countdown and anti theft feature details in
 * FW.
 */
public class NextActionItem implements Serializable {

    private static final String TAG = NextActionItem.class.getSimpleName();

    public static final int ACTION_ON = 1;
    public static final int ACTION_OFF = 0;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_SCHEDULE = 1; //type 1: schedule timer
    public static final int TYPE_COUNT_DOWN = 2; //type 2: count down
    public static final int TYPE_ANTI_THEFT = 3; //type 3: anti theft

    private static final long serialVersionUID = 3214774548078082609L;

    private String mId = null;

    private int mType = TYPE_NONE;

    private int mSchdTime = 0;

    private int mAction = ACTION_OFF;

    /**
     * Missing fields take defaults: id "0", type TYPE_NONE, time 0, action ACTION_OFF. A null
     * object gives null.
     */
    public static NextActionItem fromJSON(JSONObject object) {
        if (object != null) {
            NextActionItem nextActionItem = new NextActionItem();
            nextActionItem.setId(String.valueOf(object.optInt("id", 0)));
            nextActionItem.setType(object.optInt("type", TYPE_NONE));
            nextActionItem.setSchdTime(object.optInt("schd_time", 0));
            nextActionItem.setAction(object.optInt("action", ACTION_OFF));

            return nextActionItem;
        }
        return null;
    }

    public int getAction() {
        return mAction;
    }

    public String getId() {
        return mId;
    }

    public NextAction getSDKNextAction() {
        NextAction nextAction = new NextAction();

        // String.valueOf turns a null id into the text "null".
        nextAction.setId(String.valueOf(getId()));
        nextAction.setType(getType());
        nextAction.setAction(getAction());
        nextAction.setScheduleTime(getSchdTime());

        return nextAction;
    }

    public int getSchdTime() {
        return mSchdTime;
    }

    public int getType() {
        return mType;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setSchdTime(int schdTime) {
        this.mSchdTime = schdTime;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Returns the {@link NextActionItem} object from the given {@link DeviceState}
     *
     * @param state The {@link DeviceState} from which {@link NextActionItem} should be derived
     * @return Returns the {@link NextActionItem} object for the given {@link DeviceState} or
     * null if the state is null or has no {@link NextAction} object
     */
    public static NextActionItem getNextActionItem(DeviceState state) {
        if (state == null) {
            return null;
        }
        NextAction nextAction = state.getNextAction();
        if (nextAction == null) {
            return null;
        }

        NextActionItem nextActionItem = new NextActionItem();
        // For a type of 0 or less, or a null type, only the type is copied; id stays null and
        // action stays ACTION_OFF.
        nextActionItem.setType(Utils.get(nextAction.getType(), TYPE_NONE));
        final int type = Utils.get(nextAction.getType(), TYPE_NONE);
        if (type > 0) {
            try {
                nextActionItem.setId(nextAction.getId());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            nextActionItem.setAction(resolveAction(nextAction));
            if (nextAction.getScheduleTime() != null) {
                final int time = nextAction.getScheduleTime();
                nextActionItem.setSchdTime(time);
            }
        }
        return nextActionItem;
    }

    /**
     * Resolves action type from provided next action entity.
     *
     * If given action is custom or custom_dimmer, then data param is also taken in account
     * as it's containing on/off state.
     *
     * @param na - next action to resolve
     * @return one of {@link Action} identifiers
     */
    private static int resolveAction(NextAction na) {
        // Always returns a value: a null action, an unreadable payload or a relay state below 1
        // all give Action.OFF. Custom actions take on or off from the payload's relay state.
        Object resolved = null;
        Integer action = na.getAction();
        if(action == null) {
            return Action.OFF.getValue();
        }
        else if(action == Action.CUSTOM.getValue() || action == Action.CUSTOM_DIMMER.getValue()) {
            if (com.midetec.iot.devices.common.LightState.class.isInstance(na.getData())) {
                try {
                    com.midetec.iot.devices.common.LightState customState = (com.midetec.iot.devices.common.LightState) na.getData();
                    if(customState != null) {
                        resolved = (Utils.get(customState.getRelayState(), 0) < 1 ? Action.OFF : Action.ON).getValue();
                    }
                } catch (ClassCastException ex) {
                    AppLog.warn(TAG, Log.getStackTraceString(ex));
                }
            }
            // LightState serialized as LinkedTreeMap
            else if (LinkedTreeMap.class.isInstance(na.getData())) {
                try {
                    LinkedTreeMap state = (LinkedTreeMap) na.getData();
                    if (state != null && state.containsKey("relayState")) {
                        // Gson stores JSON numbers in a LinkedTreeMap as Double, so the value is
                        // cast to Double before intValue().
                        Double relayState = (Double) state.get("relayState");
                        resolved = (Utils.get(relayState != null ? relayState.intValue() : 0, 0) < 1 ? Action.OFF : Action.ON).getValue();
                    }
                } catch (ClassCastException | NumberFormatException ex) {
                    AppLog.warn(TAG, Log.getStackTraceString(ex));
                }
            }
        }
        else {
            //casting is safe here
            resolved = action;
        }
        if(resolved == null) {
            resolved = Action.OFF.getValue();
        }
        return (Integer)resolved;
    }
}
