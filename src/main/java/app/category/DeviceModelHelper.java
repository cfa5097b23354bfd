/*
 * Turns a device model string into a category image resource id and a localized display title for
 * the UI. Both static methods switch on the exact model text and map known models directly.
 * Unknown models go to shared resolvers, then to a plug default. No state is kept, so the two
 * lookups are independent and may be called in any order. Their model lists are similar but not
 * identical.
 */
package app.category;

import android.content.Context;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.Utils.iot.KasaIconResolver;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.TextUtils;

import app.quicksetup.subdevice.SubDeviceUtils;

/**
 * Stateless holder for two lookups; nothing is cached, and each call recomputes its answer from
 * the model string alone.
 */
public class DeviceModelHelper {

    /**
     * Returns an Android resource id from either the mipmap or the drawable folder for the model's
     * category picture. Several models share one picture: C100, C110 and TC60 all return
     * c100_category_new. A null model throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public static int getIconResource(String model, KasaUserFormFactors kasaUserFormFactors) {
        // Matching is exact and case-sensitive, so c100, or C100 with a trailing space, misses
        // every case and lands in the default branch.
        switch (model) {
            case "C100":
            case "C110":
            case "TC60":
                return R.mipmap.c100_category_new;
            case "C200":
            case "C210":
            case "TC70":
                return R.mipmap.c200_category_new;
            case "C310":
            case "TC65":
            // C320WS and C325WB reuse the C310 picture here, though getModelTitle gives each of
            // them its own title.
            case "C320WS":
            case "C325WB":
                return R.mipmap.c310_category_new;
            case "C125":
            case "C225":
                return R.mipmap.c225_category_new;
            case "C400":
                return R.drawable.c400_category_new;
            case "C720":
                return R.mipmap.c720_category_new;
            case "C420":
                return R.drawable.c420_category_new;
            case "C500":
                return R.drawable.c500_category_new;
            case "D200":
            case "D230":
                return R.drawable.d230_category_new;
            case "S210":
                return R.drawable.s210_category_new;
            case "S220":
                return R.drawable.s220_category_new;
            case "S500":
            case "S505":
                return R.drawable.s505_category_new;
            case "S200B":
            case "S200D":
                // Both button models pass their own model string through, so SubDeviceUtils picks
                // the image per model rather than this switch.
                return SubDeviceUtils.getS200dCategoryImage(model);
            case "S500D":
            case "S505D":
                return R.drawable.s505d_category;
            case "RV10":
            // Multi-word models must match with their single inner space; RV10 Lite shares RV10's
            // image, while RV10 Plus below gets its own.
            case "RV10 Lite":
                return R.drawable.vac_rv10_category;
            case "RV10 Plus":
                return R.drawable.vac_rv10_plus_category;
            case "RV30":
                return R.drawable.vac_rv30_category;
            case "RV30 Plus":
                return R.drawable.vac_rv30_plus_category;
            case "T100":
                return R.drawable.t100_category_new;
            case "T110":
                return R.mipmap.t110_category_new;
            case "T300":
                return R.drawable.t300_category_new;
            case "T310":
                return R.mipmap.t310_category_new;
            case "T315":
            // KE110 falls through to share the T315 image.
            case "KE110":
                return R.mipmap.t315_category_new;
            case "P400M":
            case "EP25":
            case "EP40M":
            case "P300":
            case "P306":
            case "TP10":
            case "P100":
            case "P105":
            case "P110":
            case "P115":
            case "P125":
            case "P135":
            case "KP125M":
            case "P125M":
            case "P100M":
                // Each plug-type model listed above is resolved by PlugLedResourceResolver from
                // its model string; the same call is also the last fallback in the default branch.
                return PlugLedResourceResolver.getSelectImageForModel(model);
            case "H100":
                return R.mipmap.h100_category_new;
            case "L510":
                return R.mipmap.bulb_l510e_category_new;
            case "L520":
                return R.mipmap.l520_category_new;
            case "L530":
                return R.mipmap.bulb_l530e_category_new;
            case "L610":
            case "TL31":
                return R.mipmap.bulb_l610_category_new;
            case "L630":
            case "TL33":
                return R.mipmap.bulb_l630_category_new;

            case "E100":
            // KE100 takes the same drawable as E100 here, while getModelTitle gives the two
            // different strings.
            case "KE100":
                return R.drawable.trv_e100_animate;
            case "H200":
                return R.drawable.h200_category_new;
            case "L900":
                return R.mipmap.l900_category_new;
            case "L920":
            // L920 and L930 share one image but get separate titles in getModelTitle.
            case "L930":
                return R.mipmap.l920_category_new;
            default:
                // fall back to the Kasa icons, then to the plug image
                int iconRef = KasaIconResolver.getDeviceImageResId(model, false, kasaUserFormFactors);
                // Zero is never a valid Android resource id, so only a positive result counts as a
                // match; a result of 0 for an unknown model moves on to the plug image.
                if (iconRef > 0) {
                    return iconRef;
                } else {
                    // Whatever the plug resolver returns for an unmatched model is passed back
                    // unchanged as the result.
                    return PlugLedResourceResolver.getSelectImageForModel(model);
                }
        }
    }

    /**
     * Builds a localized title. Most known models get a fixed prefix string and a space before
     * their string resource, so C100 returns that prefix plus the text of camera_c100. E100,
     * KE100, KE110, TC60, TC65, TC70, TL31 and TL33 return their resource text alone. Unknown
     * models fall back to a resolver name, then to a generic plug title.
     */
    public static String getModelTitle(String model, Context context) {
        // Every branch below calls context.getString, so this check must come first. Because it
        // runs before the switch, a null model with a null context returns the empty string
        // instead of throwing.
        if (context == null) {
            return "";
        }

        // Titles use the same exact, case-sensitive keys as getIconResource, but here every model
        // has its own case rather than a shared group.
        switch (model) {
            case "KP125M":
                return "Lumo " + context.getString(R.string.plug_kp125m);
            case "RV10 Lite":
                return "Lumo " + context.getString(R.string.vac_rv10_lite);
            case "RV10 Plus":
                return "Lumo " + context.getString(R.string.vac_rv10_plus);
            case "C100":
                return "Lumo " + context.getString(R.string.camera_c100);
            case "C110":
                return "Lumo " + context.getString(R.string.camera_c110);
            case "C125":
                return "Lumo " + context.getString(R.string.camera_c125);
            case "C200":
                return "Lumo " + context.getString(R.string.camera_c200);
            case "C210":
                return "Lumo " + context.getString(R.string.camera_c210);
            case "C225":
                return "Lumo " + context.getString(R.string.camera_c225);
            case "C310":
                return "Lumo " + context.getString(R.string.camera_c310);
            case "C400":
                return "Lumo " + context.getString(R.string.camera_c400);
            case "C420":
                return "Lumo " + context.getString(R.string.camera_c420);
            case "C500":
                return "Lumo " + context.getString(R.string.camera_c500);
            case "C720":
                return "Lumo " + context.getString(R.string.camera_c720);
            case "D200":
                return "Lumo " + context.getString(R.string.doorbell_d200);
            case "D230":
                return "Lumo " + context.getString(R.string.camera_doorbell_d230);
            case "E100":
                return context.getString(R.string.trv_e100);
            case "EP25":
                return "Lumo " + context.getString(R.string.plug_ep25);
            case "H100":
                return "Lumo " + context.getString(R.string.hub_h100);
            case "H200":
                return "Lumo " + context.getString(R.string.hub_h200);
            case "L510":
                return "Lumo " + context.getString(R.string.bulb_l510);
            case "L520":
                return "Lumo " + context.getString(R.string.bulb_l520);
            case "L530":
                return "Lumo " + context.getString(R.string.bulb_l530);
            case "L610":
                return "Lumo " + context.getString(R.string.bulb_l610);
            case "L630":
                return "Lumo " + context.getString(R.string.bulb_l630);
            case "L900":
                return "Lumo " + context.getString(R.string.light_strip_l900);
            case "L920":
                return "Lumo " + context.getString(R.string.light_strip_l920);
            case "L930":
                return "Lumo " + context.getString(R.string.light_strip_l930);
            case "P100":
                return "Lumo " + context.getString(R.string.plug_p100);
            case "P105":
                return "Lumo " + context.getString(R.string.plug_p105);
            case "P110":
                return "Lumo " + context.getString(R.string.plug_p110);
            case "P115":
                return "Lumo " + context.getString(R.string.plug_p115);
            case "P125":
                return "Lumo " + context.getString(R.string.plug_p125);
            case "P135":
                return "Lumo " + context.getString(R.string.dimmer_plug_p135);
            case "P300":
                return "Lumo " + context.getString(R.string.plug_p300);
            case "P306":
                return "Lumo " + context.getString(R.string.plug_p306);
            case "S210":
                return "Lumo " + context.getString(R.string.switch_s210);
            case "S220":
                return "Lumo " + context.getString(R.string.switch_s220);
            case "S500":
                return "Lumo " + context.getString(R.string.switch_s500);
            case "S505":
                return "Lumo " + context.getString(R.string.switch_s505);
            case "RV10":
                return "Lumo " + context.getString(R.string.vac_rv10);
            case "RV30":
                return "Lumo " + context.getString(R.string.vac_rv30);
            case "T100":
                return "Lumo " + context.getString(R.string.sensor_t100);
            case "T110":
                return "Lumo " + context.getString(R.string.sensor_t110);
            case "T300":
                return "Lumo " + context.getString(R.string.sensor_t300);
            case "T310":
                return "Lumo " + context.getString(R.string.sensor_t310);
            case "T315":
                return "Lumo " + context.getString(R.string.sensor_t315);
            case "TC60":
                return context.getString(R.string.camera_tc60);
            case "TC65":
                return context.getString(R.string.camera_tc65);
            case "TC70":
                return context.getString(R.string.camera_tc70);
            case "TL31":
                return context.getString(R.string.bulb_tl31);
            case "TL33":
                return context.getString(R.string.bulb_tl33);
            case "TP10":
                return "Lumo " + context.getString(R.string.plug_tp10);
            case "KE100":
                return context.getString(R.string.trv_ke100);
            case "KE110":
                return context.getString(R.string.trv_ke110);
            case "P100M":
                return "Lumo " + context.getString(R.string.plug_p100m);
            case "P125M":
                return "Lumo " + context.getString(R.string.plug_p125m);
            case "P400M":
                return "Lumo " + context.getString(R.string.plug_p400m);
            case "S200B":
                return "Lumo " + context.getString(R.string.button_s200b);
            case "S200D":
                return "Lumo " + context.getString(R.string.button_s200d);
            case "S500D":
                return "Lumo " + context.getString(R.string.switch_s500d);
            case "S505D":
                return "Lumo " + context.getString(R.string.switch_s505d);
            case "RV30 Plus":
                return "Lumo " + context.getString(R.string.vac_rv30_plus);
            case "C320WS":
                return "Lumo " + context.getString(R.string.camera_c320ws);
            case "C325WB":
                return "Lumo " + context.getString(R.string.camera_c325ws);
            default:
                // Unlisted models ask the default-branch resolver for a title, passing the context
                // along.
                String moduleDeviceTitle = KasaIconResolver.getModelName(context, model);

                // A result that this TextUtils.isEmpty judges empty is treated as no title.
                if (!TextUtils.isEmpty(moduleDeviceTitle)) {
                    return moduleDeviceTitle;
                } else {
                    // An unknown model ends up labelled as a plug, in line with the plug image
                    // that getIconResource picks last.
                    return context.getString(R.string.plug);
                }
        }
    }
}
