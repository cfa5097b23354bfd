/*
 * Shows a full-page prompt asking the user to update the app. When the view is created, a
 * ForceUpdateChecker is built over a ForceUpdateStore and the page model is made from it. The
 * checker decides whether a "not now" link appears next to the update button. The update button
 * opens the app store listing for this app's own package, and the link calls check() on the
 * checker.
 */
package com.jaltatia.hellotp.features.appforceupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppStoreLauncher;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pageview.PageViewDelegate;

import kasa.forceupdate.ForceUpdateChecker;
import kasa.forceupdate.ForceUpdateStore;

public class AppForceUpdateFragment extends TPFragment{

    /**
     * Created in onViewCreated; it is null before then, and buildPageViewModel relies on it being
     * set first.
     */
    private ForceUpdateChecker updatePresenter;

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUpdateClick();
        }
    };

    private View.OnClickListener laterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLaterClick();
        }
    };

    /**
     * Each call creates a new store and checker bound to the fragment's current context.
     */
    private ForceUpdateChecker createPresenter() {
        ForceUpdateStore updateStore = new ForceUpdateStore(getContext());
        return new ForceUpdateChecker(updateStore);
    }

    /**
     * The update button is always added. The "not now" link is added only when shouldUpdate(null)
     * returns true after the fetch, and the fetch is run before that query.
     */
    private PageViewModel buildPageViewModel() {
        PageViewModel.Builder pagemodelBuilder = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.app_force_update_title))
                .setSubText(getString(StringIds.app_force_update_description))
                .setPrimaryButtonText(getString(StringIds.button_update))
                .setPrimaryButtonClickListener(updateClickListener)
                .setBackgroundImageRes(DrawableIds.ic_force_update_artwork);

        updatePresenter.fetchForceUpdate();

        if(updatePresenter.shouldUpdate(null)) {
            pagemodelBuilder.setLinkTextButtonText(getString(StringIds.button_not_now));
            pagemodelBuilder.setLinkTextButtonClickListener(laterClickListener);
        }

        return pagemodelBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_common_page_with_background_image_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        // The presenter has to be assigned before buildPageViewModel runs, because that method
        // calls it directly.
        updatePresenter = createPresenter();
        pageViewDelegate.bind(buildPageViewModel());
    }

    private void onUpdateClick() {
        openAppStore();
    }

    /**
     * Does nothing when the fragment is detached or no presenter has been created yet.
     */
    private void dismissUpdate() {
        FragmentActivity activity = getActivity();
        if (activity != null && updatePresenter != null) {
            updatePresenter.check();
        }
    }

    /**
     * Uses the host activity's own package name, so the store opens on this app's listing; when
     * the fragment is detached the click does nothing.
     */
    private void openAppStore() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AppStoreLauncher.openStore(activity, activity.getApplicationInfo().packageName);
    }


    private void onLaterClick() {
        dismissUpdate();
    }
}
