/*
 * A static tutorial page in the pager for labelling the traveler wires. Both the SVG drawing and
 * the message string are chosen by device version, and the result is built into the inherited page
 * field.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.ixvafen.dimmer.DeviceVersion;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pages.AnimatedTutorialPage;

/*
 *  Show label traveler wire steps.
 */
public class LabelTravelerWireFragment extends PagerStaticPageFragment {

  /**
   * V1 uses label_traveler_wire.svg and every other version uses the _v2 drawing.
   */
  private String getLabelTravelerWireSvgPath() {
    return DeviceVersion.isV1()
        ? "svg/belribex/dimmer/threeway/label_traveler_wire.svg"
        : "svg/belribex/dimmer/threeway/label_traveler_wire_v2.svg";
  }

  /**
   * Returns a resource id rather than text, so the caller resolves it with getString. V1 gets the
   * base message id and other versions get the _v2 id.
   */
  private @StringRes int getLabelMessageResId() {
    return DeviceVersion.isV1()
        ? StringIds.ks230_label_traveler_wires_msg
        : StringIds.ks230_label_traveler_wires_msg_v2;
  }

  /**
   * Plain factory with no arguments or Bundle.
   */
  public static LabelTravelerWireFragment createLabelTravelerWireFragment() {
    return new LabelTravelerWireFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
    // Only the sub text and SVG depend on the version; the title and Next button are shared.
    // Navigation is a PageNavigationImpl with nothing set.
    page = pageBuilder
        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
        .setViewModel(new PageViewModel.Builder()
            .setTitleText(getString(StringIds.tws_label_traveler_wire_title))
            .setSubText(getString(getLabelMessageResId()))
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
            .setSvgFileName(getLabelTravelerWireSvgPath())
            .build())
        .setPageNavigation(new PageNavigationImpl.Builder()
            .build())
        .build();
    // The inflated layout matches setLayoutRes. attachToRoot is false so the fragment framework
    // attaches the view.
    return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template,container,false);
  }
}
