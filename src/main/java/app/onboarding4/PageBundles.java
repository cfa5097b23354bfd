package app.onboarding4;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.jaltatia.common.RuntimeTypeAdapterFactory;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.hellotp.util.SpannableStringBuilderSerialization;
import com.midetec.common.json.JsonUtils;

import actions.ActionTarget;
import actions.ExtendedAction;
import actions.PageAction;
import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

/**
 * Bundle methods for working with page classes
 */
public class PageBundles {

    /**
     * Registered in the static block so that actions serialized as PageAction can be rebuilt as
     * their concrete subtype.
     */
    private static RuntimeTypeAdapterFactory actionTypeAdapterFactory = RuntimeTypeAdapterFactory.of(PageAction.class)
        .registerSubtype(ActionTarget.class)
        .registerSubtype(ExtendedAction.class);

    private static RuntimeTypeAdapterFactory navigationTypeAdapterFactory = RuntimeTypeAdapterFactory.of(PageNavigation.class)
        .registerSubtype(PageNavigationImpl.class);

    /**
     * The same key is used by put and get, so both sides must agree on it.
     */
    private static final String EXTRA_PAGE_VIEW_MODEL = "EXTRA_PAGE_VIEW_MODEL";

    static {
        JsonUtils.registerTypeAdapterFactory(actionTypeAdapterFactory);
        JsonUtils.registerTypeAdapterFactory(navigationTypeAdapterFactory);
        JsonUtils.registerTypeAdapterFactory(SpannableStringBuilderSerialization.getRuntimeTypeAdapterFactory());
        // The serializer and deserializer are registered separately under the same type.
        JsonUtils.registerTypeAdapter(SpannableStringBuilder.class,
            new SpannableStringBuilderSerialization.SpannableSerializer());
        JsonUtils.registerTypeAdapter(SpannableStringBuilder.class,
            new SpannableStringBuilderSerialization.SpannableDeserializer());
    }

    /**
     * Puts a page view model object as a json object into a bundle with the default key
     *
     * @param b  Bundle to put the object into
     * @param vm A page view model to put into the extras
     */
    public static void putPageViewModel(Bundle b, FragmentTarget vm) {
        JsonExtras.putJsonBundle(b, EXTRA_PAGE_VIEW_MODEL, vm);
    }

    /**
     * Returns a page view model object that is stored as a json object in a bundle with the default key
     *
     * @param b Bundle to get the object from
     * @return Page view model object from the default key in the extras, or null if the bundle is null
     */
    public static FragmentTarget getPageViewModel(Bundle b) {
        if (b == null) {
            return null;
        }
        // Always decodes as AnimatedTutorialPage, whatever FragmentTarget subtype was stored.
        return (FragmentTarget) JsonExtras.getJsonFromBundle(b, EXTRA_PAGE_VIEW_MODEL, AnimatedTutorialPage.class);
    }
}
