/*
 * Lets the user count wires of each color in a RecyclerView and turns those counts into the next
 * install guide page. Add and remove presses on each row reach wireCountListener, which keeps a
 * running total and enables the next button only for 2 to 99 wires. On next, WiringStateHelper
 * classifies the list, TWSWiringValidationState maps the result to an SWPageState, and
 * PageStateNavigator picks the target from a fixed wiring page: 10 for three-way, 16 otherwise.
 * onFinishInflate must run before bind, since bind uses the views and the helper that it creates.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.twswiringvalidater;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.features.setup.ixvafen.PageStateNavigator;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.InstallItemViewModel;
import com.jaltatia.hellotp.ui.adapter.decoration.ListDividerDecoration;
import com.jaltatia.kasa_android.R;

/**
 * An install guide item presenting the TWS wire validator
 */
public class IxvaFenItemTWSWiringValidator extends AbstractInstallItemView {

    private TextView titleView;
    private TextView descriptionView;
    private RecyclerView wireList;
    private Button nextButton;
    private TextView subText;
    private WireListAdapter wireAdapter;
    private WiringStateHelper stateHelper;
    private boolean threeWay;
    /**
     * Running total of wires across all rows. It is seeded from WiringStateHelper in bind and then
     * moves by one on each row press.
     */
    private int wireCount;

    /**
     * When true, the next sub text press calls switchToSecondSwitch; when false, it calls
     * confirmWiring.
     */
    private boolean subButtonIsNext = true;

    private OnClickListener nextClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            advanceWiringStep();
        }
    };

    private OnClickListener subTextClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (subButtonIsNext) {
                switchToSecondSwitch();
            } else {
                confirmWiring();
            }
        }
    };

    /**
     * Each row reports single steps, so the total changes by exactly one per press and does not
     * need to be recounted from the list.
     */
    private WireCountListener wireCountListener = new WireCountListener() {
        @Override
        public void onWireAdded() {
            wireCount++;
            updateNextEnabled();
        }

        @Override
        public void onWireRemoved() {
            wireCount--;
            updateNextEnabled();
        }
    };


    public IxvaFenItemTWSWiringValidator(Context context) {
        super(context);
    }

    public IxvaFenItemTWSWiringValidator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenItemTWSWiringValidator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public IxvaFenItemTWSWiringValidator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void advanceWiringStep() {
        int numGroundWires = stateHelper.getGroundWireCount(wireAdapter.getItems());
        TWSWiringValidationState validationState = stateHelper.getValidationState(wireAdapter.getItems());

        PageStateNavigator pageFlow = new PageStateNavigator();

        // With no page delegate, the press does nothing. The ground flag passed on is true as soon
        // as any ground wire was counted; for example, 1 ground wire gives true and 0 gives false.
        if (pageDelegate != null) {
            int page = getWiringPage();
            pageDelegate.goToPage(pageFlow.getNextPage(page, validationState.getTWSPageState(), threeWay),
                    threeWay, numGroundWires > 0);
        }
    }

    private void switchToSecondSwitch() {
        wireAdapter.showMoreColors();
        // After more colors are shown, the sub text switches to confirming, so a second press goes
        // to page 11.
        subButtonIsNext = false;
        subText.setText(R.string.three_way_switch_first_switch_wiring_sub_button);
    }

    private void confirmWiring() {
        int numGroundWires = stateHelper.getGroundWireCount(wireAdapter.getItems());
        // Goes straight to page 11 without running validation.
        pageDelegate.goToPage(11, threeWay, numGroundWires > 0);
    }

    private void updateNextEnabled() {
        // Example: a total of 1 keeps next disabled and 2 enables it. Rows cap each count at 99,
        // and a total above 99 disables next again.
        nextButton.setEnabled(wireCount >= 2 && wireCount <= 99);
    }

    private int getWiringPage() {
        // Fixed page index used as the navigator's starting point, independent of this view's
        // position in the pager.
        return threeWay ? 10 : 16;
    }

    @Override
    public void bind(InstallItemViewModel viewModel) {
        titleView.setText(viewModel.getTitle());
        descriptionView.setText(viewModel.getText());
        nextButton.setOnClickListener(nextClickListener);
        subText.setOnClickListener(subTextClickListener);
        // Only a WiringValidatorViewModel sets up the list. Other models get the title, text and
        // listeners only, and wireAdapter stays unset.
        if (viewModel instanceof WiringValidatorViewModel) {
            WiringValidatorViewModel wvvm = (WiringValidatorViewModel) viewModel;

            wireAdapter = new WireListAdapter(wvvm.getWireItems(), wireCountListener);
            wireList.setAdapter(wireAdapter);
            wireList.setLayoutManager(new LinearLayoutManager(getContext()));

            threeWay = wvvm.isThreeWay();

            // With more than 6 entries the sub text moves on instead of showing more colors
            if (wireAdapter.a() > 6) {
                subText.setText(R.string.three_way_switch_first_switch_wiring_sub_button);
                subButtonIsNext = false;
            } else {
                subText.setText(R.string.button_more_colors);
                subButtonIsNext = true;
            }

            // Seeding from the stored items keeps the total correct when the models already carry
            // counts.
            wireCount = stateHelper.getWireCount(wireAdapter.getItems());
            updateNextEnabled();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.guide_title);
        descriptionView = (TextView) findViewById(R.id.guide_text);
        wireList = (RecyclerView) findViewById(R.id.listview);
        // The divider decoration is added once here; bind may run again and only replaces the
        // adapter and layout manager.
        wireList.setLayoutManager(new LinearLayoutManager(getContext()));
        ListDividerDecoration dividerItemDecoration =
                new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL,
                        R.drawable.tws_wiring_list_divider);
        wireList.a(dividerItemDecoration);
        nextButton = (Button) findViewById(R.id.install_guide_next_button);
        subText = (TextView) findViewById(R.id.sub_text);
        stateHelper = new WiringStateHelper();
    }
}
