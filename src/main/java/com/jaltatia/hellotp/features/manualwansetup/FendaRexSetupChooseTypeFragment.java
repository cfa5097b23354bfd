/*
 * Lets the user pick a WAN connection type and choose whether to clone a MAC address, then writes
 * both into the wizard's shared config. newInstance stores the router's current type in the
 * arguments, and setupViews preselects that type in a fixed list of five. setDelegate must be
 * called before the Next button is used, since the config is taken from the delegate; the activity
 * does this before the fragment is added.
 */
package com.jaltatia.hellotp.features.manualwansetup;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WanConnectionType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;

import java.util.ArrayList;
import java.util.List;

import app.fendarex.WanChoiceAdapter;
import app.fendarex.WanChoiceItem;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaPresenter;

public class FendaRexSetupChooseTypeFragment extends TPFragment implements PelbeLiaPresenter {
    private ListView listView;
    private CheckBox checkBox;

    /**
     * Set by setDelegate; the config is read from it, and Next and toolbar clicks are sent to it.
     */
    private PelbeLiaDelegate listener;
    /**
     * The wizard's shared config, taken from the delegate; it stays null until setDelegate gets a
     * non-null delegate.
     */
    private FendaRexSetupConfig presenter;

    private WanChoiceAdapter adapter;

    private ButtonWithProgressView nextButton;

    private List<WanChoiceItem> wanTypeItems;

    /**
     * Starts as the preselected item and follows list taps, so pressing Next without a tap keeps
     * the router's current type.
     */
    private WanChoiceItem selectedType;

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read at click time, so the checkbox state at the moment Next is pressed is what gets
            // stored.
            boolean cloneMacIsChecked = checkBox.isChecked();
            WanConnectionType choice = selectedType.getConnectionType();
            // Without a delegate and config the click is ignored and nothing is stored.
            if (presenter != null && listener != null) {
                // reset() runs first, so the type and clone flag written after it are what the
                // config holds when the delegate is called.
                presenter.reset();
                presenter.setConnectionType(choice);
                presenter.setMacCloneEnabled(cloneMacIsChecked);
                listener.onPrevious();
            }
        }
    };

    private void buildItems() {
        // The order fixes list positions: DHCP is index 0, which is the position findPairForType
        // falls back to.
        wanTypeItems = new ArrayList();
        Resources resources = getResources();
        wanTypeItems.add(WanChoiceItem.create(WanConnectionType.DHCP, resources));
        wanTypeItems.add(WanChoiceItem.create(WanConnectionType.STATIC, resources));
        wanTypeItems.add(WanChoiceItem.create(WanConnectionType.PPPOE, resources));
        wanTypeItems.add(WanChoiceItem.create(WanConnectionType.L2TP, resources));
        wanTypeItems.add(WanChoiceItem.create(WanConnectionType.PPTP, resources));
    }

    /**
     * Missing arguments, an empty value, or a value that fromValue does not recognize all give
     * DHCP.
     */
    private WanConnectionType getTypeFromArguments() {
        if (getArguments() == null) {
            return WanConnectionType.DHCP;
        }
        String rawType = getArguments().getString("EXTRA_CURRENT_WAN_CONNECTION_TYPE");
        if (TextUtils.isEmpty(rawType)) {
            return WanConnectionType.DHCP;
        }
        WanConnectionType wanConnectionType = WanConnectionType.fromValue(rawType);
        return wanConnectionType != null ? wanConnectionType : WanConnectionType.DHCP;
    }

    private void setupViews() {
        buildItems();
        adapter = new WanChoiceAdapter(wanTypeItems);
        // buildItems must run first so the search covers the list. With an unmatched type,
        // selectedType is a new DHCP item that is not in the list, and position 0 is checked.
        Pair<WanChoiceItem, Integer> defaultSelectType = findPairForType(getTypeFromArguments());
        selectedType = defaultSelectType.first;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectedType = wanTypeItems.get(position);
            }
        });
        listView.setItemChecked(defaultSelectType.second, true);
        nextButton.setOnClickListener(nextClickListener);
        Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);
        // The toolbar's navigation click is routed to the delegate's onNext.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNext();
            }
        });
    }

    private void bindPresenter() {
        if (listener == null) {
            return;
        }
        // Reads the config once, at the time the delegate is set.
        this.presenter = listener.getConfig();
    }

    public static FendaRexSetupChooseTypeFragment newInstance(WanConnectionType typeFromDevice) {
        Bundle bundle = new Bundle();
        // Stores the type by its string value; getTypeFromArguments reads it back under the same
        // key.
        bundle.putString("EXTRA_CURRENT_WAN_CONNECTION_TYPE", typeFromDevice.getValue());
        FendaRexSetupChooseTypeFragment result = new FendaRexSetupChooseTypeFragment();
        result.setArguments(bundle);
        return result;
    }

    private Pair<WanChoiceItem, Integer> findPairForType(WanConnectionType type) {
        if (wanTypeItems == null) {
            // Before buildItems has run there is no list, so DHCP at position 0 is returned,
            // matching the list's first entry.
            return new Pair(WanChoiceItem.create(WanConnectionType.DHCP, this.getResources()), 0);
        }
        for (int idx = 0; idx < wanTypeItems.size(); idx++) {
            WanChoiceItem itemToTest = wanTypeItems.get(idx);
            if (type.equals(itemToTest.getConnectionType())) {
                return new Pair(itemToTest, idx);
            }
        }
        return new Pair(WanChoiceItem.create(WanConnectionType.DHCP, this.getResources()), 0);
    }

    @Override
    public int getCurrentStep() {
        // The activity looks this id up to show or hide progress on the Next button.
        return ViewIds.choose_type_next_button;
    }

    @Override
    public String getTitle() {
        // Also used as the back stack entry name.
        return FendaRexSetupChooseTypeFragment.class.getSimpleName();
    }

    @Override
    public void setDelegate(PelbeLiaDelegate listener) {
        this.listener = listener;
        bindPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_wan_manul_choose_type, container, false);
        listView = (ListView) rootView.findViewById(ViewIds.list);
        checkBox = (CheckBox) rootView.findViewById(ViewIds.check_box);
        nextButton = (ButtonWithProgressView) rootView.findViewById(ViewIds.choose_type_next_button);
        setupViews();
        return rootView;
    }
}
