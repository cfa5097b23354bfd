/*
 * Maps a modal key string to a PageViewModel that describes the modal's content. It knows seven
 * keys, and each builds its title from Resources and attaches the shared closeListener to the
 * control that dismisses the modal. Five keys give a modal with a content layout and a close-cross
 * back icon whose click runs closeListener. The magnetic-surface and mounting-option keys instead
 * give an SVG page with subtext and a Done link button bound to closeListener. Any other key,
 * including one that differs only in letter case, returns null.
 */
package app.onboarding.pages;

import android.content.res.Resources;
import android.view.View;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

public class ModalPageFactory
{
    /**
     * Resources and the listener are given at construction and used by every modal this factory
     * builds.
     */
    private Resources resources;
    private View.OnClickListener closeListener;

    public ModalPageFactory(View.OnClickListener closeListener, Resources resources)
    {
        this.resources = resources;
        this.closeListener = closeListener;
    }

    public PageViewModel createModalPage(String src)
    {
        // A String switch calls hashCode on src, so a null key throws NullPointerException instead
        // of reaching the null return.
        switch (src)
        {
            case "MODAL_SHOW_LOCATION_TIPS":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.kc200_extension_cable_installation_location_tips_title))
                        .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                        .setContentViewRes(LayoutRes2.view_extension_cord_location_tips)
                        .setNavigateBackImageClickListener(closeListener)
                        .build();

            // Same title as COMMON_MODAL_SHOW_OTHER_HELPFUL_ITEMS below but a different content
            // layout.
            case "MODAL_SHOW_OTHER_HELPFUL_ITEMS":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.kc200_extension_cable_installation_other_helpful_items_title))
                        .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                        .setContentViewRes(LayoutRes2.view_other_helpful_items)
                        .setNavigateBackImageClickListener(closeListener)
                        .build();

            // Reuses the KC200 helpful-items title with the kc_100 content layout.
            case "COMMON_MODAL_SHOW_OTHER_HELPFUL_ITEMS":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.kc200_extension_cable_installation_other_helpful_items_title))
                        .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                        .setContentViewRes(LayoutRes2.kc_100_view_other_helpful_items)
                        .setNavigateBackImageClickListener(closeListener)
                        .build();

            // The KC_100 and KC_300 help modals share the nav_help title and differ only in their
            // content layout.
            case "KC_100_MODAL_SHOW_HELP":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.nav_help))
                        .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                        .setContentViewRes(LayoutRes2.view_spot_camera_child_preview_help)
                        .setNavigateBackImageClickListener(closeListener)
                        .build();

            case "KC_300_MODAL_SHOW_HELP":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.nav_help))
                        .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                        .setContentViewRes(LayoutRes2.view_camera_hub_child_preview_help)
                        .setNavigateBackImageClickListener(closeListener)
                        .build();

            // This modal and the next have no back icon; they close only through the Done link
            // button.
            case "MODAL_SHOW_OTHER_MAGNETIC_SURFACES":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.kc300_wall_mount_magnetic_surfaces_title))
                        .setSubText(resources.getString(StringIds.kc300_wall_mount_magnetic_surfaces_message))
                        .setLinkTextButtonText(resources.getString(StringIds.button_done))
                        .setLinkTextButtonClickListener(closeListener)
                        .setSvgFileName("svg/prirovik/camera/camerahubchild/magnetic_surface.svg")
                        .build();

            case "MODAL_SHOW_OTHER_MOUNTING_OPTIONS":
                return new PageViewModel.Builder()
                        .setTitleText(resources.getString(StringIds.kc300_wall_mount_universal_mount_title))
                        .setSubText(resources.getString(StringIds.kc300_wall_mount_universal_mount_message))
                        .setLinkTextButtonText(resources.getString(StringIds.button_done))
                        .setLinkTextButtonClickListener(closeListener)
                        .setSvgFileName("svg/prirovik/camera/camerahubchild/universal_mount.svg")
                        .build();
        }

        // Unknown keys fall through to here, so callers get null rather than an exception.
        return null;
    }
}
