/*
 * Walks the user through pages in R.id.content to either build a new scene or pick an existing one
 * for the Nest home or away mode, and returns the choice as a NestSceneViewModel. start launches
 * it for a result under REQUEST_CODE. startForEdit launches it without a result and sends picked
 * devices to the presenter's updateScene instead. Pages come from
 * NestSceneConfigureFragmentFactory, which is built with the SceneBuilderPresenter whose listener
 * passes a finished build to the presenter's createScene. onCreate reads the intent extras before
 * choosing the first page, and both finish and back step through h() before closing.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.devicepicker.AbstractDevicePickerFragment;
import com.jaltatia.hellotp.features.device.devicepicker.DevicePickerViewModel;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilder;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderContract;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderPresenter;
import com.jaltatia.hellotp.features.setup.common.TPSetupPageFragment;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import widgetutil.RequestCodes;
import com.jaltatia.hellotp.ui.page.ConfigurePage;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.IntentUtils;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.model.AwayHomeSettings;
import com.midetec.scenes.impl.IOTScene;
import app.config.AppConfig;

/**
 * Activity that creates or picks the scene bundled with a Nest away/home action.
 * <p>
 * Outside of edit mode it starts on the intro page; in edit mode it opens the pick scene page for
 * the given item directly.
 */
public class NestSceneConfigureActivity extends MvpActivity implements AbstractDevicePickerFragment.DevicePickerListener, TPSetupPageFragment.SetupPageListener, NestSceneConfigureContract.NestSceneConfigureView {

    private static final String TAG = NestSceneConfigureActivity.class.getSimpleName();
    /**
     * Taken from RequestCodes.next() so it does not collide with other request codes
     * posted on the shared result bus.
     */
    public static final int REQUEST_CODE = RequestCodes.next();

    //Mode selected from previous screen.
    private AwayHomeStatus configureMode = AwayHomeStatus.HOME;

    /**
     * Created in onCreate from sceneBuilderPresenter, so it is null before then.
     */
    private NestSceneConfigureFragmentFactory fragmentFactory;

    private SceneBuilderPresenter sceneBuilderPresenter;

    /**
     * Collects the new scene; onBuildFinished names it and sets its icon, and onBuildCancelled
     * clears it.
     */
    private SceneBuilder sceneBuilder;

    /**
     * editMode and editItemId are read once in readIntentExtras; editItemId stays null when the id
     * extra is missing or empty.
     */
    private boolean editMode;

    private String editItemId;

    /**
     * Puts the mode's value under EXTRA_CONFIGURE_MODE and starts for a result under REQUEST_CODE;
     * no edit flag is set, so the activity opens on the intro page.
     */
    public static void start(Activity activity, AwayHomeStatus configureMode) {
        Intent intent = new Intent(activity, NestSceneConfigureActivity.class);
        intent.putExtra("EXTRA_CONFIGURE_MODE", configureMode.getValue());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Uses startActivity, so no result reaches the caller and edits are saved by updateScene in
     * onDevicesPicked. When settings is null the item id is left out, and the pick scene page gets
     * a null editItemId.
     */
    public static void startForEdit(Activity activity, AwayHomeStatus configureMode, AwayHomeSettings settings) {
        Intent intent = new Intent(activity, NestSceneConfigureActivity.class);
        intent.putExtra("EXTRA_CONFIGURE_MODE", configureMode.getValue());
        intent.putExtra("EXTRA_CONFIGURE_EDIT_MODE", true);
        if (settings != null) {
            intent.putExtra("EXTRA_CONFIGURE_EDIT_ITEM_ID", String.valueOf(settings.getSceneId()));
        }
        activity.startActivity(intent);
    }

    private SceneBuilderContract.SceneBuilderListener builderListener = new SceneBuilderContract.SceneBuilderListener() {
        @Override
        public void onBuildFinished() {
            // Name and icon follow the mode. For example, AWAY gives the text_away name and the
            // "leaving_scene" icon, and a null mode sets neither.
            if (configureMode != null && configureMode == AwayHomeStatus.AWAY) {
                sceneBuilder.setName(getResources().getString(R.string.text_away));
                sceneBuilder.setIcon("leaving_scene");
            } else if (configureMode != null && configureMode == AwayHomeStatus.HOME) {
                sceneBuilder.setName(getResources().getString(R.string.text_home));
                sceneBuilder.setIcon("arriving_scene");
            }

            // Progress on the current page stays on until another call turns it off, as
            // onRequestFailed does.
            setPageProgress(true);
            ((NestSceneConfigureContract.NestSceneConfigurePresenter) getPresenter()).createScene(sceneBuilder);
        }

        @Override
        public void onBuildCancelled() {
            sceneBuilder.clear();
            h().d();
        }
    };

    /**
     * The tag given here is the one the factory paired with the fragment.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fm = h();

        if (fragment.x()) {
            fm.a().b(fragment).c();
        } else {
            fm.a().a(R.id.content, fragment, tag).a(tag).c();
        }
    }

    /**
     * Stores the model under the key that getViewModelFromIntent reads and sets RESULT_OK before
     * closing. finish() is the override below, so the activity closes only if hasBackStack() is
     * false after h().d().
     */
    private void finishWithViewModel(NestSceneViewModel viewModel) {
        Intent intent = new Intent();
        IntentUtils.putObject(intent, "EXTRA_KEY_SCENE_VIEW_MODEL", viewModel);
        setResult(Activity.RESULT_OK, intent);
        h().d();
        finish();
    }

    /**
     * Returns null for a null intent, so callers check for null before using the result.
     */
    public static NestSceneViewModel getViewModelFromIntent(Intent intent) {
        NestSceneViewModel viewModel = null;
        if (intent != null) {
            viewModel = IntentUtils.getObject(intent, "EXTRA_KEY_SCENE_VIEW_MODEL", NestSceneViewModel.class);
        }
        return viewModel;
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Reads the same literal keys that start and startForEdit write; a missing or empty
            // mode keeps the HOME default.
            String mode = getIntent().getStringExtra("EXTRA_CONFIGURE_MODE");
            if (!TextUtils.isEmpty(mode)) {
                configureMode = AwayHomeStatus.fromValue(mode);
            }

            String id = getIntent().getStringExtra("EXTRA_CONFIGURE_EDIT_ITEM_ID");
            if (!TextUtils.isEmpty(id)) {
                editItemId = id;
            }

            // A missing flag reads as false, so intents from start never enter edit mode.
            editMode = getIntent().getBooleanExtra("EXTRA_CONFIGURE_EDIT_MODE", false);
        }
    }

    /**
     * Edit mode opens the pick scene page with editItemId, and any other case opens the intro
     * page. A null pair or null fragment shows nothing.
     */
    private void showInitialPage() {
        Pair<? extends Fragment , String> fragmentTagPair;

        if (editMode) {
            fragmentTagPair = fragmentFactory.createPageWithItem(getResources(), configureMode, NestSceneConfigureFragmentFactory.PageType.PICK_SCENE_PAGE, editItemId);
        } else {
            fragmentTagPair = fragmentFactory.createPage(getResources(), configureMode, NestSceneConfigureFragmentFactory.PageType.INTRO_PAGE);
        }

        if (fragmentTagPair != null && fragmentTagPair.a != null) {
            showFragment(fragmentTagPair.a, fragmentTagPair.b);
        }
    }

    private boolean hasBackStack() {
        // True only when h().e() is above 1. For example, a value of 1 gives false, so finish and
        // back close the activity.
        int stackEntry = h().e();
        return stackEntry > 1;
    }

    private ConfigurePage currentPage() {
        // A fragment that is not a ConfigurePage is logged and gives null; a null fragment casts
        // to null without an exception.
        Fragment fragment = h().a(R.id.content);
        ConfigurePage page = null;

        try {
            page = (ConfigurePage) fragment;
        } catch (ClassCastException ex) {
            AppLog.e(TAG, Log.getStackTraceString(ex));
        }
        return page;
    }

    @Override
    public void onDevicesPicked(DevicePickerViewModel deviceListViewModel) {
        // The picked scene is marked as not new, so the actions screen shows its name and the
        // device-count text instead of the new-scene text.
        NestSceneViewModel viewModel = NestSceneViewModel.from(deviceListViewModel);

        if (configureMode != null) {
            viewModel.setMode(configureMode.getValue());
        }

        viewModel.setNewScene(false);

        // In edit mode no result is returned; the change goes to the presenter while progress is
        // shown.
        if (editMode) {
            setPageProgress(true);
            ((NestSceneConfigureContract.NestSceneConfigurePresenter) getPresenter()).updateScene(viewModel);
        } else {
            finishWithViewModel(viewModel);
        }
    }

    @Override
    public void onRequestFailed(IOTResponse response) {
        // Turns off page progress, then shows the response's own message if it has one, otherwise
        // the generic network text.
        setPageProgress(false);
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSceneCreated(IOTScene scene) {
        // Converts the created scene through DevicePickerViewModel into the same model a pick
        // produces, but marks it new so the actions screen shows the Home or Away label. The
        // return steps match finishWithViewModel.
        DevicePickerViewModel viewModel = DevicePickerViewModel.from(scene, getApplicationContext());
        NestSceneViewModel nestSceneViewModel = NestSceneViewModel.from(viewModel);
        if (configureMode != null) {
            nestSceneViewModel.setMode(configureMode.getValue());
        }
        nestSceneViewModel.setNewScene(true);

        Intent intent = new Intent();
        IntentUtils.putObject(intent, "EXTRA_KEY_SCENE_VIEW_MODEL", nestSceneViewModel);
        setResult(Activity.RESULT_OK, intent);
        h().d();
        finish();
    }

    @Override
    public void showCreateScenePage() {
        Pair<? extends Fragment, String> fragmentTagPair = fragmentFactory.createPage(getResources(), configureMode, NestSceneConfigureFragmentFactory.PageType.CREATE_SCENE_PAGE);
        if (fragmentTagPair != null) {
            showFragment(fragmentTagPair.a, fragmentTagPair.b);
        }
    }

    @Override
    public void setPageProgress(boolean isInProgress) {
        // Looks the button up by id in the whole activity. A missing view, a view of another type,
        // or a current page that is not a ConfigurePage is skipped.
        ConfigurePage page = currentPage();
        if (page != null) {
            try {
                View view = findViewById(page.getProgressButtonId());
                if (view != null && view instanceof ButtonWithProgressView) {
                    ButtonWithProgressView actionView = (ButtonWithProgressView) view;
                    if (isInProgress) {
                        actionView.showProgress();
                    } else {
                        actionView.hideProgress();
                    }
                }
            } catch (ClassCastException ex) {
                AppLog.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    @Override
    public void showPickScenePage() {
        Pair<? extends Fragment, String> fragmentTagPair = fragmentFactory.createPage(getResources(), configureMode, NestSceneConfigureFragmentFactory.PageType.PICK_SCENE_PAGE);
        if (fragmentTagPair != null) {
            showFragment(fragmentTagPair.a, fragmentTagPair.b);
        }
    }

    @Override
    public void finish() {
        // While hasBackStack() is true this calls h().d() instead of closing, so onCloseSetup,
        // finishWithViewModel and onSceneCreated all pass through this check.
        if (hasBackStack()) {
            h().d();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reposts every result, whatever its request code, on MainThreadEventBus so registered
        // listeners can pick out their own.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // Uses the same test as finish(), so back and finish behave alike.
        if (hasBackStack()) {
            h().d();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        TPApplication app = (TPApplication) getApplication();
        // The builder must exist before its presenter, and the presenter before the factory that
        // receives it.
        sceneBuilder = new SceneBuilder(app.getUserManager().getUserContext());
        sceneBuilderPresenter = new SceneBuilderPresenter(this, builderListener, sceneBuilder, false);

        fragmentFactory = new NestSceneConfigureFragmentFactory(sceneBuilderPresenter);
        // Extras must be read before showInitialPage, which depends on editMode, configureMode and
        // editItemId.
        readIntentExtras();
        showInitialPage();
    }

    @Override
    public NestSceneConfigureContract.NestSceneConfigurePresenter createPresenter() {
        // Builds the presenter from the app config, the user context and the shared request
        // executor.
        TPApplication app = (TPApplication) getApplication();
        return new NestSceneConfigurePresenterImpl(AppConfig.getOrCreateInstance(getApplicationContext()), app.getUserManager().getUserContext(), app.getRequestManager().getRequestExecutor());
    }

    @Override
    public void onCloseSetup() {
        // Goes through the finish() override, so while hasBackStack() is true it steps back
        // instead of closing.
        finish();
    }
}
