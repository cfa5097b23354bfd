/*
 * Builds the page model for each step tag of the legacy outdoor camera install flow. Each page
 * starts from page(), which sets the title, the subtext and the back arrow. Each tag then adds its
 * own buttons. The primary buttons call the callback's onFinish, and the links call onSkip or
 * onPreviousStep. All texts are looked up in the resources passed in at construction.
 */
package installationpages;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import prirovik.PriroVikCallback;

/**
 * Page models of the legacy outdoor camera installation steps shown by PriroVikMainFragment; the
 * buttons report to the flow's callback.
 */
public class PriroVikPageFactory {

    /**
     * The click lambdas read this field only when clicked, not when they are built.
     */
    private PriroVikCallback listener;
    private final View.OnClickListener backClickListener;
    private final Resources resources;

    /**
     * The texts come from the resources; the context is not needed beyond them.
     */
    public PriroVikPageFactory(PriroVikCallback listener, View.OnClickListener backClickListener, Resources resources, Context context) {
        this.listener = listener;
        this.backClickListener = backClickListener;
        this.resources = resources;
    }

    /**
     * This initializer runs before the constructor body. That is fine because the lambda reads
     * listener only on a click.
     */
    private final View.OnClickListener nextClickListener = view -> listener.onFinish();

    /**
     * The help link on the start page calls onPreviousStep.
     */
    private final View.OnClickListener helpClickListener = view -> listener.onPreviousStep();

    private final View.OnClickListener skipClickListener = view -> listener.onSkip();

    /**
     * Null for a tag this factory builds no page for; euCountry picks the EU texts.
     */
    public PageViewModel createPage(DeviceContext deviceContext, String tag, boolean euCountry) {
        // A null device context counts as not KC420WS.
        boolean kc420ws = deviceContext != null && "KC420WS".equals(deviceContext.getModel());
        if (LegacyPriroVikActivity.pageCos2Tag.equals(tag)) {
            // KC420WS gets its own detail text whatever euCountry says. For other models,
            // euCountry true picks the EU text and false picks the general one.
            int detail = kc420ws ? StringIds.kc420ws_bring_your_camera_outside_detail
                    : euCountry ? StringIds.kc200_eu_wall_mount_bring_your_camera_outside_detail
                    : StringIds.kc200_wall_mount_bring_your_camera_outside_detail;
            // This page's link skips the step through onSkip.
            return page(StringIds.kc200_wall_mount_bring_your_camera_outside_title, detail)
                    .setPrimaryButtonText(getString(StringIds.kc200_wall_mount_bring_your_camera_outside_button))
                    .setPrimaryButtonClickListener(nextClickListener)
                    .setLinkTextButtonText(getString(StringIds.kc200_wall_mount_bring_your_camera_outside_link_text))
                    .setLinkTextButtonClickListener(skipClickListener)
                    .build();
        } else if (LegacyPriroVikActivity.pageCop1Tag.equals(tag)) {
            // The start page is the only one here with an SVG image.
            return page(StringIds.kc200_wall_mount_lets_get_started_title, StringIds.kc200_wall_mount_lets_get_started_message)
                    .setPrimaryButtonText(getString(StringIds.kc200_wall_mount_lets_get_started_button))
                    .setPrimaryButtonClickListener(nextClickListener)
                    .setLinkTextButtonText(getString(StringIds.kc200_wall_mount_lets_get_started_link_text))
                    .setLinkTextButtonClickListener(helpClickListener)
                    .setSvgFileName("svg/prirovik/camera/outdoorcamera/cop_1.svg")
                    .build();
        } else if (LegacyPriroVikActivity.pageCop5Tag.equals(tag)) {
            // This page uses the generic Next text and has no link.
            return page(StringIds.kc200_wall_mount_camera_install_wall_plate_title, StringIds.kc200_wall_mount_camera_install_wall_plate_detail)
                    .setPrimaryButtonText(getString(StringIds.button_next))
                    .setPrimaryButtonClickListener(nextClickListener)
                    .build();
        } else if (LegacyPriroVikActivity.pageCop8Tag.equals(tag)) {
            return page(StringIds.kc200_wall_mount_finish_up_title, StringIds.kc200_wall_mount_finish_up_detail)
                    .setPrimaryButtonText(getString(StringIds.kc200_wall_mount_finish_up_button))
                    .setPrimaryButtonClickListener(nextClickListener)
                    .build();
        }
        // Callers must handle null for any tag other than the four above.
        return null;
    }

    /**
     * Returns an unfinished Builder so each tag can chain its buttons before build().
     */
    private PageViewModel.Builder page(int title, int detail) {
        return new PageViewModel.Builder()
                .setTitleText(getString(title))
                .setSubText(getString(detail))
                .setNavigateBackImageClickListener(backClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back);
    }

    /**
     * Resources.getString throws NotFoundException for an id the resources don't have.
     */
    private String getString(int resId) {
        return resources.getString(resId);
    }
}
