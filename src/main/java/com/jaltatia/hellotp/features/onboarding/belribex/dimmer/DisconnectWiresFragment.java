/*
 * A static tutorial page in the pager for disconnecting the line and load wires. It uses a fixed
 * title and message and picks its SVG drawing by device version, then builds an
 * AnimatedTutorialPage into the inherited page field.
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
 *  Show disconnect line and load wires  steps.
 */
public class DisconnectWiresFragment extends PagerStaticPageFragment {

  /**
   * V1 devices use the base drawing; every other version gets the _v2 asset. Both files must exist
   * under the svg/belribex/dimmer/threeway folder.
   */
  private String getDisconnectWiresSvgPath() {
    return DeviceVersion.isV1()
        ? "svg/belribex/dimmer/threeway/disconnect_wires.svg"
        : "svg/belribex/dimmer/threeway/disconnect_wires_v2.svg";
  }
  /**
   * Plain factory with no arguments or Bundle.
   */
  public static DisconnectWiresFragment createDisconnectWiresFragment() {
    return new DisconnectWiresFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
    // The title, message and Next button text come from string resources. Only the SVG path varies
    // with DeviceVersion. Navigation is a PageNavigationImpl with nothing set.
    page = pageBuilder
        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
        .setViewModel(new PageViewModel.Builder()
            .setTitleText(getString(StringIds.ks230_disconnect_line_load_wires_title))
            .setSubText(getString(StringIds.ks230_disconnect_line_load_wires_msg))
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
            .setSvgFileName(getDisconnectWiresSvgPath())
            .build())
        .setPageNavigation(new PageNavigationImpl.Builder()
            .build())
        .build();
    // The inflated layout must match setLayoutRes above. If one changes without the other, the
    // page would be built for a different template than the view on screen.
    return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template,container,false);
  }
}
