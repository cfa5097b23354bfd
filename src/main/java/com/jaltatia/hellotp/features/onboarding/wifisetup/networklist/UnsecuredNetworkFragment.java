/*
 * Full-screen dialog page that explains an unsecured network was chosen. onCreate applies the
 * full-screen theme, onCreateView fills the shared page template with a title, content layout and
 * back action, and onStart stretches the dialog window over the screen. onViewCreated then labels
 * the back control and passes the three bullet titles to the accessibility helper.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityViewHelper;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import pageview.PageViewDelegate;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

/**
 * Full-screen page explaining that an unsecured network was selected.
 *
 */
public class UnsecuredNetworkFragment extends DialogFragment {

    public static final String TAG = UnsecuredNetworkFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);

        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.unsecured_network_title))
                .setContentViewRes(LayoutRes2.view_unsecured_network_content)
                .setNavigateBackImageClickListener(closeListener)
                .build();

        new PageViewDelegate(view)
                .bind(model);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then no window is
        // resized.
        if (dialog != null) {
            // Applied after super.onStart, when the dialog window exists, so it overrides the
            // theme's default size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

    }

    private void initViews(View rootView) {
        View backView = rootView.findViewById(ViewIds.image_nav_back);
        // The back control may be missing from the inflated page, so it is labeled only when
        // found.
        if (backView != null) {
            backView.setContentDescription(getString(StringIds.common_back));
        }

        View item1 = rootView.findViewById(ViewIds.text_bullet_one_title);
        View item2 = rootView.findViewById(ViewIds.text_bullet_two_title);
        View item3 = rootView.findViewById(ViewIds.text_bullet_three_title);
        // The three bullet titles are passed in top-to-bottom order.
        ArrayList<View> items = new ArrayList<>(Arrays.asList(item1, item2, item3));
        AccessibilityViewHelper.updateVisibleItemPositions(items);
    }

    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing only closes this dialog.
            dismiss();
        }
    };

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Delegates directly to DialogFragment.show.
        super.show(fragmentManager, tag);
    }
}
