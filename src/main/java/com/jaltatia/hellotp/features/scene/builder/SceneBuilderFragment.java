/*
 * Runs the scene builder as a sequence of step pages in a non-swipeable pager, moved only by the
 * next and previous callbacks. onCreate builds the repository, the optional preset, the draft
 * scene and the navigator. The draft is loaded from the store when a scene id is given.
 * onCreateView then builds the pager adapter from that navigator, so onCreate must have run first.
 * Next on the last page submits the draft through the presenter, and either presenter callback
 * notifies and finishes the activity; previous on the first page finishes it directly.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderContract.SceneBuilderPresenter;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderContract.SceneBuilderView;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedSceneView;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the scene builder steps in a pager
 */
public class SceneBuilderFragment extends AbstractMvpFragment<SceneBuilderView, SceneBuilderPresenter>
        implements SceneBuilderView {

    public static final String TAG = SceneBuilderFragment.class.getSimpleName();

    /**
     * One draft is shared by every page through the navigator, and this is the object handed to
     * the presenter on submit.
     */
    private SceneBuilderData sceneDraft;
    private PredefinedScene2 predefinedScene;            // Null when no preset scene is selected
    private NonSwipeableViewPager viewPager;
    private SceneBuilderPagerAdapter pagerAdapter;

    private SceneRepository sceneManager;

    /**
     * Set when a submit starts and cleared by both presenter callbacks, so repeated next taps on
     * the last page send the draft only once.
     */
    private boolean submitted = false;
    private SceneBuilderNavigator navigator;

    /**
     * Handed to the navigator so the step pages can move the pager forward or back.
     */
    private SceneBuilderDeviceView.SceneStepCallback navigationCallback = new SceneBuilderDeviceView.SceneStepCallback() {
        @Override
        public void onNext() {
            onNextClicked();
        }

        @Override
        public void onPrevious() {
            // The keyboard is hidden only when going back from the last page; other back steps
            // leave it as it is.
            if (getView() != null && viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                hideKeyboard(getView());
            }
            onPreviousClicked();
        }
    };

    private PredefinedSceneView.OnPresetSelectedListener presetSelectedListener = new PredefinedSceneView.OnPresetSelectedListener() {
        @Override
        public void onPresetSelected(int position, PredefinedScene2 preset) {
            // The preset is stored before advancing, so onPageSelected for the next page receives
            // it.
            SceneBuilderFragment.this.predefinedScene = preset;
            onNextClicked();
        }
    };

    /**
     * Passes the selected preset scene to each page when it becomes selected.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Empty block here
        }

        @Override
        public void onPageSelected(int i) {
            // Runs on every selection. Because onPreviousClicked clears predefinedScene before
            // moving the pager, a page reached by going back always receives null.
            pagerAdapter
                    .getStepAt(i)
                    .setPredefinedScene(predefinedScene);

            // Casts whatever fragment the adapter holds at this index; it can be null when that
            // page's fragment has not been created yet.
            SceneBuilderDeviceView deviceView = (SceneBuilderDeviceView) pagerAdapter
                    .getFragmentAt(i);
            if (deviceView != null) {
                deviceView.onPageSelected();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Empty block here
        }
    };

    @Override
    public SceneBuilderPresenter getPresenter() {
        // Each call builds a fresh presenter rather than returning an existing one.
        return createPresenter();
    }

    @Override
    public SceneBuilderPresenter createMvpPresenter() {
        return createPresenter();
    }

    public static SceneBuilderFragment newInstance(boolean skipIntro, String presetType) {
        // Passing no scene id means a new scene is built rather than a stored one changed.
        return newInstance(skipIntro, presetType, null);
    }

    /**
     * @param sceneId the stored scene to change, or null to build a new one
     */
    public static SceneBuilderFragment newInstance(boolean skipIntro, String presetType, Long sceneId) {
        Bundle args = new Bundle();
        // The id is stored only when given, because initPresenters treats the mere presence of
        // this key as edit mode.
        if (sceneId != null) {
            args.putLong("EXTRA_KEY_SCENE_ID", sceneId);
        }
        args.putBoolean("EXTRA_KEY_SKIP_INTRO", skipIntro);
        args.putString("EXTRA_KEY_PRESET_TYPE", presetType);

        SceneBuilderFragment fragment = new SceneBuilderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, since setupPager passes the navigator created here to the
        // adapter.
        initPresenters();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        View v = inflater
                .inflate(R.layout.fragment_scene_builder, container, false);
        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.viewPager);
        setupPager();

        return v;
    }

    /**
     * Callback from activity when back button is pressed
     */
    public void handleBack() {
        onPreviousClicked();
    }

    /**
     * Create the presenter
     *
     * @return The presenter
     */
    public SceneBuilderPresenter createPresenter() {
        // Uses the repository that initPresenters assigns, so this relies on onCreate having run.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        return new SceneBuilderPresenterImpl(appConfig, sceneManager);
    }

    @Override
    public void onSubmitError(String errorMessage, int errorCode) {
        // The flag is cleared before the notifier and finish calls, matching the success path.
        submitted = false;
        SceneSubmitNotifier.notifyError(errorMessage, errorCode);
        getActivity().finish();
    }

    @Override
    public void onSubmitSuccess() {
        submitted = false;
        SceneSubmitNotifier.notifySuccess();
        getActivity().finish();
    }

    private void initPresenters() {
        // Assumes the application object is a TPApplication; any other application class fails
        // this cast.
        TPApplication appContext = (TPApplication) requireContext().getApplicationContext();
        sceneManager = appContext.getSceneManager().getSceneRepository();

        String presetType = getPresetType();
        // An empty preset type means no preset is selected; otherwise the type string is turned
        // into a preset for the given context.
        predefinedScene = TextUtils.isEmpty(presetType)
                ? null
                : PredefinedScene2.fromType(presetType, getContext());

        sceneDraft = new SceneBuilderData(sceneManager);
        // Any scene id argument, including 0, switches to edit mode; the stored scene is then
        // loaded into the draft before the navigator sees it.
        boolean edit = getArguments() != null && getArguments().containsKey("EXTRA_KEY_SCENE_ID");
        if (edit) {
            sceneDraft.edit(sceneManager.getScene(getArguments().getLong("EXTRA_KEY_SCENE_ID")));
        }
        navigator = new SceneBuilderNavigator(getActivity(), navigationCallback, sceneDraft, predefinedScene, edit);
    }

    private void onNextClicked() {
        // Index math example: with four pages, index 3 is the last (3 >= 3), so it submits; index
        // 2 moves to 3.
        if (viewPager.getCurrentItem() >= pagerAdapter.getCount() - 1) {
            submitScene();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    private void onPreviousClicked() {
        predefinedScene = null; // Clear out our pre-set scene selection (if any) if we went back
        // Back from index 0 closes the builder instead of moving the pager.
        if (viewPager.getCurrentItem() <= 0) {
            finishActivity();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }

    private void setupPager() {
        pagerAdapter = new SceneBuilderPagerAdapter(getChildFragmentManager(), navigator, presetSelectedListener);
        List<Integer> pages = new ArrayList<>();
        // Page ids 0 to 3 are handed to the adapter. With skipIntro the list is [1, 2, 3], so
        // pager index 0 shows id 1 and only three steps exist.
        if (!isSkipIntro()) {
            pages.add(0);
        }
        pages.add(1);
        pages.add(2);
        pages.add(3);
        pagerAdapter.setPages(pages);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring steps keep
        // their views across one-step moves.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    private void submitScene() {
        // While a submit is pending, further next taps on the last page do nothing until a
        // presenter callback resets the flag.
        if (!submitted) {
            presenter.submit(sceneDraft);
            submitted = true;
        }
    }

    private boolean isSkipIntro() {
        return getArguments() != null && getArguments().getBoolean("EXTRA_KEY_SKIP_INTRO", false);
    }

    private String getPresetType() {
        // Missing arguments or a missing key both give an empty string, which initPresenters
        // treats as no preset.
        return getArguments() != null ? getArguments().getString("EXTRA_KEY_PRESET_TYPE", "") : "";
    }



}
