/*
 * Maps a smart-plug model string, plus the country from QuickSetupHelper.detectCountry(), to the
 * drawable, mipmap and string resource ids used on the quick-setup screens. The public is*Model
 * predicates classify a model by substring. Each public get*ForModel or text method tests them in
 * a fixed order and hands off to a private helper, which picks an id by country and, for some
 * models, by ServiceKeys.isProduction(). The substrings overlap (KP125M and EP25 also pass
 * isP125Model), so the order of the tests decides which image a model gets. No state is kept, so
 * every lookup reads the country and production flag again, and several lookups return 0 instead
 * of a resource id.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;

import app.device.types.DeviceTypeMatchersKt;

/**
 * All members are static and there are no fields. A result therefore depends only on the model
 * argument, detectCountry(), ServiceKeys.isProduction(), and the DeviceUtils and matcher calls
 * made in the two model-specific checks.
 */
public class PlugLedResourceResolver {

    // -------------------------------------------------------------------------
    // Model detection helpers
    // -------------------------------------------------------------------------

    public static boolean isP105Model(String deviceModel) {
        // TextUtils.isEmpty covers both null and "", so contains() is never called on null; every
        // predicate opens with the same guard and answers false for such input.
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // This is a substring match, not equality: any string containing P105 or TP10 counts, so a
        // model such as "TP10" takes every P105 image and text branch below, including the
        // IT-specific ones.
        return deviceModel.contains("P105") || deviceModel.contains("TP10");
    }

    public static boolean isP115Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Matches P115 anywhere in the string, so prefixed or suffixed model strings still count
        // as P115.
        return deviceModel.contains("P115");
    }

    public static boolean isP125Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // EP25 and KP125M satisfy this test as well as isKp125mModel. Resolvers that test
        // isKp125mModel first give them ic_kp125m_* images; resolvers without that test send them
        // down the P125 branch instead.
        return deviceModel.contains("P125") || deviceModel.contains("KP125M") || deviceModel.contains("EP25") || deviceModel.contains("P125M");
    }

    public static boolean isP135Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Used after the P105, P115 and P125 tests in every resolver, so a string that also
        // matched an earlier predicate never reaches the P135 branch.
        return deviceModel.contains("P135");
    }

    public static boolean isP300Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // P300 and P306 are told apart only by these distinct substrings; neither contains the
        // other, so at most one of the two predicates is true for a plain model string.
        return deviceModel.contains("P300");
    }

    public static boolean isP306Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Several callers fold this together with isP300Model, so a P306 shares P300 texts such as
        // led_white_and_orange.
        return deviceModel.contains("P306");
    }

    public static boolean isP400Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Needs the M suffix: "P400M" or "EP40M" match, a bare "P400" does not and falls through
        // to each resolver's country default.
        return deviceModel.contains("P400M") || deviceModel.contains("EP40M");
    }

    public static boolean isKp125mModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Both substrings here also make isP125Model true, so this predicate marks a subset of
        // P125 matches that has its own ic_kp125m_* drawables.
        return deviceModel.contains("KP125M") || deviceModel.contains("EP25");
    }

    // -------------------------------------------------------------------------
    // Model-specific checks
    // -------------------------------------------------------------------------

    public static boolean isUpdateSupported(String deviceModel) {
        // The model is reduced to its base by DeviceUtils. The checks below compare it with
        // equals, so unlike the substring predicates the base must be exactly TP10, P306 or EP25
        // to be excluded.
        String baseModel = DeviceUtils.extractModelBase(deviceModel);

        QuickSetupHelper.detectCountry();

        // Chime types are rejected before any plug model is compared.
        if (DeviceTypeMatchersKt.isChimeType(baseModel)) {
            return false;
        }

        if ("TP10".equals(baseModel)) {
            return false;
        }
        if ("P306".equals(baseModel)) {
            return false;
        }
        // Returns true for every other base, so any model not named here is reported as supporting
        // updates; e.g. a base of "P115" passes all four tests and yields true.
        return !"EP25".equals(baseModel);
    }

    public static boolean isKnownModel(String deviceModel) {
        String baseModel = DeviceUtils.extractModelBase(deviceModel);

        QuickSetupHelper.detectCountry();

        // The answer is exactly the chime-alias test on the base model; no plug model makes this
        // method return true on its own.
        if (DeviceTypeMatchersKt.isChimeAlias(baseModel)) {
            return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Generic image resolution
    // -------------------------------------------------------------------------

    public static int getPlugImageForModel(String deviceModel) {
        // A null or empty model goes straight to the country-based orange LED image, the same one
        // unmatched models get at the end.
        if (TextUtils.isEmpty(deviceModel)) return getDefaultLedOrangeByCountry();
        // Tested before isP105Model..isP400Model because KP125M and EP25 also pass isP125Model;
        // e.g. "EP25" returns ic_kp125m_orange here instead of the P125 orange image.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_orange;
        }
        if (isP105Model(deviceModel)) {
            return getLedOrangeP105();
        }
        if (isP115Model(deviceModel)) {
            return getLedPinkP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getLedOrangeP125();
        }
        if (isP135Model(deviceModel)) {
            return getLedOrangeP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getLedOrangeP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getLedOrangeP306();
        }
        if (isP400Model(deviceModel)) {
            return getIconOrangeEp40m();
        }
        // Any non-empty model that matches no predicate gets the same country image as the empty
        // case; e.g. a UK country with an unknown model yields led_orange_uk.
        return getDefaultLedOrangeByCountry();
    }

    public static int getAnimateImageForModel(String deviceModel) {
        // The empty-model and no-match cases both return the country plug image from
        // getPlugDefaultImage, which also depends on the production flag.
        if (TextUtils.isEmpty(deviceModel)) {
            return getPlugDefaultImage();
        }
        if (isP105Model(deviceModel)) {
            return getP105PlugImage();
        }
        if (isP115Model(deviceModel)) {
            return getAnimateP115ImageDefault();
        }
        // There is no isKp125mModel test in this lookup, so KP125M and EP25 land here and receive
        // the P125 animation image.
        if (isP125Model(deviceModel)) {
            return getAnimateP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getAnimateP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getAnimateP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getAnimateP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getAnimateP400Image();
        }
        return getPlugDefaultImage();
    }

    public static int getGreenImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getGreenPlugImage();
        }
        // KP125M and EP25 get the blue drawable in this green lookup, and the same id again from
        // getBlueImageForModel.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_blue;
        }
        if (isP105Model(deviceModel)) {
            return getGreenP105Image();
        }
        if (isP115Model(deviceModel)) {
            // P115 gets the plain animation mipmap here, the same id that getOrangeImageForModel
            // and getAnimateImageForModel return for P115.
            return getAnimateP115Default();
        }
        if (isP125Model(deviceModel)) {
            return getAnimateP125DefaultImage();
        }
        if (isP135Model(deviceModel)) {
            return getAnimateP135Default();
        }
        // Only P300, P306 and P400 models enter this block
        if (isP300Model(deviceModel) || isP306Model(deviceModel) || isP400Model(deviceModel)) {
            // For P300, P306 and P400 the result is 0 rather than a resource id, so a caller has
            // to treat 0 as no image before loading it. 0 is never a valid Android resource id.
            if (isP300Model(deviceModel)) {
                return getNoResourceP300();
            }
            if (isP306Model(deviceModel)) {
                return getNoResourceP306();
            }
            if (isP400Model(deviceModel)) {
                return getNoResourceEp40m();
            }
        }
        return getGreenPlugImage();
    }

    public static int getOrangeImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getOrangePlugImage();
        }
        // The KP125M/EP25 test comes first, so those models get ic_kp125m_orange and not the P125
        // branch below.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_orange;
        }
        if (isP105Model(deviceModel)) {
            return getOrangeP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getOrangeP115Image();
        }
        if (isP125Model(deviceModel)) {
            // P125 shares the animation image used in getGreenImageForModel, chosen only by the
            // production flag, so its orange and green lookups give the same id.
            return getAnimateP125DefaultImage();
        }
        if (isP135Model(deviceModel)) {
            // P135, P300, P306 and P400 all return 0 from this lookup. P105 also returns 0 when
            // the country is IT, via getOrangeP105Image.
            return getNoResourceP135();
        }
        if (isP300Model(deviceModel)) {
            return getNoResourceP300();
        }
        if (isP306Model(deviceModel)) {
            return getNoResourceP306();
        }
        if (isP400Model(deviceModel)) {
            return getNoResourceEp40m();
        }
        return getOrangePlugImage();
    }

    public static int getBlueImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            // An empty model falls back to the country green LED image, not a blue one, and
            // unmatched models get the same image at the end.
            return getLedGreenByCountry();
        }
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_blue;
        }
        if (isP105Model(deviceModel)) {
            return getLedGreenP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getLedBlueP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getLedBlueP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getLedBlueP135Image();
        }
        if (isP300Model(deviceModel)) {
            // In this lookup P300 and P306 map to white-LED images and P400 to the green EP40M
            // icon; only P115, P125 and P135 use blue helpers.
            return getLedWhiteP300Eu();
        }
        if (isP306Model(deviceModel)) {
            return getLedWhiteP306();
        }
        if (isP400Model(deviceModel)) {
            return getGreenEp40mImage();
        }
        return getLedGreenByCountry();
    }

    public static int getLedNoneImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getLedImageByCountry();
        }
        // KP125M and EP25 have a dedicated no-LED drawable and skip the P125 helper below.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_none;
        }
        if (isP105Model(deviceModel)) {
            return getLedNoneP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getLedNoneP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getLedNoneP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getLedNoneP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getLedNoneP300Image();
        }
        if (isP306Model(deviceModel)) {
            // getLedNoneP306Image returns the same drawable as getLedWhiteP306, so a P306 gets the
            // same id here as in getBlueImageForModel.
            return getLedNoneP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getLedNoneEp40mImage();
        }
        // Unmatched models share the country no-LED image with the empty-model case.
        return getLedImageByCountry();
    }

    public static int getResetImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            // With no model, the green reset image comes from the country table. That helper maps
            // a null country to reset_green_eu before its switch.
            return getResetGreenImage();
        }
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_reset_blue;
        }
        if (isP105Model(deviceModel)) {
            return getResetGreenP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getResetBlueP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getResetBlueP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getResetLedBlueP135Image();
        }
        if (isP300Model(deviceModel)) {
            // P300 uses the same white LED mipmap that getBlueImageForModel returns for it.
            return getResetLedWhiteP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getResetWhiteP306();
        }
        if (isP400Model(deviceModel)) {
            return getResetGreenEp40mImage();
        }
        return getResetGreenImage();
    }

    public static int getResetOrangeImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getResetOrangeImage();
        }
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_reset_orange;
        }
        if (isP105Model(deviceModel)) {
            return getResetOrangeP105Image();
        }
        if (isP115Model(deviceModel)) {
            // This uses getResetPinkP115Eu. getResetImageByModel reaches the same mipmap through
            // getResetPinkP115Image, so P115 has one reset image for both lookups.
            return getResetPinkP115Eu();
        }
        if (isP125Model(deviceModel)) {
            return getResetOrangeP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getResetOrangeP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getResetOrangeP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getResetOrangeP306();
        }
        if (isP400Model(deviceModel)) {
            return getResetOrangeEp40mImage();
        }
        return getResetOrangeImage();
    }

    public static int getResetImageByModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getResetImage();
        }
        // KP125M and EP25 are caught here before the P125 reset helper.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_reset;
        }
        if (isP105Model(deviceModel)) {
            return getResetP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getResetPinkP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getResetNoneP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getResetNoneP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getResetNoneP300Image();
        }
        // P306 and P400 both return 0 from this lookup, so the caller gets no resource id for
        // their reset image.
        if (isP306Model(deviceModel)) {
            return getResetNoneP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getResetNoneEp40mImage();
        }
        return getResetImage();
    }

    public static int getSelectImageForModel(String deviceModel) {
        // Reads the country once and passes it down, so every helper in this lookup sees the same
        // value.
        return getSelectImageForModel(deviceModel, QuickSetupHelper.detectCountry());
    }

    public static int getSelectImageForModel(String deviceModel, EnumCountry country) {
        // The country must be non-null whenever a switch-based helper is reached.
        // getSelectImageForCountry, getSelectP105Image, getCategoryP115Image, getCategoryP300Image
        // and getCategoryP306Image all switch on it, and a switch on a null enum throws
        // NullPointerException.
        if (TextUtils.isEmpty(deviceModel)) {
            return getSelectImageForCountry(country);
        }
        // There is no KP125M test here, so KP125M and EP25 take the P125 branch and get the P125
        // category image.
        if (isP105Model(deviceModel)) {
            return getSelectP105Image(country);
        }
        if (isP115Model(deviceModel)) {
            return getCategoryP115Image(country);
        }
        if (isP125Model(deviceModel)) {
            return getCategoryP125Image(country);
        }
        if (isP135Model(deviceModel)) {
            return getCategoryP135Image(country);
        }
        if (isP300Model(deviceModel)) {
            return getCategoryP300Image(country);
        }
        if (isP306Model(deviceModel)) {
            return getCategoryP306Image(country);
        }
        if (isP400Model(deviceModel)) {
            return getCategoryP400Image(country);
        }
        return getSelectImageForCountry(country);
    }

    public static int getCompleteImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getCompleteDoneImageByCountry();
        }
        if (isKp125mModel(deviceModel)) {
            // The KP125M/EP25 test precedes the P125 test, so those models get ic_kp125m_complete.
            return R.drawable.ic_kp125m_complete;
        }
        if (isP105Model(deviceModel)) {
            return getCompleteP105DoneImage();
        }
        if (isP115Model(deviceModel)) {
            return getDoneP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getDoneP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getDoneP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getDoneP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getDoneP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getCompleteEp40mImage();
        }
        return getCompleteDoneImageByCountry();
    }

    public static int getUpdateImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getCompleteUpdateImage();
        }
        // The ordering matches getFailedImageForModel, which relies on this method for its empty
        // and unmatched cases.
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_update;
        }
        if (isP105Model(deviceModel)) {
            return getUpdateP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getUpdateP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getUpdateImageP125();
        }
        if (isP135Model(deviceModel)) {
            return getUpdateImageP135();
        }
        if (isP300Model(deviceModel)) {
            return getUpdateImageP300();
        }
        if (isP306Model(deviceModel)) {
            return getUpdateImageP306();
        }
        if (isP400Model(deviceModel)) {
            return getUpdateImageEp40m();
        }
        return getCompleteUpdateImage();
    }

    public static int getErrorImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return getErrorLedByCountry();
        }
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_led_error;
        }
        if (isP105Model(deviceModel)) {
            return getP105ErrorLed();
        }
        if (isP300Model(deviceModel)) {
            return getFailP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getFailP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getFailEp40mImage();
        }
        // Only KP125M/EP25, P105, P300, P306 and P400 have their own error images. P115, P135, any
        // other P125 model and unmatched models all reach the country error LED image here.
        return getErrorLedByCountry();
    }

    public static int getFailedImageForModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            // The empty model is passed on unchanged, so getUpdateImageForModel takes its own
            // empty branch and returns getCompleteUpdateImage(); the failed image equals the
            // update image in that case.
            return getUpdateImageForModel(deviceModel);
        }
        if (isKp125mModel(deviceModel)) {
            return R.drawable.ic_kp125m_failed;
        }
        if (isP105Model(deviceModel)) {
            return getFailP105Image();
        }
        if (isP115Model(deviceModel)) {
            return getFailP115Image();
        }
        if (isP125Model(deviceModel)) {
            return getFailP125Image();
        }
        if (isP135Model(deviceModel)) {
            return getFailP135Image();
        }
        if (isP300Model(deviceModel)) {
            return getFailP300Image();
        }
        if (isP306Model(deviceModel)) {
            return getFailP306Image();
        }
        if (isP400Model(deviceModel)) {
            return getFailEp40mImage();
        }
        // Unmatched models also reuse the update image. getUpdateImageForModel tests the same
        // predicates in the same order, so for these models it also ends at
        // getCompleteUpdateImage().
        return getUpdateImageForModel(deviceModel);
    }

    // -------------------------------------------------------------------------
    // Text resolution
    // -------------------------------------------------------------------------

    public static String getHelpBlinkNotText(Context context, String deviceModel) {
        // Unlike the image lookups, a null or empty model is not singled out here: every predicate
        // returns false and the final else supplies the orange-only text.
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // Only P105 depends on the country: IT gets the orange-and-blue text and every other
            // country the orange-only one.
            if (country == EnumCountry.IT) {
                return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_orange_and_blue_do);
            } else {
                return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_orange_do);
            }
        } else if (isP115Model(deviceModel)) {
            return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_pink_and_blue_do);
        } else if (isP125Model(deviceModel)) {
            return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_orange_and_blue_do);
        } else if (isP135Model(deviceModel)) {
            return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_orange_do);
        } else if (isP300Model(deviceModel)) {
            return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_white_and_orange_do);
        } else if (isP306Model(deviceModel)) {
            // The P306 and P400 strings take a format argument, filled with 5 through
            // Context.getString(int, Object...).
            return context.getString(R.string.quicksetup_first_introduce_p306_not_blinking, 5);
        } else if (isP400Model(deviceModel)) {
            return context.getString(R.string.quicksetup_first_introduce_p400_not_blinking, 5);
        } else {
            return context.getString(R.string.quicksetup_first_introduce_content_help_blink_not_orange_do);
        }
    }

    public static String getLedBlinkingText(String deviceModel) {
        // Formats led_if_the_led_is_blinking with the localized color name from
        // getLedColorTextResource, so the sentence follows the same model and country rules; e.g.
        // a P115 model gets the blinking sentence with led_blue inserted.
        return ResourceUtils.getFormattedString(R.string.led_if_the_led_is_blinking, ResourceUtils.getString(getLedColorTextResource(deviceModel)));
    }

    public static String getPressPowerButtonText(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // The starting value is replaced in every branch below, so it never reaches the formatter.
        int ledString2Id = R.string.led_orange_and_blue;
        if (isP105Model(deviceModel)) {
            ledString2Id = country == EnumCountry.IT ? R.string.led_orange_and_blue : R.string.led_orange_and_green;
        } else if (isP115Model(deviceModel)) {
            ledString2Id = R.string.led_pink_and_blue;
        } else if (isP125Model(deviceModel)) {
            ledString2Id = R.string.led_orange_and_blue;
        } else if (isP135Model(deviceModel)) {
            ledString2Id = R.string.led_orange_and_green;
        } else if (isP300Model(deviceModel) || isP306Model(deviceModel)) {
            ledString2Id = R.string.led_white_and_orange;
        } else {
            // P400 and unmatched models end here with orange_and_green, because only P300 and P306
            // get the white-and-orange text in this method.
            ledString2Id = R.string.led_orange_and_green;
        }
        // The chosen color text is resolved to a string first and then inserted as the argument of
        // the power-button message.
        return ResourceUtils.getFormattedString(R.string.ffs_press_power_button_to_exit_fss_and_led_blink, ResourceUtils.getString(ledString2Id));
    }

    public static int getLedColorTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // For P105 the IT setting selects blue and every other country green. The same IT
            // split recurs in each text helper below.
            return country == EnumCountry.IT ? R.string.led_blue : R.string.led_green;
        }
        if (isP115Model(deviceModel)) {
            return R.string.led_blue;
        }
        if (isP125Model(deviceModel)) {
            return R.string.led_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.led_green;
        }
        // This test is negated: anything that is neither P300 nor P306, including P400 and null or
        // empty models, gets led_green; only P300 and P306 fall through to led_white.
        if (!isP300Model(deviceModel) && !isP306Model(deviceModel)) {
            return R.string.led_green;
        }
        return R.string.led_white;
    }

    public static int getSolidLedTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // P105 follows the same IT rule as the color text: solid_blue for IT, solid_green
            // elsewhere.
            return country == EnumCountry.IT ? R.string.quicksetup_solid_blue : R.string.quicksetup_solid_green;
        }
        if (isP125Model(deviceModel)) {
            return R.string.quicksetup_solid_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_solid_green;
        }
        // P115, P300, P306, P400 and unmatched models all get solid_green. KP125M and EP25 get
        // solid_blue through isP125Model.
        return R.string.quicksetup_solid_green;
    }

    public static int getNotSolidLedTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            return country == EnumCountry.IT ? R.string.quicksetup_not_solid_blue : R.string.quicksetup_not_solid_green;
        }
        if (isP125Model(deviceModel)) {
            return R.string.quicksetup_not_solid_blue;
        }
        // P135 maps to not_solid_blue here.
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_not_solid_blue;
        }
        // P115, P300, P306, P400 and unmatched models all fall to not_solid_green.
        return R.string.quicksetup_not_solid_green;
    }

    public static int getIntroButtonTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // IT P105 shares the orange-and-blue button text with P125; other countries share the
            // generic button text with P135.
            return country == EnumCountry.IT ? R.string.onboarding_check_led_already_orange_blue : R.string.quicksetup_first_introduce_btn_content;
        }
        if (isP115Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_btn_pink_and_blue;
        }
        if (isP125Model(deviceModel)) {
            return R.string.onboarding_check_led_already_orange_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_btn_content;
        }
        // Every model other than P300 and P306 that got this far, P400 included, receives the
        // generic button text; only P300 and P306 reach the white-and-orange text.
        if (!isP300Model(deviceModel) && !isP306Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_btn_content;
        }
        return R.string.quicksetup_first_introduce_btn_white_and_orange;
    }

    public static int getIntroContentTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // The IT split mirrors the button text: IT uses the orange-and-blue content, other
            // countries the generic new content.
            return country == EnumCountry.IT ? R.string.quicksetup_first_introduce_content_orange_and_blue : R.string.quicksetup_first_introduce_content_new;
        }
        if (isP115Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_pink_and_blue;
        }
        if (isP125Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_orange_and_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_new;
        }
        // Remaining models that are neither P300 nor P306, such as P400 or an unmatched string,
        // receive quicksetup_first_introduce_content_new here.
        if (!isP300Model(deviceModel) && !isP306Model(deviceModel)) {
            return isKp125mModel(deviceModel) ? R.string.quicksetup_first_introduce_content_orange_and_blue : R.string.quicksetup_first_introduce_content_new;
        }
        return R.string.quicksetup_first_introduce_content_white_and_orange;
    }

    public static int getHelpBlinkNotTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // P105 again splits on IT: blue help text for IT, green for other countries.
            return country == EnumCountry.IT ? R.string.quicksetup_first_introduce_content_help_blink_not_blue : R.string.quicksetup_first_introduce_content_help_blink_not_green;
        }
        if (isP115Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_help_blink_not_blue;
        }
        if (isP125Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_help_blink_not_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_help_blink_not_green;
        }
        // All remaining models except P300 and P306 share the green help text; those two get the
        // white one.
        if (!isP300Model(deviceModel) && !isP306Model(deviceModel)) {
            return R.string.quicksetup_first_introduce_content_help_blink_not_green;
        }
        return R.string.quicksetup_first_introduce_content_help_blink_not_white;
    }

    public static int getLedNotBlinkingTextResource(String deviceModel) {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (isP105Model(deviceModel)) {
            // For IT, P105 uses the hub string with orange and blue, the same id that P125 gets
            // below.
            return country == EnumCountry.IT ? R.string.hub_qs_led_not_blink_orange_and_blue : R.string.quicksetup_led_not_blinking_orange_and_green;
        }
        if (isP115Model(deviceModel)) {
            return R.string.quicksetup_led_not_blinking_pink_and_blue;
        }
        if (isP125Model(deviceModel)) {
            return R.string.hub_qs_led_not_blink_orange_and_blue;
        }
        if (isP135Model(deviceModel)) {
            return R.string.quicksetup_led_not_blinking_orange_and_green;
        }
        // P400 and unmatched models share the orange-and-green text with P135.
        if (!isP300Model(deviceModel) && !isP306Model(deviceModel)) {
            return R.string.quicksetup_led_not_blinking_orange_and_green;
        }
        return R.string.quicksetup_led_not_blinking_white_and_orange;
    }

    // -------------------------------------------------------------------------
    // Private model-specific image helpers
    // -------------------------------------------------------------------------

    private static int getLedOrangeP135Image() {
        // Returns the same mipmap for every country and build, so no country lookup is made.
        return R.mipmap.plug_led_orange_p135_us;
    }

    private static int getLedOrangeP125() {
        // The P125 helpers choose only by ServiceKeys.isProduction(): a drawable in production, a
        // mipmap otherwise. Country is not consulted.
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_led_orange_p125_us_kasa_style;
        }
        return R.mipmap.plug_led_orange_p125_us;
    }

    private static int getLedOrangeP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // The switch has only a default label, so every country gets the same mipmap. A switch on
        // a null enum still throws NullPointerException, so detectCountry() must return a value
        // here; the same holds for each single-default helper below without a null check.
        switch (country) {
            default:
                return R.mipmap.plug_led_orange_p300_eu;
        }
    }

    private static int getLedOrangeP105() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Production builds use drawables and have a JP case.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.led_p105_jp_orange_kasa_style;
                case UK:
                    return R.drawable.led_orange_uk_kasa_style;
                case IT:
                    return R.drawable.plug_led_orange_p105_it_kasa_style;
                default:
                    return R.drawable.led_p105_us_orange_kasa_style;
            }
        }
        // This non-production switch has no JP case, so JP falls to led_p105_orange together with
        // every other non-UK, non-IT country.
        switch (country) {
            case UK:
                return R.mipmap.led_orange_uk;
            case IT:
                return R.mipmap.plug_led_orange_p105_it;
            default:
                return R.mipmap.led_p105_orange;
        }
    }

    private static int getLedOrangeP306() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.plug_led_orange_p306;
        }
    }

    private static int getIconOrangeEp40m() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.ic_orange_ep40m;
        }
    }

    private static int getLedPinkP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_pink_p115_eu;
        }
    }

    /**
     * Per-country table: AU, US, UK, FR and JP each get their own mipmap, and every other country,
     * IT included, gets the _eu one. The other country tables below use the same shape.
     */
    private static int getDefaultLedOrangeByCountry() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.led_orange_au;
            case US:
                return R.mipmap.led_orange_usa;
            case UK:
                return R.mipmap.led_orange_uk;
            case FR:
                return R.mipmap.led_orange_fr;
            case JP:
                return R.mipmap.led_orange_jp;
            default:
                return R.mipmap.led_orange_eu;
        }
    }

    private static int getLedWhiteP306() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.plug_led_white_p306;
        }
    }

    private static int getLedWhiteP300Eu() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_white_p300_eu;
        }
    }

    private static int getLedNoneP135Image() {
        return R.mipmap.plug_led_none_p135_us;
    }

    private static int getResetNoneP135Image() {
        return R.mipmap.plug_led_none_p135_us;
    }

    private static int getResetLedBlueP135Image() {
        return R.mipmap.plug_led_blue_p135_us;
    }

    private static int getLedBlueP135Image() {
        return R.mipmap.plug_led_blue_p135_us;
    }

    /**
     * Returns the same mipmap as getLedOrangeP300Image, so the P300 orange LED and orange reset
     * images coincide.
     */
    private static int getResetOrangeP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_orange_p300_eu;
        }
    }

    private static int getResetWhiteP306() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.reset_p306_white;
        }
    }

    private static int getResetLedWhiteP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_white_p300_eu;
        }
    }

    private static int getResetOrangeP135Image() {
        return R.mipmap.plug_led_orange_p135_us;
    }

    private static int getResetOrangeP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_reset_led_orange_p125_us_kasa_style;
        }
        return R.mipmap.plug_reset_led_orange_p125_us;
    }

    private static int getResetOrangeP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // As with the other P105 helpers, the production table has a JP case.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.plug_reset_led_orange_p105_jp_kasa_style;
                case UK:
                    return R.drawable.reset_orange_uk_kasa_style;
                case IT:
                    return R.drawable.plug_reset_led_orange_p105_it_kasa_style;
                default:
                    return R.drawable.led_p105_orange_kasa_style;
            }
        }
        // The non-production table has none, so JP gets reset_p105_orange like other non-UK,
        // non-IT countries.
        switch (country) {
            case UK:
                return R.mipmap.reset_orange_uk;
            case IT:
                return R.mipmap.plug_reset_led_orange_p105_it;
            default:
                return R.mipmap.reset_p105_orange;
        }
    }

    private static int getResetOrangeImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Null is checked before the switch because switching on a null enum throws
        // NullPointerException. A null country is treated like the default case and gets
        // reset_orange_eu.
        if (country == null) {
            return R.mipmap.reset_orange_eu;
        }
        switch (country) {
            case AU:
                return R.mipmap.reset_orange_au;
            case US:
                return R.mipmap.reset_orange_usa;
            case UK:
                return R.mipmap.reset_orange_uk;
            case FR:
                return R.mipmap.reset_orange_fr;
            case JP:
                return R.mipmap.reset_orange_jp;
            default:
                return R.mipmap.reset_orange_eu;
        }
    }

    private static int getResetOrangeEp40mImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.ic_led_orange_reset_ep40m;
        }
    }

    private static int getResetGreenEp40mImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.ic_led_green_reset_ep40m;
        }
    }

    private static int getDoneP306Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.plug_done_p306_eu;
        }
    }

    private static int getDoneP135Image() {
        return R.mipmap.plug_done_p135_us;
    }

    private static int getDoneP125Image() {
        // Like the other P125 helpers, the choice depends only on the production flag.
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_done_p125_us_kasa_style;
        }
        return R.mipmap.plug_done_p125_us;
    }

    private static int getCompleteP105DoneImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Unlike the P105 LED and reset helpers, both branches of this method give JP its own
        // image.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.complete_p105_done_jp_kasa_style;
                case UK:
                    return R.drawable.complete_plug_done_uk_kasa_style;
                case IT:
                    return R.drawable.plug_done_p105_it_kasa_style;
                default:
                    return R.drawable.complete_p105_done_us_kasa_style;
            }
        }
        switch (country) {
            case UK:
                return R.mipmap.complete_plug_done_uk;
            case IT:
                return R.mipmap.plug_done_p105_it;
            case JP:
                return R.mipmap.complete_p105_done_jp;
            default:
                return R.mipmap.complete_p105_done_us;
        }
    }

    private static int getDoneP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_done_p115_eu;
        }
    }

    private static int getCompleteDoneImageByCountry() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.complete_plug_done_au;
            case US:
                return R.mipmap.complete_plug_done_us;
            case UK:
                return R.mipmap.complete_plug_done_uk;
            case FR:
                return R.mipmap.complete_plug_done_fr;
            case JP:
                return R.mipmap.complete_plug_done_jp;
            default:
                return R.mipmap.complete_plug_done_eu;
        }
    }

    private static int getCompleteUpdateImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.complete_plug_update_au;
            case US:
                return R.mipmap.complete_plug_update_us;
            case UK:
                return R.mipmap.complete_plug_update_uk;
            case FR:
                return R.mipmap.complete_plug_update_fr;
            case JP:
                return R.mipmap.complete_plug_update_jp;
            default:
                return R.mipmap.complete_plug_update_eu;
        }
    }

    private static int getCompleteEp40mImage() {
        return R.drawable.ic_complete_ep40m;
    }

    private static int getDoneP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_done_p300_eu;
        }
    }

    private static int getFailP135Image() {
        return R.mipmap.plug_fail_p135_us;
    }

    private static int getFailP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_fail_p115_eu;
        }
    }

    private static int getFailP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_fail_p125_us_kasa_style;
        }
        return R.mipmap.plug_fail_p125_us;
    }

    private static int getFailP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Only IT has a dedicated failed image, chosen by the production flag.
        if (country == EnumCountry.IT) {
            if (ServiceKeys.isProduction()) {
                return R.drawable.plug_fail_p105_it_kasa_style;
            }
            return R.mipmap.plug_fail_p105_it;
        }
        // Every other country returns whatever getUpdateP105Image picks, so for a non-IT P105 the
        // failed and update screens show the same id.
        return getUpdateP105Image();
    }

    private static int getUpdateP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Both tables have JP, UK and IT cases; US and all remaining countries take the default.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.complete_p105_update_jp_kasa_style;
                case UK:
                    return R.drawable.complete_plug_update_uk_kasa_style;
                case IT:
                    return R.drawable.plug_update_p105_it_kasa_style;
                default:
                    return R.drawable.complete_p105_update_us_kasa_style;
            }
        }
        switch (country) {
            case UK:
                return R.mipmap.complete_plug_update_uk;
            case IT:
                return R.mipmap.plug_update_p105_it;
            case JP:
                return R.mipmap.complete_p105_update_jp;
            default:
                return R.mipmap.complete_p105_update_us;
        }
    }

    private static int getUpdateP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_update_p115_eu;
        }
    }

    private static int getUpdateImageEp40m() {
        return R.drawable.ic_update_ep40m;
    }

    private static int getFailP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_fail_p300_eu;
        }
    }

    private static int getFailP306Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.plug_fail_p306_eu;
        }
    }

    private static int getUpdateImageP300() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_update_p300_eu;
        }
    }

    private static int getUpdateImageP306() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.plug_update_p306_eu;
        }
    }

    private static int getUpdateImageP135() {
        return R.mipmap.plug_update_p135_us;
    }

    private static int getUpdateImageP125() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_update_p125_us_kasa_style;
        }
        return R.mipmap.plug_update_p125_us;
    }

    private static int getP105ErrorLed() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Production and non-production builds pick from separate tables, each with its own JP, UK
        // and IT cases.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.p105_error_led_jp_kasa_style;
                case UK:
                    return R.drawable.plug_error_led_uk_kasa_style;
                // For IT the error image comes from the P105 IT reset resources, and production
                // and non-production use different ones.
                case IT:
                    return R.drawable.plug_reset_led_none_p105_it_kasa_style;
                default:
                    return R.drawable.p105_error_led_us_kasa_style;
            }
        }
        switch (country) {
            case UK:
                return R.mipmap.plug_error_led_uk;
            case IT:
                return R.mipmap.plug_reset_led_blue_p105_it;
            case JP:
                return R.mipmap.p105_error_led_jp;
            default:
                return R.mipmap.p105_error_led_us;
        }
    }

    private static int getErrorLedByCountry() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // This is the country fallback for the error image. It maps IT and any country without a
        // case to plug_error_led_eu.
        switch (country) {
            case AU:
                return R.mipmap.plug_error_led_au;
            case US:
                return R.mipmap.plug_error_led_us;
            case UK:
                return R.mipmap.plug_error_led_uk;
            case FR:
                return R.mipmap.plug_error_led_fr;
            case JP:
                return R.mipmap.plug_error_led_jp;
            default:
                return R.mipmap.plug_error_led_eu;
        }
    }

    private static int getLedNoneP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Both tables give JP, UK and IT separate images, with the rest using the US variant.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case JP:
                    return R.drawable.led_p105_jp_kasa_style;
                case UK:
                    return R.drawable.led_uk_kasa_style;
                case IT:
                    return R.drawable.plug_led_none_p105_it_kasa_style;
                default:
                    return R.drawable.led_p105_us_kasa_style;
            }
        }
        switch (country) {
            case JP:
                return R.mipmap.led_p105_jp;
            case UK:
                return R.mipmap.led_uk;
            case IT:
                return R.mipmap.plug_led_none_p105_it;
            default:
                return R.mipmap.led_p105_us;
        }
    }

    private static int getLedNoneP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_led_none_p125_us_kasa_style;
        }
        return R.mipmap.plug_led_none_p125_us;
    }

    private static int getLedNoneP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_none_p300_eu;
        }
    }

    private static int getResetNoneP300Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_none_p300_eu;
        }
    }

    private static int getLedNoneP306Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                // Returns the same drawable as getLedWhiteP306, whatever the country.
                return R.drawable.plug_led_white_p306;
        }
    }

    private static int getResetNoneP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_reset_led_none_p125_us_kasa_style;
        }
        return R.mipmap.plug_reset_led_none_p125_us;
    }

    private static int getResetNoneP306Image() {
        // Returns 0 for every call, which getResetImageByModel hands to its caller for P306.
        return 0;
    }

    private static int getResetNoneEp40mImage() {
        // Returns 0 for every call, which getResetImageByModel hands to its caller for P400
        // models.
        return 0;
    }

    private static int getLedNoneP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_none_p115_eu;
        }
    }

    private static int getLedNoneEp40mImage() {
        return R.drawable.ic_led_none_ep40m;
    }

    private static int getFailEp40mImage() {
        return R.drawable.ic_failed_ep40m;
    }

    private static int getResetOrangeP306() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.reset_p306_orange;
        }
    }

    private static int getResetPinkP115Eu() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_reset_led_pink_p115_eu;
        }
    }

    private static int getResetPinkP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_reset_led_pink_p115_eu;
        }
    }

    private static int getLedImageByCountry() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.led_au;
            case US:
                return R.mipmap.led_us;
            case UK:
                return R.mipmap.led_uk;
            case FR:
                return R.mipmap.led_fr;
            case JP:
                return R.mipmap.led_jp;
            default:
                return R.mipmap.led_eu;
        }
    }

    private static int getResetGreenImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Guarded like getResetOrangeImage: a null country yields reset_green_eu before the switch
        // runs.
        if (country == null) {
            return R.mipmap.reset_green_eu;
        }
        switch (country) {
            case AU:
                return R.mipmap.reset_green_au;
            case US:
                return R.mipmap.reset_green_usa;
            case UK:
                return R.mipmap.reset_green_uk;
            case FR:
                return R.mipmap.reset_green_fr;
            case JP:
                return R.mipmap.reset_green_jp;
            default:
                return R.mipmap.reset_green_eu;
        }
    }

    private static int getResetImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // A null country gets reset_eu, the same id as the default case.
        if (country == null) {
            return R.mipmap.reset_eu;
        }
        switch (country) {
            case AU:
                return R.mipmap.reset_au;
            case US:
                return R.mipmap.reset_usa;
            case UK:
                return R.mipmap.reset_uk;
            case FR:
                return R.mipmap.reset_fr;
            case JP:
                return R.mipmap.reset_jp;
            default:
                return R.mipmap.reset_eu;
        }
    }

    private static int getResetP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (ServiceKeys.isProduction()) {
            // Both branches guard null before their switch and map null to the same US image as
            // the default case; e.g. a null country in production yields the production US reset
            // drawable.
            if (country == null) {
                return R.drawable.reset_p105_us_kasa_style;
            }
            switch (country) {
                case UK:
                    return R.drawable.reset_uk_kasa_style;
                case IT:
                    return R.drawable.plug_reset_led_none_p105_it_kasa_style;
                case JP:
                    return R.drawable.reset_p105_jp_kasa_style;
                default:
                    return R.drawable.reset_p105_us_kasa_style;
            }
        }
        // The non-production table gives UK the generic reset_uk mipmap, which is also what
        // getResetImage returns for UK.
        if (country == null) {
            return R.mipmap.reset_p105_us;
        }
        switch (country) {
            case UK:
                return R.mipmap.reset_uk;
            case IT:
                return R.mipmap.plug_reset_led_none_p105_it;
            case JP:
                return R.mipmap.reset_p105_jp;
            default:
                return R.mipmap.reset_p105_us;
        }
    }

    private static int getGreenEp40mImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.drawable.ic_green_ep40m;
        }
    }

    private static int getOrangePlugImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.plug_orange_au;
            case US:
                return R.mipmap.plug_orange_us;
            case UK:
                return R.mipmap.plug_orange_uk;
            case FR:
                return R.mipmap.plug_orange_fr;
            case JP:
                return R.mipmap.plug_orange_jp;
            default:
                return R.mipmap.plug_orange_eu;
        }
    }

    private static int getOrangeP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // UK reuses the generic UK orange plug mipmap, and every country other than UK and IT gets
        // p105_orange.
        switch (country) {
            case UK:
                return R.mipmap.plug_orange_uk;
            case IT:
                // IT gets 0, which getOrangeImageForModel passes on unchanged.
                return 0;
            default:
                return R.mipmap.p105_orange;
        }
    }

    private static int getOrangeP115Image() {
        return R.mipmap.plug_animate_p115_eu;
    }

    private static int getNoResourceP135() {
        // Each of these four helpers returns 0 for every call. getOrangeImageForModel uses all
        // four, for P135, P300, P306 and P400, and getGreenImageForModel uses the last three.
        return 0;
    }

    private static int getNoResourceP300() {
        return 0;
    }

    private static int getNoResourceP306() {
        return 0;
    }

    private static int getNoResourceEp40m() {
        return 0;
    }

    private static int getGreenPlugImage() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.plug_green_au;
            case US:
                return R.mipmap.plug_green_us;
            case UK:
                return R.mipmap.plug_green_uk;
            case FR:
                return R.mipmap.plug_green_fr;
            case JP:
                return R.mipmap.plug_green_jp;
            default:
                return R.mipmap.plug_green_eu;
        }
    }

    private static int getGreenP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        // Mirrors getOrangeP105Image: UK reuses the generic green UK mipmap, IT gets 0, and all
        // other countries get p105_green.
        switch (country) {
            case UK:
                return R.mipmap.plug_green_uk;
            case IT:
                return 0;
            default:
                return R.mipmap.p105_green;
        }
    }

    private static int getAnimateP300Image() {
        return getAnimateP300ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getAnimateP300ImageForCountry(EnumCountry country) {
        // The ForCountry pattern splits a no-argument form that reads detectCountry() from a form
        // that takes the country. Null is checked before the single-default switch, and every
        // input, null included, yields the same mipmap.
        if (country == null) {
            return R.mipmap.plug_animate_p300_eu;
        }
        switch (country) {
            default:
                return R.mipmap.plug_animate_p300_eu;
        }
    }

    private static int getAnimateP135Image() {
        return getAnimateP135ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getAnimateP135ImageForCountry(EnumCountry country) {
        if (country == null) {
            return R.mipmap.plug_animate_p135_us;
        }
        switch (country) {
            default:
                return R.mipmap.plug_animate_p135_us;
        }
    }

    private static int getAnimateP135Default() {
        return R.mipmap.plug_animate_p135_us;
    }

    /**
     * Returns one id whatever country is passed, so a null country is accepted here, unlike the
     * switch-based category helpers.
     */
    private static int getCategoryP135Image(EnumCountry country) {
        return R.mipmap.plug_category_new_p135_us;
    }

    private static int getCategoryP300Image(EnumCountry country) {
        // Switches on the country even with only a default label, so a null country throws here.
        switch (country) {
            default:
                return R.mipmap.plug_category_new_p300_eu;
        }
    }

    private static int getSelectP105Image(EnumCountry country) {
        // IT and UK get category-style mipmaps, JP its own select image, and all other countries
        // the US select image.
        switch (country) {
            case IT:
                return R.mipmap.plug_category_new_p105_it;
            case UK:
                return R.mipmap.plug_category_new_p105_uk;
            case JP:
                return R.mipmap.plug_p105_select_jp;
            default:
                return R.mipmap.plug_p105_select_us;
        }
    }

    private static int getCategoryP115Image(EnumCountry country) {
        switch (country) {
            default:
                return R.mipmap.plug_category_new_p115_eu;
        }
    }

    private static int getSelectImageForCountry(EnumCountry country) {
        // This is the select-screen country table, used for empty and unmatched models. IT is not
        // listed, so it falls to plug_select_eu_new.
        switch (country) {
            case AU:
                return R.mipmap.plug_select_au_new;
            case US:
                return R.mipmap.plug_select_us_new;
            case UK:
                return R.mipmap.plug_select_uk_new;
            case FR:
                return R.mipmap.plug_select_fr_new;
            case JP:
                return R.mipmap.plug_select_jp_new;
            default:
                return R.mipmap.plug_select_eu_new;
        }
    }

    private static int getCategoryP306Image(EnumCountry country) {
        switch (country) {
            default:
                return R.mipmap.plug_category_new_p306_eu;
        }
    }

    private static int getCategoryP400Image(EnumCountry country) {
        return R.mipmap.plug_category_new_p400_eu;
    }

    private static int getCategoryP125Image(EnumCountry country) {
        return R.mipmap.plug_category_new_p125_us;
    }

    private static int getAnimateP115ImageDefault() {
        return getAnimateP115ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getAnimateP115ImageForCountry(EnumCountry country) {
        if (country == null) {
            return R.mipmap.plug_animate_p115_eu;
        }
        switch (country) {
            default:
                return R.mipmap.plug_animate_p115_eu;
        }
    }

    private static int getAnimateP400Image() {
        return getAnimateP400ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getAnimateP400ImageForCountry(EnumCountry country) {
        // Returns icon_ep40m for any country, null included.
        return R.drawable.icon_ep40m;
    }

    private static int getAnimateP306Image() {
        return getAnimateP306ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getAnimateP306ImageForCountry(EnumCountry country) {
        if (country == null) {
            return R.drawable.plug_animate_p306_eu;
        }
        switch (country) {
            default:
                return R.drawable.plug_animate_p306_eu;
        }
    }

    private static int getLedBlueP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_led_blue_p115_eu;
        }
    }

    private static int getAnimateP115Default() {
        return R.mipmap.plug_animate_p115_eu;
    }

    private static int getResetBlueP115Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            default:
                return R.mipmap.plug_reset_led_blue_p115_eu;
        }
    }

    private static int getLedBlueP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_led_blue_p125_us_kasa_style;
        }
        return R.mipmap.plug_led_blue_p125_us;
    }

    private static int getResetBlueP125Image() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_reset_led_blue_p125_us_kasa_style;
        }
        return R.mipmap.plug_reset_led_blue_p125_us;
    }

    private static int getResetGreenP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (ServiceKeys.isProduction()) {
            // Production has separate UK, IT and JP drawables and a default for the rest.
            switch (country) {
                case UK:
                    return R.drawable.reset_green_uk_kasa_style;
                case IT:
                    return R.drawable.plug_reset_led_blue_p105_it_kasa_style;
                case JP:
                    return R.drawable.plug_reset_led_green_p105_jp_kasa_style;
                default:
                    return R.drawable.led_p105_green_kasa_style;
            }
        }
        switch (country) {
            case UK:
                return R.mipmap.reset_green_uk;
            case IT:
                return R.mipmap.plug_reset_led_blue_p105_it;
            // case JP has no body and falls through to default, so in non-production builds JP
            // shares reset_p105_green with every non-UK, non-IT country.
            case JP:
            default:
                return R.mipmap.reset_p105_green;
        }
    }

    private static int getLedGreenByCountry() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (country) {
            case AU:
                return R.mipmap.led_green_au;
            case US:
                return R.mipmap.led_green_usa;
            case UK:
                return R.mipmap.led_green_uk;
            case FR:
                return R.mipmap.led_green_fr;
            case JP:
                return R.mipmap.led_green_jp;
            default:
                return R.mipmap.led_green_eu;
        }
    }

    private static int getLedGreenP105Image() {
        EnumCountry country = QuickSetupHelper.detectCountry();
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case UK:
                    return R.drawable.led_green_uk_kasa_style;
                case IT:
                    return R.drawable.plug_led_blue_p105_it_kasa_style;
                case JP:
                    return R.drawable.led_p105_jp_green_kasa_style;
                default:
                    return R.drawable.led_p105_us_green_kasa_style;
            }
        }
        switch (country) {
            case UK:
                return R.mipmap.led_green_uk;
            case IT:
                return R.mipmap.plug_led_blue_p105_it;
            // The same fall-through applies here: JP and every non-UK, non-IT country get
            // led_p105_green outside production.
            case JP:
            default:
                return R.mipmap.led_p105_green;
        }
    }

    private static int getAnimateP125DefaultImage() {
        if (ServiceKeys.isProduction()) {
            return R.drawable.plug_animate_p125_us_kasa_style;
        }
        return R.mipmap.plug_animate_p125_us;
    }

    private static int getAnimateP125Image() {
        // Reads the country in whichever branch runs and hands it to the variant for the current
        // build. Both variants return one id for any country, null included.
        if (ServiceKeys.isProduction()) {
            return getAnimateP125KasaImage(QuickSetupHelper.detectCountry());
        }
        return getAnimateP125ImageForCountry(QuickSetupHelper.detectCountry());
    }

    /**
     * Null is handled first and maps to the same mipmap as the default case.
     */
    private static int getAnimateP125ImageForCountry(EnumCountry country) {
        if (country == null) {
            return R.mipmap.plug_animate_p125_us;
        }
        switch (country) {
            default:
                return R.mipmap.plug_animate_p125_us;
        }
    }

    private static int getAnimateP125KasaImage(EnumCountry country) {
        if (country == null) {
            return R.drawable.plug_animate_p125_us_kasa_style;
        }
        switch (country) {
            default:
                return R.drawable.plug_animate_p125_us_kasa_style;
        }
    }

    private static int getP105PlugImage() {
        // Picks the production or non-production table for the P105 animation, reading the country
        // once.
        if (ServiceKeys.isProduction()) {
            return getP105KasaImage(QuickSetupHelper.detectCountry());
        }
        return getP105ImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getP105ImageForCountry(EnumCountry country) {
        // A null country maps to the US plug mipmap, the same as the default case.
        if (country == null) {
            return R.mipmap.plug_p105_us;
        }
        switch (country) {
            case UK:
                return R.mipmap.plug_uk;
            case IT:
                return R.mipmap.plug_animate_p105_it;
            case JP:
                return R.mipmap.plug_p105_jp;
            default:
                return R.mipmap.plug_p105_us;
        }
    }

    private static int getP105KasaImage(EnumCountry country) {
        // A null country maps to the US production drawable, the same as the default case.
        if (country == null) {
            return R.drawable.plug_p105_us_kasa_style;
        }
        switch (country) {
            // UK reuses the drawable that getPlugImageForCountry returns for UK in production.
            case UK:
                return R.drawable.ic_p100_uk_on;
            case IT:
                return R.drawable.plug_animate_p105_it_kasa_style;
            case JP:
                return R.drawable.plug_p105_jp_kasa_style;
            default:
                return R.drawable.plug_p105_us_kasa_style;
        }
    }

    private static int getPlugDefaultImage() {
        return getPlugImageForCountry(QuickSetupHelper.detectCountry());
    }

    private static int getPlugImageForCountry(EnumCountry country) {
        // The null check comes before the production test, so a null country yields the mipmap
        // plug_eu even in production, where every other country gets a drawable.
        if (country == null) {
            return R.mipmap.plug_eu;
        }
        // Production builds use drawables and non-production builds use mipmaps, with the same AU,
        // US, UK, FR, JP and default split in both.
        if (ServiceKeys.isProduction()) {
            switch (country) {
                case AU:
                    return R.drawable.ic_p100_au_on;
                case US:
                    return R.drawable.ic_p105_us_2_on;
                case UK:
                    return R.drawable.ic_p100_uk_on;
                case FR:
                    return R.drawable.ic_p100_fr_on;
                case JP:
                    return R.drawable.ic_p100_jp_on;
                default:
                    return R.drawable.ic_p100_eu_on;
            }
        }
        switch (country) {
            case AU:
                return R.mipmap.plug_au;
            case US:
                return R.mipmap.plug_us;
            case UK:
                return R.mipmap.plug_uk;
            case FR:
                return R.mipmap.plug_fr;
            case JP:
                return R.mipmap.plug_jp;
            default:
                return R.mipmap.plug_eu;
        }
    }

}
