/*
 * Turns a help page's fragment tag into the page model shown for it. Every page shares the one
 * close listener given at construction. The other-helpful-items tag goes through ModalPageFactory,
 * and the preview-help and mounting-angle tags are assembled here from string resources.
 */
package app.onboarding.pages2;

import android.content.res.Resources;
import android.view.View;

import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.onboarding.pages.ModalPageFactory;
import app.resources4.DrawableIds;
import app.resources4.StringIds;

/**
 * Page models of the help dialogs of the legacy camera installation flow; each closes through the
 * given listener.
 */
public class PriroVikPages {

    private final Resources resources;
    private final View.OnClickListener closeClickListener;

    public PriroVikPages(Resources resources, View.OnClickListener closeClickListener) {
        this.resources = resources;
        this.closeClickListener = closeClickListener;
    }

    /**
     * Null for a tag that is no help page.
     */
    public PageViewModel getPage(DeviceKey deviceKey, String tag) {
        // Each comparison calls equals on the constant, so a null tag matches nothing and simply
        // falls through to the null return.
        if (LegacyPriroVikActivity.otherHelpfulItemsFragmentTag.equals(tag)) {
            // A new ModalPageFactory is built on each call; the page is chosen by the modal key
            // string passed to createModalPage.
            return new ModalPageFactory(closeClickListener, resources).createModalPage("MODAL_SHOW_OTHER_HELPFUL_ITEMS");
        } else if (LegacyPriroVikActivity.previewHelpFragmentTag.equals(tag)) {
            // The body is two heading-and-detail pairs. A single newline separates each heading
            // from its detail, and a blank line separates the no-video pair from the
            // try-a-different-location pair.
            return closeablePage(resources.getString(StringIds.nav_help),
                    resources.getString(StringIds.kc200_wall_mount_camera_preview_help_no_video) + "\n"
                            + resources.getString(StringIds.kc200_wall_mount_camera_preview_help_no_video_detail) + "\n\n"
                            + resources.getString(StringIds.kc200_wall_mount_camera_preview_help_try_different_location) + "\n"
                            + resources.getString(StringIds.kc200_wall_mount_camera_preview_help_try_different_location_detail));
        } else if (LegacyPriroVikActivity.alternativeMountingAngleFragmentTag.equals(tag)) {
            return closeablePage(resources.getString(StringIds.kc200_wall_mount_alternate_mounting_angles_title),
                    resources.getString(StringIds.kc200_wall_mount_alternate_mounting_angles_detail));
        }
        return null;
    }

    private PageViewModel closeablePage(String title, String text) {
        // The close cross takes the place of the back image, and tapping it calls the shared
        // listener, so these pages close the same way as the modal page.
        return new PageViewModel.Builder()
                .setTitleText(title)
                .setSubText(text)
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .setNavigateBackImageClickListener(closeClickListener)
                .build();
    }
}
