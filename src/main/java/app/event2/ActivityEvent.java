/*
 * Holds one activity event, made of a name and timestamp supplied by the caller, two ids generated
 * at construction, and handled and dismissed flags that callers change through the
 * ActivityEventItem contract.
 */
package app.event2;

import com.midetec.common.utils.Utils;

public class ActivityEvent implements ActivityEventItem {

    private String name;
    private String eventId;
    private String systemInfoId;
    private long timestamp;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean handled;
    private boolean dismissed;

    /**
     * The two ids are generated here with different prefixes. No setter exists for them, for the
     * name or for the timestamp, so these values are fixed once the object is built.
     */
    public ActivityEvent(String name, long timestamp) {
        this.name = name;
        this.systemInfoId = Utils.generateId("System_info_");
        this.timestamp = timestamp;
        this.eventId = Utils.generateId("Event_id");
    }

    public String getName() {
        return name;
    }

    @Override
    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    @Override
    public boolean isHandled() {
        return this.handled;
    }

    @Override
    public boolean isDismissed() {
        return this.dismissed;
    }

    @Override
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }


    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getSystemInfoId() {
        return systemInfoId;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
