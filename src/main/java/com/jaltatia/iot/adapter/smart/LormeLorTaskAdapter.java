/*
 * Shows a single-choice list of SmartInfo tasks, each row with a radio button, icon, text and
 * details icon. One selected index is shared by all rows. A row click or a user check of the radio
 * sets that index, redraws the old and new rows and reports onTaskSelected, while the details icon
 * reports onTaskDetails. setTasks replaces the list and restores the previous selection by id,
 * falling back to the first row. Row backgrounds are rounded by position so the list reads as one
 * card.
 */
package com.jaltatia.iot.adapter.smart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LormeLorTaskAdapter extends RecyclerView.Adapter {
    private LormeLorViewModel viewModel;
    /**
     * Never replaced, only cleared and refilled by setTasks, so the adapter keeps its own copy of
     * the caller's entries.
     */
    private List tasks = new ArrayList();
    /**
     * -1 means nothing is selected; getSelectedInfo returns null in that case.
     */
    private int selectedIndex = -1;
    private TaskActionListener listener;
    /**
     * Captured in onCreateViewHolder and read by holders for strings, which is fine because a
     * holder exists only after that call.
     */
    private Context context;

    public interface TaskActionListener {
        void onTaskSelected(int position);
        void onTaskDetails(int position);
    }

    public LormeLorTaskAdapter(LormeLorViewModel vm) {
        this.viewModel = vm;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.tasks == null) {
            return 0;
        }
        return this.tasks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionTaskHolder taskHolder = (ActionTaskHolder) holder;
        taskHolder.bind((SmartInfo) this.tasks.get(position), position);
        // Example: one row gets both ends rounded; with three rows, row 0 gets the top rounded,
        // row 1 is plain white and row 2 gets the bottom rounded.
        if (position == 0) {
            if (this.tasks.size() == 1) {
                ButtonBackgroundUtils.setButtonTopBottomRoundedBackground(holder.itemView);
            } else {
                ButtonBackgroundUtils.setButtonTopRoundedBackground(holder.itemView);
            }
        } else if (position == this.tasks.size() - 1) {
            ButtonBackgroundUtils.setButtonBottomRoundedBackground(holder.itemView);
        } else {
            ButtonBackgroundUtils.setButtonWhiteBackground(holder.itemView);
        }
        // The divider is hidden under the last row only.
        taskHolder.bottomDivider.setVisibility(position == this.tasks.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ActionTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_automation, parent, false));
    }

    public int getSelectedPosition() {
        return this.selectedIndex;
    }

    public SmartInfo getSelectedInfo() {
        // Out-of-range indexes, including -1 and any index left over from a longer list, give null
        // instead of throwing.
        if (this.selectedIndex < 0 || this.selectedIndex >= this.tasks.size()) {
            return null;
        }
        return (SmartInfo) this.tasks.get(this.selectedIndex);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range requests are ignored and leave the old selection. Both the old and new rows
        // are redrawn so the previous radio unchecks.
        if (index >= 0 && index < this.tasks.size()) {
            int lastIndex = this.selectedIndex;
            this.selectedIndex = index;
            notifyItemChanged(lastIndex);
            notifyItemChanged(this.selectedIndex);
        }
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    public void setTasks(List tasks) {
        int index = 0;
        // The selected id has to be read before the clear, because afterwards the index would
        // point into the new list.
        String selectedID = this.selectedIndex < 0 || this.selectedIndex >= this.tasks.size() ? null : ((SmartInfo) this.tasks.get(this.selectedIndex)).getId();
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
        // Example: if the selected id sat at index 2 and is at index 4 in the new list, index
        // becomes 4. With no prior selection, or if the id is gone, index stays 0. For an empty
        // new list, setSelectedIndex ignores 0 and selectedIndex is left unchanged.
        if (!TextUtils.isEmpty(selectedID)) {
            int i = 0;
            while (true) {
                if (i < tasks.size()) {
                    if (!TextUtils.equals(selectedID, ((SmartInfo) tasks.get(i)).getId())) {
                        i++;
                    } else {
                        index = i;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        setSelectedIndex(index);
    }

    public class ActionTaskHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView icon;
        private TextView titleHint;
        private TextView infoText;
        private ImageView localBadge;
        private ImageView viewIcon;
        private TPRadioButton radioButton;
        private View bottomDivider;

        private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked, boolean fromUser)
        {
            // Only user-made checks count. The setChecked in bind runs while the previous listener
            // is still attached, and it reports fromUser as false, so rebinding cannot trigger a
            // selection.
            if (fromUser && isChecked) {
                LormeLorTaskAdapter.this.setSelectedIndex(position);
                if (LormeLorTaskAdapter.this.listener != null) {
                    LormeLorTaskAdapter.this.listener.onTaskSelected(position);
                }
            }
        }

        private void onViewIconClick(int position, View v)
        {
            if (LormeLorTaskAdapter.this.listener != null) {
                LormeLorTaskAdapter.this.listener.onTaskDetails(position);
            }
        }

        private Boolean isSelectedItem(int position){
            return position == LormeLorTaskAdapter.this.selectedIndex;
        }

        private String getAccessibilityDescription(boolean isLocalSmart) {
            return AccessibilityUtilsKt.joinStrings(titleHint.getText().toString(), infoText.getText().toString(), isLocalSmart ? context.getString(R.string.local_smart) : "");
        }

        /**
         * Returns null as the Unit result the Kotlin accessibility action expects; its only effect
         * is clicking the details icon.
         */
        private Unit performViewClick() {
            viewIcon.performClick();
            return null;
        }

        ActionTaskHolder(View v) {
            super(v);
            this.container = v.findViewById(R.id.rl_smart_settings);
            this.icon = (ImageView) v.findViewById(R.id.iv_item_icon);
            this.titleHint = (TextView) v.findViewById(R.id.item_title_hint);
            this.infoText = (TextView) v.findViewById(R.id.item_info);
            this.localBadge = (ImageView) v.findViewById(R.id.iv_local_smart);
            this.viewIcon = (ImageView) v.findViewById(R.id.iv_view_icon);
            this.radioButton = (TPRadioButton) v.findViewById(R.id.rb_select);
            this.bottomDivider = v.findViewById(R.id.bottom_divider);
            // The warning icon is set once per holder, not on each bind.
            SmartIconUtilsKt.setWarnIcon(this.viewIcon);
        }

        public void bind(SmartInfo info, final int position) {
            this.titleHint.setText(info.getName());
            this.infoText.setText(LormeLorTaskAdapter.this.viewModel.getLormeLorText(info));
            this.radioButton.setChecked(position == LormeLorTaskAdapter.this.selectedIndex);
            final String avatar = info.getAvatarUrl();
            boolean isManual = info.getTriggerSetting().isManual();
            SmartIconUtilsKt.setAvatarIcon(this.icon, avatar, isManual);
            final boolean isLocalSmart = SmartDialogHelper.hasLocalEdgeThingName(info);
            this.localBadge.setVisibility(isLocalSmart ? View.VISIBLE : View.GONE);
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    LormeLorTaskAdapter.this.setSelectedIndex(position);
                    if (LormeLorTaskAdapter.this.listener != null) {
                        LormeLorTaskAdapter.this.listener.onTaskSelected(position);
                    }
                }
            });
            this.radioButton.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> ActionTaskHolder.this.onCheckedChanged(position, buttonView, isChecked, fromUser));
            this.viewIcon.setOnClickListener(v -> ActionTaskHolder.this.onViewIconClick(position, v));
            // The checked state and description are lambdas, so they are read when accessibility
            // asks, not frozen at bind time. The custom "view details" action clicks the details
            // icon.
            AccessibilityUtilsKt.defaultDelegate(this.itemView).checkedState(() -> ActionTaskHolder.this.isSelectedItem(position)).description(() -> ActionTaskHolder.this.getAccessibilityDescription(isLocalSmart)).withCustomAction(this.itemView.getId(), LormeLorTaskAdapter.this.context.getString(R.string.view_details), () -> ActionTaskHolder.this.performViewClick());
        }
    }
}
