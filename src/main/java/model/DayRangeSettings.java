/*
 * Holds an enabled flag, an owned item list and optional per-weekday range lists, all copied in on
 * write and handed out as read-only views.
 */
package model;

import java.time.DayOfWeek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DayRangeSettings {
    private boolean enabled;
    private List items = new ArrayList();
    private Map<DayOfWeek, List> dayRanges = new EnumMap(DayOfWeek.class);

    public List getItems() {
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Throws NullPointerException for a day never passed to setDayRanges, since
     * Collections.unmodifiableList rejects null.
     */
    public List getDayRanges(DayOfWeek dayOfWeek) {
        return Collections.unmodifiableList(this.dayRanges.get(dayOfWeek));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Copies the elements into the owned list, so later changes to the argument do not show here.
     */
    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * dayRanges is not compared, and hashCode leaves it out as well, so the two stay consistent.
     */
    public boolean equals(Object obj) {
        if (obj instanceof DayRangeSettings) {
            DayRangeSettings dayRangeSettings = (DayRangeSettings) obj;
            if (dayRangeSettings.enabled == this.enabled && dayRangeSettings.items.equals(this.items)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return 31 * Boolean.hashCode(this.enabled) + this.items.hashCode();
    }

    /**
     * A null list stores an empty list, so that day then reads as empty rather than failing in
     * getDayRanges.
     */
    public void setDayRanges(DayOfWeek dayOfWeek, List list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            arrayList.addAll(list);
        }
        this.dayRanges.put(dayOfWeek, arrayList);
    }
}
