/*
 * Wraps seven day-of-week checkboxes and translates between their view ids and DayOfWeek values
 * through two fixed maps. After inflation it hands the day container to a CheckableGroup,
 * registers itself as that group's listener and labels each checkbox for accessibility. Selection
 * changes from the group are logged and relayed to one optional outside listener. The selection
 * getters and setters all work through the group, so they need inflation to have finished first.
 */
package com.jaltatia.hellotp.ui.datetime.picker.day;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilitySettings;

import com.jaltatia.hellotp.ui.CheckableGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.date.DayOfWeek;

import app.resources4.ColorRes2;
import app.resources4.ViewIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Displays a collection of day-of-the-week checkboxes whose selection is managed by a
 * {@link CheckableGroup}.
 */
public class DayPickerView extends LinearLayout implements OnSelectionChangedListener {

    private static final String logTag = "DayPickerView";
    /**
     * Keys are in Sunday-to-Saturday insertion order, which fixes the order in which labels are
     * applied; dayToViewId must stay its exact inverse.
     */
    private static final Map<Integer, DayOfWeek> viewIdToDay = new LinkedHashMap<Integer, DayOfWeek>() {
        {
            put(ViewIds.button_sunday, DayOfWeek.SUNDAY);
            put(ViewIds.button_monday, DayOfWeek.MONDAY);
            put(ViewIds.button_tuesday, DayOfWeek.TUESDAY);
            put(ViewIds.button_wednesday, DayOfWeek.WEDNESDAY);
            put(ViewIds.button_thursday, DayOfWeek.THURSDAY);
            put(ViewIds.button_friday, DayOfWeek.FRIDAY);
            put(ViewIds.button_saturday, DayOfWeek.SATURDAY);
        }
    };
    private static final Map<DayOfWeek, Integer> dayToViewId = new LinkedHashMap<DayOfWeek, Integer>() {
        {
            put(DayOfWeek.SUNDAY, ViewIds.button_sunday);
            put(DayOfWeek.MONDAY, ViewIds.button_monday);
            put(DayOfWeek.TUESDAY, ViewIds.button_tuesday);
            put(DayOfWeek.WEDNESDAY, ViewIds.button_wednesday);
            put(DayOfWeek.THURSDAY, ViewIds.button_thursday);
            put(DayOfWeek.FRIDAY, ViewIds.button_friday);
            put(DayOfWeek.SATURDAY, ViewIds.button_saturday);
        }
    };
    /**
     * Receives every selection change relayed by onSelectionChanged; while null, changes are only
     * logged.
     */
    private OnSelectionChangedListener checkedChangeListener;
    /**
     * Created in onFinishInflate; before that, every method that uses it fails with a null
     * reference.
     */
    private CheckableGroup daySelectionManager;

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a numeric day to its full day-name string, with 1 giving the Sunday string through 7
     * for Saturday; any other number leaves stringId at 0, which returns an empty label instead of
     * a resource lookup.
     */
    private String getWeekDayLabel(int dayOfWeek) {
        int stringId;
        switch (dayOfWeek) {
            case 1:
                stringId = StringIds.complete_weeks_sunday;
                break;
            case 2:
                stringId = StringIds.complete_weeks_monday;
                break;
            case 3:
                stringId = StringIds.complete_weeks_tuesday;
                break;
            case 4:
                stringId = StringIds.complete_weeks_wednesday;
                break;
            case 5:
                stringId = StringIds.complete_weeks_thursday;
                break;
            case 6:
                stringId = StringIds.complete_weeks_friday;
                break;
            case 7:
                stringId = StringIds.complete_weeks_saturday;
                break;
            default:
                stringId = 0;
                break;
        }
        return stringId == 0 ? "" : getContext().getString(stringId);
    }

    private void applyAccessibilityLabels() {
        Set<Integer> accesibilityIds = viewIdToDay.keySet();
        for (int idIndex = 0; idIndex < accesibilityIds.size(); idIndex++) {
            // The key set is turned into an array on each pass so it can be indexed; with seven
            // keys this walks Sunday first to Saturday last, skipping ids that are missing from
            // the layout or not CheckBoxes.
            Integer id = (Integer) accesibilityIds.toArray()[idIndex];
            View foundView = this.findViewById(id);
            if (foundView != null && foundView instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) foundView;
                // The high-contrast text colour is applied only when accessibility is enabled at
                // inflation time; otherwise the layout's colour stays.
                if (AccessibilitySettings.INSTANCE.isAccessibilityEnabled()) {
                    checkBox.setTextColor(ContextCompat.getColorStateList(getContext(), ColorRes2.selector_button_day_picker_text_color_high_contrast));
                }
                DayOfWeek dayOfWeek = viewIdToDay.get(id);
                if (dayOfWeek != null) {
                    int dayOfWeekInt = dayOfWeek.getId();
                    String label = getWeekDayLabel(dayOfWeekInt);
                    // The same label is set both through the accessibility helper and as the
                    // content description.
                    AccessibilityUtilsKt.setTextDescription(foundView, label);
                    foundView.setContentDescription(label);
                }
            }
        }

    }

    /**
     * Returns days in the order the group reports checked ids; ids with no day mapping are
     * dropped, and nothing checked gives an empty list.
     */
    @NonNull
    public List<DayOfWeek> getSelectedDays() {
        List<Integer> checkedIds = daySelectionManager.getCheckedIds();
        List<DayOfWeek> result = new ArrayList<DayOfWeek>();

        for (int i = 0; i < checkedIds.size(); ++i) {
            int viewId = checkedIds.get(i);
            DayOfWeek day = viewIdToDay.get(viewId);
            if (day != null) {
                result.add(day);
            }
        }
        return result;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Get references to the container that displays the individual day checkboxes.
        ViewGroup daysContainer = findViewById(ViewIds.view_day_container);

        // Create the checkable group that manages the day checkboxes.
        daySelectionManager = new CheckableGroup(daysContainer);
        // This registration is what routes checkbox changes into onSelectionChanged and on to the
        // outside listener.
        daySelectionManager.setListener(this);
        // Runs after the group is built, once the checkboxes exist under this view and can be
        // found by id.
        applyAccessibilityLabels();
    }

    @Override
    public void onSelectionChanged(Checkable view, boolean isChecked) {
        View dayView = (View) view;
        AppLog.debug(logTag, "viewId = " + dayView.getId() + " checked = " + isChecked);

        DayOfWeek day = viewIdToDay.get(dayView.getId());
        if (checkedChangeListener != null) {
            checkedChangeListener.onSelectionChanged(view, isChecked);
        }
    }

    /**
     * Changes one checkbox through the group rather than directly, so the group's checked state
     * stays in step; fromUser is passed through unchanged.
     */
    public void setDaySelected(Checkable view, boolean isChecked, boolean fromUser) {
        View dayView = (View) view;
        daySelectionManager.setChecked(dayView, isChecked, fromUser);
    }

    public void setOnCheckedChangeListener(OnSelectionChangedListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setSelectedDays(@Nullable List<DayOfWeek> selectedDays) {
        // Clearing first means days absent from the list end up unchecked, and a null list clears
        // everything; duplicates just check the same box again, so [MONDAY, MONDAY] leaves only
        // Monday checked, and days without a mapped view id are ignored.
        daySelectionManager.uncheckAll(true);

        if (selectedDays != null) {
            for (DayOfWeek day : selectedDays) {
                Integer dayViewId = dayToViewId.get(day);
                if (dayViewId != null) {
                    daySelectionManager.checkById(this, dayViewId, true);
                }
            }
        }
    }
}
