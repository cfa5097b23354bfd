/*
 * Walks the user through an eighteen-page wiring guide in a pager that cannot be swiped, so every
 * page change comes from the button handlers below. initGuideViewPager builds the ordered page
 * list when the view is created. The adapter inflates each page, fills it from its GuideItem, and
 * then lets setupStepView change the few special pages. Both click listeners read the pager's
 * current index and either jump to a hard-coded page or hand control to the host activity through
 * SwitchWireSetupListener, which onAttach requires. hasNeutralWire carries the answer given on
 * page 8 forward to the branches on pages 11 and later.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class WireInstallationFragment extends TPFragment {

    private NonSwipeableViewPager viewPager;

    private GuidePagerAdapter pagerAdapter;

    /**
     * The host activity, cast in onAttach. Every way out of the guide goes through one of its
     * three callbacks.
     */
    private SwitchWireSetupListener listener;

    /**
     * Starts true, so the neutral branch is the default until page 8 is answered. Yes on page 8
     * sets it true and No sets it false; page 11 reads it to pick the next page.
     */
    private boolean hasNeutralWire = true;

    /**
     * Holds the view most recently inflated by instantiateItem. The pager can build pages next to
     * the visible one, so this may not be the page on screen.
     */
    View currentItemView = null;

    /**
     * Attached only to the negative button, which setupYesNoButtons shows on pages 7 and 8, so
     * only those two indexes are handled. No on page 7 leaves the guide through
     * onWireNextRequested. No on page 8 records the answer and jumps from 8 to 10, skipping page
     * 9.
     */
    View.OnClickListener guideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int currentItemIndex = viewPager.getCurrentItem();
            switch (currentItemIndex) {
                case 7:
                    listener.onWireNextRequested();
                    break;
                case 8:
                    hasNeutralWire = false;
                    viewPager.setCurrentItem(10, false);
                    break;
            }
        }
    };

    /**
     * One guide page: string resources for the title and body, plus a drawable for the picture.
     * initGuideViewPager creates one per page in display order.
     */
    private class GuideItem {
        int titleResId;
        int textResId;
        int imageResId;

        public GuideItem(int titleResId, int textResId, int imageResId) {
            this.titleResId = titleResId;
            this.textResId = textResId;
            this.imageResId = imageResId;
        }
    }

    /**
     * Serves the page list to the pager. The inflated page view is itself the key object that
     * isViewFromObject compares.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private Context context;

        private List<GuideItem> items;

        public GuidePagerAdapter(Context context, List<GuideItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Inflates a fresh page with attachToRoot false and then adds it to the pager by hand, as
         * PagerAdapter expects. Every page first gets the plain setup: its own texts and image,
         * the shared next listener and a hidden negative button. setupStepView then overrides that
         * setup for pages 0, 7, 8, 10 and 17, so that call must stay after the defaults.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            GuideItem item = items.get(position);
            ViewPager pager = (ViewPager)collection;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_install_guide_item, collection, false);
            currentItemView = view;

            TextView titleTextView = (TextView) view.findViewById(R.id.guide_title);
            titleTextView.setText(item.titleResId);

            TextView guideTextView = (TextView) view.findViewById(R.id.guide_text);
            guideTextView.setText(item.textResId);

            ImageView bssidImageView = (ImageView) view.findViewById(R.id.guide_image);
            bssidImageView.setImageResource(item.imageResId);

            Button nextButton = (Button) view.findViewById(R.id.install_guide_next_button);
            nextButton.setOnClickListener(nextClickListener);
            Button negativeButton = (Button) view.findViewById(R.id.install_guide_negative_button);
            // INVISIBLE rather than GONE keeps the button's space in the layout. setupYesNoButtons
            // makes it visible again on the two question pages.
            negativeButton.setVisibility(View.INVISIBLE);

            setupStepView(view, position);
            pager.addView(view);

            return view;
        }

        /**
         * The cast assumes the root of view_install_guide_item is a ScrollView. Any other root
         * type would throw ClassCastException when the pager drops a page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((ScrollView) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Eighteen, from initGuideViewPager. The index cases in both listeners and in
         * setupStepView assume that exact order and count.
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Shared by every page's main button. Page 8's Yes sets hasNeutralWire and goes to 9. Page
         * 11 goes to 12 when hasNeutralWire is true, otherwise to 13. Pages 14 and 15 both go to
         * 16. Page 17 asks the host to retry with backToWifi true. Any index without a case, such
         * as 7, 9 or 16, advances by one.
         */
        private View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItemIndex = viewPager.getCurrentItem();
                switch (currentItemIndex) {
                    case 8:
                        hasNeutralWire = true;
                        viewPager.setCurrentItem(currentItemIndex + 1, false);
                        break;
                    case 11:
                        if(hasNeutralWire) {
                            viewPager.setCurrentItem(currentItemIndex + 1, false);
                        } else {
                            viewPager.setCurrentItem(currentItemIndex + 2, false);
                        }
                        break;
                    case 12:
                        if(hasNeutralWire) {
                            viewPager.setCurrentItem(14, false);
                        } else {
                            viewPager.setCurrentItem(15, false);
                        }
                        // falls through
                    case 13:
                        if(hasNeutralWire) {
                            viewPager.setCurrentItem(14, false);
                        } else {
                            viewPager.setCurrentItem(15, false);
                        }
                        viewPager.setCurrentItem(currentItemIndex + 2, false);
                        break;
                    case 14:
                        viewPager.setCurrentItem(currentItemIndex + 2, false);
                        break;
                    case 15:
                        viewPager.setCurrentItem(currentItemIndex + 1, false);
                        break;
                    case 17:
                        listener.onRetryRequested(true);
                        break;
                    default:
                        viewPager.setCurrentItem(currentItemIndex + 1, false);
                }
            }
        };
    }

    /**
     * Changes pages by index after the defaults in instantiateItem. Page 0 renames the next
     * button, and pages 7 and 8 become yes/no questions. Page 10 gets a looping two-frame image,
     * and page 17 gets its own button label and the connect-later text. Every other index keeps
     * the defaults.
     */
    private void setupStepView(View view, int stepPosition) {
        switch (stepPosition) {
            case 0:
                setNextButtonText(view, R.string.wire_instructions_start);
                break;
            case 7:
                setupYesNoButtons(view);
                break;
            case 8:
                setupYesNoButtons(view);
                break;
            case 10:
                playImageAnimation(view, R.drawable.wsw_11_a_connect_neutral_graphic, R.drawable.wsw_11_b_connect_neutral_graphic);
                break;
            case 17:
                setNextButtonText(view, R.string.wire_instructions_connect_wifi);
                setupWifiLightText(view);
                break;
        }
    }

    /**
     * Replaces the static image set in instantiateItem with a two-frame loop of 500 ms per frame,
     * so one cycle lasts one second. setOneShot(false) makes it repeat. start runs after the
     * drawable is set on the view.
     */
    private void playImageAnimation(View view, int imageResId1, int imageResId2) {
        AnimationDrawable animation = new AnimationDrawable();
        // Context.getDrawable exists only from API 21, so older releases take the other branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.addFrame(context.getDrawable(imageResId1), 500);
            animation.addFrame(context.getDrawable(imageResId2), 500);
        } else {
            animation.addFrame(s().getDrawable(imageResId1), 500);
            animation.addFrame(s().getDrawable(imageResId2), 500);
        }
        animation.setOneShot(false);

        ImageView bssidImageView = (ImageView) view.findViewById(R.id.guide_image);
        bssidImageView.setImageDrawable(animation);
        animation.start();
    }

    /**
     * Turns a page into a question by showing the negative button as No, handled by
     * guideClickListener. The next button keeps nextClickListener; only its label changes to Yes.
     */
    private void setupYesNoButtons(View view) {
        Button negativeButton = (Button) view.findViewById(R.id.install_guide_negative_button);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.button_no_uppercase);
        negativeButton.setOnClickListener(guideClickListener);
        Button nextButton = (Button) view.findViewById(R.id.install_guide_next_button);
        nextButton.setText(R.string.button_yes);

    }

    private void setNextButtonText(View view, int textResId) {
        Button nextButton = (Button) view.findViewById(R.id.install_guide_next_button);
        nextButton.setText(textResId);
    }

    /**
     * The order of this list fixes every page index used by the click listeners and setupStepView,
     * so inserting or removing an item shifts all of them. Pages 12 and 13 share a title and text,
     * as do pages 14 and 15; each pair differs only in its image.
     */
    private void initGuideViewPager() {
        ((TPActivity)r()).i().c();
        List<GuideItem> guideItems = new ArrayList<>();
        guideItems.add(new GuideItem(R.string.wire_instructions_title_1,
                R.string.wire_instructions_desc_1,
                R.drawable.wsw_1_get_started_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_2,
                R.string.wire_instructions_desc_2,
                R.drawable.wsw_2_wifi_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_3,
                R.string.wire_instructions_desc_3,
                R.drawable.wsw_3_tools_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_4,
                R.string.wire_instructions_desc_4,
                R.drawable.wsw_4_circuit_board_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_5,
                R.string.wire_instructions_desc_5,
                R.drawable.wsw_5_no_faceplate_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_6,
                R.string.wire_instructions_desc_6,
                R.drawable.wsw_6_detach_switch_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_7,
                R.string.wire_instructions_desc_7,
                R.drawable.wsw_7_check_power_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_8,
                R.string.wire_instructions_desc_8,
                R.drawable.wsw_8_neutral_wire_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_9,
                R.string.wire_instructions_desc_9,
                R.drawable.wsw_9_ground_wire_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_10,
                R.string.wire_instructions_desc_10,
                R.drawable.wsw_10_connect_ground_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_11,
                R.string.wire_instructions_desc_11,
                R.drawable.wsw_11_a_connect_neutral_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_12,
                R.string.wire_instructions_desc_12,
                R.drawable.wsw_12_identify_live_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_13,
                R.string.wire_instructions_desc_13,
                R.drawable.wsw_13_a_connect_live_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_13,
                R.string.wire_instructions_desc_13,
                R.drawable.wsw_13_b_connect_live_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_14,
                R.string.wire_instructions_desc_14,
                R.drawable.wsw_14_a_double_check_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_14,
                R.string.wire_instructions_desc_14,
                R.drawable.wsw_14_b_double_check_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_15,
                R.string.wire_instructions_desc_15,
                R.drawable.wired_sw_graphic));
        guideItems.add(new GuideItem(R.string.wire_instructions_title_16,
                R.string.wire_instructions_desc_16,
                R.drawable.wsw_16_circuit_board_graphic));

        // Needs rootView, which is why onCreateView inflates the layout before calling this
        // method.
        viewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.install_guide_view);
        pagerAdapter = new GuidePagerAdapter(r(), guideItems);
        viewPager.setAdapter(pagerAdapter);

        // Slow down page transitions
        viewPager.setScrollDurationFactor(4.0);
    }

    /**
     * Makes the extra text on the last page visible and clickable. A tap opens the exit dialog
     * instead of moving the pager.
     */
    private void setupWifiLightText(View view) {
        TextView textView = (TextView) view.findViewById(R.id.install_guide_wifi_light_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.wire_instructions_connect_later);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        Button button = (Button) view.findViewById(R.id.install_guide_next_button);
    }

    /**
     * Reuses the dialog found under the tag when the lookup returns one, and otherwise creates a
     * new one. Either way it gets fresh title and message arguments, and its button calls
     * onExitRequested on the host. The dialog is shown only while isActive is true; at other times
     * it is built but not shown.
     */
    private void showExitDialog() {
        InfoDialogFragment dialogFragment = (InfoDialogFragment) getContext()
            .a("WireInstallationFragment.EXIT_DIALOG_FRAGMENT");
        if (dialogFragment == null) {
            dialogFragment = new InfoDialogFragment();
        }
        Bundle dialogFragmentArguments = new Bundle();
        dialogFragmentArguments.putString("InfoDialogFragment.ARGS_TITLE",
                                          c(R.string.wire_instructions_exit_title));
        dialogFragmentArguments.putString("InfoDialogFragment.ARGS_MESSAGE",
                                          c(R.string.wire_instructions_exit_desc));

        dialogFragment.g(dialogFragmentArguments);
        dialogFragment.b(false);

        dialogFragment.setOnButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onExitRequested();
            }
        });

        if (isActive) {
            dialogFragment.a(getContext(), "WireInstallationFragment.EXIT_DIALOG_FRAGMENT");
        }
    }

    /**
     * Inflates the layout into the inherited rootView before building the pager, because
     * initGuideViewPager looks the pager up inside rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log("WireInstallationFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_install_guide, container, false);
        initGuideViewPager();
        return rootView;
    }

    /**
     * Fails with IllegalArgumentException when the host does not implement
     * SwitchWireSetupListener, because the listeners call it without any other check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLog.log("WireInstallationFragment", "onAttach");

        if (!(activity instanceof SwitchWireSetupListener)) {
            throw new IllegalArgumentException("Activity needs to implement SwitchWireSetupListener");
        }

        listener = (SwitchWireSetupListener) activity;
    }
    
    /**
     * After the inherited i() runs, clears the root view, the pager and the adapter so the
     * fragment drops its references to the view tree. onCreateView rebuilds all three.
     */
    @Override
    public void i() {
        super.i();
        AppLog.log("WireInstallationFragment", "onCreateView");
        rootView = null;
        viewPager = null;
        pagerAdapter = null;
    }

    /**
     * Callbacks to the host. onExitRequested comes from the exit dialog's button, and
     * onRetryRequested(true) comes from the last page's next button. onWireNextRequested comes
     * from No on page 7.
     */
    public interface SwitchWireSetupListener {
        void onExitRequested();
        void onRetryRequested(boolean backToWifi);
        void onWireNextRequested();
    }
}
