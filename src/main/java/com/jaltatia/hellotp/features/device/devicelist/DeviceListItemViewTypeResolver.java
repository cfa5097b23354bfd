package com.jaltatia.hellotp.features.device.devicelist;

import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.model.DeviceType;

import app.device3.IotDevice;
import resources.LayoutIds;

/**
 * The view type of a device list row is the layout its item view is inflated from: the bulb row
 * for smart bulbs, the camera hub row (DorviDorListItemView) for hubs, the range extender row
 * (SmartREListItemView) for extenders with a plug, the plain extender row (BrivaLorListItemView), the router row (IxlaDexListItemView) for smart routers, the
 * group row (MixGroupListItemView) for groups, the device row for other devices, the unknown device row for anything else.
 */
public final class DeviceListItemViewTypeResolver {

    private DeviceListItemViewTypeResolver() {
    }

    public static int getViewType(IotDevice item) {
        if (item instanceof DeviceListItemViewModel && ((DeviceListItemViewModel) item).getDeviceContext() != null
                && DeviceType.SMART_BULB == DeviceType.getDeviceTypeFrom(((DeviceListItemViewModel) item).getDeviceContext())) {
            return LayoutIds.view_device_lb_item;
        }
        if (item instanceof DeviceListItemViewModel && ((DeviceListItemViewModel) item).getDeviceContext() != null
                && DeviceType.EXTENDER_SMART_PLUG == DeviceType.getDeviceTypeFrom(((DeviceListItemViewModel) item).getDeviceContext())) {
            return LayoutIds.view_device_smartre_item;
        }
        if (item instanceof DeviceListItemViewModel && ((DeviceListItemViewModel) item).getDeviceContext() != null
                && DeviceType.RANGE_EXTENDER == DeviceType.getDeviceTypeFrom(((DeviceListItemViewModel) item).getDeviceContext())) {
            return LayoutIds.view_device_re_item;
        }
        if (item instanceof DeviceListItemViewModel && ((DeviceListItemViewModel) item).getDeviceContext() != null
                && DeviceType.HUB == DeviceType.getDeviceTypeFrom(((DeviceListItemViewModel) item).getDeviceContext())) {
            return LayoutIds.view_device_hub_item;
        }
        if (item instanceof DeviceListItemViewModel && ((DeviceListItemViewModel) item).getDeviceContext() != null
                && DeviceType.SMART_ROUTER == DeviceType.getDeviceTypeFrom(((DeviceListItemViewModel) item).getDeviceContext())) {
            return LayoutIds.view_device_sr_item;
        }
        if (item instanceof MixGroupsListItemViewModel) {
            return LayoutIds.view_device_group_item;
        }
        if (item instanceof DeviceListItemViewModel
                || item instanceof TapoDeviceListItemViewModel) {
            return LayoutIds.view_device_sp_item;
        }
        return LayoutIds.view_device_unknown_item;
    }
}
