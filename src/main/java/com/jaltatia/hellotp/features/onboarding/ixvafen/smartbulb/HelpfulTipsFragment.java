/*
 * Full-screen dialog that shows a helpful-tips page whose body layout is passed in as a resource
 * id. newInstance stores the id in the arguments. onCreateView inflates the common page template
 * and, when the id is positive, binds a model with the tips title, that body and a close icon that
 * dismisses the dialog. onStart stretches the dialog window to fill the screen, and onViewCreated
 * moves focus to the title and registers the three bullet titles with the accessibility helper.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen.smartbulb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.accessibility.AccessibilityViewHelper;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import pageview.PageViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;

public class HelpfulTipsFragment extends DialogFragment {
    
    private final static String CONTENT_LAYOUT_RES_KEY = HelpfulTipsFragment.class.getSimpleName() + ".EXTRA_KEY_CONTENT_LAYOUT_RES";
    
    /**
     * Set as the click handler of the close icon in the page model; it dismisses this dialog.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    
    private int getContentLayoutRes() {
        
        // Returns 0 when there are no arguments or no stored id, and onCreateView treats 0 as no
        // content.
        if (getArguments() != null && getArguments().containsKey(CONTENT_LAYOUT_RES_KEY)) {
            return getArguments().getInt(CONTENT_LAYOUT_RES_KEY);
        }
        
        return 0;
    }

    private void bindBulletTitles(View view) {
        View itemTitle = view.findViewById(ViewIds.text_bullet_one_title);
        View itemTitle2 = view.findViewById(ViewIds.text_bullet_two_title);
        View itemTitle3 = view.findViewById(ViewIds.text_bullet_three_title);
        // Passes the three bullet title views to the accessibility helper as a mutable list, in
        // order one to three.
        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(itemTitle, itemTitle2, itemTitle3)));
    }

    public static HelpfulTipsFragment newInstance(int contentLayoutRes) {

        Bundle bundle = new Bundle();
        bundle.putInt(CONTENT_LAYOUT_RES_KEY, contentLayoutRes);

        HelpfulTipsFragment fragment = new HelpfulTipsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View parentView = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
        
        int contentLayoutRes = getContentLayoutRes();
        // With id 0 the template is returned unbound, with no title, body or close handler.
        if (contentLayoutRes > 0) {
            PageViewDelegate pageViewDelegate = new PageViewDelegate(parentView);
            PageViewModel pageViewModel = new PageViewModel.Builder()
                    .setTitleText(getString(StringIds.smart_bulb_install_guide_helpful_tips))
                    .setContentViewRes(contentLayoutRes)
                    .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                    .setNavigateBackImageClickListener(dismissClickListener)
                    .build();
            pageViewDelegate.bind(pageViewModel);
        }
        
        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog's window exists by onStart; setting MATCH_PARENT on both axes makes the
            // dialog fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textHelpfulTips = view.findViewById(ViewIds.text_title);
        if (textHelpfulTips != null) {
            // Posting runs requestFocus on a later pass of the main thread's message queue, after
            // the current layout work.
            textHelpfulTips.post(() -> textHelpfulTips.requestFocus());
        }
        bindBulletTitles(view);
    }
}
