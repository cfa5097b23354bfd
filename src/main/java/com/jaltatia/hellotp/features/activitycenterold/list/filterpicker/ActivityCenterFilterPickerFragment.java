/*
 * Shows the filter pickers in a RecyclerView and checks them when the user taps Apply. Search
 * contexts arrive as JSON in the fragment arguments and are used twice. They seed a
 * PickerCollection of builders, which item views reach through getPickers. Separately, they seed
 * the list of picker views that FilterPickerHelper.createDefaultFilters builds. onCountChanged
 * enables Apply only for counts above zero. On Apply, the first error code from the collection
 * decides whether the built sources go to the FilterResultCallback or a snackbar is shown.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker;

import app.core.AppController;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPickerAdapter;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPickerBuilder;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPickerHelper;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;

import app.activitycenter.filter.CountListener;
import app.activitycenter.filter.PickerCollection;
import app.activitycenter.filter.PickerHost;
import app.cloud.query.QueryFilterSource;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.Arrays;
import java.util.List;

public class ActivityCenterFilterPickerFragment extends TPFragment
        implements CountListener, PickerHost {

    public static final String TAG = ActivityCenterFilterPickerFragment.class.getSimpleName();
    private static final String EXTRA_NOTIFICATION_SEARCH_CONTEXTS = ActivityCenterFilterPickerFragment.class.getSimpleName() +
            "_EXTRA_NOTIFICATION_SEARCH_CONTEXTS";

    private FilterPickerAdapter adapter;

    private View applyButton;

    private RecyclerView pickerList;

    /**
     * Set only by setCallback and not stored in the arguments, so an instance created any other
     * way has no callback and Apply does nothing.
     */
    private FilterResultCallback resultCallback;

    /**
     * Assigned in setupPickerList; getPickers returns it, so it stays null until the view is
     * created.
     */
    private PickerCollection filterManager;

    /**
     * Adds one builder for each context the helper can turn into a picker, in context order. With
     * no arguments the contexts are null and the collection starts empty.
     */
    private PickerCollection buildFilterManager() {
        final PickerCollection filterManager = new PickerCollection(this);

        final List<QueryFilterSource> queryFilterSources = getSearchContexts();
        final List<FilterPickerBuilder> filterPickerBuilders =
                FilterPickerHelper.createFiltersFromContexts(AppController.getInstance().getAppManager(), queryFilterSources);

        if (!filterPickerBuilders.isEmpty()) {
            for (final FilterPickerBuilder builder : filterPickerBuilders) {
                filterManager.addPicker(builder);
            }
        }
        return filterManager;
    }

    /**
     * The collection is built before the adapter so that item views reaching it through this
     * PickerHost find it ready. pickerList must already be looked up, which onViewCreated does
     * first.
     */
    private void setupPickerList() {
        filterManager = buildFilterManager();
        pickerList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterPickerAdapter(createPickers(), this);
        pickerList.setAdapter(adapter);
    }

    private String getApplyText() {
        return getString(StringIds.button_apply);
    }

    public static ActivityCenterFilterPickerFragment newInstance(FilterResultCallback callback) {
        final ActivityCenterFilterPickerFragment fragment = new ActivityCenterFilterPickerFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * The contexts are stored as a JSON string in the arguments and are parsed again by
     * getSearchContexts each time they are needed.
     */
    public static ActivityCenterFilterPickerFragment newInstanceWithContexts(List<QueryFilterSource> searchContexts,
                                                                             FilterResultCallback callback) {
        ActivityCenterFilterPickerFragment fragment = newInstance(callback);
        Bundle args = new Bundle();
        args.putString(EXTRA_NOTIFICATION_SEARCH_CONTEXTS, Utils.toJSON(searchContexts));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(FilterResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_actvity_filter_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.pickerList = view.findViewById(ViewIds.picker_list);
        this.applyButton = view.findViewById(ViewIds.button_apply);
        AccessibilityUtilsKt.defaultDelegate(applyButton).asButton().checkedState(this::getApplyText);
        applyButton.setOnClickListener(applyClickListener);
        // Starts disabled. applyButton is assigned before setupPickerList runs, because
        // onCountChanged dereferences it.
        applyButton.setEnabled(false);
        View navIcon = view.findViewById(ViewIds.image_nav_icon);
        navIcon.setContentDescription(getString(StringIds.close));
        setupPickerList();
    }

    @Override
    public void onCountChanged(int count) {
        // A count of 0 disables Apply; 1 or more enables it.
        applyButton.setEnabled(count > 0);
    }

    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a callback there is nowhere to deliver the result, so the tap is ignored.
            if (resultCallback == null) {
                return;
            }
            applyFilters();
        }
    };

    /**
     * buildAll runs only after the check passes. Example: a first error code of -1001 shows the
     * time-order message, and any code other than 1 or -1001 shows a snackbar with an empty
     * message.
     */
    private void applyFilters() {
        int errorCode = getPickers().getFirstErrorCode();
        // 1 means every picker is valid
        if (errorCode == 1) {
            resultCallback.onResult(getPickers().buildAll());
        } else {
            showErrorSnackbar(errorCode);
        }
    }

    /**
     * Works like the activity's parseSearchContexts but reads the fragment arguments. It returns
     * null when there are no arguments, when the string is empty, or when parsing gives no array.
     */
    private List<QueryFilterSource> getSearchContexts() {
        Bundle args = this.getArguments();
        if (args == null) {
            return null;
        }
        String contextsJson = args.getString(EXTRA_NOTIFICATION_SEARCH_CONTEXTS, "");
        if (TextUtils.isEmpty(contextsJson)) {
            return null;
        }
        QueryFilterSource[] searchContexts = Utils.fromJSON(contextsJson, ActivitySearchContextImpl[].class);
        if (searchContexts == null) {
            return null;
        } else {
            return Arrays.asList(searchContexts);
        }
    }

    /**
     * Unknown codes and a null Resources both map to an empty string.
     */
    private String getErrorMessage(int errorCode) {
        Resources resources = getResources();
        if (resources == null) {
            return "";
        }
        String errorMessage;
        switch (errorCode) {
            // start time is after end time
            case -1001:
                errorMessage = resources.getString(StringIds.activity_center_time_travel_paradox_msg);
                break;
            default:
                errorMessage = "";
        }
        return errorMessage;
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private void showErrorSnackbar(int errorCode) {
        String errorMessage = getErrorMessage(errorCode);
        View parentView = getView();
        if (parentView == null) {
            return;
        }
        Snackbar.make(parentView, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    private List<FilterPicker> createPickers() {
        // Use queryFilterSources to build if they exist otherwise the default pickers
        List<QueryFilterSource> queryFilterSources = getSearchContexts();
        // Gives at most one picker per default filter type, in the helper's fixed order.
        return FilterPickerHelper.createDefaultFilters(AppController.getInstance().getAppManager(), queryFilterSources);
    }

    @Override
    public PickerCollection getPickers() {
        return filterManager;
    }
}
