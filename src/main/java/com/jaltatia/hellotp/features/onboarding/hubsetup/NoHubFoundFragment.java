/*
 * Shows the page displayed when discovery finds no hub. It has a title and three bullet rows, each
 * with a circle icon. A try-again button calls the listener's startSearch, and an exit-setup link
 * calls exitSetup. The activity creates it with an empty bundle and sets itself as listener before
 * showing it. Back presses are swallowed, so the user leaves only through these two controls or by
 * system means outside this page.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import pageview.PageViewDelegate;

public class NoHubFoundFragment extends TPFragment implements SelectHubView {
    /**
     * Returned as the screen name, which the activity also uses as the fragment transaction tag.
     */
    private static final String TAG =  NoHubFoundFragment.class.getSimpleName();
    /**
     * Set by setListener and not restored if the system re-creates the fragment. The click
     * handlers check it for null, so with no listener the buttons do nothing.
     */
    private SelectHubPresenter presenter;
    /**
     * Retry starts over: the activity builds a new search page, replaces this one and restarts
     * discovery.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.startSearch();
            }
        }
    };
    /**
     * Exit ends the whole setup with an EXIT flow control state in the activity result.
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
     * The activity passes an empty bundle; this page reads no arguments.
     */
    public static NoHubFoundFragment newInstance(Bundle args) {
        NoHubFoundFragment fragment = new NoHubFoundFragment();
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

        // The bullet-points layout given as content is what getContentView returns after bind; the
        // rows below are filled into it.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kh300_no_hub_found_title))
                .setContentViewRes(LayoutRes2.common_bullet_points_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(retryClickListener)
                .setLinkTextButtonClickListener(exitClickListener)
                .build();

        pageViewDelegate.bind(pageViewModel);

        // When the delegate returns no content view, the title and buttons still show, but the
        // bullet texts and icons are skipped.
        View contentView = pageViewDelegate.getContentView();
        if (contentView != null) {
            TextView text_bullet_one_title = contentView.findViewById(ViewIds.text_bullet_one_title);
            TextView text_bullet_two_title = contentView.findViewById(ViewIds.text_bullet_two_title);
            TextView text_bullet_three_title = contentView.findViewById(ViewIds.text_bullet_three_title);
            TextView text_bullet_one_text = contentView.findViewById(ViewIds.text_bullet_one_text);
            TextView text_bullet_two_text = contentView.findViewById(ViewIds.text_bullet_two_text);
            TextView text_bullet_three_text = contentView.findViewById(ViewIds.text_bullet_three_text);

            // All three rows use the no-hub texts; the failure page shares the first and third
            // rows and differs in the second.
            text_bullet_one_title.setText(getString(StringIds.kh300_no_hub_found_sub_title_1));
            text_bullet_one_text.setText(getString(StringIds.kh300_no_hub_found_sub_msg_1));
            text_bullet_two_title.setText(getString(StringIds.kh300_no_hub_found_sub_title_2));
            text_bullet_two_text.setText(getString(StringIds.kh300_no_hub_found_sub_msg_2));
            text_bullet_three_title.setText(getString(StringIds.kh300_no_hub_found_sub_title_3));
            text_bullet_three_text.setText(getString(StringIds.kh300_no_hub_found_sub_msg_3));

            // Unlike the failure page, this page also gives every row the same circle bullet icon.
            ImageView image_bullet_one_icon = contentView.findViewById(ViewIds.image_bullet_one_icon);
            ImageView image_bullet_two_icon = contentView.findViewById(ViewIds.image_bullet_two_icon);
            ImageView image_bullet_three_icon = contentView.findViewById(ViewIds.image_bullet_three_icon);

            image_bullet_one_icon.setImageResource(DrawableIds.ic_circle_bullet);
            image_bullet_two_icon.setImageResource(DrawableIds.ic_circle_bullet);
            image_bullet_three_icon.setImageResource(DrawableIds.ic_circle_bullet);
        }
    }
}
