/*
 * Lists every scene from the scene repository as a picker row, using ScenePickerAdapter and
 * preselecting the id passed to newInstance. wrapItems builds one DevicePickerItem per scene with
 * createForScene, keeping the order in which listScenes returns them.
 */
package com.jaltatia.hellotp.features.device.devicepicker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.midetec.scenes.impl.IOTScene;

import picker.DevicePickerItem;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

public class ScenePickerFragment extends AbstractDevicePickerFragment<IOTScene> {


    public static ScenePickerFragment newInstance(String selectedItemId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", selectedItemId);

        ScenePickerFragment fragment = new ScenePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    List fetchDevices() {
        // Scenes are listed without any filter or sorting here.
        return application.getSceneManager().getSceneRepository().listScenes();
    }

    @Override
    AbstractDevicePickerAdapter createAdapter() {
        return new ScenePickerAdapter(getActivity(), items, getStringArgument("EXTRA_ITEM_ID"));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbar != null) {
            toolbar.setTitle(StringIds.scene_picker_title);
        }
    }

    @Override
    List wrapItems(List<IOTScene> list) {
        items = new ArrayList<>();
        for(IOTScene device : list) {
            DevicePickerItem item = DevicePickerItem.createForScene(device, getActivity());
            items.add(item);
        }
        return items;
    }

}
