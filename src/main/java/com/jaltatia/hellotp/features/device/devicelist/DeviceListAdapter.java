/*
 * Feeds a RecyclerView with device, group, title, edit and add rows. setItems stores the caller's
 * rows in sourceItems. Outside edit mode those rows are shown as given. In edit mode rebuildItems
 * groups them by classify type, orders the groups by classifyOrder, adds title rows and appends
 * the edit and add tiles into items. Each row's view type, stable id and rounded background come
 * from its class and from its neighbours in items. Selection lives in a separate map keyed by id,
 * so it outlasts rebuilds, and edit mode and the flags must be set before setItems for grouping to
 * apply.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltatia.hellotp.features.device.base.AbstractDeviceAdapter;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceClassifyUtils;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.enumerate.EnumClassifyType;

import app.device3.IotDevice;
import app.device.image.DeviceImageLoader;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceListAdapter extends AbstractDeviceAdapter<IotDevice, RecyclerView.ViewHolder> {

    private static final String TAG = "DeviceListAdapter";

    private Context context;
    private DeviceImageLoader imageLoader;
    private DeviceListActionListener listContainerDelegate;

    private KasaHomeInteractViewModel interactViewModel;

    /**
     * When true, setItems and setClassifyOrder group rows by classify type. When false, rows keep
     * caller order and the first row opens a section.
     */
    private boolean editMode = false;
    private boolean showEditItem = false;
    /**
     * Set only by rebuildItems when it appends an edit row. isLastInSection reads it to decide
     * whether the final row closes a section.
     */
    private boolean editItemAdded = false;
    private boolean editDisabled = false;
    private boolean showCount = false;
    private boolean showAddItem = false;
    private boolean showTitles = true;

    /**
     * Section order chosen by the user. While it is empty, the first rebuild loop does nothing and
     * every group falls through to the default order.
     */
    private final List<EnumClassifyType> classifyOrder = new ArrayList<>();
    /**
     * Classify type keys in the order their sections appear. The list is refilled on each rebuild
     * and handed out as a copy by getClassifyTypes.
     */
    private final List<String> classifyTypes = new ArrayList<>();
    /**
     * Selected rows keyed by getId, so a later put with the same id replaces the earlier row.
     * setItems does not clear it.
     */
    private final Map<String, IotDevice> selectedItems = new HashMap<>();
    /**
     * Rows as last handed to setItems. items is derived from this list, so rebuilds and
     * updateGroups start here rather than from what is displayed.
     */
    private final List<IotDevice> sourceItems = new ArrayList<>();

    /**
     * Applies only to the edit and add tiles, which turn INVISIBLE and keep their space.
     */
    private boolean hidden = false;
    private boolean enabled = true;

    public DeviceListAdapter(Context context,
                             List<IotDevice> items,
                             DeviceImageLoader imageLoader,
                             DeviceListActionListener listContainerDelegate) {
        super(items, LayoutIds.view_device_sp_item);
        this.context = context;
        this.imageLoader = imageLoader;
        this.listContainerDelegate = listContainerDelegate;
    }

    /**
     * Like the four-argument form, plus showCount, which appends each section's size to its title,
     * e.g. " (3)".
     */
    public DeviceListAdapter(Context context,
                             List<IotDevice> items,
                             DeviceImageLoader imageLoader,
                             DeviceListActionListener listContainerDelegate,
                             boolean editDisabled,
                             boolean showCount) {
        this(context, items, imageLoader, listContainerDelegate);
        this.editDisabled = editDisabled;
        this.showCount = showCount;
    }

    /**
     * Variant that can append an add tile after all rows and can drop title rows while grouping.
     */
    public DeviceListAdapter(Context context,
                             List<IotDevice> items,
                             DeviceImageLoader imageLoader,
                             DeviceListActionListener listContainerDelegate,
                             boolean editDisabled,
                             boolean showAddItem,
                             boolean showTitles) {
        this(context, items, imageLoader, listContainerDelegate);
        this.editDisabled = editDisabled;
        this.showAddItem = showAddItem;
        this.showTitles = showTitles;
    }

    private static EnumClassifyType classifyOf(DeviceType type) {
        return DeviceClassifyUtils.toClassifyType(type);
    }

    private static int titleResId(EnumClassifyType t) {
        return DeviceClassifyUtils.getClassifyTitleResId(t);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isEditItemAdded() {
        return editItemAdded;
    }

    public void setInteractViewModel(KasaHomeInteractViewModel interactViewModel) {
        this.interactViewModel = interactViewModel;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setShowEditItem(boolean showEditItem) {
        this.showEditItem = showEditItem;
    }

    /**
     * Accepted only in edit mode, with a non-empty order that differs from the current one. The
     * displayed list is then rebuilt from sourceItems.
     */
    public void setClassifyOrder(List<EnumClassifyType> order) {
        if (order == null || order.isEmpty()) return;
        if (!editMode) return;
        if (DeviceClassifyUtils.isSameClassifyList(order, this.classifyOrder)) return;

        classifyOrder.clear();
        classifyOrder.addAll(order);

        // Cleared first because rebuildItems only appends and inserts into items.
        items.clear();
        rebuildItems();

        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load into the status image, so a reused row does not show the
        // previous device's image.
        if (holder instanceof StatusViewHolder) {
            if (context != null) {
                Glide.with(context).clear(((StatusViewHolder) holder).getStatusImage());
            }
        }
    }

    /**
     * Refreshes the whole list, since the positions of the removed ids are not looked up.
     */
    public void deselectByIds(@Nullable List<String> ids) {
        if (ids == null || ids.isEmpty()) return;
        for (String id : ids) {
            selectedItems.remove(id);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<IotDevice> getSelectedList() {
        return new ArrayList<>(selectedItems.values());
    }

    /**
     * Ids already selected are skipped. For each other id every displayed row is scanned, and only
     * group, device and Tapo rows can match, so titles and tiles are never selected. Ids with no
     * matching row are ignored.
     */
    public void selectByIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) return;

        for (String id : ids) {
            if (selectedItems.containsKey(id)) continue;

            for (IotDevice device : items) {
                if ((device instanceof MixGroupsListItemViewModel
                        || device instanceof DeviceListItemViewModel
                        || device instanceof TapoDeviceListItemViewModel)
                        && device.getId().equals(id)) {
                    selectedItems.put(device.getId(), device);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike selectByIds, this method and its siblings below do not notify, so the caller must
     * refresh the affected rows.
     */
    public void selectItem(IotDevice item) {
        selectedItems.put(item.getId(), item);
    }

    public void deselectItem(IotDevice item) {
        selectedItems.remove(item.getId());
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Matches by equals. A DeviceListItemViewModel with the same device context therefore counts
     * as selected even if it is a different instance.
     */
    public boolean isSelected(IotDevice device) {
        return selectedItems.containsValue(device);
    }

    /**
     * Rebuilds the displayed list from the given rows each time. A null list empties the adapter,
     * and the current selection is kept.
     */
    public void setItems(List<IotDevice> items) {
        this.items.clear();
        this.sourceItems.clear();

        if (items != null) {
            sourceItems.addAll(items);
        }

        if (editMode) {
            rebuildItems();
        } else {
            this.items.addAll(sourceItems);
        }

        notifyDataSetChanged();
    }

    /**
     * Swaps the group rows for the given ones and keeps every device row.
     */
    public void updateGroups(List<IotDevice> groups) {
        List<IotDevice> merged = new ArrayList<>(groups);
        for (IotDevice item : sourceItems) {
            if (!(item instanceof MixGroupsListItemViewModel)) {
                merged.add(item);
            }
        }
        setItems(merged);
    }

    /**
     * Replaces the row holding the same device (rows compare by id) and redraws only that row.
     */
    public void updateItem(IotDevice item) {
        // Both lookups use equals. The source copy and the displayed copy are updated separately,
        // and only a row present in items is redrawn, so a row left out while grouping is stored
        // but not notified.
        int sourceIndex = sourceItems.indexOf(item);
        if (sourceIndex >= 0) {
            sourceItems.set(sourceIndex, item);
        }
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    /**
     * Builds items in three passes. First, sections in classifyOrder are appended, each with an
     * optional title. Second, leftover groups found in the default list are inserted at the top.
     * Third, the tiles are added. Rows that groupByClassify skips, or whose classify type is in
     * neither list, are not shown.
     */
    private void rebuildItems() {
        int count = 0;
        Map<String, List<IotDevice>> grouped = groupByClassify(sourceItems);
        classifyTypes.clear();

        // Number of distinct groups, counted before the loops remove entries. For example, devices
        // of a single type give 1, so no edit tile is added.
        final int totalSize = grouped.size();
        for (EnumClassifyType t : classifyOrder) {
            if (t == null) continue;
            List<IotDevice> group = grouped.remove(t.getClassifyType());
            if (group != null) {
                // With showCount a group of four gets its classify title followed by " (4)". The
                // stored title is not upper-cased.
                String title = context.getString(titleResId(t));
                if (showCount) {
                    count = group.size();
                    title += (" (" + count + ")");
                }
                if(showTitles) {
                    items.add(new TitleItemViewModel(title));
                }
                items.addAll(group);
                classifyTypes.add(t.getClassifyType());
            }
        }
        // Prepend the groups whose classify type is not in the custom order
        if (grouped.size() > 0) {
            for (EnumClassifyType t : EnumClassifyType.revertedDefaultClassifyData()) {
                if (t == null) continue;
                List<IotDevice> group = grouped.remove(t.getClassifyType());
                // Each leftover group goes to index 0 with its rows right after its title, so a
                // type that comes later in the default list ends up above earlier ones.
                if (group != null) {
                    String title = context.getString(titleResId(t));
                    if (showCount) {
                        count = group.size();
                        title += (" (" + count + ")");
                    }
                    if(showTitles) {
                        items.add(0, new TitleItemViewModel(title));
                        items.addAll(1, group);
                    } else {
                        items.addAll(0, group);
                    }
                    classifyTypes.add(0, t.getClassifyType());
                }
            }
        }

        // Reset before deciding, so a rebuild that adds no edit tile also clears the flag.
        editItemAdded = false;
        // The edit tile needs at least two groups, showEditItem set, and editing not disabled.
        if (showEditItem && totalSize > 1 && !editDisabled) {
            EditItemViewModel e = new EditItemViewModel();
            items.add(e);
            editItemAdded = true;
        }

        if (showAddItem) {
            AddItemViewModel e = new AddItemViewModel();
            items.add(e);
        }
    }

    /**
     * A row opens a section when it follows a title, and outside edit mode the first row also
     * does. For example, in [Title, A, B] row A is the header.
     */
    private boolean isHeaderPosition(int position) {
        final int size = items.size();

        if (!editMode && position == 0) return true;
        if (position >= 1 && position < size) {
            IotDevice prev = items.get(position - 1);
            return prev instanceof TitleItemViewModel;
        }
        return false;
    }

    /**
     * A row closes a section when the next row is a title or the edit tile, or when it is the
     * final row and no edit tile was added. For example, in [Title, A, B, Title, C, Edit] rows B
     * and C close sections, while A only opens one.
     */
    private boolean isLastInSection(int position) {
        final int size = items.size();

        if (!editItemAdded && position == size - 1) return true;
        if (position < 0 || position >= size) return false;
        if (position + 1 >= size) return false;

        IotDevice next = items.get(position + 1);
        return next instanceof TitleItemViewModel || next instanceof EditItemViewModel;
    }

    /**
     * Returns -1 for an item not in items. A row that both opens and closes its section, such as a
     * single-device section, is rounded at top and bottom.
     */
    public int backgroundForItem(IotDevice item) {
        int position = items.indexOf(item);
        if (position < 0) {
            return -1;
        } else if (isHeaderPosition(position) && isLastInSection(position)) {
            return DrawableIds.rectangle_white_60_top_bottom_corner;
        } else if (isHeaderPosition(position)) {
            return DrawableIds.rectangle_white_60_top_corner;
        } else if (isLastInSection(position)) {
            return DrawableIds.rectangle_white_60_bottom_corner;
        } else {
            return DrawableIds.rectangle_white_60;
        }
    }

    /**
     * Same rule as backgroundForItem, but picks the button drawables used when binding device
     * rows.
     */
    private int backgroundForPosition(int position) {
        if (isHeaderPosition(position) && isLastInSection(position)) {
            return DrawableIds.button_white_selection_bg_top_bottom_conner;
        } else if (isHeaderPosition(position)) {
            return DrawableIds.button_white_selection_bg_top_conner;
        } else if (isLastInSection(position)) {
            return DrawableIds.button_white_selection_bg_bottom_conner;
        } else {
            return DrawableIds.button_white_no_selection_bgd;
        }
    }

    /**
     * Out-of-range positions are logged and return null, which getItemId turns into NO_ID.
     */
    public IotDevice getItemAt(int position) {
        try {
            return items.get(position);
        } catch (IndexOutOfBoundsException ofbExp) {
            AppLog.trace(TAG, Log.getStackTraceString(ofbExp));
            return null;
        }
    }

    public int getExtraFlags(int pos, RecyclerView.ViewHolder vh) {
        return -1;
    }

    /**
     * Ignores the key and returns the next counter value, starting at 0.
     */
    private Long nextStableId(String key) {
        return nextItemId++;
    }

    private String getEditLabel() {
        return context.getString(StringIds.common_edit);
    }

    private String getEditDescription() {
        return context.getString(StringIds.common_edit);
    }

    /**
     * The last row of a section can never be dragged. In edit mode title rows are fixed as well,
     * and outside it every other row may move.
     */
    public boolean canDrag(int position, RecyclerView.ViewHolder vh) {
        if (!editMode) return !isLastInSection(position);
        if (vh instanceof TitleViewHolder) return false;
        if (isLastInSection(position)) return false;
        return true;
    }

    /**
     * Moves only the displayed list, not sourceItems, so the next setItems or rebuild restores the
     * source order.
     */
    public void onItemMove(int from, int to) {
        moveItem(items, from, to);
        notifyItemMoved(from, to);
    }

    private void moveItem(List<IotDevice> list, int from, int to) {
        if (list == null || list.size() < 2) return;
        // Equal or out-of-range positions leave the list unchanged.
        if (from == to || from < 0 || from >= list.size() || to < 0 || to >= list.size()) return;
        IotDevice e = list.remove(from);
        list.add(to, e);
    }

    /**
     * Stable ids per row key. Entries are never removed here, so a key keeps its id across
     * setItems calls.
     */
    private final Map<String, Long> itemIds = new HashMap<>();
    private long nextItemId = 0;

    @Override
    public long getItemId(int position) {
        IotDevice item = getItemAt(position);
        if (item == null) return RecyclerView.NO_ID;
        String key = keyOf(item);
        // For example, a title "Plugs (3)" has the key "title:Plugs (3)". When the count becomes 4
        // the key changes and a new id is issued, while a device row keyed by class name and id
        // keeps its id.
        return itemIds.computeIfAbsent(key, this::nextStableId);
    }

    private String keyOf(IotDevice item) {
        if (item instanceof TitleItemViewModel) {
            return "title:" + ((TitleItemViewModel) item).getTitle();
        }
        return item.getClass().getName() + ":" + item.getId();
    }

    @Override
    public int getItemViewType(int pos) {
        try {
            final IotDevice item = items.get(pos);
            // Negative codes mark title, edit and add rows for onCreateViewHolder. Every other row
            // gets its type from DeviceListItemViewTypeResolver, and that type is passed on to
            // inflateItemView.
            if (item instanceof TitleItemViewModel) return -11;
            if (item instanceof EditItemViewModel) return -12;
            if (item instanceof AddItemViewModel) return -13;
            return DeviceListItemViewTypeResolver.getViewType(item);
        } catch (IndexOutOfBoundsException ofbExp) {
            AppLog.warn(TAG, Log.getStackTraceString(ofbExp));
            return LayoutIds.view_device_unknown_item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title, edit and add rows return early, so only device rows reach the base class binding.
        if (holder instanceof TitleViewHolder) {
            IotDevice item = items.get(position);
            if (item instanceof TitleItemViewModel) {
                ((TitleViewHolder) holder).setTitle(((TitleItemViewModel) item).getTitle().toUpperCase(Locale.getDefault()));

                // Posted to run after the current UI work, so that the header child, if present,
                // is also made non-clickable along with the row.
                holder.itemView.post(() -> {
                    View header = holder.itemView.findViewById(ViewIds.header);
                    if (header != null) {
                        header.setClickable(false);
                    }
                });
                holder.itemView.setClickable(false);
            }
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asHeading();
            return;
        }

        if (holder instanceof EditViewHolder) {
            // INVISIBLE rather than GONE keeps the tile's space in the list while it is hidden.
            holder.itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton().description(this::getEditLabel);
            return;
        }

        if (holder instanceof AddViewHolder) {
            holder.itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            return;
        }

        ((AbstractDeviceListItemView) holder.itemView).setDeviceListContainerDelegate(listContainerDelegate);
        ((AbstractDeviceListItemView) holder.itemView).setKasaHomeInteractViewModel(interactViewModel);
        ((AbstractDeviceListItemView) holder.itemView).setBackgroundResource(backgroundForPosition(position));
        // Device rows rely on onCreateViewHolder having inflated an AbstractDeviceListItemView.
        // The delegate, interact model and background are set before the base class binds the
        // item.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Keys are classify type strings. Device rows without a context and group rows without a group
     * are skipped, as is any other IotDevice type, including title, edit and add rows.
     */
    private Map<String, List<IotDevice>> groupByClassify(List<IotDevice> devices) {
        Map<String, List<IotDevice>> classifyDevicesMap = new HashMap<>();
        if (devices == null || devices.isEmpty()) return classifyDevicesMap;

        for (IotDevice device : devices) {
            if (device instanceof DeviceListItemViewModel) {
                DeviceListItemViewModel item = (DeviceListItemViewModel) device;
                if (item.getDeviceContext() == null) continue;
                DeviceType type = DeviceType.getDeviceTypeFrom(item.getDeviceContext());
                EnumClassifyType classifyType = classifyOf(type);
                // Each group list is created on its first member, and members keep their source
                // order.
                List<IotDevice> classifyDevice = classifyDevicesMap.get(classifyType.getClassifyType());
                if (classifyDevice == null) {
                    classifyDevice = new ArrayList<>();
                    classifyDevicesMap.put(classifyType.getClassifyType(), classifyDevice);
                }
                classifyDevice.add(device);
            } else if (device instanceof TapoDeviceListItemViewModel) {
                DeviceType type = DeviceType.getDeviceTypeFrom(((TapoDeviceListItemViewModel) device).getBaseDevice());
                EnumClassifyType classifyType = classifyOf(type);
                List<IotDevice> classifyDevice = classifyDevicesMap.get(classifyType.getClassifyType());
                if (classifyDevice == null) {
                    classifyDevice = new ArrayList<>();
                    classifyDevicesMap.put(classifyType.getClassifyType(), classifyDevice);
                }
                classifyDevice.add(device);
            }else if (device instanceof MixGroupsListItemViewModel) {
                MixGroupsListItemViewModel item = (MixGroupsListItemViewModel) device;
                if (item.getGroup() == null) continue;
                // Group
                EnumClassifyType classifyType = EnumClassifyType.GROUPS;
                List<IotDevice> classifyDevice = classifyDevicesMap.get(classifyType.getClassifyType());
                if (classifyDevice == null) {
                    classifyDevice = new ArrayList<>();
                    classifyDevicesMap.put(classifyType.getClassifyType(), classifyDevice);
                }
                classifyDevice.add(device);
            }
        }
        return classifyDevicesMap;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reserved view types match getItemViewType. Every other type inflates a device row and
        // receives the shared image loader.
        if (viewType == -11) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.kasa_view_device_header_list_item, parent, false);
            AccessibilityUtilsKt.defaultDelegate(view).asHeading();
            return new TitleViewHolder(view);
        } else if (viewType == -12) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_edit_layout, parent, false);
            AccessibilityUtilsKt.defaultDelegate(view).withClassName(Button.class.getName())
                    .description(this::getEditDescription);
            return new EditViewHolder(view);
        } else if (viewType == -13) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_add_layout, parent, false);
            return new AddViewHolder(view);
        }
        View view = inflateItemView(parent, viewType);
        StatusViewHolder holder = new StatusViewHolder(view);
        ((AbstractDeviceListItemView) holder.itemView).setDeviceItemImageLoader(imageLoader);
        return holder;
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        public EditViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the header text view once, and setTitle does nothing when the layout lacks it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView headerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(ViewIds.header);
        }

        public void setTitle(String title) {
            if (headerView != null) {
                headerView.setText(title);
            }
        }
    }

    /**
     * Keeps the status image so onViewRecycled can clear its Glide load. The image is null if the
     * layout lacks that view.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusImage;

        public StatusViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(ViewIds.status_image);
        }

        ImageView getStatusImage() {
            return statusImage;
        }
    }

    /**
     * Returns a copy, so callers cannot change the adapter's own list.
     */
    public List<String> getClassifyTypes() {
        return new ArrayList<>(classifyTypes);
    }
}
