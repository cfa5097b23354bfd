/*
 * Runs the smart switch install guide as a ViewPager of guide pages built by GuideItemFactory. A
 * press on a page's button, sub text or second button, and the back key, are passed to SWPageFlow
 * with the current page index. SWPageFlow answers with either a page index to show or a negative
 * code, which handlePageResult turns into closing the guide, going home, or showing the dead end
 * or exit dialog. The wiring choice made on page 11 is kept in wiringFlag and is handed to
 * SWPageFlow only for the pages whose next step depends on it. setupGuideItems runs before
 * pageFlow is created in onCreateView, so any page it shows is chosen without SWPageFlow.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.hs200;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.SWPageState;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.GuideItemFactory;
import com.jaltatia.hellotp.fragment.FragmentHost;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class SWIxvaFenFragment extends AbstractIxvaFenFragment {

    /**
     * Tag under which the dead end dialog is registered, so an instance that was already added is
     * looked up and reused instead of a second one being made.
     */
    private static String deadEndDialogTag = "SWIxvaFenFragment.TAG_DEAD_END_DIALOG";
    private static String exitDialogTag = "SWIxvaFenFragment.TAG_EXIT_DIALOG_FRAGMENT";

    /**
     * Maps a page index, an action and an optional wiring flag to the next page index, or to a
     * negative number when no page follows.
     */
    private SWPageFlow pageFlow;

    /**
     * True after the first button on page 11 and false after its second button. It stays null
     * until one of them is pressed, and it is passed to pageFlow only for pages 11, 14 and 17.
     */
    private Boolean wiringFlag;

    /**
     * Set only when the attached activity implements FragmentHost. When it is null, the -1 code in
     * handlePageResult falls through to launching HomeActivity.
     */
    protected FragmentHost host;

    private void setupGuideItems() {
        ((TPActivity) r()).i().c();

        // The adapter reads entries by pager position, so the fixed indices 2, 11, 14 and 17 in
        // this class refer to positions in this list.
        List<BaseIxvaFenViewModel> items =
                GuideItemFactory.getGuideItems(DeviceType.SMART_SWITCH, AddDeviceViewType.DEVICE_SMART_SWITCH);
        viewPager.setAdapter(createAdapter(r(), items));

        // With skipIntro set, the guide opens on page 2 instead of page 0.
        if (skipIntro) {
            showPage(2);
        }
    }

    private void showExitDialog() {
        // Reuses a dialog already registered under exitDialogTag, so repeated calls do not add a
        // second one; the arguments are set again either way.
        InfoDialogFragment infoDialogFragment =
                (InfoDialogFragment) getContext().a(exitDialogTag);
        if (infoDialogFragment == null) {
            infoDialogFragment = new InfoDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", c(R.string.wire_instructions_exit_title));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", c(R.string.wire_instructions_exit_desc));
        infoDialogFragment.g(args);
        infoDialogFragment.b(false);
        // Confirming leaves setup and finishes the hosting activity, which ends the guide instead
        // of returning to a page.
        infoDialogFragment.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TPActivity) r()).exitSetup();
                r().finish();
            }
        });

        // The dialog is only shown while canShowDialog is true; otherwise it is prepared but not
        // displayed.
        if (canShowDialog) {
            infoDialogFragment.a(getContext(), exitDialogTag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupGuideItems();
        pageFlow = new SWPageFlow();
        return rootView;
    }

    @Override
    protected <T> AbstractIxvaFenFragment.IxvaFenPagerAdapter createAdapter(Context context, List<T> items){
        // Unchecked cast: the items passed in must be BaseIxvaFenViewModel instances, as
        // setupGuideItems supplies.
        return new PageAdapter(context, (List<BaseIxvaFenViewModel>) items);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentHost) {
            host = (FragmentHost) activity;
        }
    }

    @Override
    public boolean onBackPressed(){
        // Stays true when this fragment consumes the back press by moving to an earlier page;
        // otherwise the base class decides the result.
        boolean isAlreadyOnRoot = true;

        int index = viewPager.getCurrentItem();
        // Pages 14 and 17 depend on the wiring choice
        if (index == 14 || index == 17) {
            index = pageFlow.getNextPage(index, SWPageState.BACK, wiringFlag);
        } else {
            index = pageFlow.getNextPage(index, SWPageState.BACK, null);
        }

        // A non-negative result is a page to step back to. A negative one means there is no
        // earlier page, so the base class handles the press.
        if (index >= 0) {
            showPage(index);

        } else {
            isAlreadyOnRoot = super.onBackPressed();
        }

        return isAlreadyOnRoot;
    }


    private class PageAdapter extends IxvaFenPagerAdapter {

        public PageAdapter(Context context, List<BaseIxvaFenViewModel> values) {
            super(context, values);
        }


        /**
         * Shared by the next button of every page. Each listener routes through handleAction,
         * which reads the current page from the ViewPager.
         */
        private View.OnClickListener nextButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(SWPageState.BUTTON);
            }
        };

        private View.OnClickListener subTextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(SWPageState.SUBTEXT);
            }
        };

        private View.OnClickListener secondButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(SWPageState.SECOND_BUTTON);
            }
        };

        /**
         * Records the wiring choice before asking pageFlow, so the answer for page 11 already sees
         * the new flag. Example: SECOND_BUTTON on page 11 sets wiringFlag to false, and pageFlow
         * then receives (11, SECOND_BUTTON, false).
         */
        private void handleAction(SWPageState action) {

            int index = SWIxvaFenFragment.this.viewPager.getCurrentItem();

            if (index == 11 && action == SWPageState.BUTTON) {
                wiringFlag = true;
            }

            if (index == 11 && action == SWPageState.SECOND_BUTTON) {
                wiringFlag = false;
            }


            // Pages 11 and 14 depend on the wiring choice
            if (index == 11 || index == 14) {
                index = pageFlow.getNextPage(index, action, wiringFlag);
            } else {
                index = pageFlow.getNextPage(index, action, null);
            }


            // Codes -1 to -4 are consumed by handlePageResult. Any other negative result means
            // pageFlow named no page, so the guide simply advances by one, for example from page 5
            // to page 6.
            if (!handlePageResult(index)) {
                if (index >= 0) {
                    SWIxvaFenFragment.this.showPage(index);
                } else {
                    SWIxvaFenFragment.this.showPage(SWIxvaFenFragment.this.viewPager.getCurrentItem() + 1);
                }

            }

        }


        private boolean handlePageResult(int index) {
            // Returns true when the index is one of the four action codes and has been acted on;
            // returns false for a page index or any other value.
            boolean needsReturnAction = true;
            switch (index) {
                // without a host, go on to the home screen
                case -1:
                    if (host != null) {
                        host.closeIxvaFen();
                        break;
                    }
                case -3:
                    HomeActivity.launch(SWIxvaFenFragment.this.r());
                    break;
                case -2:
                    showDeadEndDialog();
                    break;
                case -4:
                    showExitDialog();
                    break;
                default:
                    needsReturnAction = false;
                    break;
            }
            return needsReturnAction;
        }

        private void showDeadEndDialog() {

            // Reuses a dialog already registered under deadEndDialogTag, otherwise creates one.
            DoubleChoiceDialogFragment dialogFragment = (DoubleChoiceDialogFragment)
                    SWIxvaFenFragment.this.u().a(deadEndDialogTag);

            if (dialogFragment == null) {
                dialogFragment = new DoubleChoiceDialogFragment();
            }

            // The dialog is shown before its title, message, button texts and listeners are set,
            // so those setters act on the instance that was already added.
            dialogFragment.a(SWIxvaFenFragment.this.u(), deadEndDialogTag);
            SWIxvaFenFragment.this.u().b();

            dialogFragment.setTitle(SWIxvaFenFragment.this.c(R.string.wire_instructions_dead_end));
            dialogFragment.setMessage(SWIxvaFenFragment.this.c(R.string.wire_instructions_dead_end_desc));
            dialogFragment.setPrimaryButtonText(SWIxvaFenFragment.this.c(R.string.wire_instructions_exit_setup));
            dialogFragment.setSecondaryButtonText(SWIxvaFenFragment.this.c(R.string.wire_instructions_check_again));

            // The primary button leaves setup and finishes the activity; the secondary button gets
            // no listener.
            dialogFragment.setPrimaryButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TPActivity) SWIxvaFenFragment.this.r()).exitSetup();
                    SWIxvaFenFragment.this.r().finish();
                }
            });
            dialogFragment.setSecondaryButtonListener(null);

        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates the layout that GuideItemFactory picks for this position's view model. The
            // layout root must be an AbstractInstallItemView and must contain
            // install_guide_next_button, while sub_text and sec_button are optional.
            BaseIxvaFenViewModel device = viewModels.get(position);
            final ViewPager viewPager = (ViewPager) container;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(GuideItemFactory.getLayoutRes(device), container, false);
            AbstractInstallItemView installView = (AbstractInstallItemView) view;

            Button button = (Button) view.findViewById(R.id.install_guide_next_button);
            button.setOnClickListener(nextButtonListener);
            View subText = view.findViewById(R.id.sub_text);

            if (subText != null) {
                subText.setOnClickListener(subTextListener);
            }

            View secondButton = view.findViewById(R.id.sec_button);
            if (secondButton != null) {
                secondButton.setOnClickListener(secondButtonListener);
            }

            // Binding happens after the listeners are attached; the view is then added to the
            // pager and returned as the page's key object.
            installView.bind(device);
            viewPager.addView(view);

            return view;
        }

    }
}
