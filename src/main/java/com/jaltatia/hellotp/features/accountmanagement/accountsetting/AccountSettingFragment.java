/*
 * Shows the country list, lets the user pick one and passes the choice on through a presenter and
 * the hosting activity. onViewCreated wires the save button, list, divider, click helper and index
 * bar, then asks the presenter to load countries; the presenter answers through showCountries,
 * which fills the adapter, selects the given row and scrolls to it. In cloud onboarding mode the
 * save button is hidden and tapping a row selects it and triggers back navigation, where
 * onBackPressed hands the selection to the listener. Otherwise the save button sends the selection
 * to the presenter, which later calls showError, showLegalDocuments or onFinish to stop the
 * button's spinner. The host activity must implement AccountSettingListener.
 */
package com.jaltatia.hellotp.features.accountmanagement.accountsetting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.hellotp.util.SpeedyLinearLayoutManager;
import com.midetec.iot.UserContext;

import resources.ColorIds;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.account.country.AccountCountryListView;
import app.account.country.AccountCountryPresenter;
import app.account.country.AccountCountryView;
import app.activity.BackPressHandler;

import itemclick.RecyclerItemClickHelper;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment to show the list of countries
 *
 */
public class AccountSettingFragment extends AbstractMvpFragment<AccountCountryListView, AccountCountryView>
        implements AccountCountryListView, BackPressHandler, RecyclerItemClickHelper.OnItemClickListener {
    @SuppressWarnings("unused")
    public static final String TAG = "AccountSettingFragment";

    public interface AccountSettingListener {
        void selectCountry(AccountSettingCountry country);

        void refreshCreateAccountFragment();

        void resetCreateAccountFragment();
    }

    /**
     * Bundle key under which newInstance stores the mode flag, prefixed with the class name.
     */
    private static final String ARG_CLOUD_ONBOARDING = AccountSettingFragment.class.getSimpleName() + ".KEY_IS_CLOUD_ONBOARDING";

    private IndexFastScrollRecyclerView recyclerView;
    private SpeedyLinearLayoutManager layoutManager;
    private AccountSettingAdapter adapter;

    private ButtonWithProgress saveButton;

    private AccountSettingListener listener;

    TitleBarView titleBar;

    /**
     * Stays false unless the arguments say otherwise; it is read in createPresenter.
     */
    private boolean isCloudOnboarding;

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // May be null if no row was selected; it is passed to the presenter as is.
            AccountSettingCountry selectedCountry = adapter.getSelectedCountry();
            // The spinner is shown only outside cloud onboarding, the only mode in which the
            // button is visible.
            if (!isCloudOnboarding) {
                saveButton.setLoading(true);
            }
            getPresenter().selectCountry(selectedCountry, isCloudOnboarding);
        }
    };

    /**
     * Missing arguments or a missing key leave isCloudOnboarding at false.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey(ARG_CLOUD_ONBOARDING)) {
            isCloudOnboarding = getArguments().getBoolean(ARG_CLOUD_ONBOARDING);
        }
    }

    private void loadCountries() {
        getPresenter().loadCountries(getContext());
    }

    public AccountSettingFragment() {
        super();
    }

    /**
     * Stores the mode in the argument bundle, which the system keeps when it re-creates the
     * fragment.
     */
    public static AccountSettingFragment newInstance(boolean isCloudOnboarding) {
        AccountSettingFragment accountSettingFragment = new AccountSettingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CLOUD_ONBOARDING, isCloudOnboarding);
        accountSettingFragment.setArguments(args);
        return accountSettingFragment;
    }

    private void hideSaveButtonForCloud() {
        if (isCloudOnboarding) {
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCountries(final List<AccountSettingCountry> countries, final int position) {
        adapter.setCountries(countries);
        // A full refresh is needed because setCountries does not notify the list.
        adapter.notifyDataSetChanged();
        adapter.selectItem(position);
        // scroll to the selected position after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        }, 100);
    }

    @Override
    public void showError() {
        saveButton.setLoading(false);
        listener.refreshCreateAccountFragment();
    }

    @Override
    public AccountCountryView createPresenter() {
        // Arguments are read here because the presenter needs the mode flag when it is
        // constructed.
        readArguments();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        return new AccountCountryPresenter(getContext(), userContext, isCloudOnboarding);
    }

    @Override
    public void showLegalDocuments() {
        saveButton.setLoading(false);
        listener.resetCreateAccountFragment();
    }

    @Override
    public String getTitle() {
        return getString(StringIds.account_setting_title);
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // Selection happens before back navigation so onBackPressed finds the new country.
        adapter.selectItem(position);
        if (isCloudOnboarding) {
            if (getActivity() != null) {
                // With the save button hidden in cloud mode, a row tap acts as confirm-and-leave.
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast if the host lacks the listener, so later listener calls need no null check.
        if (activity instanceof AccountSettingListener) {
            listener = (AccountSettingListener) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement AccountSettingListener");
        }
    }

    @Override
    public boolean onBackPressed() {
        AccountSettingCountry selectedCountry = adapter.getSelectedCountry();
        if (selectedCountry != null) {
            listener.selectCountry(selectedCountry);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_account_setting, container, false);
    }

    @Override
    public void onFinish() {
        saveButton.setLoading(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        saveButton = view.findViewById(ViewIds.button_save);
        saveButton.setOnClickListener(saveClickListener);
        saveButton.setButtonText(getString(StringIds.button_next_uppercase));

        titleBar = view.findViewById(ViewIds.toolbar);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        layoutManager = new SpeedyLinearLayoutManager(getContext(), SpeedyLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list plus the context the adapter needs for the accessibility hint;
        // the data arrives later through showCountries.
        adapter = new AccountSettingAdapter(getContext(), new ArrayList<AccountSettingCountry>());
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(getActivity(), SpeedyLinearLayoutManager.VERTICAL, DrawableIds.list_divider_with_margin_20);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Row taps reach onItemClick through this helper rather than through per-row listeners.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(this);
        recyclerView.setIndexBarColor(ColorIds.index_bar_color);
        recyclerView.setIndexBarTextColor(ColorIds.index_bar_text);
        recyclerView.setIndexBarCornerRadius(10);
        // Must follow the saveButton lookup above, since it touches saveButton.
        hideSaveButtonForCloud();
        // Loading comes last so showCountries finds the adapter and layout manager already set.
        loadCountries();
    }
}
