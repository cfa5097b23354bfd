/*
 * Shows a full-screen dialog that offers tips when the user cannot find their network. It fills a
 * shared page template through `PageViewModel` and `PageViewDelegate` and writes three bullet tips
 * into the template's content area. "Try again" dismisses the dialog and calls the refresh
 * listener. "Exit setup" dismisses it and calls `showProgress` on the contract given to
 * `attachView`. Either listener may be unset, in which case its button only dismisses.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityViewHelper;
import app.accessibility.ViewThemeHelper;

import com.jaltatia.hellotp.databinding.FragmentCommonPageTemplateBinding;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;
import pageview.PageViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;

public class CannotFindNetworkFragment extends DialogFragment implements AddDevicePresenter {
    public static final String TAG = "CannotFindNetworkFragment";
    private AddDeviceContract exitListener;
    private RefreshListener refreshListener;
    private FragmentCommonPageTemplateBinding binding;

    public interface RefreshListener {
        void onRefresh();
    }

    @Override
    public void attachView(AddDeviceContract contract) {
        this.exitListener = contract;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public String getFragmentTag() {
        return CannotFindNetworkFragment.TAG;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in `onCreate` because a dialog fragment applies it when it creates its
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, StyleIds.KasaBaseAppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it, then bound, and the binding's root is the
        // view returned below.
        View root  = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
        binding = DataBindingUtil.bind(root);

        PageViewDelegate delegate = new PageViewDelegate(root);

        // The content area uses the bullet-points layout. The primary button retries and the
        // link-styled button exits setup.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.cannot_find_network_title))
                .setContentViewRes(LayoutRes2.common_bullet_points_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(refreshClickListener)
                .setLinkTextButtonClickListener(exitClickListener)
                .build();

        delegate.bind(pageViewModel);

        // Bullets are filled only when the template produced a content view.
        View contentView = delegate.getContentView();
        if (contentView != null) {
            populateBullets(contentView);
        }

        return binding.getRoot();
    }

    /**
     * Stretches the dialog window to match the screen once the dialog exists. `getDialog` is null
     * when the fragment is not shown as a dialog, so that case is skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyButtonStyles(view);
    }

    /**
     * Each button is looked up by its template id and styled only if it is present; the exit
     * button's text color is set only when it is a `TextView`.
     */
    private void applyButtonStyles(View root) {
        View primaryBtn = root.findViewById(ViewIds.button_primary);
        View exitBtn = root.findViewById(ViewIds.button_link_text);

        if (primaryBtn != null) {
            ViewThemeHelper.setBackgroundTintByState(primaryBtn, true);
        }
        if (exitBtn != null && exitBtn instanceof TextView) {
            ViewThemeHelper.setTextColorWhenEnabled((TextView) exitBtn, true);
        }
    }

    /**
     * There are no null checks here, so the content layout must contain all six title and text
     * ids.
     */
    private void populateBullets(View root) {
        TextView bulletOneTitle = root.findViewById(ViewIds.text_bullet_one_title);
        TextView bulletOneText = root.findViewById(ViewIds.text_bullet_one_text);

        TextView bulletTwoTitle = root.findViewById(ViewIds.text_bullet_two_title);
        TextView bulletTwoText = root.findViewById(ViewIds.text_bullet_two_text);

        TextView bulletThreeTitle = root.findViewById(ViewIds.text_bullet_three_title);
        TextView bulletThreeText = root.findViewById(ViewIds.text_bullet_three_text);

        bulletOneTitle.setText(StringIds.check_your_router_title);
        bulletOneText.setText(StringIds.cannot_find_network_sub_text1);

        bulletTwoTitle.setText(StringIds.re_password_required_title);
        bulletTwoText.setText(StringIds.cannot_find_network_sub_text2);

        bulletThreeTitle.setText(StringIds.cannot_find_network_sub_title3);
        // The third tip's text is a format string whose argument is another string resource.
        bulletThreeText.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text, getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder)));

        // Only the three titles, in display order, are handed to the accessibility helper.
        AccessibilityViewHelper.updateVisibleItemPositions(
            new ArrayList<>(
                Arrays.asList(
                    bulletOneTitle,
                    bulletTwoTitle,
                    bulletThreeTitle
                )
            ));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * The dialog is dismissed before the refresh callback runs.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    };

    /**
     * Exiting dismisses the dialog and then asks the attached contract to show progress.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
            if (exitListener != null) {
                exitListener.showProgress();
            }
        }
    };
}
