/*
 * Shows the setup-failed page: a title, three bullet rows of reasons, a try-again button and an
 * exit-setup link. The activity sets itself as listener right after newInstance. Try-again calls
 * onRetryConfig, which re-shows the configuring page for the hub already chosen, and the link
 * calls exitSetup. Back presses are swallowed, so leaving goes through these two controls.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import pageview.PageViewDelegate;

public class DorviDorSetupFailureFragment extends TPFragment implements SelectHubView {
    /**
     * Returned as the screen name, which the activity uses as the transaction tag and in its
     * back-press debug log.
     */
    private static final String TAG =  DorviDorSetupFailureFragment.class.getSimpleName();
    /**
     * Set by setListener and not saved with the fragment; a fragment re-created by the system has
     * none, and the null checks in both click handlers then make the buttons do nothing.
     */
    private SelectHubPresenter presenter;
    /**
     * Retry reruns configuration on the hub the activity stored; it does not start a new search.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.onRetryConfig();
            }
        }
    };
    /**
     * Exit ends the whole setup; the activity finishes with an EXIT flow control state.
     */
    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.exitSetup();
            }
        }
    };

    /**
     * Sets an empty argument bundle; no argument is read by this page.
     */
    public static DorviDorSetupFailureFragment newInstance() {
        Bundle args = new Bundle();
        DorviDorSetupFailureFragment fragment = new DorviDorSetupFailureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setListener(SelectHubPresenter listener) {
        presenter = listener;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        // Passing the bullet-points layout as content makes getContentView below return the rows
        // that are filled in.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kh300_setup_fail_title))
                .setContentViewRes(LayoutRes2.common_bullet_points_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(retryClickListener)
                .setLinkTextButtonClickListener(exitClickListener)
                .build();
        pageViewDelegate.bind(pageViewModel);

        // If the delegate returns no content view, the page keeps its title and buttons, and the
        // bullet texts stay unset.
        View contentView = pageViewDelegate.getContentView();
        if (contentView != null) {
            TextView text_bullet_one_title = contentView.findViewById(ViewIds.text_bullet_one_title);
            TextView text_bullet_two_title = contentView.findViewById(ViewIds.text_bullet_two_title);
            TextView text_bullet_three_title = contentView.findViewById(ViewIds.text_bullet_three_title);
            TextView text_bullet_one_text = contentView.findViewById(ViewIds.text_bullet_one_text);
            TextView text_bullet_two_text = contentView.findViewById(ViewIds.text_bullet_two_text);
            TextView text_bullet_three_text = contentView.findViewById(ViewIds.text_bullet_three_text);

            // The first and third rows reuse the no-hub page's texts; only the second row, about
            // the internet connection, belongs to this page.
            text_bullet_one_title.setText(getString(StringIds.kh300_no_hub_found_sub_title_1));
            text_bullet_one_text.setText(getString(StringIds.kh300_no_hub_found_sub_msg_1));
            text_bullet_two_title.setText(getString(StringIds.kh300_setup_fail_internet_connection_title));
            text_bullet_two_text.setText(getString(StringIds.kh300_setup_fail_internet_connection_msg));
            text_bullet_three_title.setText(getString(StringIds.kh300_no_hub_found_sub_title_3));
            text_bullet_three_text.setText(getString(StringIds.kh300_no_hub_found_sub_msg_3));
        }
    }
}
