/*
 * Shows a list of filter pickers for the activity center and turns the user's choices into search
 * contexts. Initial contexts arrive as JSON in the fragment arguments and feed
 * PickerViewModelFactory. An ActivityFilterBuilder, wrapped in an ActivityFilterDelegate and
 * handed to the PickerAdapter, collects the picks. The Apply button starts disabled and is
 * switched through setApplyEnabled. On click the builder is validated, and then either the built
 * contexts go to the listener or an error snackbar is shown.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

import android.content.res.Resources;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.SearchContextData;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.PickerAdapter;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.PickerViewModelFactory;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class ActivityCenterFilterPickerFragment extends TPFragment implements ActivityCenterFilterPickerView {
    public final static String LOG_TAG = ActivityCenterFilterPickerFragment.class.getSimpleName();
    /**
     * Differs from the activity's extra key. It names the Bundle entry that holds the initial
     * contexts as JSON.
     */
    private final static String EXTRA_SEARCH_CONTEXTS = LOG_TAG + "_EXTRA_NOTIFICATION_SEARCH_CONTEXTS";

    /**
     * Held only in this field and not in the arguments, so a fragment recreated from saved state
     * has no listener until setListener is called again.
     */
    private ActivityCenterFilterPickerListener listener;

    private RecyclerView pickerList;
    private PickerAdapter pickerAdapter;
    private View applyButton;

    /**
     * Created anew in initPicker each time the view is created, so picks made on an earlier view
     * do not carry over.
     */
    private ActivityFilterDelegate filterDelegate;

    public static ActivityCenterFilterPickerFragment newInstance(ActivityCenterFilterPickerListener iActivityCenterFilterPicker) {
        ActivityCenterFilterPickerFragment fragment = new ActivityCenterFilterPickerFragment();
        fragment.setListener(iActivityCenterFilterPicker);

        return fragment;
    }

    /**
     * Builds on newInstance so the listener is set, then stores the contexts as JSON arguments
     * that getSearchContexts parses back.
     */
    public static ActivityCenterFilterPickerFragment newInstanceWithSearchContexts(List<ActivitySearchContext> notificationSearchContexts, ActivityCenterFilterPickerListener iActivityCenterFilterPicker) {
        ActivityCenterFilterPickerFragment fragment = newInstance(iActivityCenterFilterPicker);

        Bundle args = new Bundle();
        args.putString(EXTRA_SEARCH_CONTEXTS, Utils.toJSON(notificationSearchContexts));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_actvity_filter_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pickerList = (RecyclerView) view.findViewById(R.id.picker_list);
        applyButton = view.findViewById(R.id.button_apply);
        applyButton.setOnClickListener(applyClickListener);
        // Stays disabled until setApplyEnabled(true) arrives through the
        // ActivityCenterFilterPickerView interface.
        applyButton.setEnabled(false);

        initPicker();
    }

    /**
     * Skips the snackbar once the view is gone, because Snackbar.make needs a view to attach to.
     */
    private void showError(int response) {
        String error = getErrorMessage(response);
        if (getView() != null) {
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null when there are no arguments (as with newInstance), when the stored JSON is
     * empty, or when parsing gives null.
     */
    private List<ActivitySearchContext> getSearchContexts() {
        List<ActivitySearchContext> searchContexts = null;
        Bundle args = getArguments();
        if(args != null) {
            String searchContextsJson = args.getString(EXTRA_SEARCH_CONTEXTS, "");
            if(!com.midetec.common.utils.TextUtils.isEmpty(searchContextsJson)) {
                ActivitySearchContext[] activitySearchContextArray = Utils.fromJSON(searchContextsJson, SearchContextData[].class);
                if(activitySearchContextArray != null) {
                    searchContexts = Arrays.asList(activitySearchContextArray);
                }
            }
        }

        return searchContexts;
    }

    /**
     * Maps a validation code to text. Only -1001 has a message; any other code, or missing
     * resources, leaves the empty string.
     */
    private String getErrorMessage(int id) {
        String error = "";

        Resources resources = getResources();
        if (resources == null) {
            return error;
        }

        switch (id) {
            case -1001: {
                error = resources.getString(R.string.activity_center_time_travel_paradox_msg);
                break;
            }
        }

        return error;
    }

    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While no listener is set, clicks do nothing and validation does not run.
            if(listener != null) {
                onApplyClicked();
            }
        }
    };

    private void initPicker() {
        // The builder receives this fragment, which implements ActivityCenterFilterPickerView. The
        // delegate has to exist before the adapter is built, because the adapter takes it at
        // construction.
        ActivityFilterBuilder filterBuilder = new ActivityFilterBuilder(this);
        filterDelegate = new ActivityFilterDelegate(filterBuilder);

        pickerList.setLayoutManager(new LinearLayoutManager(getContext()));
        pickerAdapter = new PickerAdapter(createViewModels(), filterDelegate);

        pickerList.setAdapter(pickerAdapter);
    }

    private List<FilterPickerViewModel> createViewModels() {
        List<ActivitySearchContext> searchContexts = getSearchContexts();
        // application is a field inherited from TPFragment. The factory may receive a null context
        // list here.
        AppManager appManager = application.getAppManager();
        List<FilterPickerViewModel> viewModels = PickerViewModelFactory.create(appManager, searchContexts);

        return viewModels;
    }

    private void onApplyClicked() {
        // Any result other than 1 is passed to showError as a code. For example, -1001 shows the
        // activity_center_time_travel_paradox_msg string.
        int result = filterDelegate.getFilterBuilder().validate();

        // 1 means the selected filters are valid
        if (result == 1) {
            listener.onFiltersApplied(filterDelegate.getFilterBuilder().build());
        } else {
            showError(result);
        }
    }

    public void setListener(ActivityCenterFilterPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        // Requires onViewCreated to have run, since applyButton is only assigned there.
        applyButton.setEnabled(enabled);
    }
}
