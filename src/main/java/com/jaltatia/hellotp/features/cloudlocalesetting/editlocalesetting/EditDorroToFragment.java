/*
 * Shows the cloud locales as a single-choice list and saves the chosen one when the user presses
 * back. Once the view exists, onViewCreated builds a repository from the locale preferences and
 * calls loadLocales. If a locale id was passed in the arguments, the matching item is marked at
 * once. If the id is empty, a progress dialog is shown and the presenter is asked for the current
 * locale, and it answers through showLocale or showError. Tapping a row only changes the adapter's
 * selection. The presenter's updateLocale receives the first selected item's id just before the
 * host activity finishes.
 */
package com.jaltatia.hellotp.features.cloudlocalesetting.editlocalesetting;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleModel;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import itemclick.RecyclerItemClickHelper;
import dorroto.CloudLocaleItem;
import dorroto.CloudLocalePresenter;
import dorroto.DorroToPresenter;
import dorroto.DorroToView;
import locale.cloud.CloudLocaleRepository;
import locale.cloud.LocalePrefs;
import app.resources4.DrawableIds;
import resources.LayoutRes;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class EditDorroToFragment extends AbstractMvpFragment<DorroToView, DorroToPresenter>
        implements DorroToView, BackPressHandler, RecyclerItemClickHelper.OnItemClickListener {

    /**
     * Built from the class's simple name, so the key reads "EditDorroToFragment_EXTRA_LOCALE_ID".
     */
    private static final String localeIdArgKey = EditDorroToFragment.class.getSimpleName() + "_EXTRA_LOCALE_ID";

    private RecyclerView localeList;
    private LocalePickerListAdapter adapter;
    private CloudLocaleRepository localeRepository;
    /**
     * Set in onViewCreated and never cleared here. Until it is true, showProgress and showError do
     * nothing, so presenter callbacks that arrive early leave the activity's dialog alone.
     */
    private boolean viewCreated;

    /**
     * Returns an empty string when there are no arguments or the key is absent, and loadLocales
     * treats that as a request to ask the presenter.
     */
    private String getLocaleIdArgument() {
        BaseBundle args = getArguments();
        return args != null ? args.getString(localeIdArgKey, "") : "";
    }

    private List buildLocaleItems(String localeId) {

        List<CloudLocaleItem> items = new ArrayList<>();
        // A null list from the repository yields an empty item list, not an error.
        List<CloudLocaleModel> models = this.localeRepository.getLocales();
        if (models != null) {
            for (CloudLocaleModel model : models) {
                CloudLocaleItem item = new CloudLocaleItem(model);
                // Case is ignored, so an id of "en-us" enables an item whose id is "en-US". Every
                // model still becomes an item, whether it matched or not.
                if (item.getId().equalsIgnoreCase(localeId)) {
                    item.setEnabled(true);
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * An id from the arguments is used directly, with no presenter round trip. The locale is
     * fetched only when no id was passed.
     */
    private void loadLocales() {
        String localeId = getLocaleIdArgument();
        if (TextUtils.isEmpty(localeId)) {
            showProgress(true);
            getPresenter().loadLocale();
        } else {
            setData(buildLocaleItems(localeId));
        }
    }

    /**
     * Stores the id in the fragment's arguments under localeIdArgKey so it survives recreation.
     * Passing null or an empty string makes the fragment ask the presenter instead.
     */
    public static EditDorroToFragment newInstance(String localeId) {
        EditDorroToFragment fragment = new EditDorroToFragment();
        Bundle bundle = new Bundle();
        bundle.putString(localeIdArgKey, localeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the first selected item is sent. Nothing is sent if the adapter was never built or no
     * row is selected.
     */
    private void saveSelectedLocale() {
        if (adapter != null) {
            List<CloudLocaleItem> items = adapter.getSelectedItems();
            if (!items.isEmpty()) {
                CloudLocaleItem item = items.get(0);
                CloudLocaleModel model = item.getModel();
                getPresenter().updateLocale(model.getLocaleId());
            }
        }
    }

    private void showProgress(boolean show) {
        if (viewCreated) {
            if (show) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    /**
     * The one adapter is reused across calls and set on the list each time, so later data replaces
     * the rows instead of creating another adapter.
     */
    private void setData(List items) {
        if (adapter == null) {
            // The true argument asks the adapter for single-select mode.
            adapter = new LocalePickerListAdapter(getActivity(), true);
        }

        adapter.setItems(items);
        localeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public DorroToPresenter createPresenter() {

        // The presenter is built from the application-wide config, reached through the inherited
        // app field.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        return new CloudLocalePresenter(appConfig);
    }

    @Override
    public void showLocale(String localeId) {
        // Hides the progress dialog first, then rebuilds the list from the repository with the
        // returned id marked.
        showProgress(false);
        setData(buildLocaleItems(localeId));
    }

    @Override
    public void showError(String message) {
        // Errors that arrive before the view exists, or after it is gone, are dropped, because the
        // Snackbar needs a view to attach to.
        if (viewCreated && getView() != null) {
            showProgress(false);
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, int childPosition, View view) {
        // Only updates the adapter's selection. The choice is persisted later, by
        // saveSelectedLocale on back press.
        adapter.setItemSelected(childPosition, true);
    }

    @Override
    public boolean onBackPressed() {
        // Saves before finishing the host activity. Returning true reports the back press as
        // handled.
        saveSelectedLocale();
        getActivity().finish();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_edit_locale_setting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        localeList = view.findViewById(ViewIds.locale_list);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                1,
                DrawableIds.list_divider_with_margin_20);
        localeList.addItemDecoration(itemDecoration);
        LocalePrefs prefs = LocalePrefs.getInstance(getActivity());

        // The repository must exist before loadLocales runs, because buildLocaleItems reads the
        // locales from it.
        this.localeRepository = new CloudLocaleRepository(prefs);

        RecyclerItemClickHelper
                .addTo(localeList)
                .setOnItemClickListener(this);

        loadLocales();
    }
}
