/*
 * Extends the parent tutorial adapter with five device tutorial pages, appended after whatever
 * pages the parent builds. The model string passed at construction decides only the second page's
 * animation and message, through the two helpers. buildPages must run before getPages, because it
 * fills the pages field that getPages returns, and each call builds a new list from scratch.
 */
package tutorial;

import app.tutorial.TutorialPagerAdapter;

import android.content.Context;
import android.view.Gravity;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class ModelTutorialPages extends TutorialPagerAdapter {

    /**
     * Compared through the literal's equals, so a null model is allowed and gets the default
     * assets.
     */
    private String model;
    /**
     * Null until buildPages has run, and replaced rather than appended to on each later call.
     */
    private List<AnimatedTutorialPage> pages;

    public ModelTutorialPages(String model) {
        this.model = model;
    }

    /**
     * Builds the five pages in display order: welcome, easy control, lightning effect, one-tap
     * presets and the control button page. Pages two to four loop their animations, and only the
     * first and last use SVG layouts.
     */
    private List<AnimatedTutorialPage> createPages(Context context) {

        // This local list shadows the field; only buildPages sets the field.
        List<AnimatedTutorialPage> pages = new ArrayList<>();

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_welcome_to_device_title))
                        .setSubText(context.getString(StringIds.kl430_welcome_to_device_message))
                        .setSvgFileName("svg/cylavio/velderix/welcome_to_device.svg")
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .build());

        // This is the only page that depends on the model: "KL420L5" gets the 400_easy_control
        // animation and the kl400 message, and any other model gets easy_control and the kl430
        // message.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_easy_control_title))
                        .setSubText(easyControlMessage(context))
                        .setAnimationFilename(easyControlAnimationPath())
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_lightning_effect_title))
                        .setSubText(context.getString(StringIds.kl430_lightning_effect_message))
                        .setAnimationFilename("lottie/cylavio/velderix/lightning_effects.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kl430_one_tap_presets_title))
                        .setSubText(context.getString(StringIds.kl430_one_tap_presets_message))
                        .setAnimationFilename("lottie/cylavio/velderix/one_tap_presets.json")
                        .setLoopAnimation(true)
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                .build());

        // The only page with a primary button, labelled button_get_started. Its message is set
        // once as plain text and again as a spannable from SpanTextHelper.spanWords, which
        // receives the message, four press phrases and a text_body, Roboto Medium style.
        pages.add(new AnimatedTutorialPage.Builder()
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.light_strip_control_button_title))
                        .setSubText(context.getString(StringIds.light_strip_control_button_message))
                        .setSubTextGravity(Gravity.LEFT)
                        .setSubTextSpannable(SpanTextHelper.spanWords(
                                context,
                                new SpanStyle.SpanStyleBuilder()
                                        .setColor(ColorRes2.text_body)
                                        .setFontPath("Roboto/Roboto-Medium.ttf")
                                        .build(),
                                context.getString(StringIds.light_strip_control_button_message),
                                context.getString(StringIds.text_press_once),
                                context.getString(StringIds.text_press_twice),
                                context.getString(StringIds.text_presss_hold_5s),
                                context.getString(StringIds.text_presss_hold_10s)))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setSvgFileName("svg/cylavio/velderix/control_button.svg")
                        .build())
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template)
                .build());


        return pages;
    }

    /**
     * Only an exact match counts; a model of "KL420", for example, gets easy_control.json.
     */
    private String easyControlAnimationPath() {
        return "KL420L5".equals(model) ? "lottie/cylavio/velderix/400_easy_control.json" :
                "lottie/cylavio/velderix/easy_control.json";
    }

    private String easyControlMessage(Context context) {
        return "KL420L5".equals(model) ? context.getString(StringIds.kl400_easy_control_message) :
        context.getString(StringIds.kl430_easy_control_message);
    }

    /**
     * Stores the parent's pages followed by this adapter's pages in the field and returns that
     * same list.
     */
    @Override
    public List buildPages(Context context) {
        // Copying into a new ArrayList keeps the addAll below from changing the list the parent
        // returned. The cast is unchecked, so it never fails at this line, whatever the parent's
        // list holds.
        pages = new ArrayList<>((List<AnimatedTutorialPage>) super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List<AnimatedTutorialPage> getPages() {
        return pages;
    }

}
