/*
 * Plays one saved memory video, full-width in portrait and full-screen in landscape, with a bottom
 * bar for favoriting, saving to the gallery, sharing and deleting. onCreate wires the views, reads
 * the MemoryBean from the intent extras, reads the file's pixel size and then builds the player;
 * applyUiState later uses that size to fit the video. Layout depends on two shared view-model
 * flags: selectMode follows landscape orientation, and editMode can flip when the player
 * controller hides. Playback state is saved whenever the player is released and handed back to the
 * next player that preparePlayer builds. Each exit path in the code returns result code 1012 with
 * a MemoryDelete extra telling the caller whether the memory was removed.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.j1_2;
import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.s1_2;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.y0_2;
import com.jaltatia.iot.databinding.DialogMemoryBottomOperationBinding;
import com.jaltatia.iot.databinding.ExoPlaybackControlViewBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import permissions.PermissionsProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.bindings.ClickHandler;

import analytics.MemoriesAnalytics;
import app.video.AppInfo;
import memory.MemoryManager;
import player.VideoRenderersFactory;

/**
 * An {@link android.app.Activity} that plays the video of a memory.
 */
@Deprecated
public class MemoriesVideoPlayActivity extends BaseActivity implements ClickHandler, EasyPermissions.PermissionCallbacks {

    /**
     * Current player. It is null before preparePlayer runs and after releasePlayer, and
     * pausePlayer, releasePlayer and retryPlayback check for that.
     */
    private r_2 player;
    private MemoriesViewModel viewModel;
    private MemoryBean memoryBean;
    private Animation headEnterAnim;
    private Animation headExitAnim;
    private Animation footEnterAnim;
    private Animation footExitAnim;
    private PlayerView playerView;
    private View controllerView;
    private View exoBottomView;
    private ViewGroup videoPlayLayout;
    private View rootView;
    private View controlsView;
    private View bottomOperationView;
    private TextView timeView;
    private TextView titleView;
    /**
     * Counts playback errors that reach retryPlayback. It is never reset, so it caps retries for
     * the whole lifetime of the activity.
     */
    private int retryCount = 0;

    /**
     * These three fields are written by releasePlayer and passed back to the next player in
     * preparePlayer, so a rebuilt player gets the old one's values.
     */
    private long playbackPosition;
    private int currentWindowIndex;
    private boolean playWhenReady;
    /**
     * Written by updateControlsVisibility; it is true whenever controllerView was last set to
     * GONE.
     */
    private boolean controlsHidden = false;
    /**
     * Pixel size of the video file, filled by loadVideoSize and used by applyUiState to derive the
     * portrait height.
     */
    private int videoWidth;
    private int videoHeight;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            // Home goes through onBackPressed so the caller still receives the MemoryBean result.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return false;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Result for a normal exit: MemoryDelete false plus the possibly changed MemoryBean, so the
     * caller can pick up a new favorite mark. showDeleteDialog uses the same code 1012 with
     * MemoryDelete true.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("MemoryDelete", false);
        data.putExtra("MemoryBean", memoryBean);
        setResult(1012, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_memories_video);
        // Offsets the toolbar by the status bar height, to match the translucent status bar set on
        // the next line.
        MarginLayoutParams layoutParams = (MarginLayoutParams) findViewById(R.id.toolbar).getLayoutParams();
        layoutParams.topMargin = QuickSetupUtils.getStatusBarHeight(this);
        QuickSetupUtils.setTranslucentStatusBar(this);
        QuickSetupUtils.setLightStatusBar(this);
        viewModel = ViewModelProviders.of(this).get(MemoriesViewModel.class);
        // Order matters. initData must set memoryBean and the video size before initView builds
        // the player. refreshLayout needs the views from initViews and the size from
        // loadVideoSize.
        initViews();
        initData();
        initView();
        refreshLayout();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player together with the activity.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player object is kept here, not released, so releasePlayer in onDestroy can still
        // save its state.
        pausePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MemoriesVideoPlayActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 2 is the one onClick uses when asking for storage before a download, so a grant
        // finishes that download.
        if (2 == requestCode) {
            downloadVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 marks a return from the settings dialog opened by onPermissionsDenied. The
        // permission is checked again because the user may have left it off.
        if (3 == requestCode) {
            if (hasStoragePermission()) {
                downloadVideo();
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Maps a denied download request (2) to 3 so that onActivityResult can resume the download
        // afterwards. Any other request gets -1, which onActivityResult ignores.
        int requestCode1 = -1;
        if (2 == requestCode) {
            requestCode1 = 3;
        }
        new AppSettingsDialog.b_2(this).
                d(R.string.permission_setting_ask_again)
                .c(R.string.common_ok)
                .b(R.string.common_cancel)
                .e(requestCode1).a().d();
    }

    private void requestStoragePermission(int requestCode, String rationaleStr) {
        EasyPermissions.requestPermissions(this, rationaleStr, requestCode, PermissionsProvider.getStoragePermissions());
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, PermissionsProvider.getStoragePermissions());

    }

    /**
     * Finds the screen's views and binds the bottom operation bar to this activity as click
     * handler and to the shared view model.
     */
    private void initViews() {
        rootView = findViewById(R.id.root_view);
        playerView = findViewById(R.id.video_view);
        // Inflates the surface layout into video_play_layout and stores that container in
        // videoPlayLayout in the same call.
        View.inflate(this, R.layout.player_view_memories_surface_view,
                videoPlayLayout = findViewById(R.id.video_play_layout));
        // Looked up again after the inflate above, so views added by the surface layout can be
        // found.
        playerView = findViewById(R.id.video_view);
        bottomOperationView = findViewById(R.id.view_bottom_operation);
        timeView = findViewById(R.id.video_play_time);
        DialogMemoryBottomOperationBinding binding = DataBindingUtil.bind(bottomOperationView);
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
    }

    /**
     * Reads the pixel size from the file's metadata and falls back to 640x360 when it can't be
     * read.
     */
    private void loadVideoSize(MemoryBean memoryBean) {
        videoWidth = 640;
        videoHeight = 360;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String width = null;
        String height = null;
        // Any failure to open or read the file is ignored. Width and height stay null, so the
        // fallback below applies.
        try {
            retriever.setDataSource(memoryBean.getVideoPath());
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }

        // If either value is missing, both fall back together, so a read width is never paired
        // with the default height. For example, width "1920" with no height becomes 640x360.
        if (StringUtils.isEmpty(width) || StringUtils.isEmpty(height)) {
            width = String.valueOf(videoWidth);
            height = String.valueOf(videoHeight);
        }

        videoWidth = Integer.parseInt(width);
        videoHeight = Integer.parseInt(height);
    }


    @Override   
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_favorite_item:
            case R.id.tv_favorite_item: {
                // The flag is flipped before toggleFavorite runs, because toggleFavorite reads the
                // new value to decide the mark.
                viewModel.selectFavorite.set(!viewModel.selectFavorite.get());
                toggleFavorite();
            }
            break;
            case R.id.iv_download_item:
            case R.id.tv_download_item: {
                // With storage access the download starts at once. Otherwise it asks with code 2,
                // and onPermissionsGranted resumes the download.
                if (hasStoragePermission()) {
                    downloadVideo();
                } else {
                    requestStoragePermission(2,
                            getString(R.string.permission_storage_requested));
                }
            }
            break;
            case R.id.iv_share_item:
            case R.id.tv_share_item: {
                shareVideo();
                MemoriesAnalytics.onVideoShared();
            }
            break;
            case R.id.iv_delete_item:
            case R.id.tv_delete_item: {
                showDeleteDialog();
            }
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on selectMode, which applyUiState treats as full-screen playback.
        viewModel.selectMode.set(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        refreshLayout();
    }

    /**
     * Sets the loading state, then asks MemoryManager to save the file to the gallery.
     * resetDownloading, which clears the loading state, and showSaveSuccess are attached to the
     * returned result; errors are only printed.
     */
    private void downloadVideo() {
        viewModel.isLoading.set(true);
        MemoryManager.getInstance().saveToGallery(memoryBean)
                .z(this::resetDownloading)
                .O0((Boolean aBoolean) -> showSaveSuccess(aBoolean), Throwable::printStackTrace);
    }

    private void toggleFavorite() {
        // The mark follows the just-flipped selectFavorite flag and is stored through
        // MemoryManager in both branches.
        if (viewModel.selectFavorite.get()) {
            memoryBean.setMark(true);
            MemoryManager.getInstance().updateMemory(memoryBean);
        } else {
            memoryBean.setMark(false);
            MemoryManager.getInstance().updateMemory(memoryBean);
        }
    }

    private void resetDownloading() {
        viewModel.isLoading.set(false);
    }

    /**
     * The Boolean argument is not consulted; every call shows the same saved-success string.
     */
    private void showSaveSuccess(Boolean aBoolean) {
        TSnackbar.z(TSnackbar.s(this), R.string.memory_record_save_success, -1).O();
    }

    private void preparePlayer(String videoPath) {
        // Releases any existing player first, which also saves its state into the fields for the
        // new one.
        releasePlayer();
        // Paths containing "Summary" use a plain p_2 renderers factory; all other paths use
        // VideoRenderersFactory.
        if (videoPath.contains("Summary")) {
            player = new s1_2.b_2(this, new p_2(this)).z();
        } else {
            p_2 renderersFactory = new VideoRenderersFactory(this);
            renderersFactory.i(2);
            player = new s1_2.b_2(this, renderersFactory).z();
        }
        player.U(new j1_2.e_2() {

            @Override
            public void l(PlaybackException error) {
                // Error code 4003 leads to a limited number of retries. Code 2005 shows the
                // damaged-video message and closes the screen two seconds later. Other codes are
                // left alone.
                switch (error.errorCode) {
                    case 4003: {
                        retryPlayback();
                    }
                    break;
                    case 2005: {
                        TSnackbar.z(TSnackbar.s(MemoriesVideoPlayActivity.this),
                                R.string.record_error_video_damaged, -1).O();
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            finishWithResult();
                        }, 2000L);
                    }
                }
            }
        });
        playerView.setPlayer(player);
        // Passes back playWhenReady, currentWindowIndex and playbackPosition as saved by
        // releasePlayer. On the first call they hold the field defaults false, 0 and 0.
        player.H(playWhenReady);
        player.P(currentWindowIndex, playbackPosition);
        Uri uri = Uri.parse("file://" + videoPath);
        y0_2 mediaItem = new y0_2.c().l(uri).i("video/mp4").a();
        player.R(mediaItem);
        player.prepare();
    }

    /**
     * Allows two retries. The first error makes retryCount 1 and the second makes it 2; from the
     * third error on it stays 3 and returns without preparing again.
     */
    private void retryPlayback() {
        retryCount++;
        if (retryCount >= 3) {
            retryCount = 3;
            return;
        }
        if (player != null) {
            player.prepare();
            player.play();
        }
    }

    private void initData() {
        // The caller must pass a MemoryBean under the key "MemoryBean"; requireNonNull fails early
        // if the intent has no extras.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            memoryBean = (MemoryBean) bundle.getSerializable("MemoryBean");
        } else {
            memoryBean = new MemoryBean();
        }
        // Must run before refreshLayout, which divides by the video size.
        loadVideoSize(memoryBean);
        headEnterAnim = AnimationUtils.loadAnimation(this, R.anim.record_head_enter);
        headExitAnim = AnimationUtils.loadAnimation(this, R.anim.record_head_exit);
        footEnterAnim = AnimationUtils.loadAnimation(this, R.anim.record_foot_enter);
        footExitAnim = AnimationUtils.loadAnimation(this, R.anim.record_foot_exit);
    }

    private void initView() {
        // Presets the shared view model for showing one memory: all filters on and edit mode off.
        viewModel.selectRecent.set(true);
        viewModel.selectAlarm.set(true);
        viewModel.selectImage.set(true);
        viewModel.selectVideo.set(true);
        viewModel.editMode.set(false);
        viewModel.thumbnailField.set(memoryBean.getDeviceAlias());
        // The same formatted timestamp is used for the view-model title and for the time label.
        String formatterDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(memoryBean.getTimestamp());
        viewModel.titleField.set(formatterDate);
        viewModel.selectFavorite.set(memoryBean.isMark());
        titleView.setText(memoryBean.getDeviceAlias());
        timeView.setText(formatterDate);
        // Binds the player's controller layout to the view model and to this activity, and keeps
        // two of its views for later visibility changes.
        ExoPlaybackControlViewBinding exoPlaybackControlViewBinding = DataBindingUtil.bind(playerView.findViewById(R.id.exo_controller_container));
        exoPlaybackControlViewBinding.setViewModel(viewModel);
        exoPlaybackControlViewBinding.setController(this);
        controllerView = exoPlaybackControlViewBinding.moreLayer;
        exoBottomView = exoPlaybackControlViewBinding.overlay;
        playerView.setControllerVisibilityListener(visibility -> {
            onControllerVisibilityChanged(visibility);
        });

        //close controller auto hide
        playerView.setControllerShowTimeoutMs(-1);
        preparePlayer(memoryBean.getVideoPath());
    }

    /**
     * Animates the bottom overlay in or out, and uses the view model's count to decide when a
     * controller change flips editMode.
     */
    private void onControllerVisibilityChanged(int visibility) {
        exoBottomView.startAnimation(visibility == View.VISIBLE ? footEnterAnim : footExitAnim);
        // Subtracts the visibility constant. VISIBLE (0) leaves count unchanged and GONE (8)
        // lowers it by 8. With count at 0, a hide gives -8, which resets count to 0, toggles
        // editMode and reapplies the layout.
        viewModel.count -= visibility;
        if (viewModel.count < 0) {
            viewModel.count = 0;
            viewModel.editMode.set(!viewModel.editMode.get());
            applyUiState();
        }
        updateControlsVisibility();
    }

    private void showDeleteDialog() {
        MemoryDeleteDialogFragment dialog = MemoryDeleteDialogFragment.newInstance();
        dialog.setListener(new MemoryDeleteDialogFragment.DeleteDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The result carries only MemoryDelete true and no MemoryBean, since the memory is
                // deleted through MemoryManager before finishing.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("MemoryDelete", true);
                MemoryManager.getInstance().deleteMemory(memoryBean);
                setResult(1012, intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "MemoryDeleteDialogFragment");
    }

    private void shareVideo() {
        String videoPath = memoryBean.getVideoPath();
        File file = new File(videoPath);
        // If the file is missing, nothing is shared and no message is shown.
        if (!file.exists()) {
            return;
        }
        Uri uri;
        if ("file".equals(Uri.fromFile(file).getScheme())) {
            // The FileProvider authority is the application id plus ".provider". getUriForFile
            // throws IllegalArgumentException when the file lies outside the provider's configured
            // paths, and then sharing is abandoned.
            String authority = AppInfo.getApplicationId().concat(".provider");
            try {
                uri = FileProvider.getUriForFile(this, authority, file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
        } else {
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        }

        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);

        intentShare.putExtra(Intent.EXTRA_STREAM, uri);
        intentShare.setType("video/*");
        // Opens a chooser so the user picks the app that receives the video.
        startActivity(Intent.createChooser(intentShare, getString(R.string.memory_share)));
    }

    /**
     * Reapplies the whole layout and then the controller visibility. It is called at startup and
     * after each orientation change.
     */
    public void refreshLayout() {
        applyUiState();
        updateControlsVisibility();
    }

    public void applyUiState() {
        // The system UI, the bottom bar and the time label are hidden when either selectMode or
        // editMode is on.
        boolean hideSystemUI = viewModel.selectMode.get() || viewModel.editMode.get();
        // Background is black in landscape, a dark black in edit mode, and white otherwise.
        if (viewModel.selectMode.get()) {
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.pure_black));
        } else {
            if (viewModel.editMode.get()) {
                rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.common_iot_dark_black));
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.pure_white));
            }
        }
        // Picks one of two system UI flag sets, depending on hideSystemUI.
        int newUiOptions = hideSystemUI ? 14086 : 14080;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        ActionBar actionBar = getSupportActionBar();
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) videoPlayLayout.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Landscape sets a full-screen window, sizes the video area to the whole display with no
        // top margin, and hides the action bar.
        if (viewModel.selectMode.get()) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            marginLayoutParams.width = metrics.widthPixels;
            marginLayoutParams.height = metrics.heightPixels;
            marginLayoutParams.topMargin = 0;
            if (null != actionBar) {
                actionBar.hide();
            }
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            marginLayoutParams.width = metrics.widthPixels;
            // The portrait height keeps the video's aspect ratio. With a 1080-pixel-wide display
            // and the 640x360 fallback, 1080 / (640/360) = 607.5, which is truncated to 607.
            marginLayoutParams.height = (int) (marginLayoutParams.width / ((float) videoWidth / (float) videoHeight));
            // Leaves 80dp above the video in portrait.
            marginLayoutParams.topMargin = DensityUtils.dpToPx(80, this);
            if (null != actionBar) {
                actionBar.show();
            }
        }
        videoPlayLayout.setLayoutParams(marginLayoutParams);
        if (viewModel.selectMode.get()) {
            controlsView.setVisibility(View.GONE);
        } else {
            if (viewModel.editMode.get()) {
                controlsView.setVisibility(View.INVISIBLE);
            } else {
                controlsView.setVisibility(View.VISIBLE);
            }
        }
        bottomOperationView.setVisibility(hideSystemUI ? View.GONE : View.VISIBLE);
        timeView.setVisibility(hideSystemUI ? View.GONE : View.VISIBLE);
        if (!hideSystemUI) {
            MarginLayoutParams bottomOperationMarginLayoutParams = (MarginLayoutParams) bottomOperationView.getLayoutParams();
            int bottomNavigationBarHeight = QuickSetupUtils.getNavigationBarHeight(this);
            int oldMargin = bottomOperationMarginLayoutParams.bottomMargin;
            // Adds the navigation bar height only while the margin is below it, so repeated calls
            // don't stack it. A margin of 0 with a 126-pixel bar becomes 126 and then stays 126.
            if (oldMargin < bottomNavigationBarHeight) {
                bottomOperationMarginLayoutParams.bottomMargin = oldMargin + bottomNavigationBarHeight;
            }
            bottomOperationView.setLayoutParams(bottomOperationMarginLayoutParams);
        }
    }

    /**
     * Shows the controller's more-layer only in landscape (selectMode); in portrait it is set to
     * GONE.
     */
    private void updateControlsVisibility() {
        if (viewModel.selectMode.get()) {
            controllerView.setVisibility(View.VISIBLE);
            controlsHidden = false;
        } else {
            if (viewModel.selectMode.get() && !controlsHidden) {
                controllerView.setVisibility(View.GONE);
                controlsHidden = true;
            } else {
                controllerView.setVisibility(View.GONE);
                controlsHidden = true;
            }
        }
    }

    /**
     * Keeps the player object; only releasePlayer drops it.
     */
    private void pausePlayer() {
        if (player != null) {
            player.H(false);
        }
    }

    /**
     * Saves the position, index and flag before release, because preparePlayer reads them when
     * building the next player. The field is nulled so later calls skip the release.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.F();
            playWhenReady = player.t();
            player.release();
            player = null;
        }
    }
}
