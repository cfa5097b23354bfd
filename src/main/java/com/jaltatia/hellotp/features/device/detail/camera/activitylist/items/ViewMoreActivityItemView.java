/*
 * Renders a "view more" tile in a clip list and decides what a tap on it does. bind stores a
 * ClipItemInfoImpl, loads its thumbnail blurred and rounded, picks an icon from isCloudStored and
 * attaches the click listener. A tap on a cloud-stored item shows an AppStyleDialogFragment
 * through the navigator. A tap on any other item starts LanmeTroPlanViewActivity for the item's
 * device context, with the source tag "CameraStorage". The navigator from setItemViewDelegate is
 * null-checked before each use, so without it a tap does nothing.
 */
package com.jaltatia.hellotp.features.device.detail.camera.activitylist.items;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.lanmetro.planview.LanmeTroPlanViewActivity;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.util.ScreenUtils;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.dormenex.ui.ClipItemView;
import app.dormenex.ui.ClipNavigator;
import app.dormenex.ui.ClipItemInfoImpl;
import app.event2.ActivityEventItem;
import app.glide.transform.BlurTransformation;
import app.config.AppConfig;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

public class ViewMoreActivityItemView extends ConstraintLayout implements ClipItemView {

    private ClipItemInfoImpl clipItem;
    private ImageView viewMoreImageView;
    private ImageView viewMoreIconView;
    private BlurTransformation blurTransformation;
    private RoundedCornersTransformation transformation;
    private ClipNavigator navigator;

    /**
     * One listener is shared across binds and reads clipItem only at tap time, so it follows the
     * latest bind; with no item bound, a tap is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (clipItem != null) {
                if (clipItem.isCloudStored()) {
                    showViewMoreDialog();
                } else {
                    Intent intent = LanmeTroPlanViewActivity.createIntent(getContext(), clipItem.getDeviceContext(),
                            "CameraStorage");

                    if (navigator != null) {
                        navigator.startActivity(intent);
                    }
                }
            }
        }
    };


    public ViewMoreActivityItemView(Context context) {
        super(context);
    }

    public ViewMoreActivityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewMoreActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewMoreImageView = (ImageView) findViewById(ViewIds.view_more_image_view);
        viewMoreIconView = (ImageView) findViewById(ViewIds.view_more_icon_view);
        getContext();
        // Both transformations are built once per inflated view and reused for every thumbnail
        // load; 10 is passed as the blur setting.
        blurTransformation = new BlurTransformation(10);
        transformation = new RoundedCornersTransformation(ScreenUtils.dpIntToPxSystem(2),
                0);
    }

    @Override
    public void bind(ActivityEventItem item) {
        // The cast limits binding to ClipItemInfoImpl items; any other ActivityEventItem throws
        // ClassCastException.
        bindClipItem((ClipItemInfoImpl) item);
    }

    public void bindClipItem(ClipItemInfoImpl clipItem) {
        this.clipItem = clipItem;
        loadThumbnail();
        updateIcon();
        // The listener is attached on bind rather than on inflate, so the tile is not clickable
        // until an item has been bound.
        setOnClickListener(clickListener);
    }

    public ClipItemInfoImpl getViewModel() {
        return this.clipItem;
    }

    @Override
    public void setItemViewDelegate(ClipNavigator navigator) {
        this.navigator = navigator;
    }

    private void loadThumbnail() {
        // Without a bound item or a context, nothing is loaded and the image view keeps whatever
        // it showed before.
        if (clipItem == null || (getContext() == null)) {
            return;
        }

        AppConfig config = AppConfig.getOrCreateInstance(getContext());

        int sizePx = DensityUtils.dpToPx(96.0F, getContext());

        // The thumbnail URL gets the platform token appended; the transforms then run in order:
        // center crop to the 96 dp square, then blur, then rounded corners.
        final String url = ActivityEventHelper.appendToken(clipItem.getThumbnailUrl(), config.getAppPlatform());

        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext().getApplicationContext())
                .load(url)
                .override(sizePx, sizePx))
                .transform(new CenterCrop(),
                        blurTransformation,
                        transformation))
                .into(viewMoreImageView);
    }

    private void showViewMoreDialog() {
        final Resources res = getResources();
        // If resources are unavailable, the method returns without building a dialog.
        if (res == null) {
            return;
        }
        AppStyleDialogFragment dialogFragment = AppStyleDialogFragment
                .newInstance(new AppStyleViewModelBuilder()
                        .setTitle(res.getString(StringIds.camera_detail_view_more))
                        .setButtonText(res.getString(
                                StringIds.button_got_it))
                        .setImageResource(DrawableIds.ac_tutorial)
                        .setLayoutResource(LayoutRes2.dialog_camera_detail_events_view_more)
                        .setMainText(res.getString(
                                StringIds.camera_detail_view_more_dialog_text))
                        .build());
        dialogFragment.setAccessibilityText(
                res.getString(
                        StringIds.talkback_label_fourth_tab_in_home_page));
        // Without a navigator the dialog is built but never shown.
        if (navigator != null) {
            navigator.showDialog(dialogFragment, dialogFragment.getTag());
        }
    }

    private void updateIcon() {
        if (clipItem == null) {
            return;
        }
        // Cloud-stored items get the normal activity icon and all others the lock icon, matching
        // the click handler's split between the dialog and the plan screen.
        if (clipItem.isCloudStored()) {
            viewMoreIconView.setImageResource(DrawableIds.ic_activity_normal);
        } else {
            viewMoreIconView.setImageResource(DrawableIds.ic_view_more_lock);
        }
    }
}
