package app.devicegroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.model.LocalDBGroup;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.devicegroups.model.GroupItem;
import com.midetec.devicegroups.model.GroupItemType;
import com.midetec.devicegroups.model.GroupType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class which provides static methods which can convert a
 * {@link LocalDBGroup} to a {@link DeviceGroup}.
 */
public class DeviceGroupMapper {

    // Objects

    private static final SDKLogger LOGGER = SDKLogger.getLogger(DeviceGroupMapper.class);


    /**
     * Converts a given LocalDBGroup object to an {@link DeviceGroup} object
     *
     * @param group LocalDBGroup object
     *
     * @return DeviceGroup object
     */
    public static DeviceGroup toDeviceGroup(LocalDBGroup group) {
        DeviceGroup result = new DeviceGroup();
        result.setId(group.getId());
        result.setAccountId(group.getAccountId());
        result.setAlias(group.getAlias());
        // GroupType.valueOf throws IllegalArgumentException for a stored type that matches no
        // constant, and that is not caught here; an empty type leaves the type unset.
        if (!Utils.isEmpty(group.getType())) result.setType(GroupType.valueOf(group.getType()));

        // An empty or missing items string leaves the items unset rather than setting an empty
        // list.
        if (!Utils.isEmpty(group.getItems())) {
            result.setItems(parseGroupItemsFromJson(group.getItems()));
        }
        result.setCreatedOn(group.getCreatedOn());
        result.setUpdatedOn(group.getUpdatedOn());
        return result;
    }

    /**
     * Converts a given {@link DeviceGroup} to the LocalDBGroup stored for it, its items as the
     * JSON array that {@link #parseGroupItemsFromJson(String)} reads.
     *
     * @param group DeviceGroup object
     *
     * @return LocalDBGroup object
     */
    public static LocalDBGroup toLocalDBGroup(DeviceGroup group) {
        LocalDBGroup result = new LocalDBGroup();
        result.setId(group.getId());
        result.setAccountId(group.getAccountId());
        result.setAlias(group.getAlias());
        if (group.getType() != null) result.setType(group.getType().name());
        if (group.getItems() != null) result.setItems(Utils.serialize(group.getItems()));
        result.setCreatedOn(group.getCreatedOn());
        result.setUpdatedOn(group.getUpdatedOn());
        return result;
    }



    /**
     * Parse json response to {@link GroupItem} objects
     *
     * @param groupItemResponseObj json response
     *
     * @return GroupItem object, or null if parsing fails
     */
    public static GroupItem parseGroupItem(JsonObject groupItemResponseObj) {
        GroupItem item = null;
        try {
            // Any exception while reading the object, including a type that matches no
            // GroupItemType constant, drops the whole item and returns null.
            JsonObject jsonObject = groupItemResponseObj.getAsJsonObject();
            item = new GroupItem();
            String id = Utils.getAsString(jsonObject, "id");
            item.setId(id);

            String type = Utils.getAsString(jsonObject, "type");
            if (!Utils.isEmpty(type)) {
                item.setType(GroupItemType.valueOf(type));
            }

        } catch (Exception e) {
            LOGGER.logSevereWithCause(e.getMessage(), e);
            return null;
        }
        return item;
    }

    /**
     * Parse json response to {@link GroupItem} objects
     *
     * @param jsonArray json response
     *
     * @return List of GroupItem objects
     */
    public static List<GroupItem> parseGroupItems(JsonArray jsonArray) {

        GroupItem item;
        List<GroupItem> list = new ArrayList<>();

        if (jsonArray != null) {
            for (JsonElement jsonElement : jsonArray) {
                // getAsJsonObject throws for an element that is not an object; that is outside
                // parseGroupItem's catch and ends the whole loop.
                item = parseGroupItem(jsonElement.getAsJsonObject());
                // Unparseable items are skipped, so the list may be shorter than the array.
                if (item == null) {
                    continue;
                }
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Parse json response to {@link GroupItem} objects
     *
     * @param groupItems json String
     *
     * @return List of GroupItem objects
     */
    public static List<GroupItem> parseGroupItemsFromJson(String groupItems) {
        List<GroupItem> list = new ArrayList<>();
        // Returns an empty list, never null, for empty input.
        if (Utils.isEmpty(groupItems)) return list;
        JsonArray jsonArray = Utils.parseJsonArray(groupItems);
        return parseGroupItems(jsonArray);
    }

}
