/*
 * A static tutorial page in the pager that shows the connect-wires step with an SVG illustration.
 * Its body text depends on the device version.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.ixvafen.dimmer.DeviceVersion;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pages.AnimatedTutorialPage;

/*
 *  Show connect wires steps.
 */
public class ConnectWiresFragment extends PagerStaticPageFragment {

  /**
   * V1 gets only the base message. Every other version gets the base message, a newline, then the
   * extra note, e.g. "msg" + "\n" + "note".
   */
  private String getConnectWiresMessage() {
    if (DeviceVersion.isV1()) {
      return getString(StringIds.ks230_connect_wires_msg);
    }
    else {
      return getString(StringIds.ks230_connect_wires_msg) + "\n" + getString(StringIds.ks230_connect_wires_msg_note);
    }
  }

  /**
   * Plain factory with no arguments or Bundle.
   */
  public static ConnectWiresFragment createConnectWiresFragment() {
    return new ConnectWiresFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
    // Assigns the inherited page field, which PagerStaticPageFragment uses to render this step.
    // Navigation is a PageNavigationImpl with nothing set, unlike pages that set a jump target.
    page = pageBuilder
        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
        .setViewModel(new PageViewModel.Builder()
            .setTitleText(getString(StringIds.tws_connect_wires_title))
            .setSubText(getConnectWiresMessage())
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
            .setSvgFileName("svg/belribex/dimmer/threeway/connect_wires_2.svg")
            .build())
        .setPageNavigation(new PageNavigationImpl.Builder()
            .build())
        .build();
    // Inflates the same layout that setLayoutRes names, so the page and the returned view agree.
    // attachToRoot stays false for the fragment framework.
    return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template,container,false);
  }
}
