package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import setupflow.ChildSelectHubPresenter;
import setupflow.PresenterView;

import pageview.PageViewDelegate;

/**
 * Success screen shown after a child device is connected to a hub. Its artwork depends on the
 * add-device view type passed in newInstance.
 */
public class DorviDorChildConnectedFragment extends TPFragment
    implements PresenterView {
  private static final String ARG_ADD_DEVICE_VIEW_TYPE = DorviDorChildConnectedFragment.class.getSimpleName() + ".ADD_DEVICE_VIEW_TYPE";
  public static final String TAG = DorviDorChildConnectedFragment.class.getSimpleName();

  private ChildSelectHubPresenter presenter;

  private AddDeviceViewType deviceViewType;
  private OnboardingLoadingUIResourceResolver loadingResourceResolver;

  private View.OnClickListener onNextClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (presenter != null) {
            presenter.onSetupComplete();
          }
        }
      };


  public static DorviDorChildConnectedFragment newInstance(AddDeviceViewType deviceViewType) {

    Bundle args = new Bundle();

    DorviDorChildConnectedFragment fragment = new DorviDorChildConnectedFragment();
    // The type is stored as its string value and turned back into a type by resolveViewType, so it
    // survives when the fragment is recreated.
    args.putString(ARG_ADD_DEVICE_VIEW_TYPE, deviceViewType.getValue());
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Missing arguments, or a missing key, fall back to the camera hub child type, so deviceViewType
   * is never left unset by this method.
   */
  public void resolveViewType() {
    if (getArguments() != null && getArguments().containsKey(ARG_ADD_DEVICE_VIEW_TYPE)) {
      String viewType =
          getArguments().getString(ARG_ADD_DEVICE_VIEW_TYPE);
      deviceViewType =
          AddDeviceViewType.fromValue(viewType);
    } else {
      deviceViewType = AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD;
    }
  }

  @Override
  public void setPresenter(ChildSelectHubPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public String getScreenName() {
    return TAG;
  }

  @Override
  public boolean onBackPressed() {
    // Returning true blocks back navigation, so the user can only leave this page through Next.
    return true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(
        LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template,
        container,
        false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
    // This must run before the resolver lookups below, which read deviceViewType.
    resolveViewType();
    loadingResourceResolver = (OnboardingLoadingUIResourceResolver) AppController.getInstance().getDependencyContainer().get(OnboardingLoadingUIResourceResolver.class);
    String backgroundArtworkPath = loadingResourceResolver.getBackgroundArtworkPath(deviceViewType);
    String deviceGraphicPath = loadingResourceResolver.getDeviceGraphicPath(deviceViewType);

    pageViewDelegate.bind(
        new PageViewModel.Builder()
            .setTitleText(getString(StringIds.kc300_connect_title))
            .setSubText(getString(StringIds.kc300_connect_msg))
            .setAnimationFilename("lottie/postfirmwareupdate/update_succeed.json")
            .setSvgFileName(backgroundArtworkPath)
            .setSvgFileNameForeground(deviceGraphicPath)
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setLoopAnimation(false)
            .setPrimaryButtonClickListener(onNextClickListener)
            .build()
    );
  }

}
