/*
 * Lets the user pick a device icon from a grid of built-in and custom portraits, or make a custom
 * one from a camera photo or gallery image that is cropped square and saved. onCreateView resolves
 * the device context and device type from the arguments or the host activity. initViews then
 * builds the grid, and loadPortraitList fills it and preselects the stored icon. Photo capture
 * runs as a chain of activity results: permission callback, camera or gallery, a temp copy for
 * gallery images, crop, then a save whose callback adds the file to the grid. The fields
 * pendingCameraUri, resultUri and currentImagePath carry state between those steps. The next
 * button stores the selection under the device's normalized MAC key and asks the host to move on.
 */
package com.jaltatia.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jaltatia.common.LogUtils;
import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.setup.iotdevice.IOTDeviceSetupInterface;
import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.BitmapFileHelper;
import com.jaltatia.hellotp.util.BitmapFileHelper.SaveCallback;
import com.jaltatia.hellotp.util.DialogHelper;
import com.jaltatia.hellotp.util.FileProviderAuthority;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.permission.StoragePermissionHelper;
import app.permission.StoragePermissionHelper.StorageCallback;
import app.ixretix.PortraitGridAdapter;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomizeIconFragment extends TPFragment implements View.OnClickListener {

    public static final String CLASS_NAME = CustomizeIconFragment.class.getName();

    /**
     * Implemented by a host activity that is not an IOTDeviceSetupInterface, so it can be told to
     * advance once the icon has been stored.
     */
    public static interface OnNextListener {

        public void onNextRequested();

    }

    /**
     * Argument key for the DeviceType; when present it overrides the type derived from the host
     * activity.
     */
    public static final String ARG_DEVICE_TYPE = "CustomizeIconFragment.ARG_DEVICE_TYPE";

    private static final String PROGRESS_DIALOG_TAG =CustomizeIconFragment.class.getName()
            + ".TAG_PROGRESS_DIALOG";

    /**
     * The three request codes tell onActivityResult which step of the capture chain has returned,
     * so they must stay distinct.
     */
    private static final int REQ_TAKE_PHOTO = 256;
    private static final int REQ_PICK_PHOTO = 257;
    private static final int REQ_CROP_IMAGE = 258;

    private RuleManager appConfig;

    /**
     * Null when the host is neither an IOTDeviceSetupInterface nor a SmartREQuickSetupActivity;
     * the fragment then neither loads nor stores a saved icon.
     */
    private DeviceContext deviceContext;



    private GridView gridView;
    private Button nextButton;
    private View portraitPhotoView;
    private View portraitPictureView;
    private PortraitGridAdapter adapter;
    /**
     * Backing list for the grid. loadPortraitList reassigns it and addPortraitFile changes it in
     * place.
     */
    private List<PortraitGridAdapter.PortraitItem> portraits = new ArrayList<PortraitGridAdapter.PortraitItem>();

    /**
     * Content URI the camera writes its photo to; REQ_TAKE_PHOTO hands it to the crop step.
     */
    private Uri pendingCameraUri;
    /**
     * Last URI built by either createCameraOutputUri or createCropOutputUri.
     */
    private Uri cameraUri;
    /**
     * FileProvider URI of the gallery temp copy, kept so it can be deleted once the crop activity
     * returns.
     */
    private Uri resultUri;
    /**
     * Path of the newest output file. The camera step sets it, and the crop step overwrites it, so
     * when the crop result arrives it names the cropped file.
     */
    private String currentImagePath;

    private DeviceType deviceType;


    /**
     * Receives the file saved after a successful crop and adds it to the grid as the selected
     * custom portrait.
     */
    private SaveCallback fileSelectedCallback = new SaveCallback() {


        @Override
        public void onSaved(File file) {
            addPortraitFile(file.getAbsolutePath());

        }
    };


    /**
     * Stores the type as a serializable argument so readArguments can recover it after the
     * fragment is recreated.
     */
    public static CustomizeIconFragment newInstance(DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE_TYPE, deviceType);
        CustomizeIconFragment fragment = new CustomizeIconFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Config, device context and type are all resolved before initViews, which reads appConfig
        // and deviceType.
        appConfig = RuleManager.getInstance();

        deviceContext = resolveDeviceContext();

        readArguments();

        // The type falls back to one derived from the host activity only when no argument supplied
        // it.
        if (deviceType == null) {
            deviceType = resolveDeviceType();
        }


        // Not attached here; the fragment container attaches the returned view.
        View view = inflater.inflate(
                LayoutRes2.fragment_customize_icon, container, false);

        initViews(view);

        return view;
    }

    public void initViews(View view)
    {





        portraitPhotoView=view.findViewById(ViewIds.portrait_photo);
        portraitPhotoView.setOnClickListener(this);

        portraitPictureView=view.findViewById(ViewIds.portrait_picture);
        portraitPictureView.setOnClickListener(this);

        gridView=(GridView) view.findViewById(ViewIds.portrait_gridView);
        // The adapter gets the same list instance that loadPortraitList later replaces through
        // replaceItems.
        adapter=new PortraitGridAdapter(getActivity(),portraits,3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only marks the selection; nothing is stored until the next button is pressed.
                adapter.selectPosition(position);

            }
        });


        nextButton=(Button)view.findViewById(ViewIds.next_button);
        // Before the app is ready the button reads as a save action. updateDescriptionForType may
        // relabel it again for some device types.
        if( !appConfig.isAppReady())
            nextButton.setText(getString(StringIds.button_save_device).toUpperCase());

        nextButton.setOnClickListener(this);


        // Must run after nextButton is assigned, because it sets the button label.
        updateDescriptionForType(deviceType,view);

        loadPortraitList();
    }

    /**
     * Fills the description with the type's display name. SMART_BULB and CONTACT_SENSOR get a next
     * label and EXTENDER_SMART_PLUG a save label. Other types keep the label initViews set, and
     * CONTACT_SENSOR also swaps in its own description text.
     */
    public void updateDescriptionForType(DeviceType deviceType,View view) {
        TextView descView = (TextView) view.findViewById(ViewIds.portrait_desc);
        descView.setText(getResources().getString(StringIds.customize_icon_message,
                deviceType.getDisplayString(getContext())));
        if(deviceType == DeviceType.SMART_BULB)
            nextButton.setText(StringIds.button_next_uppercase);
        else if(deviceType == DeviceType.EXTENDER_SMART_PLUG)
            nextButton.setText(StringIds.button_save_uppercase);
        else if(deviceType == DeviceType.CONTACT_SENSOR) {
            descView.setText(StringIds.smart_sensor_set_icon_detail_text);
            nextButton.setText(StringIds.button_next_uppercase);
        }
    }

    /**
     * Builds the grid contents and works out which index to preselect. Example: a stored circular
     * icon whose key matches the third item of the rebuilt list gives pos 2. With no stored icon,
     * or no match, pos stays 0.
     */
    private void loadPortraitList() {

        PortraitManager manager=PortraitManager.create(AppController.getApplication());
        int pos=0;
        PortraitGridAdapter.PortraitItem selPortraitItem =null;
        if(deviceContext!=null) {
            selPortraitItem = manager.loadIconInfo(getPortraitKey(deviceContext));
        }

        // Stays empty without a device context, so both crop-file checks below skip adding a crop
        // item.
        String cropFilePath="";
        if(deviceContext!=null){
            cropFilePath=PortraitManager.getCropFilePath(getPortraitKey(deviceContext));
        }

        if(selPortraitItem!=null ){
            // A circular stored item is one of the built-in icons. Any existing crop file is
            // offered as an extra item, and the selection is found by comparing keys after the
            // list is rebuilt.
            if(selPortraitItem.circular) {

                if(!cropFilePath.equals("") && PortraitManager._fileExists(cropFilePath)) {
                    PortraitGridAdapter.PortraitItem cropPortraitItem =new PortraitGridAdapter.PortraitItem();
                    cropPortraitItem.portraitKey=cropFilePath;
                    cropPortraitItem.circular=false;
                    portraits.add(cropPortraitItem);
                }
                // getPortraitsForDevice receives the current list, including any crop item just
                // added, and its result replaces the field.
                portraits = getPortraitsForDevice();

                for (int i = 0; i < portraits.size(); i++) {
                    if (selPortraitItem.portraitKey.equals(portraits.get(i).portraitKey)) {
                        pos = i;
                        break;
                    }
                }
            }else{
                // A non-circular stored item is a custom image; it is added and its index is taken
                // before the list is rebuilt.
                portraits.add(selPortraitItem);
                pos=portraits.size()-1;
                portraits = getPortraitsForDevice();

            }


        }else{

            if(!cropFilePath.equals("") && PortraitManager._fileExists(cropFilePath)) {
                PortraitGridAdapter.PortraitItem cropPortraitItem =new PortraitGridAdapter.PortraitItem();
                cropPortraitItem.portraitKey=cropFilePath;
                cropPortraitItem.circular=false;
                portraits.add(cropPortraitItem);
            }
            portraits = getPortraitsForDevice();
        }

        // Pushes the final list and preselected index into the adapter in one call.
        adapter.replaceItems(portraits,pos);


    }

    @Override
    public String getTitle2() {


        // Title shown for this screen, from the string resources.
        return getString(StringIds.customize_icon_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the crop request the progress dialog is dismissed and the gallery temp copy deleted
        // before the result-code check, so both happen on cancel as well as on success.
        if (requestCode == REQ_CROP_IMAGE) {
            if (getActivity() != null) {
                DialogHelper.dismissProgressDialog(getFragmentManager(),  PROGRESS_DIALOG_TAG);
                BitmapFileHelper.deleteUri(getActivity().getContentResolver(),
                        resultUri);
            }

        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                // The camera wrote to pendingCameraUri, which now goes to the crop step.
                cropImage(pendingCameraUri);
                break;
            case REQ_PICK_PHOTO:
                if (getActivity() == null) {
                    return;
                }
                // Copies the picked image to a temp file; PictureFileCallback then crops that
                // copy.
                BitmapFileHelper.loadUriToTemp(getActivity(), data.getData(),
                        new PictureFileCallback());

                // The processing dialog is posted on a main-thread Handler and shown 100 ms after
                // the copy starts.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        DialogHelper.showProgressDialog(getActivity(),getFragmentManager(),getString(StringIds.toast_processing),PROGRESS_DIALOG_TAG);

                    }
                }, 100);
                break;
            case REQ_CROP_IMAGE:
                LogUtils.debug(CLASS_NAME, "result code: " + resultCode);
                if (Activity.RESULT_OK == resultCode) {
                    LogUtils.debug(CLASS_NAME, "save portrait...");
                    // currentImagePath was set by createCropOutputUri, so this saves from the
                    // cropped output file.
                    BitmapFileHelper.loadBlurredAndSave(currentImagePath,
                            getContext(), fileSelectedCallback);
                }
                break;
        }
    }

    /**
     * Turns the temp copy of a gallery image into a FileProvider URI and starts the crop.
     */
    private class PictureFileCallback implements SaveCallback {

        @Override
        public void onSaved(File file) {
            // When the copy failed or the fragment is detached, the chain ends here and the
            // progress dialog is closed.
            if (getActivity() == null || file == null) {
                DialogHelper.dismissProgressDialog(getFragmentManager(),PROGRESS_DIALOG_TAG);
                return;
            }

            // Kept in a field so onActivityResult can delete the temp copy after cropping.
            resultUri = FileProvider.getUriForFile(getActivity(),
                    FileProviderAuthority.getFileProviderAuthority(getActivity()), file);

            if (resultUri != null) {
                cropImage(resultUri);
            }
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // The back button needs no handling here.
        if (id == ViewIds.back_btn) {
            return;
        }
        if (id == ViewIds.portrait_photo) {
            // Camera and gallery both go through the storage permission request first; the
            // matching callback opens the source only once the permission is granted.
            StoragePermissionHelper.requestStoragePermissions(getActivity(),
                    getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                    getResources().getString(StringIds.alert_external_storage_allow_permission_custom_icon_message),
                    photoPermissionCallback);
        } else if (id == ViewIds.portrait_picture) {
            StoragePermissionHelper.requestStoragePermissions(getActivity(),
                    getResources().getString(StringIds.alert_external_storage_allow_permission_title),
                    getResources().getString(StringIds.alert_external_storage_allow_permission_custom_icon_message),
                    picturePermissionCallback);
        } else if (id == ViewIds.next_button) {
            // Stores the grid selection and advances the flow.
            saveSelectedPortrait();
        }

    }

    private StorageCallback photoPermissionCallback = new StorageCallback() {

        @Override
        public void onPermissionGranted() {
            openCamera();
        }
    };

    private StorageCallback picturePermissionCallback =  new StorageCallback() {

        @Override
        public void onPermissionGranted() {
            openGallery();
        }

    };

    /**
     * The output URI is null when external storage is not mounted, and EXTRA_OUTPUT is then set to
     * null.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraUri = createCameraOutputUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQ_PICK_PHOTO);
    }

    /**
     * Starts the crop activity on the given URI, writing to a new file under the app's external
     * files dir.
     */
    private void cropImage(Uri uri) {
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        Uri outputUri = createCropOutputUri(uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

        // Every package that can handle the crop intent gets read and write grants on both URIs,
        // because FileProvider URIs cannot be opened by other apps without a grant.
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent,  PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            getActivity().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Requests a square 1:1 crop scaled to a 100 by 100 output.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        startActivityForResult(intent, REQ_CROP_IMAGE);
    }

    /**
     * Builds the photo path under the app's external files dir as DCIM/Camera/ plus a generated
     * file name, and returns its FileProvider URI. It also stores that URI in pendingCameraUri and
     * cameraUri. When the storage is not mounted it shows a toast and returns null.
     */
    private Uri createCameraOutputUri() {
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            File tpLinkDirCamera = new File(getActivity().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/" +
                    "DCIM" + "/" + "Camera" + "/");
            // A failed mkdirs only shows a toast; the path and URI are still built.
            if (!tpLinkDirCamera.exists()) {
                if(!tpLinkDirCamera.mkdirs()) {
                    String messsage = "Create file: "+(getActivity().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/" +"DCIM" + "/" + "Camera" + "/") +" failed!";
                    ToastUtils.showToast(getActivity(), messsage);
                }
            }

            currentImagePath = getActivity().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/" +"DCIM" + "/" + "Camera" + "/"
                    + PortraitManager.generateCameraFileName();
            File imageFile = new File(currentImagePath);
            if (getActivity() == null) {
                AppLog.debug(CLASS_NAME, "Activity is null returning...");
                return null;
            }

            Uri cameraUri = FileProvider.getUriForFile(getActivity(),
                    FileProviderAuthority.getFileProviderAuthority(getActivity()),
                    imageFile);
            this.cameraUri = cameraUri;
            pendingCameraUri = cameraUri;
            return cameraUri;
        } else {
            ToastUtils.showToastResId(getActivity(), StringIds.error_save_pic_sdcard_not_mount);
        }
        return null;
    }

    /**
     * Like createCameraOutputUri, but the file goes under a portrait directory and its name comes
     * from generateCropFileName for this device's key. The resulting path stays in
     * currentImagePath for the crop result.
     */
    private Uri createCropOutputUri(Uri uri) {

        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            File tpLinkDirCamera = new File(getActivity().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/" +
                    "TPLINK" + "/" + "Portrait" + "/");
            if (!tpLinkDirCamera.exists()) {
                // The mkdirs result is not checked here.
                tpLinkDirCamera.mkdirs();
            }

            String nativeFileName = PortraitManager.generateCropFileName(getPortraitKey(deviceContext));
            currentImagePath = getActivity().getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/" +"TPLINK" + "/" + "Portrait" + "/"
                    + nativeFileName;
            File imageFile = new File(currentImagePath);
            if (getActivity() == null) {
                AppLog.debug(CLASS_NAME, "Activity is null returning...");
                return null;
            }
            cameraUri = FileProvider.getUriForFile(getActivity(),
                    FileProviderAuthority.getFileProviderAuthority(getActivity()),
                    imageFile);
            return cameraUri;
        } else {
            ToastUtils.showToastResId(getActivity(), StringIds.error_save_pic_sdcard_not_mount);
        }
        return null;
    }

    /**
     * The device context comes from the host activity when it is one of the two known setup
     * screens; otherwise it is null.
     */
    private DeviceContext resolveDeviceContext() {
        if (getActivity() instanceof IOTDeviceSetupInterface) {
            return ((IOTDeviceSetupInterface) getActivity()).getDeviceContext();
        } else if (getActivity() instanceof SmartREQuickSetupActivity) {
            SmartREQuickSetupActivity activity11 = (SmartREQuickSetupActivity) getActivity();
            return activity11.getDeviceContext();
        }
        return null;
    }

    /**
     * Defaults to SMART_PLUG. An IOTDeviceSetupInterface host supplies its own type, and a
     * SmartREQuickSetupActivity host maps to EXTENDER_SMART_PLUG.
     */
    private DeviceType resolveDeviceType() {
        DeviceType deviceType = DeviceType.SMART_PLUG;
        if (getActivity() instanceof IOTDeviceSetupInterface) {
            deviceType = ((IOTDeviceSetupInterface) getActivity()).getDeviceType();
        } else if (getActivity() instanceof SmartREQuickSetupActivity) {
            deviceType = DeviceType.EXTENDER_SMART_PLUG;
        }
        return deviceType;
    }

    /**
     * Sets deviceType only when the arguments contain the key, leaving it null otherwise.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_DEVICE_TYPE)) {
            deviceType = (DeviceType) args.getSerializable(ARG_DEVICE_TYPE);
        }
    }

    /**
     * Delegates to PortraitManager with the current list and device context.
     */
    private List<PortraitGridAdapter.PortraitItem> getPortraitsForDevice() {
        return PortraitManager.getIconsForDevice(portraits, deviceContext);
    }

    /**
     * Dereferences deviceContext, so the argument must be non-null. The key is the device address
     * normalized by AppIotUtils.
     */
    private String getPortraitKey(DeviceContext deviceContext) {
        return AppIotUtils.normalizeMacAddress(deviceContext.getDeviceAddress());
    }

    /**
     * Stores the adapter's selected item under the device key only when a device context exists.
     * The host is asked to advance either way: an IOTDeviceSetupInterface host is checked first,
     * then an OnNextListener host.
     */
    private void saveSelectedPortrait() {
        PortraitManager manager=PortraitManager.create(getActivity());
        PortraitGridAdapter.PortraitItem item=adapter.getSelectedItem();
        if (deviceContext != null) {
            manager.saveIconInfo(getPortraitKey(deviceContext), item);
        }
        if (getActivity() instanceof IOTDeviceSetupInterface) {
            ((IOTDeviceSetupInterface) getActivity()).showNextStep();
        }else if(getActivity() instanceof OnNextListener){
            OnNextListener nextListener=(OnNextListener)getActivity();
            nextListener.onNextRequested();
        }
    }

    /**
     * Makes a custom (non-circular) item for the saved file and selects it as the last grid entry.
     * Example: with [A circular, B circular, C custom], C is replaced and the size stays 3 with
     * index 2 selected. With [A circular, B circular] the new item is appended and index 2 is
     * selected.
     */
    private void addPortraitFile(String fileName){

        PortraitGridAdapter.PortraitItem newPortraitItem=new PortraitGridAdapter.PortraitItem();
        newPortraitItem.circular=false;
        newPortraitItem.portraitKey=fileName;

        PortraitGridAdapter.PortraitItem item=portraits.get(portraits.size()-1);

        // a previously added custom portrait is replaced instead of appending another one
        if(item!=null && !item.circular){
            portraits.set(portraits.size()-1,newPortraitItem);
        }else {
            portraits.add(newPortraitItem);
        }
        adapter.selectPosition(portraits.size()-1);
        // Posted so the scroll runs after the grid has processed the selection change.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                 gridView.setSelection(portraits.size()-1);
            }
        });
        // Announces the new file via a broadcast carrying its path in the fileName extra.
        Intent intent=new Intent();
        intent.setAction("com.jaltatia.smarthome.update_portrait_cache");
        intent.putExtra("fileName",fileName);
        getActivity().sendBroadcast(intent);
    }

}
