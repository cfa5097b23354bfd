/*
 * Hosts the filter picker screen as a full activity. Callers build a launch intent, which can
 * carry search contexts serialized to JSON, and the activity passes those contexts on to
 * ActivityCenterFilterPickerFragment. When the fragment reports a result through the callback, the
 * chosen filter sources are serialized under the same extra key and the result is set to
 * RESULT_OK. The activity then finishes. Because the key is shared, callers can read the returned
 * intent with parseSearchContexts, the same way the activity reads its own launch intent.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.activitycenterold.list.searchcontext.ActivitySearchContextImpl;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;

import app.activity.RequestCodeGenerator;
import app.cloud.query.QueryFilterSource;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.Arrays;
import java.util.List;

/**
 * An activity to pick the categories to filter the Activity Center list on
 */

public class ActivityCenterFilterPickerActivity extends TPActivity {

    /**
     * Evaluated once when the class is loaded, so every launch within the process uses the same
     * code.
     */
    public static final int FILTER_REQUEST_CODE = RequestCodeGenerator.next();
    /**
     * One key serves both directions: it carries the incoming contexts on the launch intent and
     * the picked filters on the result intent.
     */
    private static final String EXTRA_SEARCH_CONTEXTS = ActivityCenterFilterPickerActivity.class.getSimpleName() +
            "_EXTRA_SEARCH_CONTEXTS";

    public static Intent newLaunchIntent(Context context) {
        return new Intent(context, ActivityCenterFilterPickerActivity.class);
    }

    public static Intent createIntentWithContexts(Context context, List<QueryFilterSource> searchContexts) {
        Intent intent = newLaunchIntent(context);
        intent.putExtra(EXTRA_SEARCH_CONTEXTS, Utils.toJSON(searchContexts));
        return intent;
    }

    /**
     * Returns null when the extra is missing or empty, or when the JSON gives no array. Otherwise
     * it returns a fixed-size list backed by the parsed array, with each element read as
     * ActivitySearchContextImpl.
     */
    public static List<QueryFilterSource> parseSearchContexts(Intent data) {
        String contextsJson = data.getStringExtra(EXTRA_SEARCH_CONTEXTS);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        init();
    }

    private void init() {
        ActivityCenterFilterPickerFragment fragment;
        // A null result selects the factory without arguments, so the fragment gets no contexts
        // and shows only default pickers.
        if (parseSearchContexts(getIntent()) == null) {
            fragment = ActivityCenterFilterPickerFragment.newInstance(callback);
        } else {
            fragment = ActivityCenterFilterPickerFragment.newInstanceWithContexts(parseSearchContexts(getIntent()),
                    callback);
        }
        // Replaced on every create with no check for savedInstanceState, so the fragment is built
        // fresh each time the activity is created and any restored one is removed.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.content, fragment, ActivityCenterFilterPickerFragment.TAG)
                .commit();
    }

    /**
     * Held as a field and handed to the fragment at construction. Finishing here closes the screen
     * right after the result is set.
     */
    private FilterResultCallback callback = new FilterResultCallback() {
        @Override
        public void onResult(List<QueryFilterSource> queryFilterSources) {
            Intent result = new Intent();
            result.putExtra(getSearchContextsExtraKey(), Utils.toJSON(queryFilterSources));
            setResult(RESULT_OK, result);
            finish();
        }
    };

    static String getSearchContextsExtraKey() {
        return EXTRA_SEARCH_CONTEXTS;
    }
}
