package app.devicegroup;

import com.midetec.common.utils.Utils;
import com.midetec.devicecapability.Constants;
import com.midetec.devicegroups.DeviceGroupConstants;
import com.midetec.devicegroups.exceptions.DeviceGroupsException;
import com.midetec.devicegroups.model.DeviceFilter;
import com.midetec.devicegroups.model.GroupItem;
import com.midetec.devicegroups.model.GroupItemType;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.exceptions.InvalidRequestException;

import app.garlemex.DeviceTraitRegistrar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DeviceGroupFilter class will take the DeviceGroup's Items and filter Local Devices based on those Filters
 *
 */
public class DeviceGroupFilter {


    /**
     * translate deviceContext list to deviceContextImplList
     *
     * @param deviceContextList: deviceContext list
     *
     * @return List of DeviceContextImpl
     */
    public static List<DeviceContextImpl> toDeviceContextImpls(List<? extends DeviceContext> deviceContextList) {
        // Each element is cast, so any DeviceContext that is not a DeviceContextImpl throws
        // ClassCastException.
        if (deviceContextList == null) return null;

        List<DeviceContextImpl> deviceContextImplList = new ArrayList<>();
        for (DeviceContext deviceContext : deviceContextList) {
            DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
            deviceContextImplList.add(deviceContextImpl);
        }
        return deviceContextImplList;
    }

    /**
     * method will create Copy for the List<DeviceContextImpl>
     *
     * @param deviceContextImplList: DeviceContextImpl List
     * @return copy of List<DeviceContextImpl>
     */
    public static List<DeviceContextImpl> copyDeviceContextImpls(List<DeviceContextImpl> deviceContextImplList) {
        // Builds a new list holding the same device objects; the devices themselves are not
        // copied.
        if (deviceContextImplList == null) return null;

        List<DeviceContextImpl> list = new ArrayList<>();
        for (DeviceContext deviceContext : deviceContextImplList) {
            DeviceContextImpl impl = (DeviceContextImpl) deviceContext;
            list.add(impl);
        }
        return list;
    }

    /**
     * Filter Devices based on the Group Items
     *
     * @param devices Devices to be filtered
     * @param items   List of {@link GroupItem}
     *
     * @return filtered List of {@link DeviceContextImpl}
     */
    public static List<DeviceContextImpl> filterDevicesByGroupItems(List<DeviceContextImpl> devices, List<GroupItem> items) {
        // Empty devices or items give null, not an empty list, so callers must check for null.
        if (devices == null || devices.size() == 0) return null;
        if (items == null || items.size() == 0) return null;

        List<DeviceContextImpl> result = new ArrayList<>();
        Set<DeviceContextImpl> deviceSet = new HashSet<>();

        for (GroupItem item : items) {
            // An item with a null type throws NullPointerException here.
            GroupItemType type = item.getType();

            if (type.equals(GroupItemType.device)) {
                DeviceContextImpl device = findDeviceById(devices, item.getId());
                if (device != null) deviceSet.add(device);
            } else if (type.equals(GroupItemType.group)) {
                // Group items are skipped
            } else if (type.equals(GroupItemType.logical)) {
                DeviceFilter deviceFilter = item.getDeviceFilter();
                if (deviceFilter != null) {
                    // Each filter kind adds its matches to the set, so a logical item matches
                    // devices meeting any one kind (a union), and a device matched twice is kept
                    // once.
                    if (!Utils.isEmpty(deviceFilter.getDeviceTypes()))
                        deviceSet.addAll(filterDevicesByFilterValues(devices, "deviceType", deviceFilter.getDeviceTypes()));
                    if (!Utils.isEmpty(deviceFilter.getDeviceCategories()))
                        deviceSet.addAll(filterDevicesByFilterValues(devices, "deviceCategory", deviceFilter.getDeviceCategories()));
                    if (!Utils.isEmpty(deviceFilter.getDeviceModels()))
                        deviceSet.addAll(filterDevicesByFilterValues(devices, "deviceModel", deviceFilter.getDeviceModels()));
                    if (!Utils.isEmpty(deviceFilter.getGarleMex()))
                        deviceSet.addAll(filterDevicesByFilterValues(devices, "deviceTrait", deviceFilter.getGarleMex()));
                }
            }
        }
        // Order follows the HashSet, not the input device order.
        result.addAll(deviceSet);
        return result;
    }


    /**
     * Scans for the device with the given id in the collection.
     *
     * @param deviceId Unique identifier of the device to be fetched.
     *
     * @return the matching device, or null
     */
    public static <T extends DeviceContext> T findDeviceById(List<T> devices, String deviceId) {

        if (devices == null || devices.size() == 0) return null;

        if (Utils.isEmpty(deviceId)) return null;

        for (T device : devices) {
            // A device with a null id throws NullPointerException here.
            if (device.getDeviceId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Filter Devices based on filters
     *
     * @param scope   The search scope
     * @param filters List of device filters which are used to filter the devices.
     *
     * @return filtered List of DeviceContextImpl
     */
    public static List<DeviceContextImpl> filterDevicesByFilterValues(List<DeviceContextImpl> scope, String type, List<String> filters) {

        // Empty scope gives null; empty filters return the whole scope unchanged.
        if (scope == null || scope.size() == 0) return null;

        if (Utils.isEmpty(filters)) return scope;

        List<DeviceContextImpl> collection = null;

        if (filters != null && filters.size() > 0) {
            collection = new ArrayList<>();


            // Matches for each filter value are appended, so a device matching two values appears
            // twice; callers that need uniqueness add the result to a set.
            for (String filter : filters) {
                switch (type) {
                    case "deviceType": {
                        for (DeviceContextImpl deviceContext : scope) {
                            if (Utils.isNotEmpty(deviceContext.getDeviceType())) {
                                if (deviceContext.getDeviceType().equals(filter)) {
                                    collection.add(deviceContext);
                                }
                            }

                        }
                        break;
                    }

                    case "deviceCategory": {
                        for (DeviceContextImpl deviceContext : scope) {
                            // A category value with no DeviceCategory aborts the whole filter with
                            // an exception instead of being skipped.
                            DeviceCategory tCategory = DeviceCategory.fromValue(filter);
                            if (tCategory == null) {
                                throw new InvalidRequestException("Invalid device category.");
                            }
                            // A category is matched through its mapped device type, so every
                            // device of that type counts, whatever its model.
                            String tType = (String) DeviceGroupConstants.typeByCategory.get(tCategory);
                            if (Utils.isNotEmpty(deviceContext.getDeviceType())) {
                                if (deviceContext.getDeviceType().equals(tType)) {
                                    collection.add(deviceContext);
                                }
                            }

                        }
                        break;
                    }

                    case "deviceModel": {
                        for (DeviceContextImpl deviceContext : scope) {
                            if (Utils.isNotEmpty(deviceContext.getDeviceModel())) {
                                if (deviceContext.getDeviceModel().equals(filter)) {
                                    collection.add(deviceContext);
                                }
                            }

                        }
                        break;
                    }

                    case "deviceTrait": {
                        Set<DeviceContextImpl> filteredDevices = findDevicesByTrait(filter, scope);
                        collection.addAll(filteredDevices);
                        break;
                    }

                    default: {
                        // Any type other than the four handled names throws, but only when filters
                        // is non-empty.
                        throw new DeviceGroupsException(-99952, "Device Filter " + type + " not supported by groups");
                    }
                }
            }
        }
        return collection;
    }

    /**
     * Scans for the devices that supports the specified action.
     *
     * @param action Action name for which the supporting devices are required.
     *
     * @return Unordered hashset of DeviceContextImpl objects.
     */
    public static Set<DeviceContextImpl> findDevicesByAction(String action, List<DeviceContextImpl> devices) {
        // Actions are matched through the trait they map to; an unmapped action throws instead of
        // returning an empty set.
        String traitMatched = (String) Constants.actionTraits.get(action);
        if (Utils.isEmpty(traitMatched)) {
            throw new InvalidRequestException("Invalid action / Action " + action + " is not mapped to any trait.");
        }
        return findDevicesByTrait(traitMatched, devices);
    }

    /**
     * Scans for the devices that supports a trait.
     *
     * @param trait Trait for which the supporting devices are required.
     *
     * @return Unordered hashset of DeviceContextImpl objects.
     */
    public static Set<DeviceContextImpl> findDevicesByTrait(String trait, List<DeviceContextImpl> rawCollection) {
        // The trait registrar may return null; that becomes an empty set.
        List<DeviceContextImpl> collection = copyDeviceContextImpls(DeviceTraitRegistrar.Companion.filterDevices(toDeviceContextImpls(rawCollection), trait));
        Set<DeviceContextImpl> filtered = new HashSet<>();

        if (collection != null) {
            filtered.addAll(collection);
        }
        return filtered;
    }
}
