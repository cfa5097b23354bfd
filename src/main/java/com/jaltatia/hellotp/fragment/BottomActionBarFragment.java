/*
 * Builds a bottom action bar with one button for each Action, putting left-aligned actions in the
 * left container and all others in the right. updateActions clears both containers, rebuilds the
 * buttons from the actions array and shows or hides the next arrow according to showNextArrow. It
 * needs rootView to be inflated, which onCreateView does before calling it. A click is mapped back
 * to its action by comparing the button text with each action's name, and each match is posted on
 * the default EventBus wrapped in an ActionHolder.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.shared.Action;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.hellotp.util.ScreenUtils;

import app.notify.ActionHolder;
import resources.ColorRes;
import app.resources4.DrawableIds;
import resources.LayoutRes;
import app.resources4.ViewIds;

import de.greenrobot.event.EventBus;

/**
 * Fragment for a bottom action bar that shows a button for each of its actions.
 */
public class BottomActionBarFragment extends TPFragment {

    /**
     * Read on every rebuild and on every click, so the array must hold the actions that were used
     * to build the current buttons.
     */
    private Action[] actions = null;
    private boolean showNextArrow = false;

    /**
     * The alignment decides both the container and the text colour: the left side uses the
     * negative grey, the right side the positive grey.
     */
    private void addActionButton(Action action) {
        ViewGroup group;
        Button button = new Button(getActivity());

        if (action.isLeftAlign()) {
            group = (LinearLayout) rootView.findViewById(ViewIds.action_root_left);
            button.setTextColor(getResources().getColor(ColorRes.grey_negative_text));
        } else {
            group = (LinearLayout) rootView.findViewById(ViewIds.action_root_right);
            button.setTextColor(getResources().getColor(ColorRes.grey_positive_text));
        }

        // 16 dp of horizontal padding, converted to pixels for the current screen, with no
        // vertical padding.
        button.setPadding((int) ScreenUtils.dpToPx(16, getActivity()), 0, (int) ScreenUtils.dpToPx(16, getActivity()), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        button.setText(action.getName());
        // Sized in sp, so the text scales with the user's font setting.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundResource(DrawableIds.selector_lt_grey);
        // The listener finds the action by the button's label, so two actions with the same name
        // both fire on either button.
        button.setOnClickListener(new ActionClickListener());
        RobotoTypefaces.applyRobotoRegular(button, getActivity());
        group.addView(button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_bottom_action_bar, container, false);
        updateActions(); // Show the current actions
        return rootView;
    }

    public void updateActions() {
        LinearLayout leftActionRoot = (LinearLayout) rootView.findViewById(ViewIds.action_root_left);
        LinearLayout rightActionRoot = (LinearLayout) rootView.findViewById(ViewIds.action_root_right);

        // Remove actions if there are any
        if (leftActionRoot.getChildCount() > 0) {
            // Without this, each call would add a second set of buttons after the old ones.
            leftActionRoot.removeAllViews();
        }
        if (rightActionRoot.getChildCount() > 0) {
            rightActionRoot.removeAllViews();
        }

        // Add new actions
        for (final Action action : actions) {
            // Buttons are appended in array order inside their side's container.
            addActionButton(action);
        }


        // Handle the next arrow icon
        View nextRecommendationArrowImageView = rootView.findViewById(ViewIds.next_arrow);

        if (showNextArrow) {
            nextRecommendationArrowImageView.setVisibility(View.VISIBLE);
        } else {
            nextRecommendationArrowImageView.setVisibility(View.GONE);
        }
    }

    class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast holds because each button is a Button, which is a TextView.
            String actionName = ((TextView) v).getText().toString();

            for (Action action : actions) {
                // The loop does not stop at the first match; each action whose name equals the
                // label is posted.
                if (action.getName().equals(actionName)) {
                    EventBus.getDefault().post(new ActionHolder(action));
                }
            }
        }
    }
}
