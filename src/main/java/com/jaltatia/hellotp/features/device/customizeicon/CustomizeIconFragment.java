/*
 * Lets the user choose the icon shown for one device: a grid lists the device's built-in
 * portraits, headed by any custom image already saved, and the user can add a new image from the
 * camera or the photo album. Camera taps pass a permission check, capture to a file, send the
 * photo to the system crop activity, then blur and save the result and add it to the grid. Album
 * taps ask for storage access, copy the picked image to a temp file through PickedImageCallback,
 * and join the same crop step. currentFilePath, the portraits list shared with the grid adapter,
 * and the image Uris carry state from one activity result to the next. Confirming saves the
 * selected grid entry for the device and notifies the optional listener.
 */
package com.jaltatia.hellotp.features.device.customizeicon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortrait;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.jaltatia.hellotp.features.device.deviceportrait.PortraitBitmapBuilder;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.BitmapFileHelper;
import com.jaltatia.hellotp.util.DialogHelper;
import com.jaltatia.hellotp.util.FileProviderAuthority;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.ixretix.PortraitGridAdapter;
import app.ixretix.PortraitGridAdapter.PortraitItem;
import app.analytics.events.DeviceIconEvents;
import app.permission.StoragePermissionHelper;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import logging.LogFacade;

import cloud.BleUtils;
import permissions.PermissionsProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomizeIconFragment extends TPFragment implements View.OnClickListener {
    /**
     * Tag of the progress dialog shown while an album image is copied; the crop result closes it,
     * as does PickedImageCallback when the copy cannot go on.
     */
    private static final String TAG_PROGRESS_DIALOG = CustomizeIconFragment.class
            .getSimpleName() + ".TAG_PROGRESS_DIALOG";
    public static final String TAG = "CustomizeIconFragment";
    /**
     * Argument key for a zero-based slot index; getSlotIndex returns -1 when it is absent, and
     * updateSubtitle adds 1 before showing it.
     */
    public static final String EXTRA_SLOT_INDEX = CustomizeIconFragment.class.getSimpleName() + ".EXTRA_SLOT_INDEX";

    private View primaryButton;
    private View backButton;
    private View albumContainer;
    private View cameraContainer;
    private TextView subtitleView;
    private TextView titleView;

    private GridView iconGrid;

    private PortraitGridAdapter iconAdapter;
    /**
     * Created in initPortraitHelper during onViewCreated, so it is null before the view exists.
     */
    private PortraitBitmapBuilder portraitHelper;

    /**
     * cacheDir and portraitDir both hold the pictures path set in initPortraitHelper: cacheDir is
     * where an existing crop file is looked up, portraitDir where new camera and crop files are
     * written.
     */
    private String cacheDir;
    private String portraitDir;
    /**
     * The file the crop step writes to; set by createCameraImageUri, replaced by
     * prepareCropOutput, and read when the crop result arrives.
     */
    private String currentFilePath;
    /**
     * The same list object is handed to the grid adapter, so loadCurrentPortrait and addPortrait
     * change what the grid shows.
     */
    private List<PortraitItem> portraits = new ArrayList<>();
    private SetupCompleteListener listener;

    private DeviceContext deviceContext;
    /**
     * Content Uri of the temp copy of an album image; it is deleted once the crop activity
     * returns.
     */
    private Uri pickedImageUri;
    /**
     * Where the camera writes its photo; the camera result crops from this Uri.
     */
    private Uri cameraImageUri;
    private Uri cropOutputUri;

    /**
     * Appends the device's built-in portraits after any entries already in portraits and returns
     * that same list, so a custom entry added first stays at index 0. For example, one custom
     * entry plus three built-ins gives four entries with the custom one first. A null list from
     * the helper adds nothing.
     */
    private List<PortraitItem> buildPortraitItems() {
        List<DevicePortrait> portraitList = portraitHelper.getPortraitNames(deviceContext);

        if (portraits == null) {
            portraits = new ArrayList<>();
        }

        if (portraitList != null) {
            for (DevicePortrait refItem : portraitList) {
                PortraitItem item = portraitHelper.toPortraitState(refItem);
                portraits.add(item);
            }
        }

        return portraits;
    }

    /**
     * Runs after the cropped image has been blurred and saved, and adds the saved file to the
     * grid.
     */
    private BitmapFileHelper.SaveCallback saveCallback = new BitmapFileHelper.SaveCallback() {
        @Override
        public void onSaved(File file) {
            addPortrait(file.getAbsolutePath());
        }
    };

    /**
     * Handles the temp copy of a picked album image by wrapping it in a FileProvider content Uri
     * so the crop activity can read it. If the fragment is detached or the copy gave no file, no
     * crop starts, so nothing else would close the progress dialog and it is closed here.
     */
    private class PickedImageCallback implements BitmapFileHelper.SaveCallback {

        @Override
        public void onSaved(File file) {
            if (getActivity() == null || file == null) {
                DialogHelper.dismissProgressDialog(getFragmentManager(), TAG_PROGRESS_DIALOG);
                return;
            }
            pickedImageUri = FileProvider.getUriForFile(getActivity(), FileProviderAuthority.getFileProviderAuthority(getActivity()), file);
            if (pickedImageUri != null) {
                cropImage(pickedImageUri);
            }
        }
    }

    /**
     * Stores the context under the key getDeviceContextFromArgs reads. The cast is needed because
     * the Bundle takes a Serializable; a DeviceContext of any other class makes it throw
     * ClassCastException.
     */
    public static CustomizeIconFragment newInstance(DeviceContext deviceContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
        CustomizeIconFragment fragment = new CustomizeIconFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the slot to the arguments bundle that newInstance has just set, so both values travel
     * together.
     */
    public static CustomizeIconFragment newInstanceForSlot(DeviceContext deviceContext, int slotIndex) {
        CustomizeIconFragment fragment = newInstance(deviceContext);
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            bundle.putInt(EXTRA_SLOT_INDEX, slotIndex);
        }
        return fragment;
    }

    /**
     * Uses the bundle as given, so it needs the device context key; without it deviceContext is
     * null.
     */
    public static CustomizeIconFragment newInstanceFromBundle(Bundle bundle) {
        CustomizeIconFragment fragment = new CustomizeIconFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SetupCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256: camera capture, 257: album pick, 258: crop
        if (requestCode == 258 && getActivity() != null) {
            // Runs on any crop result, cancelled or not, so the dialog and the temp album copy are
            // cleared even when no image is saved.
            DialogHelper.dismissProgressDialog(getFragmentManager(), TAG_PROGRESS_DIALOG);
            BitmapFileHelper.deleteUri(getActivity().getContentResolver(), pickedImageUri);
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // The captured photo goes straight to cropping without a progress dialog.
                    cropImage(cameraImageUri);
                    break;
                case 257:
                    if (getActivity() == null) {
                        return;
                    }
                    // The dialog is shown before the save starts, so PickedImageCallback always
                    // finds it.
                    DialogHelper.showProgressDialog(getActivity(), getFragmentManager(), getString(StringIds.toast_processing), TAG_PROGRESS_DIALOG);
                    // data.getData() is the Uri of the picked image; the copy finishes in
                    // PickedImageCallback.
                    BitmapFileHelper.loadUriToTemp(getActivity(), data.getData(), new PickedImageCallback());
                    break;
                case 258:
                    AppLog.info(TAG, "result code: " + resultCode);
                    if (Activity.RESULT_OK == resultCode) {
                        AppLog.info(TAG, "save portrait...");
                        // Reads the crop output from currentFilePath, which prepareCropOutput set
                        // just before cropping; saveCallback then adds the saved file to the grid.
                        BitmapFileHelper.loadBlurredAndSave(currentFilePath, getContext(), saveCallback);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.image_nav_back) {
            onBackClicked();
        } else if (view.getId() == ViewIds.layout_image_album_container) {
            // The album picker opens only after storage access is granted; the analytics event is
            // logged either way.
            showAlbumPermissionDialog();
            DeviceIconEvents.onAlbumsIconClick();
        } else if (view.getId() == ViewIds.layout_image_camera_container) {
            // Goes through the permission check, which may launch the camera at once or ask for
            // permissions first.
            onCameraClicked();
            DeviceIconEvents.onCameraIconClick();
        } else if (view.getId() == ViewIds.button_primary) {
            onConfirmClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because onViewCreated, which runs afterwards, uses deviceContext for the
        // subtitle and the portrait list.
        deviceContext = getDeviceContextFromArgs();
        return inflater.inflate(LayoutRes2.fragment_setting_setup_customize_icon, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // 4 is the request code checkAndRequestPermissions uses; other requests are ignored.
        if (requestCode != 4) {
            return;
        }
        boolean isCameraAllow = true;
        boolean isStorageAllow = true;
        // Any camera or storage entry not granted clears its flag; permissions outside those three
        // are not checked.
        for (int i = 0; i < permission.length; ++i) {
            if (Manifest.permission.CAMERA.equals(permission[i])) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isCameraAllow = false;
                }
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission[i])
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission[i])) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isStorageAllow = false;
                }
            }
        }
        // The camera starts only when both flags hold; when both are denied the camera dialog is
        // shown rather than the storage one.
        if (isCameraAllow && isStorageAllow) {
            try {
                launchCamera();
            } catch (Exception e) {
                // A failure to launch the camera is only logged.
                LogFacade.log("permission error --- " + e.getMessage());
            }
        } else if (!isCameraAllow) {
            showCameraPermissionDeniedDialog();
        } else {
            showStoragePermissionDeniedDialog();
        }
        // Marks the first request as done, so later taps take the second branch of
        // checkAndRequestPermissions.
        SP.getInstance().setPickerPermissionRequested();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.image_nav_back).setOnClickListener(this);
        titleView = view.findViewById(ViewIds.text_title);
        backButton = view.findViewById(ViewIds.image_nav_back);
        subtitleView = view.findViewById(ViewIds.text_subtitle);
        albumContainer = view.findViewById(ViewIds.layout_image_album_container);
        albumContainer.setOnClickListener(this);
        cameraContainer = view.findViewById(ViewIds.layout_image_camera_container);
        cameraContainer.setOnClickListener(this);
        iconGrid = view.findViewById(ViewIds.grid_image_icons);
        // The adapter gets the same portraits list; loadCurrentPortrait later passes the refilled
        // list and the selected index through replaceItems.
        iconAdapter = new PortraitGridAdapter(getActivity(), portraits, 3,
                LayoutRes2.item_customize_portrait, LayoutRes2.item_customize_portrait_circle);
        iconGrid.setAdapter(iconAdapter);
        iconAdapter.setOnPortraitClickListener(new PortraitGridAdapter.OnPortraitClickListener() {
            @Override
            public void onPortraitClick(View view, int pos) {
                iconAdapter.selectPosition(pos);
            }
        });
        primaryButton = view.findViewById(ViewIds.button_primary);
        primaryButton.setOnClickListener(this);
        // Must come before loadCurrentPortrait, which needs portraitHelper and cacheDir.
        initPortraitHelper();
        updateSubtitle();
        loadCurrentPortrait();
        setupAccessibility();
    }

    private void showAlbumPermissionDialog() {
        StoragePermissionHelper.requestStoragePermissions(getActivity(),
                getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                getResources().getString(StringIds.alert_external_storage_allow_permission_custom_icon_message),
                new StoragePermissionHelper.StorageCallback() {
                    @Override
                    public void onPermissionGranted() {
                        openAlbumPicker();
                    }
                });
    }

    /**
     * Converts the grid's selected entry to a DevicePortrait and stores it for this device.
     */
    private void applySelectedPortrait() {
        PortraitItem item = iconAdapter.getSelectedItem();

        DevicePortrait portrait = portraitHelper.toPortraitEntry(item);
        portraitHelper.savePortrait(deviceContext, portrait);
    }

    private void initPortraitHelper() {
        DevicePortraitRepository repository = new DevicePortraitRepository(getActivity());
        portraitHelper = new PortraitBitmapBuilder(repository);
        cacheDir = portraitHelper.getPicturesPath(getActivity().getApplicationContext());
        portraitDir = cacheDir;
    }

    private void onCameraClicked() {
        checkAndRequestPermissions();
    }

    /**
     * createCameraImageUri also sets currentFilePath and cameraImageUri; when it returns null the
     * intent carries a null output extra.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri());
        startActivityForResult(intent, 256);
    }

    /**
     * On the first request every missing permission is listed without looking at the rationale:
     * camera, plus read storage and, when required, write storage on devices without scoped
     * storage. On later requests a missing permission that Android would no longer show a
     * rationale for, such as one denied with "don't ask again", opens a settings dialog instead.
     * If nothing is missing the camera starts at once; otherwise the list is requested with code
     * 4.
     */
    private void checkAndRequestPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (SP.getInstance().isFirstPickerPermissionRequest()) {
            addPermissionIfNeeded(permissionList, Manifest.permission.CAMERA);
            if (!BleUtils.isScopedStorage()) {
                addPermissionIfNeeded(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (PermissionsProvider.isWriteStoragePermissionRequired()) {
                    addPermissionIfNeeded(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        } else {
            if (!addPermissionIfNeeded(permissionList, Manifest.permission.CAMERA)) {
                showCameraPermissionDeniedDialog();
                return;
            }
            if (addStoragePermissionsIfNeeded(permissionList)) {
                showStoragePermissionDeniedDialog();
                return;
            }
        }
        if (!permissionList.isEmpty()) {
            requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                    4);
        } else {
            launchCamera();
        }
    }

    /**
     * Returns true when the permission is already granted and adds nothing; otherwise adds it and
     * returns whether a rationale should be shown, so false means the user has to go to settings.
     */
    private boolean addPermissionIfNeeded(List<String> permissionList, String permission) {
        if (requireActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Returns null when there are no arguments or the context key is absent.
     */
    private DeviceContext getDeviceContextFromArgs() {
        Bundle args = getArguments();
        if (args != null) {
            if (!args.containsKey("EXTRA_KEY_DEVICE_CONTEXT")) {
                return null;
            }
            return (DeviceContextImpl) args.getSerializable("EXTRA_KEY_DEVICE_CONTEXT");
        }

        return null;
    }

    /**
     * Returns true when a storage permission is missing and no rationale would be shown; with
     * scoped storage no storage permission is needed. The || stops early: if read storage already
     * returns false, write storage is neither checked nor added.
     */
    private boolean addStoragePermissionsIfNeeded(List<String> permissionList) {
        if (BleUtils.isScopedStorage()) {
            return false;
        }
        if (PermissionsProvider.isWriteStoragePermissionRequired()) {
            return !addPermissionIfNeeded(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !addPermissionIfNeeded(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return !addPermissionIfNeeded(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's details page in system settings so the user can grant
     * the permission there.
     */
    private void showCameraPermissionDeniedDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(requireActivity());
        builder.setTitle(StringIds.common_permissions)
                .setMessage(StringIds.login_deny_storage_permission_message)
                .setPositiveButton(StringIds.action_settings, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        startActivity(intent);
                    }
                })
                .setButtonPadding(8, 8)
                .setNegativeButton(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                .show();
    }

    private void showStoragePermissionDeniedDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(requireActivity());
        builder.setTitle(StringIds.login_deny_storage_permission_title)
                .setMessage(StringIds.login_deny_storage_permission_message)
                .setPositiveButton(StringIds.action_settings, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        // Started with request code 5, which none of the cases in onActivityResult
                        // handles, so returning from settings does nothing here.
                        startActivityForResult(intent, 5);
                    }
                })
                .setButtonPadding(8, 8)
                .setNegativeButton(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                .show();
    }

    /**
     * Needs mounted external storage. A failed mkdirs only shows a toast and the method goes on.
     * The crop output Uri starts out the same as the capture Uri, until prepareCropOutput replaces
     * it. Returns null when storage is not mounted or the fragment is detached.
     */
    private Uri createCameraImageUri() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filePath = new File(portraitDir);
            if (!filePath.exists()) {
                if (!filePath.mkdirs()) {
                    ToastUtils.showToast(getActivity(), "Create file: " + portraitDir + " failed!");
                }
            }
            currentFilePath = portraitDir + PortraitBitmapBuilder.getCameraFileName(deviceContext);
            File file = new File(currentFilePath);
            if (getActivity() == null) {
                AppLog.debug(TAG, "Activity is null returning...");
                return null;
            }
            cameraImageUri = FileProvider.getUriForFile(getActivity(), FileProviderAuthority.getFileProviderAuthority(getActivity()), file);
            cropOutputUri = cameraImageUri;

            return cameraImageUri;
        } else {
            ToastUtils.showToastResId(getActivity(), StringIds.error_save_pic_sdcard_not_mount);
            return null;
        }
    }

    /**
     * Marks the title as a heading and has the back button, confirm button and both image sources
     * announced as buttons; the album and camera descriptions are method references, so their
     * strings are fetched when needed.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        AccessibilityUtilsKt.setTextDescription(titleView, getString(StringIds.customize_icon_title));
        AccessibilityUtilsKt.defaultDelegate(primaryButton).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(backButton).withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(albumContainer).withClassName(Button.class.getName()).description(this::getAlbumsTitle);
        AccessibilityUtilsKt.defaultDelegate(cameraContainer).withClassName(Button.class.getName()).description(this::getCameraTitle);
    }

    private String getAlbumsTitle() {
        return getString(StringIds.customize_icon_albums);
    }

    private String getCameraTitle() {
        return getString(StringIds.customize_icon_camera);
    }

    /**
     * The default text names the device type. For a class A device with a slot argument it names
     * the slot instead: slot 0 shows as 1, while an absent slot gives -1 + 1 = 0 and keeps the
     * default text.
     */
    private void updateSubtitle() {
        String subtitle = getResources().getString(
                StringIds.customize_icon_message,
                DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getContext(), deviceContext));
        if (DeviceUtils.isClassADevice(deviceContext)) {
            int slotNumber = getSlotIndex() + 1;
            if (slotNumber > 0) {
                subtitle = getResources().getString(StringIds.plug_hs107_customize_icon_for_plug_n, slotNumber);
            }
        }
        subtitleView.setText(subtitle);
    }

    private int getSlotIndex() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_SLOT_INDEX)) {
            return getArguments().getInt(EXTRA_SLOT_INDEX);
        }
        return -1;
    }

    /**
     * Rebuilds the list in one of three ways. If the stored portrait is circular, the device's
     * crop file, if present, goes first, then the built-ins, and the index of the entry whose key
     * matches is selected. If it is not circular it becomes entry 0 and is selected. With no
     * stored portrait, an existing custom file becomes entry 0. In every case the built-ins come
     * after, and index 0 is selected unless a match is found.
     */
    private void loadCurrentPortrait() {
        PortraitManager portraitManager = PortraitManager.create(getActivity());
        portraits.clear();
        PortraitItem selectedItem = null;
        if (deviceContext != null) {
            selectedItem = getCurrentPortraitItem(portraitManager);
        }
        String selectedPortrait = "";
        if (deviceContext != null) {
            selectedPortrait = getCurrentPortraitPath();
        }
        int selectPosition = 0;
        if (selectedItem != null) {
            if (selectedItem.circular) {
                // Looks for this device's crop file in cacheDir, so a custom image made earlier
                // still appears beside the built-ins.
                String adaptPath = cacheDir + PortraitBitmapBuilder.getCropFileName(deviceContext);
                if (!TextUtils.isEmpty(adaptPath) &&
                        PortraitBitmapBuilder.fileExists(adaptPath)) {
                    PortraitItem userIcon = new PortraitItem();
                    userIcon.portraitKey = adaptPath;
                    userIcon.circular = false;
                    portraits.add(userIcon);
                }
                portraits = buildPortraitItems();
                // Example: with a custom file and a stored key equal to the third built-in, the
                // list is custom, b0, b1, b2, so index 3 is selected; with no match the index
                // stays 0.
                for (int i = 0; i < portraits.size(); i++) {
                    if (selectedItem.portraitKey.equals(portraits.get(i).portraitKey)) {
                        selectPosition = i;
                        break;
                    }
                }
            } else {
                portraits.add(selectedItem);
                // portraits was just cleared, so this index is 0.
                selectPosition = portraits.size() - 1;
                portraits = buildPortraitItems();
            }
        } else {
            if (!TextUtils.isEmpty(selectedPortrait) &&
                    PortraitBitmapBuilder.fileExists(selectedPortrait)) {
                PortraitItem userIcon = new PortraitItem();
                userIcon.portraitKey = selectedPortrait;
                userIcon.circular = false;
                portraits.add(userIcon);
            }
            portraits = buildPortraitItems();
        }

        iconAdapter.replaceItems(portraits, selectPosition);
    }

    /**
     * Prefers the portrait stored through the portrait helper and falls back to the icon info
     * PortraitManager keeps under the device's normalized address.
     */
    private PortraitItem getCurrentPortraitItem(PortraitManager portraitManager) {
        PortraitItem selectedItem;
        DevicePortrait portrait = portraitHelper.getPortrait(deviceContext);
        if (portrait != null) {
            selectedItem = portraitHelper.toPortraitState(portrait);
        } else {
            selectedItem = portraitManager.loadIconInfo(getPortraitKey(deviceContext));
        }
        return selectedItem;
    }

    /**
     * Uses the same order of lookup as getCurrentPortraitItem: first the stored custom portrait
     * path, then PortraitManager's crop file path for the device.
     */
    private String getCurrentPortraitPath() {
        DevicePortrait portrait = portraitHelper.getPortrait(deviceContext);

        if (portrait != null) {
            return portrait.getCustomPortrait();
        } else {
            return PortraitManager.getCropFilePath(getPortraitKey(deviceContext));
        }
    }

    /**
     * Both fallbacks use this normalized address, so the two lookups find the same device.
     */
    private String getPortraitKey(DeviceContext deviceContext) {
        return AppIotUtils.normalizeMacAddress(deviceContext.getDeviceAddress());
    }

    private void onBackClicked() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    /**
     * Saves before notifying, so the listener sees the new portrait; without a listener the choice
     * is still saved.
     */
    private void onConfirmClicked() {
        applySelectedPortrait();
        if (listener != null) {
            listener.onSetupComplete(deviceContext);
        }
    }

    private void openAlbumPicker() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 257);
    }

    /**
     * Points currentFilePath at the device's crop file in portraitDir, where the crop result is
     * later read, and hands the source to the portrait helper as the background. Unlike
     * createCameraImageUri, a failed mkdirs here shows no toast. Returns null when storage is not
     * mounted or the fragment is detached.
     */
    private Uri prepareCropOutput(Uri sourceUri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filePath = new File(portraitDir);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            String portraitName = PortraitBitmapBuilder.getCropFileName(deviceContext);
            portraitHelper.setBackgroundFromUri(sourceUri, deviceContext, getActivity());
            currentFilePath = portraitDir + portraitName;
            File file = new File(currentFilePath);
            if (getActivity() == null) {
                AppLog.debug(TAG, "Activity is null returning...");
                return null;
            }
            cropOutputUri = FileProvider.getUriForFile(getActivity(), FileProviderAuthority.getFileProviderAuthority(getActivity()), file);
        } else {
            ToastUtils.showToastResId(getActivity(), StringIds.error_save_pic_sdcard_not_mount);
            return null;
        }

        return cropOutputUri;
    }

    private void cropImage(Uri uri) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Also updates currentFilePath and cropOutputUri as a side effect.
        Uri output = prepareCropOutput(uri);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Both Uris come from a FileProvider, so each activity that can handle the crop intent is
        // given read and write access to the source and to the output.
        List<ResolveInfo> listInfos = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : listInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().grantUriPermission(packageName, output, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Asks for a square crop scaled to 100 by 100 pixels; the result returns with request code
        // 258.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        startActivityForResult(intent, 258);
    }

    /**
     * Expects portraits to hold at least one entry, since get(size - 1) throws on an empty list.
     * If the last entry is not circular it is replaced by the new image, otherwise the image is
     * appended; the last position is then selected.
     */
    private void addPortrait(String path) {
        PortraitItem portraitItem = new PortraitItem();
        portraitItem.circular = false;
        portraitItem.portraitKey = path;

        PortraitItem lastItem = portraits.get(portraits.size() - 1);
        if (lastItem != null && !lastItem.circular) {
            portraits.set(portraits.size() - 1, portraitItem);
        } else {
            portraits.add(portraitItem);
        }

        iconAdapter.selectPosition(portraits.size() - 1);

        // Posted so the grid scrolls to the new last entry after the pending adapter change has
        // been processed.
        iconGrid.post(new Runnable() {
            @Override
            public void run() {
                iconGrid.setSelection(portraits.size() - 1);
            }
        });

        // Broadcasts the saved path so other components can refresh their cached portrait.
        Intent intent = new Intent();
        intent.setAction("com.jaltatia.smarthome.update_portrait_cache");
        intent.putExtra("fileName", path);
        getActivity().sendBroadcast(intent);
    }

}
