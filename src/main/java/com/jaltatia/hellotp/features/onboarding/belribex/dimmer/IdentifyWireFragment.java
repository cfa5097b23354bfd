/*
 * A static tutorial page in the pager that asks the user to identify the line wire. The SVG is
 * picked by device version. The body text has the "line wires highlighted" phrase drawn in a
 * danger-highlight colour.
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

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import app.ixvafen.dimmer.DeviceVersion;

import pages.AnimatedTutorialPage;

/*
 *  Identify Line wire steps .
 */
public class IdentifyWireFragment extends PagerStaticPageFragment {

  /**
   * V1 uses identify_line_wire.svg and every other version uses identify_line_wire_v2.svg.
   */
  private String getIdentifyWireSvgPath() {
    return DeviceVersion.isV1()
        ? "svg/belribex/dimmer/threeway/identify_line_wire.svg"
        : "svg/belribex/dimmer/threeway/identify_line_wire_v2.svg";
  }
  /**
   * Plain factory with no arguments or Bundle.
   */
  public static IdentifyWireFragment createIdentifyWireFragment() {
    return new IdentifyWireFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AnimatedTutorialPage.Builder pageBuilder = new AnimatedTutorialPage.Builder();
    // The highlighted phrase is used twice: as the format argument of the message, and as the text
    // to span. Keeping both from the same resource lets the span find the exact inserted wording.
    String requiredSplit = getString(StringIds.hs220_qig_line_wires_highlighted);
    // Both a plain sub text and a spannable sub text are given, built from the same formatted
    // message. The spannable one applies the danger-highlight colour and Roboto Medium to
    // requiredSplit.
    page = pageBuilder
        .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
        .setViewModel(new PageViewModel.Builder()
            .setTitleText(getString(StringIds.ks230_qig_identify_line_wire))
            .setSubText(getString(StringIds.ks230_qig_identify_line_wire_msg, getString(StringIds.hs220_qig_line_wires_highlighted)))
            .setPrimaryButtonText(getString(StringIds.ks230_qig_line_wires_identified))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setMenuCloseImageRes(DrawableIds.ic_close_cross)
            .setSvgFileName(getIdentifyWireSvgPath())
            .setSubTextSpannable(SpanTextHelper.spanAllRequired(getContext(),
                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_danger_highlight).setFontPath("Roboto/Roboto-Medium.ttf").build(),
                getString(StringIds.ks230_qig_identify_line_wire_msg, getString(StringIds.hs220_qig_line_wires_highlighted)),
                requiredSplit))
            .build())
        .setPageNavigation(new PageNavigationImpl.Builder()
            .build())
        .build();
    // The inflated layout matches the one passed to setLayoutRes.
    return inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
  }
}
