/*
 * The first page of the three-way wiring guide: an overview screen with an SVG, a start button and
 * a link-style text button. Its navigation jumps to a safety-information modal. After the view is
 * created, accessibility focus is moved to the title.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.ixvafen.dimmer.DeviceVersion;

import pages.AnimatedTutorialPage;

/*
 *  Shows the screen which provides wire guide overview.
 */
public class GetStartedFragment extends PagerStaticPageFragment {

  /**
   * V1 uses get_started.svg and every other version uses get_started_v2.svg. Both must exist under
   * the threeway folder.
   */
  private String getGetStartedSvgPath() {
    return DeviceVersion.isV1()
        ? "svg/belribex/dimmer/threeway/get_started.svg"
        : "svg/belribex/dimmer/threeway/get_started_v2.svg";
  }


  public static GetStartedFragment createGetStartedFragment() {
    // The fully qualified name refers to this same class, so this is a plain no-argument
    // construction.
    return new com.jaltatia.hellotp.features.onboarding.belribex.dimmer.GetStartedFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
    // Unlike the other guide pages, this view model also sets link-text-button text, and the
    // primary button uses the install-start wording instead of Next.
    page = pageBuilder
        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
        .setViewModel(new PageViewModel.Builder()
            .setTitleText(getString(StringIds.hs220_qig_get_started))
            .setSubText(getString(StringIds.hs220_qig_get_started_detail))
            .setPrimaryButtonText(getString(StringIds.kc_obd_install_start_btn_text_lower))
            .setLinkTextButtonText(getString(StringIds.tws_lets_start_subtext))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
            .setSvgFileName(getGetStartedSvgPath())
            .build())
        .setPageNavigation(new PageNavigationImpl.Builder()
            .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SAFETY_INFORMATION_SCREEN"))
            .build())
        .build();
    return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title lookup can return null if the layout has no view with that id, so focus is
    // requested only when it exists.
    View title = view.findViewById(ViewIds.text_title);
    if (title != null) {
      // Posting with a 500 ms delay requests accessibility focus after the view is laid out,
      // instead of during onViewCreated.
      title.postDelayed(() -> AccessibilityUtilsKt.requestAccessibilityFocus(title), 500);
    }
  }
}
