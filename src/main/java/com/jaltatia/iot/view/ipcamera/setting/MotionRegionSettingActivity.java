/*
 * Lets the user add up to 14 motion-detection regions as resizable overlay views on a camera
 * snapshot, and sends them to MotionDetectionViewModel. After the first layout pass the canvas
 * size is read and the view model is refreshed. Region lists arriving through itemsLiveData are
 * rebuilt as ChangeableAreaView children. Saving converts the views back into TimeSpan values and
 * finishes once saveSuccessLiveData reports true. toRegion and applyRegionLayout link views and
 * stored values, and both depend on canvasWidth and canvasHeight, so these must be read before any
 * region is built. Orientation changes are handled in place by stashing regions, rebinding the
 * layout and restoring them after the next layout pass.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltatia.iot.databinding.ActivityMotionRegionSettingBinding;
import com.jaltatia.iot.view.ipcamera.widget.ChangeableAreaView;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.MotionDetectionViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.VideoRatio;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.bindings.PreviewUrlResolver;
import app.logging2.AppLog;
import cloud.DatabaseOps;
import cloud.LocationUtils;
import model.TimeSpan;

import java.util.ArrayList;
import java.util.List;

public class MotionRegionSettingActivity extends BaseActivity implements ChangeableAreaView.ActionCallback {
    /**
     * Pixel floor for a region's width and height. The unit conversions add it to every region and
     * subtract it from the canvas, so a region of zero units still measures 32dp on screen.
     */
    private static final int minRegionSize = DensityUtils.dpToPx(32, AppContext.context);


    /**
     * Region views in stacking order; the last entry is the frontmost, since bringRegionToFront
     * moves a region to the end.
     */
    private List<ChangeableAreaView> regionViews = new ArrayList<>();


    private MotionDetectionViewModel viewModel;
    private ActivityMotionRegionSettingBinding binding;
    /**
     * Mirrors the number of region views and drives the 14-region limit in addRegion and
     * updateAddEnabled.
     */
    private int regionCount = 0;
    private ChangeableAreaView selectedView;
    private String deviceIdMd5;
    /**
     * Pixel size of regionContainer; every conversion between pixels and region units divides by
     * or scales with it, so it must be set before any region is laid out.
     */
    private int canvasWidth, canvasHeight;
    /**
     * Read from the launching intent in initData, keeping 3 when the extra is absent, and passed
     * to the view model.
     */
    private int detectionHomeMode = 3;

    private void addRegion() {
        // At the limit nothing is added; updateAddEnabled still runs so the add control reflects
        // the full state.
        if (regionCount >= 14) {
            updateAddEnabled();
            return;
        }
        regionCount++;

        ChangeableAreaView v = new ChangeableAreaView(this);
        v.setAreaViewListener(this);
        // A square region centered on the canvas
        int w = 2500;
        // Height units are scaled by the canvas aspect so the pixel sizes come out close. On a
        // 1080x640 canvas, w 2500 gives h = 1080*2500/640 = 4218, and the last two arguments are
        // (10000-2500)/2 = 3750 and (10000-4218)/2 = 2891.
        int h = (int)( canvasWidth * 1.0 * w / canvasHeight);
        TimeSpan newRegion = new TimeSpan(w, h, (10000 - w) / 2, (10000 - h) / 2);

        applyRegionLayout(v, newRegion);
        regionViews.add(v);
        binding.regionContainer.addView(v);
        // The new region becomes the selected one, and alarmEnabled is set because at least one
        // region now exists.
        selectView(v);

        updateAddEnabled();
        viewModel.alarmEnabled.set(true);
    }

    private void bringRegionToFront(ChangeableAreaView region) {
        // Bounds are captured before removeView and written back as layout params, so the re-added
        // view keeps its current place.
        TimeSpan stash = toRegion(region);

        regionViews.remove(region);
        regionViews.add(region);

        binding.regionContainer.removeView(region);
        applyRegionLayout(region, stash);

        // Index regionViews.size() follows loadRegions, which puts region i at child i + 1, so the
        // container's first child stays below all regions.
        binding.regionContainer.addView(region, regionViews.size());
    }


    // Region coordinates are stored in units of 1/10000 of the usable canvas size.
    private TimeSpan toRegion(ChangeableAreaView selected) {
        // Left and top divide by canvas minus minRegionSize; width and height subtract
        // minRegionSize first. With canvas width 1000 and minRegionSize 100, a view at left 225
        // and width 550 gives 225*10000/900 = 2500 and 450*10000/900 = 5000. A view filling the
        // canvas gives 0 and 10000. Results are truncated to int.
        TimeSpan stash = new TimeSpan();

        stash.setLeft((int) (selected.getLeft() * 10000 * 1.0 / (canvasWidth - minRegionSize)));
        stash.setTop((int) (selected.getTop() * 10000 * 1.0 / (canvasHeight - minRegionSize)));
        stash.setWidth((int) ((selected.getWidth() - minRegionSize) * 10000 * 1.0 / (canvasWidth - minRegionSize)));
        stash.setHeight((int) ((selected.getHeight() - minRegionSize) * 10000 * 1.0 / (canvasHeight - minRegionSize)));

        return stash;
    }

    /**
     * Converts every region view in stacking order; the result is used for range checks, saving
     * and orientation changes.
     */
    private List<TimeSpan> stashRegions() {
        List<TimeSpan> regions = new ArrayList<>();
        for (ChangeableAreaView selected : regionViews)
            regions.add(toRegion(selected));

        AppLog.logVerboseTagged("DetectionRegionActivity", "stash region size" + regions.size());
        return regions;
    }

    @Override
    public void onAreaSelected(ChangeableAreaView selected) {
        // Reselecting the current region skips the reorder.
        if (selectedView != selected) {
            bringRegionToFront(selected);
        }

        selectView(selected);
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onAreaChanged(ChangeableAreaView b) {
        // Each move or resize passes the full current region list to checkDefaultRange.
        viewModel.checkDefaultRange(stashRegions());
    }

    @Override
    public void onAreaDeleted(ChangeableAreaView v) {
        regionViews.remove(v);
        binding.regionContainer.removeView(v);

        // After a delete, the last and frontmost remaining region becomes active.
        if(regionViews != null && regionViews.size() > 0) {
            selectedView = regionViews.get(regionViews.size() - 1);
            selectedView.setActive(true);
        }

        regionCount--;

        viewModel.detectionEnabled.set(true);
        viewModel.alarmEnabled.set(regionCount != 0);

        // The removed view keeps its last bounds, so deleting a full-canvas region (0, 0, 10000,
        // 10000) clears defaultRange.
        TimeSpan stash = toRegion(v);
        if(stash.getLeft() == 0 && stash.getTop() == 0 && stash.getHeight() == 10000 && stash.getWidth() == 10000) {
            viewModel.defaultRange.set(false);
        }
    }

    /**
     * Landscape runs fullscreen: content children stop fitting system windows and FLAG_FULLSCREEN
     * is set. Portrait reverses both.
     */
    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            setContentFitsSystemWindows(this, false);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(p);
        } else {
            setContentFitsSystemWindows(this, true);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(p);
        }
    }

    private void waitForLayout() {
        // The canvas size is only known after the first layout pass, so reading it is posted to
        // the root view's queue.
        binding.getRoot().post(this::readCanvasSize);
    }

    private void applyRegionLayout(ChangeableAreaView v, TimeSpan stash) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.LEFT | Gravity.TOP;
        // Inverse of toRegion. On a 900 px usable width (canvas 1000, minRegionSize 100), 2500
        // left units give a 225 px margin, and 5000 width units give 450 + 100 = 550 px.
        p.leftMargin = (int) ((canvasWidth -minRegionSize) * (stash.getLeft() * 1.0 / 10000));
        p.topMargin = (int) ((canvasHeight -minRegionSize) * (stash.getTop() * 1.0 / 10000));
        p.width = (int) ((canvasWidth -minRegionSize) * (stash.getWidth() * 1.0 / 10000) + minRegionSize);
        p.height = (int) ((canvasHeight -minRegionSize) * (stash.getHeight() * 1.0 / 10000) + minRegionSize);

        v.setLayoutParams(p);
    }

    /**
     * Builds one view per region without removing existing ones, so callers clear first.
     * regionCount comes from the list with no 14 cap; updateAddEnabled disables adding once it
     * reaches 14.
     */
    private void loadRegions(List<TimeSpan> regions) {
        regionViews.clear();
        regionCount = regions.size();
        updateAddEnabled();

        AppLog.logVerboseTagged("DetectionRegionActivity", "load region size = " + regions.size() );
        for (int i = 0; i < regions.size(); i++) {
            ChangeableAreaView v = new ChangeableAreaView(this);
            regionViews.add(v);
            v.setAreaViewListener(this);

            applyRegionLayout(v, regions.get(i));
            binding.regionContainer.addView(v, i + 1);

            if (i == regions.size() - 1) {
                selectView(v);
                // The last region is selected, and its area is measured and refreshed in a posted
                // call, after the new views are laid out.
                selectedView.post(this::refreshAreaView);
            }

            TimeSpan stash = regions.get(i);
            // Any full-canvas region marks defaultRange true.
            if (stash.getLeft() == 0 && stash.getTop() == 0 && stash.getHeight() == 10000 && stash.getWidth() == 10000) {
                viewModel.defaultRange.set(true);
            }
        }
    }

    private void bindLayout() {
        // Replaces the content view with a fresh binding, which discards the old region views;
        // used on configuration changes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_motion_region_setting);
        binding.setViewModel(viewModel);
        binding.setClickListener(this::onClick);
    }

    private void observeViewModel() {

        // Observers are tied to this activity's lifecycle and call methods that read the binding
        // field, so they keep working after bindLayout swaps it.
        viewModel.itemsLiveData.observe(this,this::onRegionsChanged);
        viewModel.loadingLiveData.observe(this,this::onLoadingChanged);
        viewModel.errorLiveData.observe(this,this::onSaveFailed);
        viewModel.saveSuccessLiveData.observe(this,this::onSaveDone);
    }

    private void saveFullScreenRegion() {
        // Used when saving with no regions: a single region covering the whole canvas is sent
        // instead.
        List<TimeSpan> fullScreen = new ArrayList<>();
        TimeSpan stash = new TimeSpan();
        stash.setLeft(0);
        stash.setTop(0);
        stash.setHeight(10000);
        stash.setWidth(10000);
        fullScreen.add(stash);
        viewModel.updateItems(fullScreen);
    }
    private void readCanvasSize() {
        canvasWidth = binding.regionContainer.getWidth();
        canvasHeight = binding.regionContainer.getHeight();
        // The view model is refreshed only after canvasWidth and canvasHeight are set, so any
        // regions that follow arrive with a known canvas.
        viewModel.refresh();
    }

    private void refreshAreaView() {
        selectedView.measureArea();
        selectedView.refreshArea();
    }






    /**
     * Null lists are ignored. Otherwise the existing views are replaced by the new list, and
     * alarmEnabled reflects whether the list is non-empty.
     */
    private void onRegionsChanged(List<TimeSpan> data) {
        if (data != null) {
            clearRegions();
            loadRegions(data);
            viewModel.alarmEnabled.set(data.size()!=0);
        }
    }
    private void onLoadingChanged(Boolean data) {
        if (data) {
            DialogUtils.showLoading(this);
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }
    private void onSaveFailed(Boolean data) {
        if (data) {
            TSnackbar.make(this, getString(com.jaltatia.kasa_android.R.string.general_failed), 3000).show();
        }
    }
    private void onSaveDone(Boolean value) {
        if (value) {
            DialogUtils.dismissLoadingDialog();
            finish();
        }
    }

    private void loadSnapshot(QuickRespInfo info) {
        // The snapshot loads only when the stored info has a non-empty value, which
        // PreviewUrlResolver turns into the image URI. The same drawable is passed to both option
        // calls.
        if (info != null && !TextUtils.isEmpty(info.getDuration())) {
            String uri = PreviewUrlResolver.resolve(info.getDuration());
            RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().c0(com.jaltatia.kasa_android.R.drawable.ic_launcher_background))
                    .n(com.jaltatia.kasa_android.R.drawable.ic_launcher_background);
            Glide.with(getApplication()).load(uri).apply(options).into(binding.snapshotImage);
        }
    }


    /**
     * Runs after the rebound layout is measured. It reads the new canvas size, clears old views
     * and reloads the snapshot into the new image view. Setting the stashed unit list on
     * itemsLiveData then rebuilds the regions through onRegionsChanged, keeping their positions
     * relative to the canvas.
     */
    private void restoreRegions(List<TimeSpan> stash) {
        canvasWidth = binding.regionContainer.getWidth();
        canvasHeight = binding.regionContainer.getHeight();
        clearRegions();
        requestRegions();
        viewModel.itemsLiveData.setValue(stash);
    }

    private void onClick(View view) {
        // Paired IDs trigger the same action. Delete clears every region, not only the selected
        // one, and each orientation button requests the opposite orientation.
        switch(view.getId()) {
            case R.id.ok_btn:
            case R.id.done_lan:
                saveRegions();
                break;
            case R.id.add_region:
            case R.id.add_region_lan:
                addRegion();
                break;
            case R.id.delete_region:
            case R.id.delete_region_lan:
                clearRegions();
                break;
            case R.id.change_orientation_lan:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.change_orientation:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.close_lan:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Launch entry point; it writes the extras that initData reads.
     */
    public static void start(Context context, String deviceId, int detectionHomeMode) {
        Intent starter = new Intent(context, MotionRegionSettingActivity.class);
        starter.putExtra("device_id_md5", deviceId);
        starter.putExtra("detection_home_mode", detectionHomeMode);
        context.startActivity(starter);
    }

    private void requestRegions() {
        DatabaseOps.loadDeviceInfo(viewModel.getDeviceId(), (info) -> loadSnapshot((QuickRespInfo) info));
    }
    private void saveRegions() {
        // With no regions the user must confirm; Save then stores one full-canvas region, and
        // Cancel does nothing.
        if(regionViews.isEmpty()){
            new UniversalDialog.Builder()
                    .setMessage(getString(R.string.no_zones_alert))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setNegativeListener(null)
                    .setPositiveText(getString(R.string.common_save))
                    .setPositiveListener(this::saveFullScreenRegion)
                    .setAllCaps(true)
                    .build()
                    .show(getSupportFragmentManager(), "REGION");

        }else {
            viewModel.updateItems(stashRegions());
        }

    }

    private void clearRegions() {
        // Removes all region views and resets the count and flags; detectionEnabled returns to
        // true because the count drops to 0.
        viewModel.detectionEnabled.set(true);
        for (ChangeableAreaView v : regionViews) {
            if (v != null) {
                binding.regionContainer.removeView(v);
            }
        }
        viewModel.alarmEnabled.set(false);
        viewModel.defaultRange.set(false);

        regionViews.clear();
        regionCount = 0;
    }

    /**
     * Sets fitsSystemWindows and clipToPadding on each ViewGroup child of the content frame; other
     * children are left as they are.
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean childSettingState) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup) {
                    view.setFitsSystemWindows(childSettingState);
                    ((ViewGroup) view).setClipToPadding(childSettingState);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The done menu item saves, and the event still goes to the superclass.
        if (id == R.id.action_edit_done) {
            saveRegions();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Re-syncs detectionEnabled with regionCount each time the activity resumes.
        updateAddEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and observeViewModel use the binding and view model, which initData creates, so
        // this order is required.
        super.onCreate(savedInstanceState);

        initData();

        initView();

        observeViewModel();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Regions are stashed in canvas units before bindLayout drops the old views, and restored
        // once the new layout has a size. setupToolbar runs only in portrait.
        List<TimeSpan> stash = stashRegions();

        bindLayout();
        setFullScreen(isLandscape());
        adjustPreviewSize();


        if (!isLandscape()) {
            setupToolbar();
        }
        binding.getRoot().post(() -> restoreRegions(stash));

    }

    private void initData() {
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        detectionHomeMode = getIntent().getIntExtra("detection_home_mode", 3);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_motion_region_setting);
        // The view model is obtained through a factory that holds the device id.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(MotionDetectionViewModel.class);
        viewModel.setDetectionMode(detectionHomeMode);
    }

    private void initView() {
        binding.setViewModel(viewModel);
        binding.setClickListener(this::onClick);

        setFullScreen(isLandscape());
        adjustPreviewSize();
        setupToolbar();
        waitForLayout();
        requestRegions();
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    /**
     * Sizes regionContainer to the camera aspect: 4:3 when the device reports that ratio,
     * otherwise 16:9, including when no camera device is found.
     */
    private void adjustPreviewSize() {
        ALCameraDevice camera = TPIoTClientManager.getDeviceContext(deviceIdMd5).getCameraDevice();
        if (!isLandscape()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.regionContainer.getLayoutParams();

            DisplayMetrics metrics = new DisplayMetrics();

            // Real metrics cover the full display, system bar areas included.
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            params.width = metrics.widthPixels;
            int min =  LocationUtils.dpToPx(this, 216.0F);
            int bottomPadding = LocationUtils.dpToPx(this, 30.0F);

            // Portrait: width is the screen width. Height is the width minus 30dp over the ratio,
            // plus the 30dp, and at least 216dp. At 1080 px and density 3 (padding 90, minimum
            // 648), 16:9 gives 556 + 90 = 646, raised to 648; 4:3 gives 742 + 90 = 832.
            if (camera != null && TextUtils.equals(camera.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())){
                int match = (int) ((metrics.widthPixels - bottomPadding) / (4f / 3f));
                params.height = Math.max(min, match + bottomPadding);
            } else {
                int match = (int) ((metrics.widthPixels - bottomPadding) / (16f / 9f));
                params.height = Math.max(min, match + bottomPadding);
            }

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.regionContainer.getLayoutParams();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int min = LocationUtils.dpToPx(this, 150.0F);
            int bottomPadding = LocationUtils.dpToPx(this, 64.0F);
            // Landscape: height is the screen height less 64dp, and width follows the ratio, at
            // least 150dp. A 1080 px height at density 3 leaves 888 px, giving 1578 px for 16:9
            // and 1184 px for 4:3.
            params.height = metrics.heightPixels - bottomPadding;

            if (camera != null && TextUtils.equals(camera.getViewRatio(), VideoRatio.WIDTH_HEIGHT_4_3.getValue())){
                int match = (int) ((metrics.heightPixels - bottomPadding) / (3f / 4f));
                params.width = Math.max(min, match);
            } else {
                int match = (int) ((metrics.heightPixels - bottomPadding) / (9f / 16f));
                params.width = Math.max(min, match);
            }

        }

    }

    private void updateAddEnabled() {
        // Adding is disabled at 14 or more regions and for a negative count.
        if (regionCount < 0 || regionCount >= 14) {
            viewModel.detectionEnabled.set(false);
        } else {
            viewModel.detectionEnabled.set(true);
        }
    }

    private void selectView(ChangeableAreaView selected) {
        // Only one region is active at a time, so the previous selection is deactivated first.
        if (selectedView != null) {
            selectedView.setActive(false);
        }

        selectedView = selected;
        selectedView.setActive(true);
    }
}
