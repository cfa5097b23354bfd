/*
 * Shows one saved camera memory as a zoomable image and lets the user download, delete, favorite
 * or share it. State is shared through a MemoriesViewModel taken from the hosting activity:
 * landscape orientation sets selectMode, image taps flip editMode, and updateFullScreenUi reads
 * both to switch the window between full screen and normal layout. onAttach must run before
 * onViewCreated, because the activity reference is needed to get the ViewModel. The memory is read
 * from the fragment arguments in onViewCreated, and onResume then binds it to the view. Leaving
 * the screen sets result code 1012 on the activity, with a "MemoryDelete" flag that tells the
 * caller whether the memory was removed.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaltatia.iot.databinding.ActivityMemoriesImageBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import permission.PermissionsProvider;

import memory.MemoryManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util5.LiveDataUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.bindings.ClickHandler;

import app.video.AppInfo;

import analytics.CreateEditEventListener;

public class MemoriesImageFragment extends BaseFragment implements ClickHandler, EasyPermissions.PermissionCallbacks {

    private Context context;
    private MemoriesDisplayActivity activity;
    private ActivityMemoriesImageBinding binding;
    private MemoriesViewModel viewModel;
    private MemoryBean memory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be a MemoriesDisplayActivity; any other host throws
        // ClassCastException here.
        activity = (MemoriesDisplayActivity) context;
    }

    @Override
    public boolean onBackPressed() {
        // Back always ends the whole activity with a result instead of popping this fragment.
        finishWithResult();
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to landscape turns selectMode on, so the screen goes full screen; rotating back
        // to portrait turns it off.
        viewModel.selectMode.set(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenUi();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMemoriesImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the ViewModel to the activity means anything else that gets it from the same
        // activity sees the same fields and messages.
        viewModel = ViewModelProviders.of(activity).get(MemoriesViewModel.class);
        binding.setHandler(this);
        binding.setViewModel(viewModel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // "MemoryBean" is the same key finishWithResult uses to hand the bean back.
            memory = (MemoryBean) bundle.getSerializable("MemoryBean");
        } else {
            // Without arguments an empty bean is used, so later getters run on whatever defaults
            // MemoryBean has.
            memory = new MemoryBean();
        }
        initView();
        updateFullScreenUi();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        observeMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume reapplies the title, images and favorite flag after the
        // fragment returns from another screen.
        bindMemoryInfo();
        Configuration configuration = getResources().getConfiguration();
        viewModel.selectMode.set(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        updateFullScreenUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_download_item:
            case R.id.tv_download_item:
                // Without storage permission the download is deferred; request code 2 routes the
                // grant back to onPermissionsGranted.
                if (hasStoragePermission()) {
                    downloadMemory();
                } else {
                    requestStoragePermission(2, getString(R.string.permission_storage_requested));
                }
                break;
            case R.id.iv_delete_item:
            case R.id.tv_delete_item:
                showDeleteDialog();
                break;
            case R.id.iv_favorite_item:
            case R.id.tv_favorite_item:
                // The flag is flipped first because toggleFavorite reads the new value to decide
                // the mark.
                viewModel.selectFavorite.set(!viewModel.selectFavorite.get());
                toggleFavorite();
                break;
            case R.id.iv_share_item:
            case R.id.tv_share_item:
                shareImage();
                CreateEditEventListener.logShare();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (2 == requestCode) {
            downloadMemory();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Request code 2 becomes 3 so that coming back from the settings screen reaches the check
        // in onActivityResult; any other code gets -1.
        int requestId = -1;
        if (2 == requestCode) {
            requestId = 3;
        }
        new AppSettingsDialog.Builder(this).setRationale(R.string.permission_setting_ask_again).setPositiveButton(R.string.common_ok).setNegativeButton(R.string.common_cancel).setRequestCode(requestId).build().show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is checked again because the user may leave settings without granting it.
        if (3 == requestCode && hasStoragePermission()) {
            downloadMemory();
        }
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        // The bean is returned with the delete flag false, so the caller can pick up a changed
        // favorite mark.
        intent.putExtra("MemoryDelete", false);
        intent.putExtra("MemoryBean", memory);
        activity.setResult(1012, intent);
        activity.finish();
    }

    private void requestStoragePermission(int fileType, String message) {
        // The fileType argument is passed as the permission request code, so callers must use a
        // code that onPermissionsGranted recognises.
        EasyPermissions.requestPermissions(this, message, fileType, PermissionsProvider.getStoragePermissions());
    }

    private void loadImageIntoView(SubsamplingScaleImageView imageView) {
        // The hasImage guard keeps the repeated onResume calls from decoding the image again.
        if (!imageView.hasImage()) {
            imageView.setImage(ImageSource.uri(memory.getThumbnailPath()));
        }
        imageView.setOnClickListener(v->toggleControls(v));
    }

    private void shareImage() {
        Uri imageUri;
        // The thumbnail path doubles as the file to share; if no file exists there, nothing
        // happens.
        String fileName = memory.getThumbnailPath();
        File file = new File(fileName);
        if (file.exists()) {
            if (ContentResolver.SCHEME_FILE.equals(Uri.fromFile(file).getScheme())) {
                // FileProvider needs an authority that matches a provider declared in the
                // manifest; it throws IllegalArgumentException when the file lies outside that
                // provider's paths, and then sharing is silently skipped.
                String authority = AppInfo.getApplicationId() + ".provider";
                try {
                    imageUri = FileProvider.getUriForFile(context, authority, file);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.memory_share)));
        }
    }

    private void observeMessages() {
        // The fragment is passed as lifecycle owner, so messages reach showSnackbar only while it
        // is active.
        LiveDataUtils.observe(viewModel.messageLiveData, this, message -> showSnackbar(message));
    }

    private void updateFullScreenUi() {
        // Full screen holds when either condition is true: landscape (selectMode) or controls
        // hidden by a tap (editMode).
        boolean fullScreen = viewModel.selectMode.get() || viewModel.editMode.get();
        // System UI flags: immersive layout, additionally hiding status and navigation bars in full screen.
        int uiOptions = fullScreen ? 14086 : 14080;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        if (fullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // FLAG_FULLSCREEN is set through the attributes object and written back, while
            // FLAG_LAYOUT_NO_LIMITS is added directly.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (!fullScreen) {
            // Keep the bottom bar above the navigation bar.
            ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) binding.bottomOperationBinding.operationLayout.getLayoutParams();
            int bottomBarHeight = QuickSetupUtils.getNavigationBarHeight(activity);
            // The guard stops the margin from growing on repeated calls. With margin 0 and a bar
            // height of 48, the margin becomes 48; on the next call 48 is not less than 48, so it
            // stays 48.
            if (bottomLayoutParams.bottomMargin < bottomBarHeight) {
                bottomLayoutParams.bottomMargin += bottomBarHeight;
            }
            binding.bottomOperationBinding.operationLayout.setLayoutParams(bottomLayoutParams);
        }
    }

    private void initView() {
        // All four filters are switched on whenever this view is created.
        viewModel.selectRecent.set(true);
        viewModel.selectAlarm.set(true);
        viewModel.selectImage.set(true);
        viewModel.selectVideo.set(true);
        // A new callback is registered on each onViewCreated and updates the favorite label
        // whenever the flag changes.
        viewModel.selectFavorite.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // If not yet a favorite, the label offers "favorite"; if already one, it offers
                // removal.
                binding.bottomOperationBinding.favoriteTextView.setText(!viewModel.selectFavorite.get() ? R.string.common_favorite_low_case : R.string.tap_remove_favorite);
            }
        });
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(context, PermissionsProvider.getStoragePermissions());
    }

    private void showDeleteDialog() {
        MemoryDeleteDialogFragment dialog = MemoryDeleteDialogFragment.newInstance();
        dialog.setListener(new MemoryDeleteDialogFragment.DeleteDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("MemoryDelete", true);
                // The memory is deleted through MemoryManager before the activity finishes with
                // the delete flag true. Unlike finishWithResult, this result carries no MemoryBean
                // extra.
                MemoryManager.getInstance().deleteMemory(memory);
                activity.setResult(1012, intent);
                activity.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "MemoryDeleteDialogFragment");
    }

    private void downloadMemory() {
        // Saving is delegated to the ViewModel; its outcome arrives as a message through
        // observeMessages.
        viewModel.saveMemory(memory);
    }

    private void toggleFavorite() {
        if (viewModel.selectFavorite.get()) {
            memory.setMark(true);
            viewModel.deleteMemory(memory);
        } else {
            memory.setMark(false);
            viewModel.deleteMemory(memory);
        }
    }

    private void bindMemoryInfo() {
        viewModel.thumbnailField.set(memory.getDeviceAlias());
        // Times are formatted to the minute in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String time = sdf.format(memory.getTimestamp());
        viewModel.titleField.set(time);
        // Both image views load the same thumbnail path.
        loadImageIntoView(binding.rightImageView);
        loadImageIntoView(binding.leftImageView);
        // This is set after the images load, and it fires the label callback registered in
        // initView.
        viewModel.selectFavorite.set(memory.isMark());
    }

    private void toggleControls(View v) {
        // Each tap on an image flips editMode, hiding or showing the controls through the
        // full-screen update.
        viewModel.editMode.set(!viewModel.editMode.get());
        updateFullScreenUi();
    }

    private void showSnackbar(String message) {
        // The snackbar is attached to a parent view that TSnackbar finds from this fragment.
        TSnackbar.make(TSnackbar.findParentView(this), message, -1).show();
    }
}
