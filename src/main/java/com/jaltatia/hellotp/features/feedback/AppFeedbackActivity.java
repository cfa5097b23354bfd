package com.jaltatia.hellotp.features.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Wrapper activity for {@link AppFeedbackFragment}
 */
public class AppFeedbackActivity extends TPActivity {

    /**
     * Adds the feedback fragment under logTag in the content container of the base layout.
     */
    private void init() {
       AppFeedbackFragment appFeedbackFragment = AppFeedbackFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
            .add(ViewIds.content, appFeedbackFragment, AppFeedbackFragment.logTag)
            .commit();
    }

    /**
     * Starts the feedback screen from the given activity. No extras are passed, so the screen
     * always opens empty.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppFeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before init(), because the fragment transaction adds into
        // a container that this layout supplies.
        setContentView(LayoutRes2.activity_base_layout);

        // Runs only on the first create; a recreated activity keeps the fragment that the
        // fragment manager restored.
        if (savedInstanceState == null) {
            init();
        }
    }
}
