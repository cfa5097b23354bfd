/*
 * A RecyclerView adapter that shows the actions of a smart rule: device actions, group actions and
 * references to other smart rules. setData flattens one LormeLor object into a list of
 * LormeLorItem2 rows, and the single holder type picks a bind path from each row's type code. When
 * viewStyle is true, non-reference rows are drawn as one row per device category, with a "no valid
 * devices" link hint built from marketingList and from the categoryAvailability map that setData
 * fills. Names, status texts and device lookups come from the two activity-scoped view models. Row
 * taps and removals go to the ActionItemListener, which must be set before they have any effect.
 */
package com.jaltatia.iot.adapter.smart;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityNodeBuilder;
import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplateMarketing;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.model.smart.LormeLorItem2;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.view.smart.model.CameraActionClassifyType;
import com.jaltatia.iot.view.smart.utils.CameraActionUtilsKtKt;
import com.jaltatia.iot.view.smart.utils.LormeLorHelper;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.apache.commons.lang.BooleanUtils;

public class SmartTaskAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. setData rebuilds this list, and getItems hands out this same
     * instance.
     */
    private final List<LormeLorItem2> items = new ArrayList<>();
    /**
     * Keyed by normalized category. A value is true when at least one device from the view model
     * can run some action of that category. setData fills it only in viewStyle mode; otherwise it
     * stays empty and showNoDevicesHint computes availability per row.
     */
    private final Map<String, Boolean> categoryAvailability = new HashMap<>();
    private final ActionSetupViewModel setupViewModel;
    private final FragmentActivity activity;
    /**
     * When true, rows show categories instead of concrete devices or groups. The remove icon is
     * hidden, smart and device clicks are ignored, and setData merges and sorts the thing actions.
     */
    private final boolean viewStyle;
    private final LormeLorViewModel actionViewModel;

    /**
     * When true, rows are disabled and the remove icon is hidden. It can only be set through the
     * three-argument constructor.
     */
    private boolean isEdit = false;
    /**
     * Passed to every bind call. The setter does not notify, so a change shows only on rows bound
     * afterwards.
     */
    private boolean itemEnabled = true;

    /**
     * Read only by viewStyle category rows. While it is null or empty, no hint is ever shown.
     */
    private List<SmartTemplateMarketing> marketingList;

    private ActionItemListener listener;

    /**
     * Both view models come from the activity's ViewModelProvider, so they are the same instances
     * that other components scoped to this activity use.
     */
    public SmartTaskAdapter(@NonNull FragmentActivity activity, boolean viewStyle) {
        this.activity = activity;
        this.viewStyle = viewStyle;
        actionViewModel = new ViewModelProvider(activity).get(LormeLorViewModel.class);
        setupViewModel = new ViewModelProvider(activity).get(ActionSetupViewModel.class);
    }

    /**
     * Same as the other constructor, but also fixes isEdit for the adapter's whole lifetime.
     */
    public SmartTaskAdapter(@NonNull FragmentActivity activity, boolean viewStyle, boolean isEdit) {
        this.activity = activity;
        this.viewStyle = viewStyle;
        actionViewModel = new ViewModelProvider(activity).get(LormeLorViewModel.class);
        setupViewModel = new ViewModelProvider(activity).get(ActionSetupViewModel.class);
        this.isEdit = isEdit;
    }

    public void setItemEnabled(boolean bool) {
        this.itemEnabled = bool;
    }

    /**
     * Caches one row's views. bind resets alpha, visibility, texts and listeners on every call,
     * because RecyclerView reuses holders across positions.
     */
    public class ActionTaskHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView infoView;
        private TextView hintView;
        private TextView hintFontSizeView;
        private ImageView rightIconView;
        private View bottomDivider;
        private View rightContainer;

        ActionTaskHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            // The icon is marked activated once here and is never reset later during binding.
            iconView.setActivated(true);
            rightIconView = itemView.findViewById(R.id.iv_item_right_icon);
            titleView = itemView.findViewById(R.id.item_title_hint);
            infoView = itemView.findViewById(R.id.item_info);
            hintView = itemView.findViewById(R.id.tv_item_no_devices_hint);
            hintFontSizeView = itemView.findViewById(R.id.tv_item_no_devices_hint_font_size);
            ViewUtilsKt.setItemBackground(rightIconView);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            rightContainer = itemView.findViewById(R.id.fl_right);
            applyHintColors();
        }

        //目标不存在的提示
        private boolean isWarningText(String label) {
            // Uses exact string equality against the localized labels, so any label with extra
            // text, or a different locale resource, gets no warning icon.
            return activity.getString(R.string.smart_action_has_been_deleted).equals(label)
                    ||activity.getString(R.string.tip_device_offline).equals(label)
                    ||activity.getString(R.string.live_list_camera_state_local).equals(label)
                    ||activity.getString(R.string.smart_action_patrol_mode_unavailable).equals(label)
                    ||activity.getString(R.string.live_list_camera_state_local).equals(label)
                    ||activity.getString(R.string.tip_device_offline).equals(label)
                    ||activity.getString(R.string.smart_action_group_not_exist).equals(label)
                    ||activity.getString(R.string.smart_action_group_no_devices).equals(label);
        }

        /**
         * Only production builds recolor the two hint views with the theme primary color; other
         * builds keep the layout's own color.
         */
        private void applyHintColors() {
            if (ServiceKeys.isProduction()) {
                hintView.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext()));
                hintFontSizeView.setTextColor(ThemeColors.getPrimaryColor(itemView.getContext()));
            }
        }

        /**
         * Alpha is reset to 1 first because updateCameraActionState may lower it to 0.5, and a
         * reused holder would otherwise stay dimmed. The warning icon is set after the
         * type-specific bind, because it reads the info text that bind just wrote.
         */
        public void bind(LormeLorItem2 actionItem, int position, boolean enable) {
            itemView.setAlpha(1.0f);
            itemView.setEnabled(!isEdit && enable);
            // Type 0 (smart reference) always uses bindLormeLor, even in viewStyle mode. In
            // viewStyle mode every other type becomes a category row. Otherwise type 2 is a group
            // and type 1 a device, and any other code binds no content here.
            if (actionItem.getType() == 0) {
                bindLormeLor(actionItem, actionViewModel, position);
            } else {
                if (viewStyle) {
                    bindCategoryAction(actionItem, actionViewModel);
                } else if (actionItem.getType() == 2) {
                    bindGroupAction(actionItem, actionViewModel, position);
                } else if (actionItem.getType() == 1) {
                    bindDeviceAction(actionItem, actionViewModel, position);
                }
            }
            // Decides the warning icon from the text as it is now. For a camera whose patrol mode
            // is unavailable, this reapplies the icon that updateCameraActionState already set.
            infoView.setCompoundDrawablesWithIntrinsicBounds(isWarningText(infoView.getText().toString()) ? activity.getResources().getDrawable(R.mipmap.smart_warning_icon) : null, null, null, null);

            rightIconView.setImageResource(R.drawable.icon_close_round);
            // The remove icon is visible only when the adapter is neither in viewStyle nor in edit
            // mode.
            rightIconView.setVisibility(viewStyle || isEdit ? View.GONE : View.VISIBLE);
            // The lambda captures the position from bind time. Because setData calls
            // notifyDataSetChanged, all rows are rebound and the captured positions match the list
            // again.
            rightIconView.setOnClickListener(view -> onRemoveClick(position, view));
            // Hides the divider only under the last row. For example, with 3 items only position 2
            // has no divider.
            bottomDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // 为所有 Item 设置无障碍 delegate
            AccessibilityNodeBuilder delegate = AccessibilityUtilsKt.defaultDelegate(itemView)
                    .withClassName(Button.class.getName())
                    .description(() -> getItemDescription());
            // 如果rightIconView可见且itemView是可用的，那么将rightIconView的点击移入itemView的actions中
            if (rightIconView.getVisibility() == View.VISIBLE && itemView.isEnabled()) {
                // TalkBack users get a custom "remove" action instead of the small icon. It is
                // added only when the icon is visible and the row is enabled, matching when a tap
                // on the icon is possible.
                delegate.withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), activity.getResources().getString(R.string.talkback_remove_action),
                        () -> performRemoveClick());
            }
        }

        /**
         * Name precedence: a name from groupInfo in the view model wins, then the name stored in
         * the action, then the generic unknown-group string. A tap is forwarded only when
         * groupInfo exists.
         */
        private void bindGroupAction(final LormeLorItem2 actionItem, LormeLorViewModel actionViewModel, int position) {
            SmartGroupAction groupAction = actionItem.getGroupAction();
            GroupInfo groupInfo = actionViewModel.getGroupInfo(groupAction.getId());
            String groupName = groupAction.getName();
            if (TextUtils.isEmpty(groupName)) {
                groupName = activity.getString(R.string.common_unknown_group);
            }
            if (groupInfo != null) {
                groupName = GroupUtils.getGroupNameOrDefault(activity, groupInfo.getName());
            }
            titleView.setText(groupName);
            SmartIconUtilsKt.setGroupIcon(groupInfo, iconView);
            String actionText = actionViewModel.getGroupStatusText(groupAction, groupInfo);
            infoView.setText(actionText);
            itemView.setOnClickListener(v -> onGroupItemClick(groupInfo, position, actionItem, v));
        }

        /**
         * If the referenced smart cannot be found, title and avatar fall back to the data stored
         * in the reference action. The disable flag is true when the smart is missing or has a
         * manual trigger; it dims the avatar and blocks the click.
         */
        private void bindLormeLor(final LormeLorItem2 actionItem, LormeLorViewModel actionViewModel, int position) {
            SmartInfo smartInfo = actionViewModel.getSmartInfo(actionItem.getSmartId());
            String smartName = actionItem.getReferAction().getName();
            titleView.setText(smartInfo == null ? (TextUtils2.isEmpty(smartName) ? activity.getResources().getString(R.string.common_unknown_action) : smartName) : smartInfo.getName());
            String actionText = actionViewModel.getSmartRunText(actionItem.getReferAction());
            infoView.setText(actionText);
            String iconUrl = smartInfo == null ? actionItem.getReferAction().getAvatarUrl() : smartInfo.getAvatarUrl();
            boolean disable = (smartInfo == null || smartInfo.getTriggerSetting().isManual());
            SmartIconUtilsKt.setAvatarIcon(iconView, iconUrl, disable);
            itemView.setOnClickListener(v -> onSmartItemClick(disable, position, actionItem, v));
        }

        /**
         * No click listener is set here, so a category row keeps whatever listener the holder had
         * from an earlier bind. At extra-large font scale the alternate hint view is used and the
         * normal one is hidden, so at most one hint shows.
         */
        private void bindCategoryAction(final LormeLorItem2 actionItem, LormeLorViewModel actionViewModel) {
            String category = actionItem.getCategory();
            SmartThingAction actionThing = actionItem.getThingAction();
            String categoryName = DeviceUtils.getCategoryName(category);
            titleView.setText(categoryName);
            String actionText = actionViewModel.getThingActionTextPlain(actionThing, LormeLorHelper.getCategoryType(category));
            infoView.setText(actionText);
            if (ServiceKeys.isProduction()) {
                iconView.setImageResource(DeviceUtils.getCategoryIconRes(category));
            } else {
            iconView.setImageResource(DeviceUtils.getCategoryIconRes(category));
            }

            if (AccessibilityUtilsKt.isFontScaleExtraLarge()) {
                showNoDevicesHint(hintFontSizeView, category, actionThing, actionViewModel);
                hintView.setVisibility(View.GONE);
            } else {
                showNoDevicesHint(hintView, category, actionThing, actionViewModel);
                hintFontSizeView.setVisibility(View.GONE);
            }
        }

        /**
         * The row always shows the stored device name (or the unknown-device string) unless the
         * device is found in the view model. Without a found device, the tap is ignored in
         * onDeviceItemClick.
         */
        private void bindDeviceAction(final LormeLorItem2 actionItem, LormeLorViewModel actionViewModel, int position) {
            SmartThingAction actionThing = actionItem.getThingAction();
            BaseALIoTDevice iotDevice = actionViewModel.findDeviceById(actionItem.getDeviceId());
            String name = actionItem.getDeviceName();
            if (TextUtils.isEmpty(name)) {
                name = activity.getString(R.string.common_unknown_device);
            }
            titleView.setText(iotDevice == null ? name : DeviceIconUtils.getDeviceDisplayName(activity, iotDevice));
            DeviceIconUtils.setDeviceIconImage(activity, iotDevice, iconView);
            String actionText = actionViewModel.getThingActionText(actionThing, iotDevice);
            infoView.setText(actionText);
            updateCameraActionState(actionThing, iotDevice);

            itemView.setOnClickListener(v -> onDeviceItemClick(iotDevice, position, actionItem, v));
        }

        /**
         * Steps: hide the hint; stop unless in viewStyle with marketing entries; take the URL of
         * the first entry whose category equals the row's raw category; stop if there is none. If
         * the category is available, the right container is hidden. Otherwise the container and a
         * tappable link are shown. When it stops early, the right container's visibility is left
         * as it was.
         */
        private void showNoDevicesHint(TextView hintView, String category, SmartThingAction actionThing,
                LormeLorViewModel actionViewModel) {
            hintView.setVisibility(View.GONE);
            if (viewStyle && marketingList != null && !marketingList.isEmpty()) {
                String url = "";
                for (SmartTemplateMarketing marketing : marketingList) {
                    if (category.equals(marketing.getCategory())) {
                        url = marketing.getUrl();
                        break;
                    }
                }
                if(TextUtils2.isEmpty(url)) {
                    return;
                }

                // Looks the category up by its normalized value, as setData stored it. On a miss
                // it falls back to a direct device scan for this action.
                Boolean isAvailable = categoryAvailability.get(SmartUtils.normalizeCategoryValue(actionThing.getCategory()));
                if (isAvailable == null) {
                    isAvailable = isActionAvailable(actionThing);
                }
                if (BooleanUtils.isTrue(isAvailable)) {
                    rightContainer.setVisibility(View.GONE);
                    return;
                }

                final String hintMessage =
                        activity.getResources().getString(R.string.no_valid_devices);
                rightContainer.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
                final String finalUrl = url;
                // The whole hint message is the link text. Tapping it opens the marketing URL in
                // the in-app web viewer.
                SpannableTextUtils.setFormattedLinkText(hintView, hintMessage, hintMessage,
                        ThemeColors.getPrimaryColor(activity),
                        () -> openMarketingUrl(finalUrl));
                // 文本信息
                AccessibilityUtilsKt.defaultDelegate(hintView)
                        .description(() -> getLinkDescription(hintMessage))
                        .withEnabledState(() -> getLinkHint());
            }
        }

        /**
         * Applies only to cameras with a known action. A patrol-mode action dims the row when the
         * camera is offline. When the camera is online but patrol mode is not yet known to be
         * available, the row is dimmed, the unavailable warning is shown and an async check
         * starts. A pan-tilt action dims the row only when offline.
         */
        private void updateCameraActionState(SmartThingAction actionThing, BaseALIoTDevice iotDevice) {
            if (actionThing == null || iotDevice == null || !iotDevice.isCamera()) {
                return;
            }
            CameraActionClassifyType classifyAction = CameraActionUtilsKtKt.classifyAction(actionThing);
            boolean online = iotDevice.isOnline();

            if (classifyAction == CameraActionClassifyType.PATROL_MODE) {
                if (!online) {
                    itemView.setAlpha(0.5f);
                } else if (!setupViewModel.isPatrolModeAvailable(iotDevice)) {
                    itemView.setAlpha(0.5f);
                    infoView.setText(R.string.smart_action_patrol_mode_unavailable);
                    infoView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.mipmap.smart_warning_icon), null, null,
                            null);
                    // The check result arrives on the main thread. onPatrolModeChecked then
                    // decides whether this holder still shows the same action before it updates
                    // anything.
                    setupViewModel.checkPatrolModeAvailable(iotDevice).observeOn(AndroidSchedulers.mainThread()).doOnNext(
                            t -> onPatrolModeChecked(actionThing, iotDevice, t)
                    ).subscribe();
                } else {
                    itemView.setAlpha(1.0f);
                }
            } else if (classifyAction == CameraActionClassifyType.PAN_TILT) {
                itemView.setAlpha(online ? 1.0f : 0.5f);
            }
        }

        /**
         * The holder may have been reused for another row while the check ran. The result is
         * applied only when it is true, the holder still has a position, and the item at that
         * position holds the very same action object (a reference comparison). A false result
         * leaves the dimmed warning as it is.
         */
        private void onPatrolModeChecked(SmartThingAction actionThing, BaseALIoTDevice iotDevice, Boolean t) {
            int pos = getAdapterPosition();
            if (t && pos != RecyclerView.NO_POSITION && items.get(pos).getThingAction() == actionThing) {
                itemView.setAlpha(1.0f);
                refreshActionText(actionThing, iotDevice);
            }
        }

        /**
         * Rebuilds the text from the view model, which can now report patrol mode as available,
         * and sets the warning icon again from the new text.
         */
        private void refreshActionText(SmartThingAction actionThing, BaseALIoTDevice iotDevice) {
            String actionText = actionViewModel.getThingActionText(actionThing, iotDevice);
            infoView.setText(actionText);

            Drawable startDrawable = isWarningText(infoView.getText().toString()) ? ContextCompat.getDrawable(activity, R.mipmap.smart_warning_icon) : null;
            infoView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);
        }

        /**
         * A group tap is forwarded only when the group still exists in the view model. Unlike the
         * other handlers, viewStyle is not checked here.
         */
        private void onGroupItemClick(GroupInfo groupInfo, int position, LormeLorItem2 actionItem, View v) {
            if (listener != null && groupInfo != null) {
               listener.onActionItemClick(position, actionItem);
            }
        }

        /**
         * Ignored in viewStyle mode, and for missing smarts or smarts with a manual trigger.
         */
        private void onSmartItemClick(boolean disable, int position, LormeLorItem2 actionItem, View v) {
            if (!viewStyle && listener != null && !disable) {
                listener.onActionItemClick(position, actionItem);
            }
        }

        /**
         * Ignored in viewStyle mode and when the device was not found at bind time.
         */
        private void onDeviceItemClick(BaseALIoTDevice iotDevice, int position, LormeLorItem2 actionItem, View v) {
            if (!viewStyle && listener != null && iotDevice != null) {
                listener.onActionItemClick(position, actionItem);
            }
        }

        /**
         * Reached through a tap on the icon or through the TalkBack custom action. The index is
         * the position captured when the row was bound.
         */
        private void onRemoveClick(int position, View v) {
            if (!viewStyle && listener != null) {
                listener.onRemoveItem(position);
            }
        }

        /**
         * Called each time accessibility asks for the description, so it reflects the current
         * title and info text, including later patrol-mode updates.
         */
        private String getItemDescription() {
            return AccessibilityUtilsKt.joinStrings(titleView.getText().toString(), infoView.getText().toString());
        }

        private void openMarketingUrl(String url) {
            WebViewerActivity.start(activity, url);
        }

        private String getLinkDescription(String hint) {
            return AccessibilityUtilsKt.joinStrings(hint, activity.getResources().getString(R.string.talkback_link));
        }

        private String getLinkHint() {
            return activity.getResources().getString(R.string.hint_link_learn_more);
        }

        /**
         * Routes the custom action through the icon's own click listener, so the same viewStyle
         * and listener checks apply. It returns a Kotlin Unit-typed value for the Kotlin lambda.
         */
        private Unit performRemoveClick() {
            rightIconView.performClick();
            return null;
        }
    }

    /**
     * When several actions share a category, the last one wins because put replaces the earlier
     * entry. Actions with a blank normalized category are dropped. For example, [A light, B plug,
     * C light] gives {light: C, plug: B}. The result follows HashMap order, which
     * sortByAvailability then rearranges.
     */
    private List<SmartThingAction> distinctByCategory(List<SmartThingAction> things) {
        Map<String, SmartThingAction> categoryMap = new HashMap<>();
        for (SmartThingAction action : things) {
            String category = SmartUtils.normalizeCategoryValue(action.getCategory());
            if (!TextUtils.isEmpty(category)) {
                categoryMap.put(category, action);
            }
        }
        return new ArrayList<SmartThingAction>(categoryMap.values());
    }

    /**
     * Nulls sort last. Available categories come before unavailable ones. For example, if the
     * first is available and the second is not, Boolean.compare(false, true) returns -1, so the
     * first sorts earlier. A category missing from the map counts as unavailable.
     */
    private int compareByAvailability(SmartThingAction action1, SmartThingAction action2) {
        int firstComparison = 1;
        int secondComparison = -1;
        if (action1 == null) {
            return firstComparison;
        }

        if (action2 == null) {
            return secondComparison;
        }

        String category1 = SmartUtils.normalizeCategoryValue(action1.getCategory());
        String category2 = SmartUtils.normalizeCategoryValue(action2.getCategory());
        boolean firstAvailable = BooleanUtils.isTrue(categoryAvailability.get(category1));
        boolean secondAvailable = BooleanUtils.isTrue(categoryAvailability.get(category2));
        return Boolean.compare(secondAvailable, firstAvailable);
    }

    /**
     * Sorts a copy, so the caller's list is left unchanged. Collections.sort is stable, so ties
     * keep the order they came in.
     */
    private List<SmartThingAction> sortByAvailability(List<SmartThingAction> things) {
        List<SmartThingAction> tempList = new ArrayList<>(things);
        Collections.sort(tempList, this::compareByAvailability);
        return tempList;
    }

    /**
     * Callback for row taps and removals. The adapter only reports positions; it never changes
     * items itself.
     */
    public interface ActionItemListener {
        void onActionItemClick(final int position, final LormeLorItem2 actionItem);

        void onRemoveItem(final int index);
    }

    /**
     * Both collections are cleared first, and availability must be filled before merging and
     * sorting, because the comparator reads it. Rows are appended as things, then groups, then
     * smart references. A null LormeLor, or null sub-lists, leave those parts empty. Outside
     * viewStyle mode every thing action is kept, duplicates and blank categories included.
     */
    public void setData(LormeLor lormeLor) {
        items.clear();
        categoryAvailability.clear();
        List<LormeLorItem2> allItems = new ArrayList<>();
        if (lormeLor != null) {
            List<SmartThingAction> actionThings = lormeLor.getThings();
            if (actionThings != null) {
                if (viewStyle) {
                    updateCategoryAvailability(actionThings);
                    // 排序和去重
                    List<SmartThingAction> sortedList = distinctByCategory(actionThings);
                    sortedList = sortByAvailability(sortedList);
                    for (SmartThingAction sortedItem : sortedList) {
                        allItems.add(new LormeLorItem2(sortedItem, 1));
                    }
                } else {
                    for (SmartThingAction action : actionThings) {
                        allItems.add(new LormeLorItem2(action, 1));
                    }
                }
            }
            List<SmartGroupAction> actionGroup = lormeLor.getGroups();
            if (actionGroup != null) {
                for (SmartGroupAction action : actionGroup) {
                    allItems.add(new LormeLorItem2(action, 2));
                }
            }
            List<SmartReferAction> actionSmart = lormeLor.getSmarts();
            if (actionSmart != null) {
                for (SmartReferAction action : actionSmart) {
                    allItems.add(new LormeLorItem2(action, 0));
                }
            }
        }
        if (!allItems.isEmpty()) {
            items.addAll(allItems);
        }

        // Rebinds every row, which keeps the positions and dividers captured in bind correct.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionTaskHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_item_smart_layout, parent, false));
    }

    /**
     * Passes the current itemEnabled flag to each row as it is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ActionTaskHolder)holder).bind(items.get(position), position, itemEnabled);
    }

    /**
     * Does not notify; the list is used the next time a category row binds.
     */
    public void setMarketingList(List<SmartTemplateMarketing> list) {
        marketingList = list;
    }

    /**
     * Returns the live internal list. It changes on the next setData call.
     */
    public List<LormeLorItem2> getItems() {
        return items;
    }

    /**
     * ORs the results per normalized category, so one available action is enough. For example, two
     * light actions that give false, then true, store false and then false||true = true. Actions
     * with a blank category are skipped.
     */
    private void updateCategoryAvailability(List<SmartThingAction> things) {
        for (SmartThingAction thing : things) {
            boolean isAvailable = isActionAvailable(thing);
            String category = SmartUtils.normalizeCategoryValue(thing.getCategory());
            if (TextUtils.isEmpty(category)) {
                continue;
            }
            Boolean firstAvailable = categoryAvailability.get(category);
            if (firstAvailable != null) {
                isAvailable = firstAvailable || isAvailable;
                categoryAvailability.put(category, isAvailable);
            } else {
                categoryAvailability.put(category, isAvailable);
            }
        }
    }

    /**
     * True as soon as any device matches the action's raw category, supports the action and
     * supports the IoT cloud; the scan stops at the first match. A null or empty device list gives
     * false.
     */
    private boolean isActionAvailable(SmartThingAction thing) {
        List<BaseALIoTDevice> devices = actionViewModel.getDevices();
        boolean isAvailable = false;
        String matchCategory = thing.getCategory();
        if (devices == null || devices.isEmpty()) {
            return isAvailable;
        }

        for (BaseALIoTDevice device : devices) {
            if (LormeLorHelper.isDeviceMatchCategory(matchCategory, device)
                    && isDeviceSupportAction(device, thing)
                    && device.isSupportIoTCloud()) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * False when the device or its thing device is missing. Otherwise the view model decides,
     * using the thing model id and the device id.
     */
    private boolean isDeviceSupportAction(BaseALIoTDevice device, SmartThingAction thing) {
        if (device == null || device.getThingDevice() == null) {
            return false;
        }
        String productId = device.getThingDevice().getThingModelId();
        return setupViewModel.isActionSupported(productId, thing, device.getDeviceId());
    }

    /**
     * Replaces any earlier listener. Passing null turns off all tap and remove callbacks.
     */
    public void setActionItemListener(ActionItemListener actionItemListener) {
        listener = actionItemListener;
    }
}
