/*
 * Hosts the activity center filter picker screen. It is launched with an optional JSON list of
 * search contexts, passes them into an ActivityCenterFilterPickerFragment, and returns the applied
 * contexts as JSON in the result intent. The same extra key carries the contexts both ways, so
 * getSearchContexts can read the launch intent and the result intent alike. The fragment reports
 * back through filterPickerListener, which sets RESULT_OK and finishes the activity.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.SearchContextData;
import widgetutil.RequestCodes;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class ActivityCenterFilterPickerActivity extends TPActivity {
    private final static String LOG_TAG = ActivityCenterFilterPickerActivity.class.getSimpleName();
    public final static int REQUEST_CODE = RequestCodes.next();
    /**
     * Built from the simple class name, so the key is
     * ActivityCenterFilterPickerActivity_EXTRA_SEARCH_CONTEXTS. The fragment uses a different key
     * for its own arguments.
     */
    private final static String EXTRA_SEARCH_CONTEXTS = LOG_TAG + "_EXTRA_SEARCH_CONTEXTS";

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityCenterFilterPickerActivity.class);
    }

    /**
     * The list is serialized with Utils.toJSON, so a reader gets freshly parsed SearchContextData
     * objects back rather than the caller's instances.
     */
    public static Intent createIntentWithSearchContexts(Context context, List<ActivitySearchContext> searchContexts) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_SEARCH_CONTEXTS, Utils.toJSON(searchContexts));
        return intent;
    }

    /**
     * Returns null when the extra is absent or empty, or when parsing yields null. Otherwise it
     * returns a fixed-size list from Arrays.asList over the parsed array, so add and remove throw
     * on it.
     */
    public static List<ActivitySearchContext> getSearchContexts(Intent intent) {
        List<ActivitySearchContext> searchContexts = null;
        String jsonSearchContexts = intent.getStringExtra(EXTRA_SEARCH_CONTEXTS);
        if (!TextUtils.isEmpty(jsonSearchContexts)) {
            // The JSON is parsed as the concrete SearchContextData array, which the assignment
            // shows can stand as an ActivitySearchContext array.
            ActivitySearchContext[] activitySearchContextArray = Utils.fromJSON(jsonSearchContexts, SearchContextData[].class);
            if (activitySearchContextArray != null) {
                searchContexts = Arrays.asList(activitySearchContextArray);
            }
        }
        return searchContexts;
    }

    /**
     * The fragment calls this with the built contexts once validation passes. The result JSON goes
     * under the same key as the launch extra.
     */
    private ActivityCenterFilterPickerListener filterPickerListener = new ActivityCenterFilterPickerListener() {
        @Override
        public void onFiltersApplied(List<ActivitySearchContext> searchContexts) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SEARCH_CONTEXTS, Utils.toJSON(searchContexts));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private void addFilterFragment() {
        Fragment pickerFragment;
        // A null result picks the plain factory, so the fragment gets no arguments and builds its
        // view models from a null context list.
        if (getSearchContexts(getIntent()) == null) {
            pickerFragment = ActivityCenterFilterPickerFragment.newInstance(filterPickerListener);
        } else {
            List<ActivitySearchContext> searchContexts = getSearchContexts(getIntent());
            pickerFragment = ActivityCenterFilterPickerFragment.newInstanceWithSearchContexts(searchContexts, filterPickerListener);
        }

        // Runs on every onCreate, so after a restore the restored fragment in the container is
        // replaced by a new one that carries the current listener.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, pickerFragment, ActivityCenterFilterPickerFragment.LOG_TAG).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);

        addFilterFragment();
    }
}
