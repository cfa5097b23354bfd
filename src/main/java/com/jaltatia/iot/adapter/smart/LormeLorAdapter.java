/*
 * Renders a mixed list of SmartItem entries, picking a holder per item from its view type: 0 gives
 * a section title, 1 an action row, and any other value a history row. The items list and the mode
 * and editing flags are shared state that the holders read at bind time, so a rebind is needed for
 * a change in them to show. Action rows show a run button for manual triggers and an enable switch
 * for the rest, and both are gated on whether the view model reports the item's id as saved. In
 * editing mode the rows show a sort handle instead, and long-press dragging is allowed only when
 * mode is 1. Dragging swaps entries in place.
 */
package com.jaltatia.iot.adapter.smart;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.ItemPopupWindow;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.model.smart.SectionHeaderItem;
import com.jaltatia.iot.model.smart.LormeLorItem;
import com.jaltatia.iot.model.smart.SmartItem;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import itemtouch.ItemCallbackListener;

public class LormeLorAdapter extends RecyclerView.Adapter implements ItemCallbackListener {
    /**
     * Checked against 1 in isItemLongPressDragEnabled; it has no other effect on binding.
     */
    private int mode;
    /**
     * When true, action rows hide their button, switch and new badge, drop their click listeners
     * and show the sort handle.
     */
    private boolean editing;
    private FragmentActivity activity;
    private LormeLorViewModel viewModel;
    /**
     * Only its nullness and emptiness are read: a non-empty list shifts each action row's click
     * index down by one.
     */
    private List actions;
    /**
     * Backing list of SmartItem entries; null counts as zero rows, and onItemMove reorders it in
     * place.
     */
    private List items;
    /**
     * Started on an action row's loading icon only when non-null, so rows can show a static
     * loading icon.
     */
    private Animation loadingAnimation;
    public interface SelectionListener {}
    public interface MenuListener {}

    // No listener is kept, so callers always get null.
    private SelectionListener getSelectionListener()
    {
        return null;
    }

    // No listener is kept, so callers always get null.
    private MenuListener getMenuListener()
    {
        return null;
    }

    private void onDeleteClicked(int position, View anchor, int index)
    {
    }

    /**
     * Builds a popup with one upper-cased delete label; its click passes the row index given here,
     * the clicked view and the popup entry index on to onDeleteClicked.
     */
    private void showDeleteMenu(View anchor, int position)
    {
        List menuItems = new ArrayList();
        menuItems.add(activity.getString(R.string.common_delete).toUpperCase());
        ItemPopupWindow popup = new ItemPopupWindow(activity, menuItems);
        popup.setAnimationStyle(R.style.popupAnimLeft);
        popup.setItemTextColor(activity.getResources().getColor(R.color.color_FF2954));
        popup.setOnItemClickListener((v, index) -> LormeLorAdapter.this.onDeleteClicked(position, v, index));
        popup.show(anchor);
    }

    @Override // itemtouch.ItemCallbackListener
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions must be distinct and in range, and there must be at least two items,
        // because Collections.swap throws on an out-of-range index. Example: with 3 items, moving
        // 0 to 2 exchanges the first and last entries, but moving 0 to 3 is ignored.
        if (this.items != null && this.items.size() > 1 && fromPosition != toPosition && fromPosition >= 0 && fromPosition < this.items.size() && toPosition >= 0 && toPosition < this.items.size()) {
            Collections.swap(this.items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override // itemtouch.ItemCallbackListener
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
    }

    @Override // itemtouch.ItemCallbackListener
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every entry must be a SmartItem; the type returned here is the one onCreateViewHolder
        // branches on.
        return ((SmartItem) this.items.get(position)).getViewType();
    }

    @Override // itemtouch.ItemCallbackListener
    public boolean isItemLongPressDragEnabled() {
        return this.mode == 1 && this.editing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is passed in again as its own argument so that subclasses can reach their
        // typed methods through it.
        BaseHolder baseHolder = (BaseHolder) holder;
        SmartItem item = (SmartItem) this.items.get(position);
        baseHolder.bind((SmartItem) item, position, (BaseHolder) baseHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 falls through to the history layout. For example, 2 and -1
        // both give a HistoryHolder.
        if (viewType == 0) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_list_title, parent, false));
        }
        if (viewType != 1) {
            return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_history, parent, false));
        }
        return new ActionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_smart_action_item, parent, false));
    }

    public class HistoryHolder extends BaseHolder {
        private LinearLayout historyItem;

        private void onHistoryClick(View v)
        {
           LormeLorAdapter.this.getSelectionListener();
        }

        HistoryHolder(View v) {
            super(v);
            this.historyItem = (LinearLayout) v.findViewById(R.id.ll_action_history_item);
        }

        @Override // com.jaltatia.iot.adapter.smart.LormeLorAdapter.BaseHolder
        public void bind(SmartItem item, int position, BaseHolder holder) {
            // The listener is set again on every bind because recycled holders keep listeners from
            // their previous item.
            this.historyItem.setOnClickListener(v -> HistoryHolder.this.onHistoryClick(v));
        }
    }

    public class TitleHolder extends BaseHolder {
        private TextView titleText;

        TitleHolder(View v) {
            super(v);
            this.titleText = (TextView) v.findViewById(R.id.tv_smart_list_type_name);
        }

        @Override // com.jaltatia.iot.adapter.smart.LormeLorAdapter.BaseHolder
        public void bind(SmartItem item, int position, BaseHolder holder) {
            // The cast throws unless every type-0 entry is a SectionHeaderItem.
            SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) item;
            this.titleText.setText(sectionHeaderItem.getTitle());
        }
    }

    public class ActionHolder extends BaseHolder {
        private RelativeLayout layout;
        private ImageView actionImage;
        private TextView nameText;
        private TextView newBadge;
        private TextView descriptionText;
        private Button actionButton;
        private View loadingView;
        private ImageView loadingIcon;
        private ImageView resultIcon;
        private SwitchCompat enableSwitch;
        private ImageView sortHandle;
        /**
         * Kept as a field so that bind can remove the exact instance posted by showResult.
         */
        private final Runnable resetRunnable = () -> ActionHolder.this.resetButton();

        private boolean onSortTouch(ActionHolder holder, View sortIcon, MotionEvent event)
        {
            // Only the initial press is handled. Returning false leaves the touch unconsumed, so
            // drag handling still receives it.
            if ((event.getAction()) == MotionEvent.ACTION_DOWN)
            {
                LormeLorAdapter.this.getMenuListener();
            }
            return false;
        }

        private void onItemClick(int position, View v)
        {
            LormeLorAdapter.this.getSelectionListener();
        }

        private boolean onItemLongClick(int position, View v)
        {
            LormeLorAdapter.this.showDeleteMenu(v, position);
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }

        private void onSwitchChanged(SmartInfo info, CompoundButton button, boolean isChecked)
        {
            LormeLorAdapter.this.getSelectionListener();
        }

        private void onActionButtonClick(LormeLorItem actionItem, int position, SmartInfo info, View button)
        {
            LormeLorAdapter.this.getSelectionListener();
        }

        private void resetButton()
        {
            showButton(true);
        }

        ActionHolder(View v) {
            super(v);
            this.layout = (RelativeLayout) v.findViewById(R.id.rl_smart_action_item);
            this.actionImage = (ImageView) v.findViewById(R.id.iv_smart_action_image);
            this.nameText = (TextView) v.findViewById(R.id.tv_smart_action_name);
            this.newBadge = (TextView) v.findViewById(R.id.iv_new_smart_info);
            this.descriptionText = (TextView) v.findViewById(R.id.tv_smart_action_description);
            this.actionButton = (Button) v.findViewById(R.id.btn_smart_action_button);
            this.loadingView = v.findViewById(R.id.view_loading);
            this.loadingIcon = (ImageView) v.findViewById(R.id.iv_shortcut_loading);
            this.resultIcon = (ImageView) v.findViewById(R.id.iv_shortcut_result);
            this.enableSwitch = (SwitchCompat) v.findViewById(R.id.switch_smart_action);
            this.sortHandle = (ImageView) v.findViewById(R.id.iv_smart_action_sort);
        }

        private void showResult() {
            // The raw values are View.GONE (8) and View.VISIBLE (0). The result icon stays up for
            // 1000 ms and then resetRunnable restores an enabled button.
            this.actionButton.setVisibility(8);
            this.loadingView.setVisibility(0);
            this.loadingIcon.clearAnimation();
            this.loadingIcon.setVisibility(8);
            this.resultIcon.setVisibility(0);
            this.resultIcon.postDelayed(this.resetRunnable, 1000L);
        }

        private void showLoading() {
            this.actionButton.setVisibility(8);
            this.loadingView.setVisibility(0);
            this.resultIcon.setVisibility(8);
            this.loadingIcon.setVisibility(0);
            if (LormeLorAdapter.this.loadingAnimation != null) {
                this.loadingIcon.startAnimation(LormeLorAdapter.this.loadingAnimation);
            }
        }

        /**
         * A disabled button is shown at 0.4 alpha, not hidden. Every call clears the loading
         * animation and hides the loading and result views.
         */
        private void showButton(boolean isClickable) {
            this.actionButton.setVisibility(0);
            this.actionButton.setEnabled(isClickable);
            this.actionButton.setAlpha(isClickable ? 1.0f : 0.4f);
            this.loadingIcon.clearAnimation();
            this.loadingIcon.setVisibility(8);
            this.resultIcon.setVisibility(8);
            this.loadingView.setVisibility(8);
        }

        private void bindSwitch(LormeLorItem actionItem) {
            SmartInfo info = actionItem.getSmartInfo();
            this.enableSwitch.setEnabled(LormeLorAdapter.this.viewModel.isSmartNameSaved(info.getId()));
            // The old listener is removed before setChecked, so restoring a recycled switch's
            // state does not call onSwitchChanged for this item. An unsaved id leaves the switch
            // disabled, unchecked and with no listener.
            this.enableSwitch.setOnCheckedChangeListener(null);
            if (!enableSwitch.isEnabled()) {
                enableSwitch.setChecked(false);
            } else {
                this.enableSwitch.setChecked(info.isEnabled());
                this.enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> ActionHolder.this.onSwitchChanged(info, buttonView, isChecked));
            }
        }

        /**
         * Example run states for a saved id: 1 shows loading; 2 shows the result once and is reset
         * to 0, so the next bind shows the plain button; other values show the button. An unsaved
         * id always gets a disabled button.
         */
        private void bindButton(LormeLorItem actionItem, int position) {
            SmartInfo info = actionItem.getSmartInfo();
            if (!LormeLorAdapter.this.viewModel.isSmartNameSaved(info.getId())) {
                showButton(false);
            } else if (actionItem.getRunState() != 0) {
                switch (actionItem.getRunState()) {
                    case 1:
                        showLoading();
                        break;
                    case 2:
                        actionItem.setRunState(0);
                        showResult();
                        break;
                    default:
                        showButton(true);
                        break;
                }
            } else {
                showButton(true);
            }

            // isEnabled reflects the last setEnabled call on this holder. In the loading and
            // result branches that call came from an earlier bind of this recycled view, not from
            // this one.
            this.actionButton.setOnClickListener(!this.actionButton.isEnabled() ? null : (View v) -> ActionHolder.this.onActionButtonClick(actionItem, position, info, v));
        }

        @Override // com.jaltatia.iot.adapter.smart.LormeLorAdapter.BaseHolder
        public void bind(SmartItem item, int position, BaseHolder holder) {
            // This cancels a reset still pending from the item this holder showed before, so that
            // timer cannot swap this row's views later.
            this.resultIcon.removeCallbacks(this.resetRunnable);
            LormeLorItem actionItem = (LormeLorItem) item;
            SmartInfo info = actionItem.getSmartInfo();
            ActionHolder actionHolder = (ActionHolder) holder;
            nameText.setText(info.getName());
            descriptionText.setText(LormeLorAdapter.this.viewModel.getLormeLorText(info));
            String avatar = info.getAvatarUrl();
            boolean isManual = info.getTriggerSetting().isManual();
            // Avatars are checked against the set for the trigger kind. An unknown value falls
            // back to the first shortcut avatar for manual triggers, or to the trigger-derived
            // default otherwise.
            List icons = new ArrayList(Arrays.asList(isManual ? SmartRepository.SHORTCUT_AVATARS : SmartRepository.AUTOMATION_AVATARS));
            if (!icons.contains(avatar)) {
                avatar = isManual ? (String) icons.get(0) : SmartUtils.getTriggerTitleOrDefault(info);
            }
            if (isManual) {
                actionImage.setImageResource(SmartUtils.getShortcutIcon(avatar));
            } else {
                actionImage.setImageResource(SmartUtils.getTriggerIcon(avatar));
            }
            // Example: at adapter position 3, with a non-empty actions list and a non-manual
            // trigger, the index is 3 - 1 - 1 = 1. Only the click and long-click handlers use this
            // index; bindButton gets the raw position.
            int actionIndex = (position - (LormeLorAdapter.this.actions == null || LormeLorAdapter.this.actions.isEmpty() ? 0 : 1)) - (isManual ? 0 : 1);
            this.sortHandle.setVisibility(LormeLorAdapter.this.editing ? View.VISIBLE : View.GONE);
            // Editing returns early, so the button and switch binding below is skipped and the
            // layout loses its click and long-click handlers.
            if (LormeLorAdapter.this.editing) {
                this.actionButton.setVisibility(View.GONE);
                this.enableSwitch.setVisibility(View.GONE);
                this.newBadge.setVisibility(View.GONE);
                this.layout.setOnClickListener(null);
                this.layout.setOnLongClickListener(null);
                this.sortHandle.setOnTouchListener((v, event) -> ActionHolder.this.onSortTouch(actionHolder, v, event));
                return;
            } else {
                // The badge shows only when this item's id equals the stored "new_smart_info"
                // value.
                String latestID = SP.getInstance().getString("new_smart_info", "");
                boolean isNew = info.getId().equals(latestID);
                this.newBadge.setVisibility(isNew ? View.VISIBLE : View.GONE);
                this.layout.setOnClickListener((View v) -> ActionHolder.this.onItemClick(actionIndex, v));
                this.layout.setOnLongClickListener((View v) -> ActionHolder.this.onItemLongClick(actionIndex, v));
            }
            // Manual triggers get the run button and others get the switch; each is hidden in the
            // other case and bound only when shown.
            this.actionButton.setVisibility(isManual ? View.VISIBLE : View.GONE);
            if (isManual) {
                actionHolder.bindButton(actionItem, position);
            }
            this.enableSwitch.setVisibility(isManual ? View.GONE : View.VISIBLE);
            if (!isManual) {
                actionHolder.bindSwitch(actionItem);
            }
        }
    }

    /**
     * Common base so that onBindViewHolder can call bind without knowing the concrete row type.
     */
    private abstract class BaseHolder extends RecyclerView.ViewHolder {
        public abstract void bind(SmartItem item, int position, BaseHolder holder);

        BaseHolder(View v) {
            super(v);
        }
    }
}
