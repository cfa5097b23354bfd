/*
 * Plays one saved memory video on a page hosted by MemoriesDisplayActivity, with favorite, share,
 * delete and save-to-album actions. The lifecycle drives setup: onAttach caches the host, and
 * onViewCreated fetches the activity-scoped MemoriesViewModel, reads the MemoryBean argument,
 * measures the video and builds the ExoPlayer. onResume then fills the title and time labels.
 * Orientation sets viewModel.selectMode, and updateLayout and updateControlsVisibility resize the
 * video and switch system UI, colours and controls from selectMode and editMode. The player is
 * rebuilt through preparePlayback, which saves and restores its position, and a retryable error
 * allows one rebuild with different renderers. Leaving through back, delete or a damaged-file
 * error sets result code 1012 before the activity finishes.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltatia.iot.Utils.FFmpegCanaryUtils;
import com.jaltatia.iot.databinding.ActivityMemoriesVideoBinding;
import com.jaltatia.iot.databinding.ExoPlaybackControlViewBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import app.video.AppInfo;
import analytics.ShareEventTracker;
import app.bindings.ClickHandler;
import memory.MemoryManager;
import permissions.PermissionsProvider;
import time.format.TimeFormatUtils;
import player.PlayerRenderersFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoriesVideoPlayFragment extends BaseFragment implements ClickHandler, EasyPermissions.PermissionCallbacks {

    private ActivityMemoriesVideoBinding binding = null;
    private int videoWidth;
    private int videoHeight;

    private ExoPlayer exoPlayer;
    /**
     * Position, window index and play-when-ready flag copied from the player in releasePlayer and
     * applied again in initPlayer, so a rebuilt player resumes where the old one stopped; before
     * any release they hold 0, 0 and false.
     */
    private long resumePosition;
    private int resumeWindow;

    private boolean playWhenReady;
    private MemoriesViewModel viewModel;

    private ViewGroup videoPlayLayout;
    private PlayerView playerView;
    private View bottomOperationView;
    private TextView playTimeView;
    private View rootView;
    private View controllerView;
    private View controllerLayout;
    private MemoriesDisplayActivity displayActivity;
    private Context context;
    private MemoryBean memoryBean;
    /**
     * Set only by restartPlayback and never cleared here; it is passed to PlayerRenderersFactory
     * when a player is built, and it blocks any second retry.
     */
    private boolean retryingFallback = false;
    private Animation headEnterAnim;
    private Animation headExitAnim;
    private Animation footEnterAnim;
    private Animation footExitAnim;
    /**
     * Records whether updateControlsVisibility last set controllerView to GONE.
     */
    private boolean controlsHidden = false;

    public MemoriesVideoPlayFragment() {
        FFmpegCanaryUtils.isFFmpegCanary();
    }

    /**
     * Reads the favorite flag that onClick has already flipped, copies it into the bean's mark and
     * persists the bean through MemoryManager; the two branches differ only in the value written.
     */
    private void toggleFavorite() {
        if (viewModel.selectFavorite.get()) {
            memoryBean.setMark(true);
            MemoryManager.getInstance().updateMemory(memoryBean);
        } else {
            memoryBean.setMark(false);
            MemoryManager.getInstance().updateMemory(memoryBean);
        }
    }

    /**
     * In landscape (selectMode true) the extra controller layer is shown and the method returns
     * early; every other path leaves it GONE with controlsHidden true. Runs after each layout
     * change and each controller visibility change.
     */
    private void updateControlsVisibility() {
        if (viewModel.selectMode.get()) {
            controllerView.setVisibility(View.VISIBLE);
            controlsHidden = false;
            return;
        }

        if (viewModel.selectMode.get() && !controlsHidden) {
            controllerView.setVisibility(View.GONE);
            controlsHidden = true;
            return;
        }
        controllerView.setVisibility(View.GONE);
        controlsHidden = true;
    }

    private void initViews(View view) {
        rootView = view.findViewById(R.id.root_view);
        videoPlayLayout = view.findViewById(R.id.video_play_layout);
        // The lookups of video_view and exo_progress below run after this layout is inflated into
        // the video container.
        View.inflate(context, R.layout.player_view_memories_surface_view, videoPlayLayout);

        playerView = view.findViewById(R.id.video_view);
        // In right-to-left layouts the progress bar is turned 180 degrees, so it fills from the
        // mirrored side.
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            DefaultTimeBar timeBar = view.findViewById(R.id.exo_progress);
            timeBar.setRotation(180f);
        }
        bottomOperationView = view.findViewById(R.id.view_bottom_operation);
        playTimeView = view.findViewById(R.id.video_play_time);
        binding.setClickHandler(this);
        binding.setViewModel(viewModel);
    }

    private void loadAnimations() {
        loadVideoSize(memoryBean);
        headEnterAnim = AnimationUtils.loadAnimation(context, R.anim.record_head_enter);
        headExitAnim = AnimationUtils.loadAnimation(context, R.anim.record_head_exit);
        footEnterAnim = AnimationUtils.loadAnimation(context, R.anim.record_foot_enter);
        footExitAnim = AnimationUtils.loadAnimation(context, R.anim.record_foot_exit);
    }

    /**
     * Runs on every onResume, so the alias, the formatted timestamp and the favorite flag are
     * reread from memoryBean each time the page returns. The same formatted string fills both the
     * view-model title and the play-time label. A change to selectFavorite here also fires the
     * label callback registered in initView.
     */
    private void bindMemoryData() {
        viewModel.thumbnailField.set(memoryBean.getDeviceAlias());
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

        String date = format.format(memoryBean.getTimestamp());
        viewModel.titleField.set(date);
        viewModel.selectFavorite.set(memoryBean.isMark());
        playTimeView.setText(date);
    }

    /**
     * Starts from a 640x360 fallback and replaces it only when AppInfo.getVideoSize returns a
     * two-element array, read as width then height; updateLayout later uses this ratio to size the
     * portrait video area.
     */
    private void loadVideoSize(MemoryBean memoryBean) {
        videoWidth = 640;
        videoHeight = 360;
        int[] videoSize = AppInfo.getVideoSize(memoryBean.getVideoPath());
        if (videoSize != null && videoSize.length == 2) {
            videoWidth = videoSize[0];
            videoHeight = videoSize[1];
        }
    }

    /**
     * Releasing first stores the old player's position and state and leaves exoPlayer null, so
     * initPlayer builds a new instance that resumes from them before the media is set and
     * prepared.
     */
    private void preparePlayback(String videoPath) {
        releasePlayer();
        initPlayer();
        prepareMedia(videoPath);
    }

    // Decoder errors (4001-4005) are retried once with the fallback renderers.
    private boolean isRetryableError(PlaybackException error) {
        int code = error.errorCode;
        return code == 4001
                || code == 4002
                || code == 4003
                || code == 4004
                || code == 4005;
    }

    private void onSaveFinished() {
        viewModel.isLoading.set(false);
    }

    private void showSaveSuccess(Boolean ignored) {
        TSnackbar.make(TSnackbar.getRootView(this), R.string.memory_record_save_success, -1).show();
    }

    /**
     * Runs whenever the PlayerView controller appears or disappears. The footer animation is
     * chosen by visibility, the counter may flip editMode and trigger a relayout, and then the
     * controls layer is re-evaluated.
     */
    private void onControllerVisibilityChanged(int visibility) {
        controllerLayout.startAnimation(visibility == View.VISIBLE ? footEnterAnim : footExitAnim);
        // Once the counter drops below zero, reset it and toggle the edit mode.
        viewModel.count -= visibility;
        if (viewModel.count < 0) {
            viewModel.count = 0;
            viewModel.editMode.set(!viewModel.editMode.get());
            updateLayout();
        }
        updateControlsVisibility();
    }

    /**
     * Must run after initViews and after memoryBean and the video size are loaded, because it
     * builds the player from the bean's path and lays out the video from the measured size.
     */
    private void initView() {
        viewModel.selectRecent.set(true);
        viewModel.selectAlarm.set(true);
        viewModel.selectImage.set(true);
        viewModel.selectVideo.set(true);

        // Binds the controller container inside the player view, so the controller layout shares
        // the view model and uses this fragment as its controller; its moreLayer and overlay are
        // the views shown, hidden and animated elsewhere.
        ExoPlaybackControlViewBinding controllerBinding = DataBindingUtil.bind(playerView.findViewById(R.id.exo_controller_container));
        controllerBinding.setViewModel(viewModel);
        controllerBinding.setController(this);
        controllerView = controllerBinding.moreLayer;
        controllerLayout = controllerBinding.overlay;

        playerView.setControllerVisibilityListener(visibility ->
                onControllerVisibilityChanged(visibility)
        );
        // A non-positive timeout stops PlayerView from hiding the controller on its own.
        playerView.setControllerShowTimeoutMs(-1);
        String videoPath = memoryBean.getVideoPath();
        preparePlayback(videoPath);

        Configuration configuration = getResources().getConfiguration();
        // Landscape at start-up puts the page straight into selectMode, matching what
        // onConfigurationChanged does on later rotations.
        viewModel.selectMode.set(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateLayoutAndControls();

        // Keeps the favorite label in step with selectFavorite: it shows tap_remove_favorite while
        // the memory is marked and common_favorite_low_case otherwise.
        viewModel.selectFavorite.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.bottomOperation.tvFavoriteItem.setText(viewModel.selectFavorite.get() ? R.string.tap_remove_favorite : R.string.common_favorite_low_case);
            }
        });
    }

    private void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.H(false);
        }
    }

    /**
     * Needs a non-null exoPlayer, which preparePlayback provides by calling initPlayer first.
     */
    private void prepareMedia(String path) {
        Uri mp4Uri = Uri.parse("file://" + path);
        MediaItem item = new MediaItem.Builder().l(mp4Uri)
                .i("video/mp4").a();
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(getContext());
        exoPlayer.j(factory.createMediaSource(item));
        exoPlayer.prepare();
    }

    /**
     * Does nothing when no player exists; otherwise it saves the resume values before releasing
     * the player.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            resumePosition = exoPlayer.getCurrentPosition();
            resumeWindow = exoPlayer.F();
            playWhenReady = exoPlayer.t();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    private void requestStoragePermission(int requestCode, String rationale) {
        EasyPermissions.requestPermissions(this, rationale, requestCode, PermissionsProvider.getStoragePermissions());
    }

    private void shareVideo() {
        String path = this.memoryBean.getVideoPath();

        Uri uri;
        File file = new File(path);
        // A missing file returns without any feedback.
        if (!file.exists()) return;
        if ("file".equals(Uri.fromFile(file).getScheme())) {
            // The FileProvider authority is the application id plus ".provider". getUriForFile
            // throws IllegalArgumentException when the file lies outside that provider's
            // configured paths, and sharing is then abandoned.
            String authority = AppInfo.getApplicationId().concat(".provider");
            try {
                uri = FileProvider.getUriForFile(this.context, authority, file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return;
            }
        } else {
            ContentValues contentValues = new ContentValues();
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("video/*");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.memory_share)));
    }

    /**
     * Guarded by retryingFallback, so this runs at most once per fragment. The flag is set before
     * the rebuild so PlayerRenderersFactory receives true, and the later seek reapplies the
     * position saved during release.
     */
    private void restartPlayback() {
        if (retryingFallback) return;
        retryingFallback = true;

        preparePlayback(memoryBean.getVideoPath());

        if (exoPlayer != null) {
            exoPlayer.seekTo(resumeWindow, resumePosition);
        }
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this.context, PermissionsProvider.getStoragePermissions());
    }

    private void initPlayer() {

        if (exoPlayer == null) {
            // retryingFallback selects the renderer setup: false for the first player and true for
            // the single rebuild from restartPlayback.
            DefaultRenderersFactory renderersFactory = new PlayerRenderersFactory(this.context, retryingFallback);
            renderersFactory.i(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this.context, renderersFactory);
            exoPlayer = builder.z();
            exoPlayer.U(new Player.Listener() {
                @Override
                public void l(PlaybackException error) {
                    // A retry needs all three conditions; once retryingFallback is true, every
                    // later error falls through to the 2005 check.
                    if (FFmpegCanaryUtils.isFFmpegCanary()
                            && !retryingFallback
                            && isRetryableError(error)) {
                        restartPlayback();
                    } else if (error.errorCode == 2005) {
                        TSnackbar.make(TSnackbar.getRootView(MemoriesVideoPlayFragment.this), R.string.record_error_video_damaged, -1).show();
                        new Handler().postDelayed(() -> {
                            finishWithResult();
                        }, 2000L);
                    }
                }

                @Override
                public void w(int width, int height) {
                }
            });
        }

        // The player is attached and the saved values are applied on every call, even when an
        // existing player is reused.
        playerView.setPlayer(exoPlayer);

        exoPlayer.H(playWhenReady);
        exoPlayer.seekTo(resumeWindow, resumePosition);
    }

    /**
     * Shows the delete confirmation on the host's fragment manager. Cancel only dismisses it.
     * Confirm deletes the memory through MemoryManager and finishes the host with result 1012 and
     * MemoryDelete true, which the caller can tell apart from the false sent by finishWithResult.
     */
    private void showDeleteDialog() {
        MemoryDeleteDialogFragment dialog = MemoryDeleteDialogFragment.newInstance();
        dialog.setListener(new MemoryDeleteDialogFragment.DeleteDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("MemoryDelete", true);
                MemoryManager.getInstance().deleteMemory(memoryBean);
                displayActivity.setResult(1012, resultIntent);
                displayActivity.finish();
            }
        });
        dialog.show(displayActivity.getSupportFragmentManager(), "MemoryDeleteDialogFragment");
    }

    /**
     * Turns the loading flag on, then passes onSaveFinished (which turns it off) and
     * showSaveSuccess (which shows the success snackbar) to the chain returned by saveToAlbum,
     * together with Throwable::printStackTrace.
     */
    private void saveVideo() {
        viewModel.isLoading.set(true);
        MemoryManager.getInstance().saveToAlbum(this.memoryBean)
                .z(this::onSaveFinished)
                .O0(this::showSaveSuccess, Throwable::printStackTrace);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Request code 2 is the one onClick uses for the download button, so a grant goes straight
        // into the save.
        if (2 == requestCode) {
            saveVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is what onPermissionsDenied gives the settings dialog for a denied download.
        // Permission is checked again here because returning from that screen does not mean it was
        // granted.
        if (3 == requestCode && hasStoragePermission()) {
            saveVideo();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast ties this fragment to MemoriesDisplayActivity; any other host throws
        // ClassCastException here.
        this.displayActivity = ((MemoriesDisplayActivity) context);
    }

    @Override
    public boolean onBackPressed() {
        finishWithResult();
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.iv_favorite_item:
            case R.id.tv_favorite_item:
                // The flag is flipped first because toggleFavorite writes the new value into the
                // bean.
                viewModel.selectFavorite.set(!viewModel.selectFavorite.get());
                toggleFavorite();
                break;
            case R.id.iv_share_item:
            case R.id.tv_share_item:
                shareVideo();
                // The share is tracked even when shareVideo returned early.
                ShareEventTracker.trackShare();
                break;
            case R.id.iv_delete_item:
            case R.id.tv_delete_item:
                showDeleteDialog();
                break;
            case R.id.iv_download_item:
            case R.id.tv_download_item:
                // The save goes ahead only with storage permission; otherwise the request uses
                // code 2, which is answered in onPermissionsGranted or onPermissionsDenied.
                if (hasStoragePermission()) {
                    saveVideo();
                } else {
                    requestStoragePermission(2, getString(R.string.permission_storage_requested));
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // viewModel is assigned only in onViewCreated, so configuration changes that arrive before
        // that are ignored.
        if (viewModel == null) {
            return;
        }
        viewModel.selectMode.set(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateLayoutAndControls();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMemoriesVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a denied download request (2) maps to 3, the code that onActivityResult watches;
        // other request codes pass -1.
        int code = -1;
        if (2 == requestCode) {
            code = 3;
        }
        new AppSettingsDialog.Builder(this)
                .d(R.string.permission_setting_ask_again)
                .c(R.string.common_ok)
                .b(R.string.common_cancel)
                .e(code)
                .a()
                .d();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindMemoryData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to the host activity, so it shares state with anything else
        // that fetches MemoriesViewModel from displayActivity.
        viewModel = ViewModelProviders.of(displayActivity).get(MemoriesViewModel.class);
        initViews(view);

        // Without arguments, a new empty MemoryBean is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memoryBean = (MemoryBean) bundle.getSerializable("MemoryBean");
        } else {
            memoryBean = new MemoryBean();
        }
        // loadAnimations also measures the video, and that must happen before initView triggers
        // updateLayout.
        loadAnimations();
        initView();
        displayActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Ends the host with result 1012, MemoryDelete false and the MemoryBean, whose mark may have
     * been changed by the favorite toggle.
     */
    public void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("MemoryDelete", false);
        resultIntent.putExtra("MemoryBean", memoryBean);
        displayActivity.setResult(1012, resultIntent);
        displayActivity.finish();
    }

    public void updateLayout() {

        // Full screen covers both landscape (selectMode) and edit mode. Both hide the status and
        // navigation bars, the bottom operation row and the time label, but only landscape also
        // stretches the video over the whole display.
        boolean isFullScreen = viewModel.selectMode.get() || viewModel.editMode.get();
        int uiOptions;
        if (isFullScreen) {
            uiOptions =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        // Background colour follows this priority: black in landscape, then dark in edit mode,
        // otherwise white.
        if (viewModel.selectMode.get()) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.pure_black));
        } else if (viewModel.editMode.get()) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_iot_dark_black));
        } else {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.pure_white));
        }

        this.displayActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        ActionBar actionBar = this.displayActivity.getSupportActionBar();
        ViewGroup.MarginLayoutParams videoLayoutParams = (ViewGroup.MarginLayoutParams) videoPlayLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        this.displayActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 横竖屏切换，修改各控件高度
        if (viewModel.selectMode.get()) {
            final WindowManager.LayoutParams attrs =
                    this.displayActivity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.displayActivity.getWindow().setAttributes(attrs);
            this.displayActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            videoLayoutParams.width = dm.widthPixels;
            videoLayoutParams.height = dm.heightPixels;
            videoLayoutParams.topMargin = 0;
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            final WindowManager.LayoutParams attrs =
                    this.displayActivity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.displayActivity.getWindow().setAttributes(attrs);
            this.displayActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            videoLayoutParams.width = dm.widthPixels;
            // The height keeps the video's aspect ratio at screen width. A 1080 px wide screen
            // with the 640x360 fallback gives 1080 / 1.777... = 607.5, which is truncated to 607
            // px.
            videoLayoutParams.height = (int) (videoLayoutParams.width / ((float) videoWidth / videoHeight));
            // A 4:3 view ratio gets a 63 dp video offset and moves the time label to 74 dp; any
            // other ratio uses 97 dp and leaves the label where it is.
            if ("4:3".equals(memoryBean.getViewRatio())) {
                videoLayoutParams.topMargin = DensityUtils.dpToPx(63, this.context);
                ViewGroup.MarginLayoutParams textLayoutParams = (ViewGroup.MarginLayoutParams) playTimeView.getLayoutParams();
                textLayoutParams.topMargin = DensityUtils.dpToPx(74, this.context);
                playTimeView.setLayoutParams(textLayoutParams);
            } else {
                videoLayoutParams.topMargin = DensityUtils.dpToPx(97, this.context);
            }
            if (actionBar != null) {
                actionBar.show();
            }
        }
        videoPlayLayout.setLayoutParams(videoLayoutParams);

        bottomOperationView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        playTimeView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);

        if (!isFullScreen) {
            ViewGroup.MarginLayoutParams operationParams = (ViewGroup.MarginLayoutParams) bottomOperationView.getLayoutParams();
            int navigation = QuickSetupUtils.getNavigationBarHeight(displayActivity);
            // The navigation bar height is added only while the margin is smaller than it, so
            // repeated layouts do not keep growing the margin. A margin of 0 with a 126 px bar
            // becomes 126, and the next call leaves 126 unchanged.
            if (operationParams.bottomMargin < navigation) {
                operationParams.bottomMargin += navigation;
            }
            bottomOperationView.setLayoutParams(operationParams);
        }

    }

    /**
     * Applies the layout and then the controls layer for the current selectMode; it is used at
     * start-up and on each rotation.
     */
    public void updateLayoutAndControls(){
        updateLayout();
        updateControlsVisibility();
    }

}
