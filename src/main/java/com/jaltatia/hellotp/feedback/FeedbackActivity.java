/*
 * Shows a support or feedback web page in a WebView and connects it to the device for photo
 * uploads and closing. onCreate picks the page address, sets up the WebView, fills a device-info
 * payload and, when online, posts that payload through a JavaScript form helper injected into the
 * page. A page file request parks the WebView callback in a field and offers camera or gallery.
 * Permission checks follow, and the image returns through onActivityResult. Denials, cancels and
 * results all call the parked callback and clear it.
 */
package com.jaltatia.hellotp.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.feedback.widget.TPMaterialDialog;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.core.WeakMessageHandler;
import app.resources4.DeviceId;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libcloud.utils.SP;

import app.accessibility2.HighContrastUrlParams;
import app.config.AppInfo;
import app.logging2.AppLog;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import cloud.BleUtils;
import display.DensityUtils;
import encoding.ParamEncoder;
import helpers.ExperienceImprovementUrls;
import permissions.PermissionsProvider;
import platform.PlatformConstants;
import payload.FeedbackPayload;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manual Feedback Page
 */
public class FeedbackActivity extends TPActivity implements View.OnClickListener, WeakMessageHandler.MessageListener2 {


    /**
     * Request code for the gallery picker, matched in onActivityResult; permission requests use
     * their own codes, 3 and 4.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 0x1;
    private final static int REQUEST_CODE_CAMERA = 0x2;
    private ImageView closeButton;

    /**
     * Start page chosen by build flavor; applyContactMode may replace it with the feedback form
     * page before the first load.
     */
    private String feedbackUrl = ServiceKeys.isProductionFlavorA()?"https://www.vendor.example/app/kasa/support-center/?app=kasa":"https://internal-test.vendor.example/app/kasa/support-center/?app=kasa";
    /**
     * Set by launchCamera just before the capture intent starts and read back in onActivityResult
     * to find the photo; static, so every instance of this activity shares it.
     */
    private static File lastCaptureFile; //拍照的原始扯提文件

    private WebView webView = null;
    private ProgressBar progressBar = null;
    private View reloadLayout = null;
    /**
     * Built on first use by showChooserDialog and reused on later file requests.
     */
    public TPMaterialDialog changeIconDialog = null;
    public ValueCallback uploadCallback;
    /**
     * Holds the WebView file-chooser callback, which takes a Uri array. onActivityResult and
     * deliverResult each call it at most once and then set it to null, so a second delivery does
     * nothing.
     */
    public ValueCallback uploadCallbackLegacy;

    protected WeakMessageHandler handler;

    /**
     * Filled by initData and sent as the form data of every page post.
     */
    private FeedbackPayload deviceInfo = new FeedbackPayload();


    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * A true IS_EXTRA_CONTACT extra, set by start, switches the page to the feedback form; a
     * missing or false extra keeps the default page.
     */
    private void applyContactMode() {
        if (getIntent() != null && getIntent().hasExtra("IS_EXTRA_CONTACT")
                && getIntent().getBooleanExtra("IS_EXTRA_CONTACT", false)) {
            feedbackUrl = ServiceKeys.isProductionFlavorA() ? "https://www.vendor.example/app/kasa/feedback/?app=kasa" : "https://internal-test.vendor.example/app/kasa/feedback/?app=kasa";
        }
    }

    /**
     * Order matters: the handler must exist before the page can call postMessage, the URL must be
     * chosen before loading, and initView must inject the post helper before loadFeedbackPage
     * calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.feedback);

        handler = new WeakMessageHandler(this);

        applyContactMode();
        initView();
        initData();
        loadFeedbackPage();
    }

    /**
     * Handler方法
     */
    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Registered on the page under the name uploadDeviceInfo so page scripts can call postMessage.
     */
    public class FeedbackJsInterface {
        private void closeFeedback() {
            finish();
        }

        /**
         * WebView runs JavaScript-interface methods off the main thread, so closing is posted
         * through the handler, which runs it on the main thread after 500 ms.
         */
        @JavascriptInterface
        public void postMessage(String jsonStr) {
            Log.i("Feedback---", "postMessage");
            try {
                if (jsonStr != null) {
                    // Input like {"message":"closed"} closes the page. Any other message is
                    // ignored. Malformed JSON or a missing message key throws JSONException, which
                    // is only printed.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String message = jsonObject.getString("message");
                    switch (message) {
                        case "submitted":
                        case "closed":
                            handler.postDelayed(() -> {
                                closeFeedback();
                            }, 500);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        closeButton = findViewById(ViewIds.title_bar_close);
        closeButton.setOnClickListener(this);

        progressBar = findViewById(ViewIds.feedback_progressbar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);

        reloadLayout = findViewById(ViewIds.feed_back_reflash_layout);
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(this);

        webView = findViewById(ViewIds.feedback_webview);
        // JavaScript must be on for the injected post helper and the bridge; file and content
        // access stay off, and cached copies are preferred over the network.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        FeedbackWebViewClient feedbackWebViewClient = new FeedbackWebViewClient();
        webView.setWebViewClient(feedbackWebViewClient);
        FeedbackChromeClient feedbackChromeClient = new FeedbackChromeClient();
        webView.setWebChromeClient(feedbackChromeClient);
        webView.addJavascriptInterface(new FeedbackJsInterface(), "uploadDeviceInfo");

        // Defines a global post(path, params) in the current page that builds a hidden POST form,
        // one hidden input per own key of params, and submits it. postFormToUrl calls this
        // function, so it must be loaded first.
        String js ="javascript:var post = function(path, params) {" +
                "   var method = \"post\";" +
                "   var form = document.createElement(\"form\");" +
                "   form.setAttribute(\"method\", method);" +
                "   form.setAttribute(\"action\", path);" +
                "        for(var key in params) {" +
                "            if(params.hasOwnProperty(key)) {" +
                "               var hiddenField = document.createElement(\"input\");" +
                "               hiddenField.setAttribute(\"type\", \"hidden\");" +
                "               hiddenField.setAttribute(\"name\", key);" +
                "               hiddenField.setAttribute(\"value\", params[key]);" +
                "               form.appendChild(hiddenField);" +
                "            }" +
                "        }" +
                "    document.body.appendChild(form);" +
                "    form.submit();" +
                "}";
        webView.loadUrl(js);
    }

    /**
     * Returns true when the permission is already granted. Otherwise it adds the permission to the
     * list and returns the rationale flag, which is false when the system would not show a
     * rationale. For example, an ungranted camera with no rationale adds CAMERA and returns false.
     */
    private boolean checkPermission(List<String> permissions, String permission){
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 comes from openGallery and code 4 from requestPickerPermissions.
        switch (requestCode) {
            case 3: {
                // Any denied result shows the storage dialog and cancels the upload. An empty
                // result array, as when the request is interrupted, skips the loop and opens the
                // picker.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showStorageDeniedDialog();
                        deliverResult(null);
                        return;
                    }
                }
                launchGalleryPicker();
            }
            break;

            case 4: {
                // Both flags start true, so a permission left out of the request because it was
                // already granted counts as allowed; storage stays true only if every requested
                // storage permission was granted.
                boolean cameraAllowed = true;
                boolean storageAllowed = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        cameraAllowed = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        storageAllowed = storageAllowed && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                // When both are denied, only the camera dialog is shown.
                if (!cameraAllowed || !storageAllowed) {
                    if (!cameraAllowed) {
                        showCameraDeniedDialog();
                        deliverResult(null);
                    } else {
                        showStorageDeniedDialog();
                        deliverResult(null);
                    }
                } else {
                    try {
                        launchCamera();
                    } catch (Exception e) {
                        AppLog.logInfo("permission error --- " + e.getMessage());
                        deliverResult(null);
                    }

                }
                // Marks the first request as done, so later calls to requestPickerPermissions use
                // the rationale checks.
                SP.getInstance().setPickerPermissionRequested();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not OK, including a cancelled picker or camera, clears the pending
        // callback with null.
        if (resultCode != RESULT_OK) {
            deliverResult(null);
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                Uri uri;
                if (data == null) {
                    uri = null;
                } else {
                    uri = data.getData();
                }

                if (uri != null && PlatformConstants.PLATFORM_NAME.equalsIgnoreCase("android4.4.4")) {
                    String path = ExperienceImprovementUrls.getPathFromUri(this, uri);
                    if (path != null) {
                        if (!path.startsWith("file://")){
                            path = "file://" + path;
                        }
                        uri = Uri.parse(path);
                    }
                }

                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri);
                }
                if (uploadCallbackLegacy != null) {
                    uploadCallbackLegacy.onReceiveValue(new Uri[] {uri});
                }

                uploadCallback = null;
                uploadCallbackLegacy = null;
                break;

            case REQUEST_CODE_CAMERA:
                String url = null;
                try {
                    // Copies the captured file into the media store and returns its content URL. A
                    // missing file throws FileNotFoundException, and a null return also leaves the
                    // Uri null.
                    url = MediaStore.Images.Media.insertImage(this.getContentResolver(),lastCaptureFile.getAbsolutePath(), "", "");
                }catch (FileNotFoundException e){
                    e.printStackTrace();
                }

                if (null != url) {
                    uri = Uri.parse(url);
                } else {
                    uri = null;
                }

                // On that platform the plain file Uri replaces the media-store one, even when the
                // media-store insert succeeded.
                if (PlatformConstants.PLATFORM_NAME.equalsIgnoreCase("android4.4.4")) {
                    File file = new File(lastCaptureFile.getAbsolutePath());
                    uri = Uri.fromFile(file);
                }

                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri);
                }
                if (uploadCallbackLegacy != null) {
                    uploadCallbackLegacy.onReceiveValue(new Uri[] {uri});
                }

                uploadCallback = null;
                uploadCallbackLegacy = null;
                break;

            // Other codes, such as 5 from the settings screen, cancel any pending upload.
            default:
                deliverResult(null);
                break;
        }
    }

    /**
     * When offline, only the reload view is shown; tapping it retries through onClick.
     */
    private void loadFeedbackPage() {
        boolean isConnected = ExperienceImprovementUrls.isNetworkConnected(this);
        if (isConnected) {
            postFormToUrl(feedbackUrl);
        } else {
            reloadLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The retry reloads only when the network is back; otherwise the tap does nothing and the
        // reload view stays.
        if (id == ViewIds.feed_back_reflash_layout) {
            boolean isConnected = ExperienceImprovementUrls.isNetworkConnected(this);
            if (isConnected) {
                webView.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                postFormToUrl(feedbackUrl);
            }
        } else if (id == ViewIds.title_bar_close) {
            // The close button steps back through the page history first and ends the activity
            // only at the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home goes back in the page history when it can; when the activity finishes, the call
        // still falls through to the superclass.
        if (i == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and clears history before detaching and destroying, so the WebView is
        // out of the view tree before destroy and cannot be used afterwards.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Gathers identity, environment, theme and build values into the payload that postFormToUrl
     * sends.
     */
    private void initData() {
        String deviceId = DeviceId.getTerminalUuid(FeedbackActivity.this);
        String env = AppInfo.getAppEnvironment();
        String themeName = AppInfo.getThemeName();
        String oemName = DeviceInfo2.INSTANCE.getOemName();
        String appBuildNumber = AppInfo.getAppBuildNumber();
        String themeId = AppInfo.getAppBuildNumber();
        String app = "Kasa";

        Timestamp ts = new Timestamp(System.currentTimeMillis());
        // Formats the current time as eight digits, year then month then day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateString = sdf.format(ts);

        deviceInfo.setAppName(app);
        deviceInfo.setDate(dateString);
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setEnvironment(env);
        deviceInfo.setThemeName(themeName);
        deviceInfo.setDeviceType(oemName);
        deviceInfo.setBuildNumber(appBuildNumber);
        deviceInfo.setBuildNumber2(themeId);
        // Brand X, model Y and device z become "X Y(z)".
        String deviceModel = Build.BRAND + " " + Build.MODEL + "(" + Build.DEVICE + ")";
        deviceInfo.setDeviceModel(deviceModel);
    }

    private class FeedbackChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden instead of filled; shouldOverrideUrlLoading or the reload
            // tap shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this activity takes charge of the callback; it must be called
            // later, even with null, and every path through showFileChooser does so.
            showFileChooser(filePathCallback);
            return true;
        }
    }

    private class FeedbackWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // For a tel: link, substring(4) drops the tel: prefix so the dialog title shows just
            // the number; the dialer opens only after the user confirms.
            if (url.startsWith("tel:")) {
                TPMaterialDialogV2 dlg = new TPMaterialDialogV2.Builder(FeedbackActivity.this)
                        .setTitleTextWithColor(url.substring(4), ColorRes2.feedback_call_title_color)
                        .setNegativeButtonWithColor(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                        .setPositiveButtonWithColor(StringIds.feed_back_hotline_call, ColorRes2.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse(url);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .setButtonSpacing(8, 8)
                        .create();
                dlg.show();
                return true;
            } else if (url.startsWith("mailto:")) {
                // A mailto: link goes to a mail app instead of loading in the WebView.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                Uri data = Uri.parse(url);
                intent.setData(data);
                startActivity(intent);
                return true;
            } else {
                // Every other link loads in the WebView, with the progress bar reset to 0 for the
                // new page.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    private void showFileChooser(ValueCallback filePathCallback) {
        // Stored in the field that onActivityResult and deliverResult later call and clear.
        this.uploadCallbackLegacy = filePathCallback;
        showChooserDialog();
    }

    private void showChooserDialog() {
        if (null == changeIconDialog) {
            View view = getLayoutInflater().inflate(LayoutRes2.layout_change_icon_dlg, null);
            TPMaterialDialog.Builder builder = new TPMaterialDialog.Builder(this);
            changeIconDialog = builder
                    .setCustomView(view)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .create();
            // Cancelling the dialog, for example with back, sends null so the page is not left
            // waiting for a file.
            changeIconDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelUpload(FeedbackActivity.this, null);
                }
            });

            View takePhotoView = view.findViewById(ViewIds.dlg_take_photo);
            View album_view = view.findViewById(ViewIds.dlg_chose_album);

            takePhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackActivity.openCamera(FeedbackActivity.this);
                    // dismiss does not fire the cancel listener, so the callback stays pending
                    // until the camera or gallery result arrives.
                    changeIconDialog.dismiss();
                }
            });
            album_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackActivity.openAlbum(FeedbackActivity.this);
                    changeIconDialog.dismiss();
                }
            });
        }
        changeIconDialog.show();
    }

    /**
     * take photo
     */
    private void launchCamera() {
        // A null directory means external storage is not mounted on older platforms; the upload is
        // cancelled with a message.
        File picDir = getPicturesDirectory(this);
        if (picDir ==  null){
            DialogUtils.showTipMessage(this, getString(StringIds.common_operation_failed));
            deliverResult(null);
        }else{
            File file1=new File(picDir,"tapo_feedback");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            // Each photo gets a new name like img_<millis>.png inside a tapo_feedback folder, so
            // earlier photos are not overwritten.
            lastCaptureFile = new File(file1 + File.separator + "img_" + String.valueOf(System.currentTimeMillis()) + ".png");
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared with that authority, or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider",lastCaptureFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);
        }
    }

    private void launchGalleryPicker() {
        // Opens the system picker limited to images; the result comes back under
        // REQUEST_CODE_PICK_IMAGE.
        Intent chooseImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        chooseImageIntent.setType("image/*");
        startActivityForResult(chooseImageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    private void postFormToUrl(String url) {
        // With page URL U, query suffix Q and encoded payload E, this loads javascript:post('UQ',
        // E); which calls the helper injected by initView.
        String params = "javascript:post('%s', %s);";
        params = String.format(params, url + HighContrastUrlParams.getQueryParam(), ParamEncoder.encode(deviceInfo.toString()));
        AppLog.logDebugTagged("faqUrl", params);
        webView.loadUrl(params);
    }

    /**
     * A null Uri sends a null array, which the WebView treats as a cancel; any other Uri is
     * wrapped in a one-element array. Each callback is cleared after use.
     */
    private void deliverResult(Uri uri) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
        if (uploadCallbackLegacy != null) {
            Uri[] uris = null;
            if (uri != null) {
                uris = new Uri[] {uri};
            }
            uploadCallbackLegacy.onReceiveValue(uris);
            uploadCallbackLegacy = null;
        }
    }

    private void showCameraDeniedDialog() {
        // Its button opens this app's system settings page so the user can allow the camera there.
        new TPMaterialDialogV2.Builder(this)
                .setTitle(StringIds.common_permissions)
                .setMessage(getString(StringIds.camera_permission_deny).replace("Tapo", "Kasa"))
                .setPositiveButton(StringIds.action_settings, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent svIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(svIntent);
                    }
                })
                .setButtonSpacing(8, 8)
                .setNegativeButtonWithColor(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                .show();
    }

    private void showStorageDeniedDialog() {
        new TPMaterialDialogV2.Builder(this)
                .setTitle(StringIds.login_deny_storage_permission_title)
                .setMessage(StringIds.login_deny_storage_permission_message)
                .setPositiveButton(StringIds.action_settings, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent svIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // Started for a result with code 5, which onActivityResult sends to its
                        // default branch.
                        startActivityForResult(svIntent, 5);
                    }
                })
                .setButtonSpacing(8, 8)
                .setNegativeButtonWithColor(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                .show();
    }

    private void requestPickerPermissions(){
        List<String> permissionList = new ArrayList<>();

        // On the first request, every missing permission is collected and asked for, whatever the
        // rationale flag says.
        if (SP.getInstance().isFirstPickerPermissionRequest()) {
            //拍摄用
            checkPermission(permissionList, Manifest.permission.CAMERA);
            if (!BleUtils.isScopedStorage()) {
                //读取用
                checkPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (PermissionsProvider.isWriteStoragePermissionRequired()) {
                    checkPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        } else {
            // On later requests, a missing permission with no rationale shows the denied dialog
            // instead of asking again; a missing one with a rationale is added to the list and
            // asked for.
            boolean cameraAllowed = checkPermission(permissionList, Manifest.permission.CAMERA);
            if (!cameraAllowed) {
                showCameraDeniedDialog();
                deliverResult(null);
                return;
            }
            if (!BleUtils.isScopedStorage()) {
                boolean storageAllowed;
                if (PermissionsProvider.isWriteStoragePermissionRequired()) {
                    // Because of && short-circuiting, a failed read check skips the write check,
                    // so write is neither checked nor added.
                    storageAllowed = checkPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            checkPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    storageAllowed = checkPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (!storageAllowed) {
                    showStorageDeniedDialog();
                    deliverResult(null);
                    return;
                }
            }
        }

        // Any missing permissions are asked for under code 4 and handled in
        // onRequestPermissionsResult; with none missing the camera starts right away.
        if (!permissionList.isEmpty()) {
            String[] permissions = new String[permissionList.size()];
            requestPermissions(permissionList.toArray(permissions), 4);
        } else {
            launchCamera();
        }
    }

    /**
     * Sets up display density, then starts the page and passes the contact flag that
     * applyContactMode reads.
     */
    public static void start(Activity appCompatActivity, boolean isFromContact) {
        DensityUtils.initDisplay(appCompatActivity);
        Intent intent = new Intent(appCompatActivity, FeedbackActivity.class);
        intent.putExtra("IS_EXTRA_CONTACT", isFromContact);
        appCompatActivity.startActivity(intent);
    }

    private static void openAlbum(FeedbackActivity activity) {
        activity.openGallery();
    }

    private static void openCamera(FeedbackActivity activity) {
        activity.requestCameraAccess();
    }

    private static void cancelUpload(FeedbackActivity activity, Uri uri) {
        activity.deliverResult(uri);
    }

    /**
     * On Android 10 and later, returns the app's own pictures folder; earlier versions need
     * mounted external storage and use the shared pictures folder, or return null. The folder is
     * created if it does not exist.
     */
    public static File getPicturesDirectory(Context context) {
        File picDir;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            picDir = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }else {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return null;
            } else {
                picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
        }
        if (picDir != null && !picDir.exists()) {
            picDir.mkdirs();
        }

        return picDir;
    }

    private void openGallery() {
        // With scoped storage, the picker opens without a permission check; otherwise read access
        // is asked for under code 3 when it is missing.
        if (!BleUtils.isScopedStorage()) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            } else {
                launchGalleryPicker();
            }
        } else {
            launchGalleryPicker();
        }
    }

    /**
     * take photo
     */
    private void requestCameraAccess() {
        // Permission checks run first; the camera starts from requestPickerPermissions or after a
        // code 4 permission result.
        requestPickerPermissions();
    }
}
