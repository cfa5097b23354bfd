/*
 * Shows a screen asking the user to update the app, reusing a generic install-guide layout: the
 * update button opens the app store listing for this app's own package, and an optional "not now"
 * link lets the user skip. onViewCreated first builds the controller from the app's device DAO
 * adapter and a persistence object, then setupViews fills the texts, image and listeners.
 * setupViews reads the update info from the controller, so the controller has to exist before it
 * runs. The "not now" path dismisses through the controller and then navigates to the home
 * activity.
 */
package com.jaltatia.hellotp.features.appforceupdate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.dao.DeviceDaoAdapter;
import com.jaltatia.hellotp.features.appforceupdate.core.AppForceUpdateController;
import com.jaltatia.hellotp.features.appforceupdate.core.AppForceUpdateInfo;
import com.jaltatia.hellotp.features.appforceupdate.core.AppForceUpdatePersistence;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

/**
 * Asks the user to update the app.
 */
public class AppForceUpdateFragmentLegacy extends TPFragment {

    /**
     * Created in onViewCreated and null until then, which dismissAndGoHome checks before using it.
     */
    private AppForceUpdateController updateManager;

    private void dismissAndGoHome() {
        // A click can arrive after the fragment is detached, when getActivity() returns null; in
        // that case nothing happens. Otherwise the controller is dismissed before navigating home.
        if (getActivity() != null && updateManager != null) {
            updateManager.dismiss();
            HomeActivity.navigateHome(getActivity());
        }
    }

    private void setupViews() {
        // getView() returns the inflated view here only because setupViews is called from
        // onViewCreated; calling it earlier would return null and the lookups below would throw.
        View v = getView();

        ((TextView) v.findViewById(R.id.guide_title))
                .setText(R.string.app_force_update_title);
        ((TextView) v.findViewById(R.id.guide_text))
                .setText(R.string.app_force_update_description);

        // The layout's "next" button is relabelled and reused as the update button.
        Button updateButton = (Button) v.findViewById(R.id.install_guide_next_button);
        updateButton.setText(R.string.button_update);
        updateButton.setOnClickListener(updateClickListener);

        ((ImageView) v.findViewById(R.id.guide_image))
                .setImageResource(R.drawable.graphic_forced_app_update_artwork);

        AppForceUpdateInfo appForceUpdateInfo = updateManager.getAppForceUpdateInfo();
        TextView notNow = (TextView) v.findViewById(R.id.sub_text);
        // The controller decides from the update info whether skipping is allowed. When it is not,
        // the link is set to GONE so it takes no space and gets no listener, and the user has no
        // way to dismiss the screen from here.
        if (updateManager.shouldShowNotNow(appForceUpdateInfo)) {
            notNow.setText(R.string.account_required_not_now);
            notNow.setOnClickListener(notNowClickListener);
        } else {
            notNow.setVisibility(View.GONE);
        }
    }

    private AppForceUpdateController createUpdateManager() {
        // deviceManager must be an AppContext, or this cast throws ClassCastException.
        AppContext appContext = (AppContext) deviceManager;

        DeviceDaoAdapter deviceDAOAdapter = appContext.getDataModule().getDeviceDaoAdapter();

        AppForceUpdatePersistence appForceUpdatePersistence = new AppForceUpdatePersistence(appContext);
        return new AppForceUpdateController(deviceDAOAdapter, appForceUpdatePersistence);
    }

    private void openAppStore() {
        Activity activity = getActivity();
        if (activity != null) {
            // Uses the running app's own package name, so the store opens this app's listing.
            String pname = activity.getApplicationInfo().packageName;
            AppStoreLauncher.launch(activity, pname);
        }
    }

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAppStore();
        }
    };

    private View.OnClickListener notNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAndGoHome();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_sub_text_install_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller has to be created before setupViews, which reads the update info from it.
        updateManager = createUpdateManager();
        setupViews();
    }
}
