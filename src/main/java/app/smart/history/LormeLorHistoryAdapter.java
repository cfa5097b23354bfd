/*
 * Feeds an ExpandableListView with smart-action history. setLogs turns a flat list of logs into
 * rows: date headers alternate with one row per trigger run, and a parallel list holds each row's
 * logs as its children. Header rows get an empty child list, so only run rows have children to
 * expand. The two view holders fill in row text through the activity-scoped view model and attach
 * accessibility descriptions. The background helpers round corners by checking neighbouring header
 * rows, so each date section draws as one card.
 */
package app.smart.history;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ScheduleTimeFormat;
import app.utils.LayoutDirectionUtils;

import com.jaltatia.iot.cloud.bean.smart.common.SmartLog;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.view.smart.utils.LormeLorTextUtils;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Until setLogs runs, both lists are empty, so the list shows no rows.
 */
public class LormeLorHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Rows in display order, each a GroupItem2. It must stay the same length as childLogs, because
     * both are indexed by the same groupPosition.
     */
    private List groups = new ArrayList();
    /**
     * A list of lists, parallel to groups. Header rows hold an empty list, and run rows hold every
     * log that shares their group key.
     */
    private List childLogs = new ArrayList();
    private LormeLorViewModel viewModel;
    private FragmentActivity activity;

    public LormeLorHistoryAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The view model is scoped to the activity, so this adapter uses the same instance as
        // other components in that activity.
        viewModel = ViewModelProviders.of(activity).get(LormeLorViewModel.class);
    }


    /**
     * Joins trigger id, smart id and trigger count with no separator. Logs from the same trigger
     * run share this key, and getGroupId hashes it.
     */
    private String buildGroupKey(SmartLog log) {
        return log.getTriggerId() + log.getSmartId() + log.getTriggerCount();
    }

    /**
     * The timestamp string is parsed as a long and passed to the seconds-based helper. A
     * non-numeric value throws NumberFormatException from Long.parseLong.
     */
    private String formatTime(SmartLog log) {
        int min = TimeFormatUtils.getMinuteOfDayFromSeconds(Long.parseLong(log.getTimestamp()));
        return TimeFormatUtils.formatMinutesOfDay(activity, min);
    }

    @Override
    public SmartLog getChild(int groupPosition, int childPosition) {
        return (SmartLog) ((List) this.childLogs.get(groupPosition)).get(childPosition);
    }

    @Override
    public GroupItem2 getGroup(int groupPosition) {
        return (GroupItem2) groups.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 0 for header rows, because setLogs stores an empty list for them.
        return ((List) this.childLogs.get(groupPosition)).size();

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        GroupItem2 item = getGroup(groupPosition);
        // Headers hash their date title and run rows hash their group key. Together with
        // hasStableIds this keeps the expanded state tied to a row when the data is reloaded.
        return (item.isHeader() ? item.getTitle() : buildGroupKey(item.getLog())).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_smart_action_history, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.bind((GroupItem2) groups.get(groupPosition), isExpanded);
        // The background depends on the row's position within its date section, so it is reapplied
        // on every bind, including for recycled views.
        applyGroupBackground(groupPosition, isExpanded, viewHolder.getItemLayout());
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within their group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_smart_action_history_sub, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        viewHolder.bind((SmartLog) ((List) this.childLogs.get(groupPosition)).get(childPosition));
        // The flag passed here is isLastChild, so only the final child of a group can get the
        // rounded bottom.
        applyChildBackground(groupPosition, childPosition, isLastChild, convertView);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable. Click handling sits on the group rows, which expand and
        // collapse.
        return false;
    }

    private class GroupViewHolder {
        /**
         * Read once per holder, when the holder is created for a newly inflated view.
         */
        boolean isRtl = LayoutDirectionUtils.isRtl(activity);
        private View itemView;
        private RelativeLayout itemLayout;
        private TextView timeView;
        private ImageView warningIcon;
        private TextView nameView;
        private TextView groupTitleView;

        GroupViewHolder(View itemView) {
            this.itemView = itemView;
            itemLayout = itemView.findViewById(R.id.rl_history_action_item);
            timeView = itemView.findViewById(R.id.tv_action_time);
            warningIcon = itemView.findViewById(R.id.iv_action_warning);
            nameView = itemView.findViewById(R.id.tv_smart_log_name_text);
            groupTitleView = itemView.findViewById(R.id.tv_smart_log_group_title);
            // The title background colour is only set in production builds. Otherwise the layout's
            // own background stays.
            if (ServiceKeys.isProduction()) {
                groupTitleView.setBackgroundColor(ContextCompat.getColor(groupTitleView.getContext(), R.color.kasa_common_background));
            }
        }

        RelativeLayout getItemLayout() {
            return itemLayout;
        }

        /**
         * Reads nameView's current text, so it reflects whatever bind last wrote, and it joins
         * time, name, outcome and expanded state into one spoken string.
         */
        private String buildGroupDescription(SmartLog log, GroupItem2 item, boolean isExpanded) {
            String timeText = ScheduleTimeFormat.formatClockTime(activity,
                    TimeFormatUtils.getMinuteOfDayFromSeconds(Long.parseLong(log.getTimestamp())));
            String nameText = nameView.getText().toString();
            // The outcome comes from the group's precomputed allSuccess flag, not from the single
            // log passed in.
            String statusText = item.isAllSuccess()
                    ? activity.getResources().getString(R.string.common_success)
                    : activity.getResources().getString(R.string.play_back_memory_download_failed);
            String stateText = isExpanded
                    ? activity.getString(R.string.talkback_expanded)
                    : activity.getString(R.string.talkback_collapsed);
            return AccessibilityUtilsKt.joinStrings(timeText, nameText, statusText, stateText);
        }

        private String getToggleHint(boolean isExpanded) {
            return isExpanded
                    ? activity.getResources().getString(R.string.talkback_activate_to_collapse)
                    : activity.getResources().getString(R.string.talkback_activate_to_expand);
        }

        public void bind(GroupItem2 item, boolean isExpanded) {
            // Type 1 marks a run row. Header rows hide the item layout and show only the title
            // text.
            boolean isLog = item.getType() == 1;
            itemLayout.setVisibility(isLog ? View.VISIBLE : View.GONE);
            groupTitleView.setVisibility(isLog ? View.GONE : View.VISIBLE);
            // Log rows get an arrow drawable on the end side of the name. In RTL the block below
            // then replaces all compound drawables with one on the left.
            updateArrow(isLog);
            if (isLog) {
                SmartLog log = item.getLog();
                timeView.setText(formatTime(log));
                Drawable topDrawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_down_gray);
                // setCompoundDrawables does not size the drawable itself, so bounds are set from
                // its minimum size first.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                if (isRtl) {
                    nameView.setGravity(Gravity.RIGHT);
                    nameView.setCompoundDrawables(topDrawable, null, null, null);
                }
                // Falls back to the smart id when the smart name is null or empty, going by the
                // helper's name.
                nameView.setText(viewModel.nonNullOrEmpty(log.getSmartName(), log.getSmartId()));
                // GONE here, whereas child rows use INVISIBLE and keep their space.
                warningIcon.setVisibility(item.isAllSuccess() ? View.GONE : View.VISIBLE);

                // The description and hint are lambdas, so they read the name text and expansion
                // state when accessibility asks, not when the row is bound. Header rows only get the
                // SeekBar class name; the providers a recycled log row set stay.
                AccessibilityUtilsKt.defaultDelegate(itemView)
                        .withClickActionLabel(Button.class.getName())
                        .description(() -> buildGroupDescription(log, item, isExpanded))
                        .withEnabledState(() -> getToggleHint(isExpanded));
            } else {
                // Header rows leave the name, time and warning views as they were, since their
                // container is GONE.
                groupTitleView.setText(item.getTitle());
                AccessibilityUtilsKt.defaultDelegate(itemView).asSeekBar();
            }
        }

        /**
         * With a false argument, all compound drawables on the name are cleared.
         */
        void updateArrow(boolean expanded) {
            Drawable topDrawable = null;
            if (expanded) {
                topDrawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_down_gray);
            }
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        }
    }

    private class ChildViewHolder {
        boolean isRtl = LayoutDirectionUtils.isRtl(activity);
        private View itemView;
        private ImageView warningIcon;
        private TextView textView;

        ChildViewHolder(View itemView) {
            this.itemView = itemView;
            warningIcon = itemView.findViewById(R.id.iv_action_warning);
            textView = itemView.findViewById(R.id.tv_log_item_text);
        }

        /**
         * Asks for both the icon and the label in the action summary.
         */
        private String formatThingText(SmartThingAction thing) {
            LormeLorTextUtils.ActionTextOptions actionOptions = new LormeLorTextUtils.ActionTextOptions()
                    .showIcon(true)
                    .showLabel(true);
            return viewModel.getThingActionSummary(thing, actionOptions);
        }

        private String buildLogDescription(SmartLog log) {
            String actionText = textView.getText().toString();
            // A code of 0 means success, the same rule setLogs uses for allSuccess.
            String statusText = log.getCode() == 0
                    ? activity.getResources().getString(R.string.common_success)
                    : activity.getResources().getString(R.string.play_back_memory_download_failed);
            return AccessibilityUtilsKt.joinStrings(actionText, statusText);
        }

        public void bind(SmartLog log) {
            // A log without an action setting shows blank text, which also clears any text left
            // over from a recycled row.
            if (log.getActionSetting() != null) {
                if (isRtl) {
                    textView.setGravity(Gravity.RIGHT);
                }
                String description;
                // A device action is described by its thing. Otherwise the log refers to another
                // smart, and its reference text is used.
                if (log.getActionSetting().getThing() != null) {
                    description = formatThingText(log.getActionSetting().getThing());
                } else {
                    description = viewModel.getSmartReferText(log.getActionSetting().getSmart());
                }

                textView.setText(description);
            } else {
                textView.setText("");
            }
            // INVISIBLE keeps the icon's space, so text alignment stays the same whether or not
            // the log failed.
            warningIcon.setVisibility(log.getCode() == 0 ? View.INVISIBLE : View.VISIBLE);

            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .description(() -> buildLogDescription(log));
        }
    }

    /**
     * Picks the background for a child row. Both branches only reach the rounded bottom when the
     * parent row is last in its date section, meaning the next row is a header or there is none,
     * and the flag is true. Every other case gets the plain white background. Example: with rows
     * [header, run, header, run], a final child of the run at position 1 gets the rounded bottom.
     */
    private void applyChildBackground(int groupPosition, int childPosition, boolean isExpanded, View convertView) {
        if (groupPosition > 0 && ((GroupItem2) this.groups.get(groupPosition - 1)).isHeader()) {
            if (groupPosition == this.groups.size() - 1
                    || groupPosition + 1 < this.groups.size()
                    && ((GroupItem2) this.groups.get(groupPosition + 1)).isHeader()) {
                if (isExpanded) {
                    ButtonBackgroundUtils.setButtonBottomRoundedBackground(convertView);
                } else {
                    ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
                }
            } else {
                ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
            }
        } else if (groupPosition == this.groups.size() - 1
                || groupPosition + 1 < this.groups.size()
                && ((GroupItem2) this.groups.get(groupPosition + 1)).isHeader()) {
            if (isExpanded) {
                ButtonBackgroundUtils.setButtonBottomRoundedBackground(convertView);
            } else {
                ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
            }
        } else {
            ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
        }
    }

    // Rounds the row corners depending on whether it starts or ends a date section.
    private void applyGroupBackground(int groupPosition, boolean isExpanded, View convertView) {

        // Position 0 is always a header when the list is not empty, so the preceding-row check
        // starts at 1.
        if (groupPosition > 0 && ((GroupItem2) this.groups.get(groupPosition - 1)).isHeader()) {
            if (groupPosition == this.groups.size() - 1
                    || groupPosition + 1 < this.groups.size()
                    && ((GroupItem2) this.groups.get(groupPosition + 1)).isHeader()) {
                // When the row is alone in its section and expanded, its children continue the
                // card, so only the top is rounded. Collapsed, the row is the whole card.
                if (isExpanded) {
                    ButtonBackgroundUtils.setButtonTopRoundedBackground(convertView);
                } else {
                    ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(convertView);
                }
            } else {
                ButtonBackgroundUtils.setButtonTopRoundedBackground(convertView);
            }
        } else if (groupPosition == this.groups.size() - 1
                || groupPosition + 1 < this.groups.size()
                && ((GroupItem2) this.groups.get(groupPosition + 1)).isHeader()) {
            // When the row is last but not first and expanded, its children carry the rounded
            // bottom. Collapsed, the row rounds its own bottom.
            if (isExpanded) {
                ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
            } else {
                ButtonBackgroundUtils.setButtonBottomRoundedBackground(convertView);
            }
        } else {
            ButtonBackgroundUtils.setButtonWhiteBackground(convertView);
        }
    }

    /**
     * Groups the logs by trigger and inserts a date header whenever the day changes.
     */
    public void setLogs(List logs) {
        // The field is cleared while childLogs is replaced, so the two lists start again from
        // empty together. A null input leaves both empty.
        this.groups.clear();
        this.childLogs = new ArrayList();
        if (logs == null) {
            this.notifyDataSetChanged();
            return;
        }

        // The local map shadows the field, which is why the field is reached through this.
        // LinkedHashMap keeps keys in first-seen order, so a log later in the input joins the
        // group of the first log with its key.
        Map<String, List<SmartLog>> groups = new LinkedHashMap<>(16);
        for (SmartLog log : (List<SmartLog>) logs) {
            String gKey = buildGroupKey(log);
            if (groups.get(gKey) == null) {
                groups.put(gKey, new ArrayList<>());
            }
            Objects.requireNonNull(groups.get(gKey)).add(log);
        }
        String lastTitle = "";
        for (String gKey : groups.keySet()) {
            List<SmartLog> group = groups.get(gKey);
            if (group == null || group.isEmpty()) {
                continue;
            }
            // The date title comes from the group's first log only, even if later logs in that
            // group fall on another day.
            String title = TimeFormatUtils.formatMonthDayWeekday(
                    Long.parseLong(group.get(0).getTimestamp()));
            // A header is added only when the title differs from the previous group's title.
            // Example: groups A on Monday, B on Tuesday and C on Monday give rows Monday, A,
            // Tuesday, B, Monday, C, so a repeated date gets a second header.
            if (!lastTitle.equals(title)) {
                this.groups.add(new GroupItem2(title));
                childLogs.add(new ArrayList<>());
                lastTitle = title;
            }
            // Stops at the first log with a non-zero code. An all-success flag therefore needs
            // every log in the group to have code 0.
            boolean allSuccess = true;
            for (SmartLog log : group) {
                if (log.getCode() != 0) {
                    allSuccess = false;
                    break;
                }
            }
            // The run row shows the group's first log, and childLogs gets the whole group, that
            // first log included.
            this.groups.add(new GroupItem2(group.get(0), allSuccess));
            childLogs.add(group);

        }
        this.notifyDataSetChanged();
    }

    /**
     * One display row. A header holds only a title, with a null log and allSuccess false. A run
     * row holds the first log of its group and the group's allSuccess flag.
     */
    public class GroupItem2 {
        private boolean allSuccess;
        private SmartLog log;
        private String title;
        private int type;// 0 for group , 1 for item

        GroupItem2(String title) {
            this.title = title;
            this.type = 0;
        }

        int getType() {
            return type;
        }

        SmartLog getLog() {
            return log;
        }

        String getTitle() {
            return title;
        }

        public boolean isAllSuccess() {
            return allSuccess;
        }

        public boolean isHeader() {
            return this.type == 0;
        }

        GroupItem2(SmartLog log, boolean allSuccess) {
            this.log = log;
            this.allSuccess = allSuccess;
            this.type = 1;
        }
    }
}
