/*
 * Builds the page models for two camera setup steps, chosen by a page tag and varied by the device
 * key. getPage is the entry point: the preview tag yields a page built inline, the attach tag
 * delegates to buildAttachPage, and any other tag yields null. Every page uses the caller's back
 * listener and the two listeners defined here, which forward clicks to the presenter given at
 * construction.
 */
package installation;

import android.content.res.Resources;
import android.view.View;

import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import prirovik.PriroVikCallback;

public class PriroVikPages {

    private Resources resources;
    private View.OnClickListener backClickListener;
    private PriroVikCallback presenter;

    /**
     * No argument is checked here; resources is first dereferenced when a page is built, and
     * presenter when a button is clicked.
     */
    public PriroVikPages(Resources resources, View.OnClickListener backClickListener, PriroVikCallback presenter) {
        this.resources = resources;
        this.backClickListener = backClickListener;
        this.presenter = presenter;
    }

    /**
     * Starts from the next button, back listener and arrow that every variant shares, then adds
     * the device's title and text. KC200 also gets a help link, KC420WS sets the primary text
     * again to button_done, and any other key, null included, takes the generic text.
     */
    private PageViewModel buildAttachPage(DeviceKey deviceKey) {
        PageViewModel.Builder builder = new PageViewModel.Builder();
        builder.setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back);

        // The fresh key is the receiver of equals, so a null deviceKey is passed as an argument
        // rather than dereferenced.
        if (new DeviceKey("IOT.IPCAMERA","KC200").equals(deviceKey)) {
            builder.setTitleText(getString(StringIds.kc200_wall_mount_attach_the_camera_title))
                    .setSubText(getString(StringIds.kc200_wall_mount_attach_the_camera_detail))
                    .setLinkTextButtonText(getString(StringIds.nav_help))
                    .setLinkTextButtonClickListener(helpClickListener);
        } else if (new DeviceKey("IOT.IPCAMERA","KC420WS").equals(deviceKey)) {
            builder.setTitleText(getString(StringIds.kc200_wall_mount_attach_the_camera_title))
                    .setSubText(getString(StringIds.kc420ws_attach_the_camera_subtitle_2))
                    .setPrimaryButtonText(getString(StringIds.button_done));
        } else {
            builder.setTitleText(getString(StringIds.kc200_wall_mount_attach_the_camera_title))
                    .setSubText(getString(StringIds.kc120_wall_mount_qttach_the_camera_msg));
        }
        return builder.build();
    }

    /**
     * Only KC420WS gets its own preview text; every other key, null included, gets the KC200
     * wording.
     */
    private String getPreviewSubtitle(DeviceKey deviceKey) {
        if (new DeviceKey("IOT.IPCAMERA","KC420WS").equals(deviceKey)) {
            return getString(StringIds.kc420ws_camera_preivew_subtitle);
        } else {
            return getString(StringIds.kc200_wall_mount_camera_preview_detail);
        }
    }

    private String getString(int resId) {
        return resources.getString(resId);
    }

    /**
     * Field initializers run before the constructor body, but presenter is read only inside
     * onClick, and the constructor has set it by then.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onFinish();
        }
    };

    /**
     * Wired to the help link on the preview page and on the KC200 attach page, and calls
     * onPreviousStep on the presenter.
     */
    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onPreviousStep();
        }
    };

    public PageViewModel getPage(DeviceKey deviceKey, String tag) {
        // equals is called on tag, so a null tag throws NullPointerException.
        if (tag.equals(LegacyPriroVikActivity.pageCop4Tag)) {
            return new PageViewModel.Builder()
                    .setTitleText(getString(StringIds.kc200_wall_mount_camera_preview_title))
                    .setSubText(getPreviewSubtitle(deviceKey))
                    .setPrimaryButtonText(getString(StringIds.button_next))
                    .setLinkTextButtonText(getString(StringIds.nav_help))
                    .setPrimaryButtonClickListener(nextClickListener)
                    .setLinkTextButtonClickListener(helpClickListener)
                    .setNavigateBackImageClickListener(backClickListener)
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back).build();
        } else if (tag.equals(LegacyPriroVikActivity.pageCop7Tag)) {
            return buildAttachPage(deviceKey);
        }
        // Callers must handle null for a tag that matches neither page.
        return null;
    }


}
