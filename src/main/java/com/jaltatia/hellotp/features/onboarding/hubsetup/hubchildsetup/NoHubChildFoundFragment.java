/*
 * Fragment that shows a "no camera found" page with three bullet items, a try-again button and an
 * exit link, built on the shared page template. Its presenter comes from the host activity in
 * onAttach when that activity implements ChildSelectHubPresenter, because setPresenter ignores its
 * argument. Try again calls onRetry and exit calls onFlowFinished, each only when onAttach found a
 * presenter. After binding the model, onViewCreated fills the three title and text pairs and the
 * icons of the bullet content view.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import setupflow.ChildSelectHubPresenter;
import setupflow.PresenterView;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import pageview.PageViewDelegate;

public class NoHubChildFoundFragment extends TPFragment implements PresenterView {
    public static final String TAG = "NoHubChildFoundFragment";

    /**
     * Set only in onAttach; it stays null when the host activity is not a ChildSelectHubPresenter.
     */
    private ChildSelectHubPresenter listener;

    private View.OnClickListener tryAgainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRetry();
            }
        }
    };

    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFlowFinished();
            }
        }
    };

    public NoHubChildFoundFragment() {
    }

    /**
     * The bundle is attached as given, but nothing in this class reads the arguments back.
     */
    public static NoHubChildFoundFragment newInstance(Bundle args) {
        NoHubChildFoundFragment fragment = new NoHubChildFoundFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Left empty because the presenter is taken from the host activity in onAttach instead.
     */
    @Override
    public void setPresenter(ChildSelectHubPresenter presenter) {

    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    /**
     * Uses the Activity overload of onAttach, so the cast happens as soon as the fragment is
     * attached to its host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ChildSelectHubPresenter) {
            listener = (ChildSelectHubPresenter) activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, unlike HubOfflineFragment, which returns false.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_common_page_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        // The content layout set here is what getContentView returns after bind, so it must
        // contain every bullet view id looked up below.
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc300_no_camera_found_title))
                .setContentViewRes(LayoutIds.common_bullet_points_content)
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(tryAgainClickListener)
                .setLinkTextButtonClickListener(exitClickListener)
                .build();

        pageViewDelegate.bind(viewModel);

        // Read only after bind, since the content view is resolved from the bound model.
        View contentView = pageViewDelegate.getContentView();

        // When there is no content view, the bullets stay unfilled; inside this branch, the
        // findViewById results are not checked, so each id must exist in the layout.
        if(contentView != null) {
            TextView bulletOneTitle = contentView.findViewById(ViewIds.text_bullet_one_title);
            TextView bulletTwoTitle = contentView.findViewById(ViewIds.text_bullet_two_title);
            TextView bulletThreeTitle = contentView.findViewById(ViewIds.text_bullet_three_title);

            TextView bulletOneText = contentView.findViewById(ViewIds.text_bullet_one_text);
            TextView bulletTwoText = contentView.findViewById(ViewIds.text_bullet_two_text);
            TextView bulletThreeText = contentView.findViewById(ViewIds.text_bullet_three_text);

            bulletOneTitle.setText(getString(StringIds.kc300_no_camera_found_sub_title_1));
            bulletOneText.setText(getString(StringIds.kc300_no_camera_found_sub_msg_1));

            bulletTwoTitle.setText(getString(StringIds.kc300_no_camera_found_sub_title_2));
            bulletTwoText.setText(getString(StringIds.kc300_no_camera_found_sub_msg_2));

            bulletThreeTitle.setText(getString(StringIds.kc300_no_camera_found_sub_title_3));
            bulletThreeText.setText(getString(StringIds.kc300_no_camera_found_sub_msg_3));

            ImageView bulletOneIcon = contentView.findViewById(ViewIds.image_bullet_one_icon);
            ImageView bulletTwoIcon = contentView.findViewById(ViewIds.image_bullet_two_icon);
            ImageView bulletThreeIcon = contentView.findViewById(ViewIds.image_bullet_three_icon);

            // All three bullets use the same circle icon.
            bulletOneIcon.setImageResource(DrawableIds.ic_circle_bullet);
            bulletTwoIcon.setImageResource(DrawableIds.ic_circle_bullet);
            bulletThreeIcon.setImageResource(DrawableIds.ic_circle_bullet);
        }
    }
}
