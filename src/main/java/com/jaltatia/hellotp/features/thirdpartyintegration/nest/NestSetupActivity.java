/*
 * Runs the Nest linking flow in one activity that swaps fragments in its content area and responds
 * to a NestSetupContract presenter. It opens on the install guide; a network selection or a retry
 * shows progress and asks the presenter to load locations, and the result leads to the
 * not-finished page, the success page or a structure list. The chosen structureId is then linked,
 * after which the reconnecting flow returns home and a first setup moves on to configuring
 * actions. A progressCancelled flag, set on cancel and cleared when progress is shown again, makes
 * location results that arrive in between be ignored.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.a_2;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.setup.common.TPProgressFragment;
import com.jaltatia.hellotp.features.setup.common.TPSetupPageFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragmentFactory;
import com.jaltatia.hellotp.features.thirdpartyintegration.ThirdPartyIntegrationAuthFragment;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.action.NestConfigureActionsFragment;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.structurelist.NestStructureListFragment;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.structurelist.StructureItemViewModel;
import com.jaltatia.hellotp.fragment.FragmentHost;
import com.jaltatia.hellotp.fragment.InstallInfoFragment;
import com.jaltatia.hellotp.model.DeviceType;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.networks.ExternalNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page shown here reports back through one of these implemented listener interfaces, so every
 * page event comes back to this activity.
 */
public class NestSetupActivity extends AbstractMvpActivity implements TPProgressFragment.TPProgressListener,
        TPSetupPageFragment.SetupPageListener,
        ThirdPartyIntegrationAuthFragment.AuthListener,
        NestSetupNotFinishedFragment.SetupNotFinishedListener,
        NestSetupContract.View2,
        NestStructureListFragment.StructureSelectionListener,
        InstallInfoFragment.InstallInfoListener,
        FragmentHost {

    public static final String TAG = NestSetupActivity.class.getSimpleName();

    /**
     * A boolean extra set only by startReconnecting; isReconnectingFlow reads it to change button
     * labels and what happens after linking.
     */
    private static final String EXTRA_KEY_IS_RECONNECTING_FLOW = "EXTRA_KEY_IS_RECONNECTING_FLOW";
    /**
     * Each page tag is prefixed with TAG and used to find an existing fragment before creating a
     * new one. onBackPressed compares the top of fragmentStack against the auth and progress tags.
     */
    private static final String AUTH_FRAGMENT_TAG = TAG + "_AUTH_FRAGMENT";
    private static final String INSTALL_GUIDE_FRAGMENT_TAG = TAG + "_INSTALL_GUIDE_FRAGMENT";
    private static final String PROGRESS_FRAGMENT_TAG = TAG + "_TAG_PROGRESS_FRAGMENT";
    private static final String CONNECTION_SUCCESSFUL_FRAGMENT_TAG = TAG + "_TAG_CONNECTION_SUCCESSFUL_FRAGMENT";
    private static final String SETUP_NOT_FINISHED_FRAGMENT_TAG = TAG + "_TAG_SETUP_NOT_FINISHED_FRAGMENT";
    private static final String STRUCTURE_LIST_FRAGMENT_TAG = TAG + "_TAG_SETUP_STRUCTURE_LIST";
    private static final String ALREADY_ADDED_FRAGMENT_TAG = TAG + "_TAG_ALREADY_ADDED";
    private static final String CONFIGURE_ACTIONS_FRAGMENT_TAG = TAG + "_TAG_CONFIGURE_ACTIONS";
    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";

    /**
     * Set when exactly one location loads or when a structure is picked from the list;
     * onLinkRequested links it only when it is non-empty.
     */
    private String structureId;
    /**
     * True from a progress cancel until progress is shown again; while it is true,
     * onLocationsLoaded drops its result.
     */
    private boolean progressCancelled = false;

    private void showProgressFragment() {
        Fragment fragment = getProgressFragment();
        displayFragment(fragment, PROGRESS_FRAGMENT_TAG, null);
    }

    private void showConnectionSuccessful() {
        Fragment fragment = getConnectionSuccessfulFragment();
        displayFragment(fragment, CONNECTION_SUCCESSFUL_FRAGMENT_TAG, null);
    }

    private void showSetupNotFinished() {
        Fragment fragment = getSetupNotFinishedFragment();
        displayFragment(fragment, SETUP_NOT_FINISHED_FRAGMENT_TAG, null);
    }

    private void showTooManyDevices() {
        Fragment fragment = getTooManyDevicesFragment();
        displayFragment(fragment, ALREADY_ADDED_FRAGMENT_TAG, null);
    }

    private void showConfigureActions() {
        Fragment fragment = getConfigureActionsFragment();
        displayFragment(fragment, CONFIGURE_ACTIONS_FRAGMENT_TAG, null);
    }

    /**
     * Each get...Fragment method first looks up its tag so that an existing instance, with its
     * state, is reused; only when none is found is a new one built with its arguments.
     */
    private Fragment getIxvaFenFragment() {
        Fragment fragment = h().findFragmentByTag(INSTALL_GUIDE_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = IxvaFenFragmentFactory.create(DeviceType.NEST_DEVICE);

            Bundle bundle = new Bundle();
            bundle.putSerializable("IxvaFenFragment_deviceType", DeviceType.NEST_DEVICE);

            fragment.g(bundle);
        }

        return fragment;
    }

    private Fragment getProgressFragment() {
        Fragment fragment = h().findFragmentByTag(PROGRESS_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = TPProgressFragment.newInstance(TPProgressFragment.TPProgressType.NEST);
        }

        return fragment;
    }

    private Fragment getConnectionSuccessfulFragment() {
        Fragment fragment = h().findFragmentByTag(CONNECTION_SUCCESSFUL_FRAGMENT_TAG);
        if (fragment == null) {
            Resources resources = getResources();
            String done = resources.getString(R.string.nest_connection_successful_button_text);

            // In the reconnecting flow the success page shows the plain done label instead of the
            // connection-successful label. Because a fragment found by tag is reused, the label
            // chosen at creation stays.
            if (isReconnectingFlow()) {
                done = resources.getString(R.string.button_done);
            }

            fragment = TPSetupPageFragment.newInstance(
                    resources.getString(R.string.nest_connection_successful_title),
                    resources.getString(R.string.nest_connection_successful_text),
                    R.drawable.circle_success,
                    done
            );
        }

        return fragment;
    }

    private Fragment getSetupNotFinishedFragment() {
        Fragment fragment = h().findFragmentByTag(SETUP_NOT_FINISHED_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new NestSetupNotFinishedFragment();
        }

        return fragment;
    }

    private Fragment getTooManyDevicesFragment() {
        InstallInfoFragment fragment = (InstallInfoFragment) h().findFragmentByTag(ALREADY_ADDED_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new InstallInfoFragment();

            Bundle args = new Bundle();
            args.putString("InstallInfoFragment.ARGS_TITLE", getString(R.string.nest_reach_limit_title));
            args.putString("InstallInfoFragment.ARGS_MESSAGE", getString(R.string.nest_reach_limit_text));
            args.putInt("InstallInfoFragment.ARGS_RES_ID", R.drawable.nest_too_many_devices);
            // The exit-setup label is uppercased with the default locale before it is passed as
            // the button text.
            args.putString("InstallInfoFragment.ARGS_BUTTON_TEXT", getString(R.string.button_exit_setup).toUpperCase());

            fragment.g(args);
        }

        return fragment;
    }

    private Fragment getConfigureActionsFragment() {
        Fragment fragment = h().findFragmentByTag(CONFIGURE_ACTIONS_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = NestConfigureActionsFragment.newInstance();
        }

        return fragment;
    }

    private void showUnavailableDialog() {
        String title = getResources().getString(R.string.alert_nest_is_unavailable_title);
        String message = getResources().getString(R.string.alert_nest_is_unavailable_need_message);


        AlertDialog.Builder alertBuilder = AlertStyleDialogFragment.createBuilder(this);
        // Reuses an error dialog already registered under its tag; only when none exists is a new
        // one built from the title, message and builder.
        AlertStyleDialogFragment dialogFragment = (AlertStyleDialogFragment) h().findFragmentByTag(ERROR_DIALOG_TAG);
        if (dialogFragment == null) {
            dialogFragment = AlertStyleDialogFragment.newInstance(title, message, alertBuilder);
        }

        // The dialog is shown only when A() returns false; otherwise this method does nothing.
        if (!dialogFragment.A()) {
            dialogFragment.showInActivity((FragmentActivity) this, ERROR_DIALOG_TAG);
        }
    }

    /**
     * Starts the first-time flow; without the reconnecting extra, isReconnectingFlow returns
     * false.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NestSetupActivity.class);
        activity.startActivity(intent);
    }

    private void showStructureList(ArrayList<StructureItemViewModel> structureItemViewModels) {
        Fragment fragment = getStructureListFragment(structureItemViewModels);
        displayFragment(fragment, STRUCTURE_LIST_FRAGMENT_TAG, null);
    }

    private Fragment getStructureListFragment(ArrayList<StructureItemViewModel> structureItemViewModels) {
        Fragment fragment = h().findFragmentByTag(STRUCTURE_LIST_FRAGMENT_TAG);
        if (fragment == null) {
            // The reconnecting flow gives the list a done button label; otherwise the fragment's
            // default text is used. A fragment found by tag is returned as is, without the new
            // view models.
            if (isReconnectingFlow()) {
                fragment = NestStructureListFragment.newInstanceWithButtonText(structureItemViewModels, getResources().getString(R.string.button_done));
            } else {
                fragment = NestStructureListFragment.newInstance(structureItemViewModels);
            }
        }

        return fragment;
    }

    public static void startReconnecting(Activity activity) {
        Intent intent = new Intent(activity, NestSetupActivity.class);
        intent.putExtra(EXTRA_KEY_IS_RECONNECTING_FLOW, true);
        activity.startActivity(intent);
    }

    private void showAuthFragment(String url) {
        Fragment fragment = getAuthFragment(url);
        displayFragment(fragment, AUTH_FRAGMENT_TAG, null);
    }

    private Fragment getAuthFragment(String url) {
        Fragment fragment = h().findFragmentByTag(AUTH_FRAGMENT_TAG);
        // The url is used only when no auth fragment exists yet; an existing one is returned
        // unchanged.
        if (fragment == null) {
            fragment = ThirdPartyIntegrationAuthFragment.newInstance(url, getString(R.string.nest_auth_fragment_title));
        }

        return fragment;
    }

    private boolean isReconnectingFlow() {
        // Both a null intent and a missing extra give false.
        if (getIntent() != null) {
            return getIntent().getBooleanExtra(EXTRA_KEY_IS_RECONNECTING_FLOW, false);
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the install guide only when no page is showing yet, so coming back keeps progress.
        if (fragmentStack.isEmpty()) {
            showInitialFragment();
        }
    }

    private void showInitialFragment() {
        showIxvaFen();
    }

    private void showIxvaFen() {
        Fragment fragment = getIxvaFenFragment();
        displayFragment(fragment, INSTALL_GUIDE_FRAGMENT_TAG, null);
    }

    @Override
    public void onSetupStarted() {
        // Do nothing
    }

    @Override
    public a_2 createPresenter() {
        return newSetupPresenter();
    }

    @Override
    public void onProgressStarted(TPProgressFragment.TPProgressType progressType) {
        // Do nothing
    }

    @Override
    public void onProgressCancelled(TPProgressFragment.TPProgressType progressType) {
        // The flag is set before onBackPressed so that a location result arriving after the cancel
        // is ignored. With the progress page on top of fragmentStack, onBackPressed then returns
        // to the install guide.
        progressCancelled = true;
        onBackPressed();
    }

    @Override
    public MvpPresenter createBasePresenter() {
        return newSetupPresenter();
    }

    /**
     * Both presenter factories call this, and each call returns a new NestSetupPresenterImpl built
     * from the app config, the integration service and resources.
     */
    public NestSetupContract.Presenter newSetupPresenter() {
        final Resources resources = getResources();
        return new NestSetupPresenterImpl(AppConfig.getOrCreateInstance(application),
                application.getServiceRegistry().getIntegrationService(), resources);
    }

    @Override
    public void onNetworkSelected(ExternalNetwork externalNetwork) {
        TPApplication tpApplication = (TPApplication) getApplication();

        // The sync service is reset before the presenter check, so the reset happens even when
        // there is no presenter and the method returns early.
        tpApplication.getServiceRegistry().getSyncService().reset();

        if (getPresenter() == null) {
            return;
        }

        // Progress is shown and the flag cleared before loadLocations, so the results of this
        // request are not dropped.
        showProgressFragment();
        progressCancelled = false;

        ((NestSetupContract.Presenter) getPresenter()).loadLocations();
    }

    @Override
    public void onCancelSetup() {
        // The presenter is cancelled first when there is one; the activity finishes either way.
        if (getPresenter() != null) {
            ((NestSetupContract.Presenter) getPresenter()).cancel();
        }

        finish();
    }

    @Override
    public void onNestUnavailable() {
        showUnavailableDialog();
    }

    @Override
    public void onTooManyDevices() {
        showTooManyDevices();
    }

    @Override
    public void onRetryConnection() {
        // Follows the same path as onNetworkSelected but without resetting the sync service.
        if (getPresenter() == null) {
            return;
        }

        showProgressFragment();
        progressCancelled = false;

        ((NestSetupContract.Presenter) getPresenter()).loadLocations();
    }

    @Override
    public void onAuthUrlReceived(String authUrl) {
        showAuthFragment(authUrl);
    }

    @Override
    public void onLocationsLoaded(List<Location> locations) {
        if (!progressCancelled) {
            // Zero locations leads to the not-finished page. One location has its external id
            // stored and the success page shown, so onLinkRequested can link it. More than one are
            // each converted to a StructureItemViewModel and listed; for example, two locations
            // give a two-row list with no structureId stored yet.
            if (locations.isEmpty()) {
                showSetupNotFinished();
            } else if (locations.size() == 1) {
                structureId = locations.get(0).getExternalId();
                showConnectionSuccessful();
            } else {
                ArrayList<StructureItemViewModel> itemViewModels = new ArrayList<>();
                for (Location location : locations) {
                    itemViewModels.add(StructureItemViewModel.from(location));
                }
                showStructureList(itemViewModels);
            }
        }
    }

    @Override
    public void onStructuresEmpty() {

    }

    @Override
    public void onStructureSelected(String structureId) {
        // The chosen id replaces any earlier one and is linked right away when a presenter exists.
        this.structureId = structureId;
        if (getPresenter() != null) {
            ((NestSetupContract.Presenter) getPresenter()).linkStructure(this.structureId);
        }
    }

    @Override
    public void onLinkRequested() {
        // Links only when a structure id has been stored and a presenter exists; with an empty id
        // the request is ignored.
        if (!TextUtils.isEmpty(structureId) && getPresenter() != null) {
            ((NestSetupContract.Presenter) getPresenter()).linkStructure(this.structureId);
        }
    }

    @Override
    public void onSetupSkipped() {
        // Do nothing.
    }

    @Override
    public void onDeviceLinked(String structureId) {
        // The logged id is the callback's argument, not the stored field.
        AppLog.debug(TAG, "Finished linking device id " + structureId);
        // In the reconnecting flow the activity finishes and HomeActivity is launched; otherwise
        // the configure-actions page comes next.
        if (isReconnectingFlow()) {
            finish();
            HomeActivity.launch(this);
        } else {
            showConfigureActions();
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(application, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRetryRequested() {
        // Asks the presenter to request authorization again; without a presenter nothing happens.
        if (getPresenter() != null) {
            ((NestSetupContract.Presenter) getPresenter()).requestAuthorization();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is reposted as an ActivityResult event on MainThreadEventBus after the
        // superclass handles it, so any subscriber to that bus receives it.
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        // From the auth or progress page, back returns to the install guide instead of popping the
        // page; the tag comparison ignores case. On any other page, or with an empty stack, the
        // superclass handles back.
        if (!fragmentStack.isEmpty() && (AUTH_FRAGMENT_TAG.equalsIgnoreCase(fragmentStack.peek().tag)
                || PROGRESS_FRAGMENT_TAG.equalsIgnoreCase(fragmentStack.peek().tag))) {
            showIxvaFen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgressDismissed() {
        // Don't do anything
    }

    @Override
    public void closeActivity() {
        finish();
    }

}
