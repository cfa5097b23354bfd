package com.jaltatia.hellotp.features.thirdpartyintegration.nest.scene;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.jaltatia.hellotp.features.device.devicepicker.ScenePickerFragment;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderPresenter;
import com.jaltatia.hellotp.features.scene.builder.ScenePageDelegate;
import com.jaltatia.hellotp.features.setup.common.SetupPageViewModel;
import com.jaltatia.hellotp.features.setup.common.TPSetupPageFragment;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.kasa_android.R;

/**
 * Creates the fragment pages require to create a Nest scene
 */
class NestSceneConfigureFragmentFactory {

    /**
     * Presenter that builds the scene-creation delegate and fragment.
     */
    private SceneBuilderPresenter pageCreator;

    enum PageType {
        INTRO_PAGE,     // Instructions for the home or away mode
        CREATE_SCENE_PAGE, // Page that creates a new scene
        PICK_SCENE_PAGE     // Page so the user can pick a different scene
    }

    NestSceneConfigureFragmentFactory(SceneBuilderPresenter scenePageCreator)
    {
        pageCreator = scenePageCreator;
    }

    /**
     * Creates an introduction page to help the user though the process of creating the shortcut
     * @param awayStatus Whether the user is home or away
     * @return A pair of a fragment and its name
     */
    private Pair<? extends Fragment, String> createIntroPage(Resources resources, AwayHomeStatus awayStatus) {
        // Stays null when awayStatus is neither HOME nor AWAY, so callers can receive null.
        Pair<Fragment, String> currentPage = null;
        // The HOME and AWAY pages differ only in title, text and image. The button texts are
        // shared.
        if (awayStatus == AwayHomeStatus.HOME)
        {
            SetupPageViewModel introPage = new SetupPageViewModel.SetupPageViewModelBuilder()
                    .title(resources.getString(R.string.nest_configure_home_title))
                    .text(resources.getString(R.string.nest_configure_home_text1))
                    .imageResId(R.drawable.nest_configure_home_instructions)
                    .buttonText(resources.getString(R.string.nest_configure_button_text))
                    .linkButtonText(resources.getString(R.string.nest_configure_link_button_text))
                    .build();


            Fragment welcomePageFragment = TPSetupPageFragment.newInstance(introPage);
            currentPage = new Pair<>(welcomePageFragment, TPSetupPageFragment.TAG);

        }
        else if (awayStatus == AwayHomeStatus.AWAY)
        {
            SetupPageViewModel introPage = new SetupPageViewModel.SetupPageViewModelBuilder()
                    .title(resources.getString(R.string.nest_configure_away_title))
                    .text(resources.getString(R.string.nest_configure_away_text1))
                    .imageResId(R.drawable.nest_configure_away_instructions)
                    .buttonText(resources.getString(R.string.nest_configure_button_text))
                    .linkButtonText(resources.getString(R.string.nest_configure_link_button_text))
                    .build();


            Fragment welcomePageFragment = TPSetupPageFragment.newInstance(introPage);
            currentPage = new Pair<>(welcomePageFragment, TPSetupPageFragment.TAG);
        }
        return currentPage;
    }

    /**
     * Creates a scene page where the user either picks a scene or creates a new one
     * @param pageType Type of page to show
     * @param sceneId The scene ID passed to the scene picker
     * @return A pair of a fragment and its name
     */
    private Pair<? extends Fragment, String> createScenePage(PageType pageType, String sceneId) {
        // Stays null for INTRO_PAGE or any type not handled here.
        Pair<? extends Fragment, String> currentPage = null;
        if (pageType == PageType.CREATE_SCENE_PAGE)
        {
            // The same value, 1, is passed to both presenter calls, so the delegate and the
            // fragment it drives are built with matching arguments.
            ScenePageDelegate delegate = pageCreator.createPageDelegate(1, R.string.button_save, R.drawable.icon_back);
            Fragment scenePageFragment = pageCreator.createSceneFragment(1, delegate);
            // The create page is tagged with TPSetupPageFragment.TAG, not a tag of its own.
            currentPage = new Pair<>(scenePageFragment, TPSetupPageFragment.TAG);

        }
        else if (pageType == PageType.PICK_SCENE_PAGE)
        {
            // sceneId is null when this is reached through createPage.
            ScenePickerFragment scenePageFragment = ScenePickerFragment.newInstance(sceneId);
            currentPage = new Pair<>(scenePageFragment, ScenePickerFragment.TAG);

        }
        return currentPage;
    }

    /**
     * Creates a page of the specified type for this app
     * @param awayStatus whether auto scene configure should be an away action/scene
     * @param pageType Type of page to show
     * @return A pair of a fragment and its name
     */
    Pair<? extends Fragment, String> createPage(Resources resources, AwayHomeStatus awayStatus, PageType pageType) {

        // No scene id is given, so a PICK_SCENE_PAGE built this way gets a null id.
        return createPageWithItem(resources, awayStatus, pageType, null);
    }

   /**
    * Intro pages ignore sceneId, and scene pages ignore resources and awayStatus.
    */
   Pair<? extends Fragment, String> createPageWithItem(Resources resources, AwayHomeStatus awayStatus, PageType pageType, String sceneId) {
       return (pageType == PageType.INTRO_PAGE ? createIntroPage(resources, awayStatus) : createScenePage(pageType, sceneId));
   }
}
