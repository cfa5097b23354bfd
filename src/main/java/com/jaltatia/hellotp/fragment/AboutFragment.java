/*
 * Builds the About screen in the home activity. It has rows for privacy policy, terms of use, an
 * agreement and feedback, plus a formatted app version line. Row taps reach the single onClick,
 * which forwards the first three to the host HomeActivityListener and starts the feedback activity
 * for the fourth. When the application reports isReleaseBuild false, a long press on the settings
 * icon opens a debug-options bottom sheet. That sheet is looked up by a fragment tag so it is not
 * added twice.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.features.about.debugoptions.DebugOptionsBottomSheetFragment;
import com.jaltatia.hellotp.features.feedback.AppFeedbackActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

public class AboutFragment extends TPFragment implements View.OnClickListener {

    private static String TAG = AboutFragment.class.getSimpleName();

    /**
     * Tag under which the debug sheet is shown, so later long presses can find the existing
     * instance with findFragmentByTag.
     */
    private static String DEBUG_OPTION_TAG = TAG + "_TAG_DEBUG_OPTION_FRAGMENT";

    private HomeActivityListener homeListener;
    private Context context;
    private int tapCountThreshold = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof HomeActivityListener)) {
            throw new IllegalArgumentException("fragment must implement HomeActivityListener");
        }
        // Used by onClick; the instanceof check above guarantees this cast succeeds.
        homeListener = (HomeActivityListener) activity;
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_settings, container, false);
        initViews(view);
        rootView = view;
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initViews(View view) {

        View termOfUseRow = view.findViewById(R.id.term_of_use_box);
        View privacyPolicyRow = view.findViewById(R.id.privacy_policy_box);
        View lanmeTroAgreementRow = view.findViewById(R.id.kasa_care_agreement);
        View feedbackRow = view.findViewById(R.id.feedback_row);

        TextView versionText = (TextView) view.findViewById(R.id.software_version_text);

        String versionTextStr = buildVersionText();
        // Shows the text from buildVersionText, which reads the version name from the hosting
        // activity's application.
        versionText.setText(versionTextStr);


        privacyPolicyRow.setOnClickListener(this);
        termOfUseRow.setOnClickListener(this);
        lanmeTroAgreementRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);

        view.findViewById(R.id.switch_url_panel).setOnClickListener(this);

        setHasOptionsMenu(true);

        // application is cast to AppContext. The long-press listener is attached only outside
        // release builds, so release builds offer no way to reach the debug sheet from here.
        if (!((AppContext) application).isReleaseBuild()) {
            view.findViewById(R.id.setting_page_icon).setOnLongClickListener(this::onSettingIconLongClick);
        }

    }

    private boolean onSettingIconLongClick(View view) {
        return showDebugOptions();
    }


    private boolean showDebugOptions() {
        FragmentManager fm = getFragmentManager();

        // Returns true even without a FragmentManager, so the long press is still consumed.
        if (fm == null) {
            return true;
        }

        Fragment fragment = fm.findFragmentByTag(DEBUG_OPTION_TAG);

        // Reuses a sheet already registered under DEBUG_OPTION_TAG, for example one restored by
        // the FragmentManager, instead of creating a second.
        if (fragment == null) {
            fragment = DebugOptionsBottomSheetFragment.Companion.newInstance();
        }

        // Skipping show when the sheet is already added prevents a duplicate under the same tag on
        // repeated long presses. The found fragment must be a DialogFragment for the cast.
        if (!fragment.isAdded()) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.show(fm, DEBUG_OPTION_TAG);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.privacy_policy_box:
                homeListener.showPrivacyPolicy();
                break;
            case R.id.term_of_use_box:
                homeListener.showTermsOfUse();
                break;
            case R.id.kasa_care_agreement:
                homeListener.showLanmeTroAgreement();
                break;
            case R.id.feedback_row:
                AppFeedbackActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitle2() {
        return getString(R.string.nav_about);
    }

    /**
     * Splits the version name on dots and joins every part before the last two with a trailing
     * dot. It puts "  |  " after the second-to-last part and formats the last part through
     * about_build. For "5.3.0.1234" the loop builds "5.", then "5.3.", then "5.3.0  |  ", then
     * appends about_build applied to " 1234". The result is finally wrapped in about_version. A
     * name with no dots has one part, which counts as the last, so only the build text appears.
     */
    private String buildVersionText() {

        String versionName = ((AppContext) getActivity().getApplication()).getVersionName();
        String[] versionNames = versionName.split("\\.");
        String versionTextStr = "";

        // The last part is shown as the build number, separated from the rest by " | "
        for (int i = 0; i < versionNames.length; i++) {

            if (i == versionNames.length - 2) {
                versionTextStr = versionTextStr + versionNames[i] + "  |  ";
            } else if (i == versionNames.length - 1) {
                versionTextStr = versionTextStr + getString(R.string.about_build, " " + versionNames[i]);
            } else {
                versionTextStr = versionTextStr + versionNames[i] + ".";
            }

        }
        return getString(R.string.about_version, versionTextStr);
    }

}
