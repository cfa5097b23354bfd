/*
 * Renders one camera row and picks which of four overlays is visible: snapshot, unsupported,
 * switched off or updating firmware. bindItem must run before showItem, because the timestamp
 * lookup and click handler read the bound deviceContext field. Only the snapshot branch of
 * showItem asks the presenter to start refreshing; the presenter reports device changes back
 * through onDeviceUpdated, which rebinds and redraws. Turning the camera on or finishing a
 * firmware upgrade also rebinds and redraws the same item, loading the snapshot from cache.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jaltatia.hellotp.features.cameralist.CameraListItem;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.offlineoverlay.CameraOfflineView;
import com.jaltatia.hellotp.features.device.detail.camera.offoverlay.CameraOffOverlayView;
import com.jaltatia.hellotp.features.device.detail.camera.upgradefirmware.CameraUpgradeFwView;
import com.jaltatia.hellotp.features.device.devicelist.item.camera.ActivityTimeFormatter;
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;

import app.core.AppController;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device7.DeviceContextListener;
import camera.snapshot.CachedSnapshot;
import camera.snapshot.SnapshotManager;

public class CameraListItemView extends AbstractMvpLinearLayout<CameraListItemViewApi, CameraListItemPresenterApi>
        implements CameraListItemViewApi {

    private static final String TAG = CameraListItemView.class.getSimpleName();

    private CameraSnapshotView snapshotView;

    private CameraOffOverlayView offOverlayView;

    private CameraOfflineView offlineView;

    private CameraUpgradeFwView firmwareUpgradeView;

    private TextView nameView;

    private TextView lastActivityView;

    /**
     * Runs on the first draw after inflation and then removes itself, so every camera overlay is
     * sized once from the row width.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(this);
            // Size all camera views to a 16:9 box matching the item width
            final int width = getWidth();
            // Integer division truncates; a width of 1080 gives 9720 / 16 = 607 pixels of height.
            final int height = (width * 9) / 16;
            resizeView(CameraListItemView.this, snapshotView, width, height);
            resizeView(CameraListItemView.this, offlineView, width, height);
            resizeView(CameraListItemView.this, offOverlayView, width, height);
            resizeView(CameraListItemView.this, firmwareUpgradeView, width, height);
            // Returning true lets the current draw go ahead with the new sizes.
            return true;
        }
    };

    private ActivityTimeFormatter timeFormatter;

    private DeviceContext deviceContext;

    private CameraListItem cameraItem;

    private DeviceContextListener listContainerDelegate;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Casts the view's context to Activity, so the row must be inflated with an Activity
            // context or the click throws.
            CameraDetailActivity.start((Activity) getContext(), deviceContext, false, false);
        }
    };

    public CameraListItemView(Context context) {
        super(context);
    }

    public CameraListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindItem(CameraListItem item) {
        // Items without a device context are rejected and the previous binding is kept.
        if (item != null && item.getDeviceContext() != null) {
            AppLog.debug(TAG, "bindItem for: " + item.getDeviceContext().getDeviceAddress());

            this.cameraItem = item;
            this.deviceContext = item.getDeviceContext();

        } else {
            AppLog.trace(TAG, "Unable to bindItem");
        }
    }

    @Override
    public CameraListItemPresenterApi createPresenter() {
        // Each row gets its own presenter with a fresh user context, while the SnapshotManager
        // comes from the app-wide feature registry and is shared.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        SnapshotManager snapshotManager = AppController.getInstance().getFeatureRegistry().getCache();
        return new CameraListItemPresenter(snapshotManager, userContext);
    }

    public void showItem(CameraListItem item, boolean loadFromCache) {
        if (item != null) {
            setCameraName(item);
            setCameraSnapshotTimeStamp(item);
            // Order sets precedence: unsupported wins over switched off, which wins over updating;
            // only a device in none of these states shows the live snapshot.
            if(item.isUnsupported()){
                showOfflineView();
                setCameraOfflineView(item);
            } else if (item.isSwitchOff()){
                showOffOverlay();
                setCameraOffOverlayView(item);
            } else if(item.isUpdating()) {
                showFirmwareUpdateView();
                setCameraFirmwareUpdateView(item);
            } else {
                showSnapshotView();
                loadSnapshot(item, loadFromCache);
                // The refresh is started after the snapshot is loaded, and only in this branch.
                getPresenter().startSnapshot(item.getDeviceContext());
            }
        } else {
            AppLog.trace(TAG, "CameraListItemViewModel is null");
        }
    }

    public void stopSnapshot() {
        getPresenter().stopSnapshot();
    }

    @Override
    public void onDeviceUpdated(DeviceContext deviceContext) {
        // Replaces the item's context, then rebinds so the view's own deviceContext field matches
        // before redrawing without the cache.
        cameraItem.setDeviceContext(deviceContext);
        bindItem(cameraItem);
        showItem(cameraItem, false);
    }

    private void setCameraName(CameraListItem item) {
        nameView.setText(item.getAlias());
    }

    private void setCameraSnapshotTimeStamp(CameraListItem item) {
        if (item.getDeviceContext() != null) {
            // Looks up by the bound field, not the item argument, which is why bindItem has to
            // precede showItem.
            CachedSnapshot snapshot = getPresenter().getSnapshotInfo(deviceContext);
            if (snapshot != null) {
                updateLastActivity(snapshot.getTimestamp());
            } else {
                lastActivityView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateLastActivity(long timestampMillis) {
        // A timestamp of -1 hides the label; INVISIBLE keeps its layout space so the row does not
        // shift.
        if (timestampMillis == -1) {
            lastActivityView.setVisibility(View.INVISIBLE);
        } else {
            String formattedSnapshotTime = timeFormatter.formatSnapshotTime(timestampMillis);
            lastActivityView.setText(formattedSnapshotTime);
            lastActivityView.setVisibility(View.VISIBLE);
        }

    }

    private void loadSnapshot(CameraListItem item, boolean loadFromCache) {
        snapshotView.setSnapshot(item.getDeviceContext().getDeviceId(), loadFromCache);
    }

    /**
     * Each show method sets all four overlays, so exactly one is visible after any of them.
     */
    private void showOffOverlay() {
        snapshotView.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        offOverlayView.setVisibility(View.VISIBLE);
        firmwareUpgradeView.setVisibility(View.GONE);
    }

    private void showOfflineView() {
        snapshotView.setVisibility(View.GONE);
        offlineView.setVisibility(View.VISIBLE);
        offOverlayView.setVisibility(View.GONE);
        firmwareUpgradeView.setVisibility(View.GONE);
    }

    private void showFirmwareUpdateView() {
        snapshotView.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        offOverlayView.setVisibility(View.GONE);
        firmwareUpgradeView.setVisibility(View.VISIBLE);
    }

    public void showSnapshotView() {
        snapshotView.setVisibility(View.VISIBLE);
        offlineView.setVisibility(View.GONE);
        offOverlayView.setVisibility(View.GONE);
        firmwareUpgradeView.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen once here; every other method assumes these fields are non-null.
        snapshotView = (CameraSnapshotView) findViewById(ViewIds.camera_list_item_online_view);
        offOverlayView = (CameraOffOverlayView) findViewById(ViewIds.camera_list_item_off_view);
        offlineView = (CameraOfflineView) findViewById(ViewIds.camera_list_item_offline_view);
        firmwareUpgradeView = (CameraUpgradeFwView) findViewById(ViewIds.camera_list_item_fw_upgrade_view);
        nameView = (TextView) findViewById(ViewIds.name);
        lastActivityView = (TextView) findViewById(ViewIds.tv_last_activity);
        timeFormatter = new ActivityTimeFormatter(getContext());
        snapshotView.setOnClickListener(clickListener);
        // The pre-draw listener is added after the children are found, since it resizes them.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private void setCameraOffOverlayView(final CameraListItem item) {
        DeviceContext deviceContext = item.getDeviceContext();
        offOverlayView.bindDevice(deviceContext);
        offOverlayView.setTurnOnButtonClickListener(new TurnOnClickListener(this, item));
    }

    private void setCameraFirmwareUpdateView(final CameraListItem item) {
        DeviceContext deviceContext = item.getDeviceContext();
        firmwareUpgradeView.showDeviceSnapshot(deviceContext);
        // On success the same item is rebound and redrawn from cache; error and failure leave the
        // upgrade overlay showing.
        firmwareUpgradeView.startUpgrade(deviceContext, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                bindItem(item);
                showItem(item, true);
            }

            @Override
            public void onError(IOTResponse iotResponse) {}

            @Override
            public void onFailure2(IOTResponse iotResponse) {}
        });
    }

    private void setCameraOfflineView(final CameraListItem item) {
        DeviceContext deviceContext = item.getDeviceContext();
        offlineView.bindDevice(deviceContext);
        offlineView.setLearnMoreButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the device on to the delegate from setCameraListContainerDelegate, which
                // must be set before this button can be tapped.
                listContainerDelegate.onDeviceContextReady(item.getDeviceContext());
            }
        });
    }

    public void setCameraListContainerDelegate(DeviceContextListener listener) {
        this.listContainerDelegate = listener;
    }

    /**
     * Package-level accessor so TurnOnClickListener can reach the private overlay field.
     */
    static CameraOffOverlayView getOffOverlayView(CameraListItemView view) {
        return view.offOverlayView;
    }

    private static void resizeView(CameraListItemView that, View view, int width, int height) {
        that.setViewSize(view, width, height);
    }

    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
