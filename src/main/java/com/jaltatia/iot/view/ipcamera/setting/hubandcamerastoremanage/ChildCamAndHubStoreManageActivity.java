package com.jaltatia.iot.view.ipcamera.setting.hubandcamerastoremanage;

import com.jaltatia.iot.view.ipcamera.setting.StoreManageActivity;

/**
 * The storage page of a camera behind a hub, opened with the camera's device id MD5 (extra "device_id_md5") as
 * StoreManageActivity is: the host of the same StoreManageViewModel (its own binding's Impl is another version's).
 */
public class ChildCamAndHubStoreManageActivity extends StoreManageActivity {
}
