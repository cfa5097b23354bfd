/*
 * Chooses the onboarding or tutorial page set for a device from its model string. createAdapter
 * switches on the exact, case-sensitive model and builds a new TutorialPager on each call. Several
 * models share one page class, and the classes differ in what they receive: some get the whole
 * context, some only the model string, some nothing. isSupported reuses the same mapping, so
 * adding a case to the switch is all it takes for a model to count as supported.
 */
package app.device.adapter;

import app.onboarding.kasa.KasaOnboardingPagesProvider;
import app.tutorial.TutorialPager;

import android.text.TextUtils;

import com.midetec.iot.devices.DeviceContext;

import app.camera.tutorial.CameraFirstTimeTutorial;
import app.camera.tutorial.DorviDorLiteTutorialPageProvider;
import app.camera.tutorial.CameraTutorialProvider;
import app.camera.tutorial.Kc100BasicTutorialPages;
import app.camera.tutorial.Kc100TutorialPages;
import app.camera.tutorial.Kc200TutorialPages;
import app.camera.tutorial.Kc300TutorialPages;
import app.camera.tutorial.Kd110TutorialPages;
import app.camera.tutorial.OutdoorKc200TutorialPages;
import app.camera.tutorial.OutdoorKc420TutorialPages;

import cylavio.dimmer.DimmerCenterImageTutorialPages;
import cylavio.dimmer.DimmerTutorialPagesAlt;
import cylavio.dimmer.Ks220TutorialPages;
import cylavio.dimmer.SmartModeTutorialPages;

import tutorial.VeldeRixTutorialPages;
import tutorial.ModelTutorialPages;

import app.tutorial2.PowerStripTutorialPages;
import app.tutorial2.PowerStripTutorialPages2;

import belsazo.OutletOnboardingPages;

import onboarding.tutorial.MiniSmartPlugOnboarding;
import onboarding.tutorial.OneOutletSmartPlugOnboarding;
import onboarding.tutorial.OutdoorSmartPlugOnboarding;
import onboarding.tutorial.TwoOutletSmartPlugOnboarding;

public class DeviceAdapters
{
    /**
     * A model counts as supported only when it is non-empty and createAdapter returns a pager for
     * it; the pager built for this check is discarded.
     */
    public static boolean isSupported(DeviceContext deviceContext)
    {
        // This check comes first because a switch on a null String throws NullPointerException;
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(deviceContext.getModel()))
        {
            return false;
        }
        return createAdapter(deviceContext) != null;
    }

    /**
     * Returns null for a null context or for a model with no case, and a new pager otherwise; for
     * example "KC125" falls through to the KC120 case and gets a Kc200TutorialPages.
     */
    public static TutorialPager createAdapter(DeviceContext context)
    {
        if (context == null)
        {
            return null;
        }

        switch (context.getModel())
        {
            case "KC100":
                return new Kc100TutorialPages(context);
            case "KC110":
                return new CameraTutorialProvider(context);
            case "KC120":
            case "KC125":
                return new Kc200TutorialPages(context);
            case "KC200":
                return new OutdoorKc200TutorialPages(context);
            case "KC310":
                return new DorviDorLiteTutorialPageProvider(context);
            case "KC105":
            case "KC401":
            case "KC400":
            case "EC60":
                return new Kc100BasicTutorialPages(context);
            case "KC300":
                return new Kc300TutorialPages(context);
            case "KD110":
                return new Kd110TutorialPages(context);
            case "KC420WS":
                return new OutdoorKc420TutorialPages(context);
            case "EP40":
            case "KP400":
                return new TwoOutletSmartPlugOnboarding();
            case "KP401":
            case "KP405":
                // These two models share one class, which is handed the model string rather than
                // the context.
                return new OneOutletSmartPlugOnboarding(context.getModel());
            case "HS107":
                return new MiniSmartPlugOnboarding();
            case "EP40A":
                return new OutdoorSmartPlugOnboarding();
            case "KS220":
                return new Ks220TutorialPages();
            case "KS230":
                return new DimmerTutorialPagesAlt();
            case "ES20M":
            case "KS220M":
                return new SmartModeTutorialPages();
            case "HS220":
                return new DimmerCenterImageTutorialPages();
            case "HS300":
                return new PowerStripTutorialPages();
            case "KL400L5":
            case "KL400L10":
                return new VeldeRixTutorialPages();
            case "KP200":
                return new OutletOnboardingPages();
            case "EC70":
            case "EC71":
            case "KC410S":
            case "KC411S":
            case "KC115":
                return new CameraFirstTimeTutorial(context);
            case "KL420L5":
            case "KL430":
                return new ModelTutorialPages(context.getModel());
            case "KP303":
                return new PowerStripTutorialPages2();
            case "KS200M":
                return new KasaOnboardingPagesProvider();
            // Any other model yields null, including different casing such as "kc100", and
            // isSupported reports that as unsupported.
            default:
                return null;
        }
    }
}
