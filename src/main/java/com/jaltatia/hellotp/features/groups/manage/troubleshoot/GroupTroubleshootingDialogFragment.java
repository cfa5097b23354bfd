/*
 * Shows a full-screen troubleshooting dialog for a group, built from a shared page template with a
 * title bar, a back arrow that dismisses it and a bullet-point body. The group id arrives through
 * the arguments and decides which message the first bullet shows. The third bullet is hidden, and
 * each bullet title gets a screen-reader description that gives its position out of the visible
 * total before its own text. show refuses to add the dialog twice and logs the error instead of
 * crashing when the fragment manager rejects the transaction.
 */
package com.jaltatia.hellotp.features.groups.manage.troubleshoot;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityAnnouncer;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import app.util5.GroupInfoUtils;

import app.common2.AppPreferences;

import pageview.PageViewDelegate;

public class GroupTroubleshootingDialogFragment extends DialogFragment {

    public static final String TROUBLESHOOT_TAG = "GroupTroubleshootingDialogFragment";
    /**
     * Defaults to empty so GroupInfoUtils.isTrvGroup gets a non-null id when the arguments
     * hold none.
     */
    private String groupId = "";
    /**
     * Used as the back-arrow handler, so the arrow closes only this dialog and leaves the host
     * activity open.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Joins a position string, formatted with index 1 and the total count, to the title's current
     * text; the two methods below do the same for positions 2 and 3.
     */
    private String describeFirstBullet(int totalBullets, TextView title) {
        return AccessibilityUtilsKt.joinStrings(
                getString(app.resources.StringIds.desc_point_text_of_total, 1, totalBullets),
                title.getText().toString());
    }

    private String describeSecondBullet(int totalBullets, TextView title) {
        return AccessibilityUtilsKt.joinStrings(
                getString(app.resources.StringIds.desc_point_text_of_total, 2, totalBullets),
                title.getText().toString());
    }

    private String describeThirdBullet(int totalBullets, TextView title) {
        return AccessibilityUtilsKt.joinStrings(
                getString(app.resources.StringIds.desc_point_text_of_total, 3, totalBullets),
                title.getText().toString());
    }

    public static GroupTroubleshootingDialogFragment newInstance(@NonNull String groupId) {
        GroupTroubleshootingDialogFragment fragment = new GroupTroubleshootingDialogFragment();

        Bundle args = new Bundle();
        args.putString("GROUP_ID", groupId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Expects the common bullet-points layout, since all seven views are looked up without null
     * checks and a layout missing any of them fails here.
     */
    private void setupBullets(View contentView) {

        TextView bulletOneTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_one_title);
        TextView bulletOneText = (TextView) contentView.findViewById(ViewIds.text_bullet_one_text);
        TextView bulletTwoTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_two_title);
        TextView bulletTwoText = (TextView) contentView.findViewById(ViewIds.text_bullet_two_text);
        View bulletThreeIcon = contentView.findViewById(ViewIds.image_bullet_three_icon);
        TextView bulletThreeTitle = (TextView) contentView.findViewById(ViewIds.text_bullet_three_title);
        View bulletThreeText = contentView.findViewById(ViewIds.text_bullet_three_text);

        bulletThreeIcon.setVisibility(View.GONE);
        bulletThreeTitle.setVisibility(View.GONE);
        bulletThreeText.setVisibility(View.GONE);

        bulletOneTitle.setText(StringIds.group_troubleshoot_bullet_point_one_title);
        // Groups that GroupInfoUtils judges to be TRV groups get the report message in the first
        // bullet, and every other id gets the generic message.
        if(GroupInfoUtils.isTrvGroup(groupId)) {
            bulletOneText.setText(StringIds.group_view_report_message_1);
        } else {
            bulletOneText.setText(StringIds.group_troubleshoot_bullet_point_one_message);
        }
        bulletTwoTitle.setText(StringIds.group_troubleshoot_bullet_point_two_title);
        bulletTwoText.setText(StringIds.group_troubleshoot_bullet_point_two_message);

        // The third icon was set to GONE just above, so this evaluates to 2 and the first two
        // titles are read as positions 1 and 2 of 2; making the third bullet visible before this
        // line would raise the total to 3.
        final int totalBullets = bulletThreeIcon.getVisibility() == View.VISIBLE ? 3 : 2;
        AccessibilityUtilsKt.defaultDelegate(bulletOneTitle)
                .description(() -> describeFirstBullet(totalBullets, bulletOneTitle));
        AccessibilityUtilsKt.defaultDelegate(bulletTwoTitle)
                .description(() -> describeSecondBullet(totalBullets, bulletTwoTitle));
        AccessibilityUtilsKt.defaultDelegate(bulletThreeTitle)
                .description(() -> describeThirdBullet(totalBullets, bulletThreeTitle));
    }

    public void show(FragmentActivity activity) {
        // An instance that is already attached is not shown again, so repeated calls on one
        // instance do not stack duplicate dialogs.
        if (isAdded()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // DialogFragment.show commits a transaction, which throws IllegalStateException once the
        // host activity has saved its state; in that case the exception is logged and the dialog
        // is not shown.
        try {
            show(fragmentManager, TROUBLESHOOT_TAG);
        } catch (IllegalStateException ex) {
            AppLog.trace(TROUBLESHOOT_TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The high-contrast preference picks which full-screen theme the dialog uses, and it has
        // to be set here, before onCreateDialog builds the dialog.
        if (AppPreferences.getThemeHighContrast()) {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme_highContrast);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, which DialogFragment sets
        // after this method returns; with the window title removed, the page template's own title
        // is the only heading.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);

        // Overwrites the empty default only when the key is present.
        if (getArguments() != null && getArguments().containsKey("GROUP_ID")) {
            groupId = getArguments().getString("GROUP_ID");
        }

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.button_troubleshooting))
                .setContentViewRes(LayoutRes2.common_bullet_points_content)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(dismissClickListener)
                .build();

        pageViewDelegate.bind(pageViewModel);

        TextView titleView = view.findViewById(ViewIds.text_title);
        // Gives the title an accessible text taken from the same string resource as its visible
        // text.
        AccessibilityAnnouncer.setAccessibleText(titleView, StringIds.button_troubleshooting);

        View contentView = pageViewDelegate.getContentView();
        // When the delegate has no content view, the bullets are skipped and the page shows only
        // its title bar.
        if (contentView != null) {
            setupBullets(contentView);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // A dialog window otherwise sizes itself to its content; forcing MATCH_PARENT here in
            // onStart, once the window exists, makes it fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
