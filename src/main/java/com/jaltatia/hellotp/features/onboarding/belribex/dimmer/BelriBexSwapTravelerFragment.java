/*
 * A help page in the onboarding pager that explains how to check the wiring state. It can open a
 * web FAQ dialog and routes its exits back to the pager. The hosting pager supplies a
 * PagerCallbacks through registerCallbacks. The back arrow, the system back press and the
 * connected button each call onHelpClicked on it. onViewCreated binds a PageViewModel onto the
 * shared empty template, then styles two subtitle TextViews with spans.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.accessibility.ThemeColors;
import app.activity.BackPressHandler;
import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import pageview.PageViewDelegate;

/*
 *  Shows the screen which provides help to change wiring state.
 */
public class BelriBexSwapTravelerFragment extends TPFragment implements PagerComponent, BackPressHandler {
  /**
   * Stays null until registerCallbacks runs, so every click path checks it before calling
   * onHelpClicked.
   */
  private PagerCallbacks listener;

  /**
   * Puts a fixed external URL into a Bundle under EXTRA_EXTERNAL_URL and shows the web-view dialog
   * through the activity's support fragment manager. This needs the fragment to be attached,
   * because getActivity() is dereferenced directly.
   */
  private void showIxvaFenFaq() {
    Bundle bundle = new Bundle();
    bundle.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL,
        "https://www.vendor.example/support/faq/3400");
    IxvaFenWithWebViewFragment.newInstance(bundle)
        .show(getActivity().getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
  }

  /**
   * Plain factory with no arguments, so the fragment carries no Bundle of its own.
   */
  public static BelriBexSwapTravelerFragment createBelriBexSwapTravelerFragment() {
    return new BelriBexSwapTravelerFragment();
  }

  /**
   * Keeps only the latest listener; a second call replaces the first.
   */
  @Override
  public void registerCallbacks(final PagerCallbacks listener) {
    this.listener = listener;
  }

  /**
   * Always returns true, so the back press is consumed even when no listener is registered. With a
   * listener, back behaves exactly like the back arrow.
   */
  @Override
  public boolean onBackPressed() {
    if (listener != null) {
      listener.onHelpClicked();
    }
    return true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutRes2.fragment_common_page_empty_template, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    PageViewModel viewModel = new PageViewModel.Builder()
        .setTitleText(getString(StringIds.ks230_check_wiring_state))
        .setContentViewRes(LayoutRes2.view_ks230_switch_traveler_wires_v2)
        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
        .setMenuCloseImageRes(DrawableIds.ic_close_cross)
        .setMenuCloseBtnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          }
        }).setNavigateBackImageClickListener(new View.OnClickListener() {
          // Back-arrow taps go to the same onHelpClicked callback as the system back press and the
          // connected button.
          @Override
          public void onClick(View v) {
              if (listener == null) return;
              listener.onHelpClicked();
          }
        })
        .build();

    // The delegate is created over the inflated root and fills its title, content layout and
    // toolbar images from viewModel.
    PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
    pageViewDelegate.setFragmentActivity(getActivity());
    pageViewDelegate.bind(viewModel);

    // The link span calls showIxvaFenFaq. The circuit-breaker phrase is given the error
    // colour so the warning stands out.
    TextView subtitle = view.findViewById(ViewIds.subtitle);
    SpanTextHelper.setBoldLinkText(getContext(),
        subtitle,
        getString(StringIds.ks230_check_wiring_subtitle_v2_new),
        getString(StringIds.text_installation_guide),
        ThemeColors.getPrimaryColor(getContext()),
        () -> showIxvaFenFaq(),
        getString(StringIds.ks230_turn_off_circuit_breaker),
        ThemeColors.getErrorColor(getContext()));

    // The technical-support string is formatted into the message, then passed again as the word to
    // span. The spanned text therefore matches the exact phrase inserted, drawn in the error
    // colour with Roboto Medium.
    TextView subtitle1 = view.findViewById(ViewIds.subtitle_1);
    subtitle1.setText(SpanTextHelper.spanWords(getContext(),
        new SpanStyle.SpanStyleBuilder().setColor(ThemeColors.getErrorColorId(getContext())).setFontPath("Roboto/Roboto-Medium.ttf").build(),
        getString(StringIds.ks230_check_wiring_subtitle_seek_assistance_v2, getString(StringIds.technical_support)),
        getString(StringIds.technical_support)));

    // A tap on this button also hands control to the pager through onHelpClicked, not to a next
    // page.
    TextView button = view.findViewById(ViewIds.button_connected);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener == null) return;
        listener.onHelpClicked();
      }
    });

    AccessibilityUtilsKt.defaultDelegate(button);
  }
}
