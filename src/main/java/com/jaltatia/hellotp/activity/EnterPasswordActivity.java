package com.jaltatia.hellotp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.fragment.EnterPasswordFragment;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Hosts the range extender password page, opened when signing in to the extender did not succeed.
 */
public class EnterPasswordActivity extends TPActivity {
    private static final String TAG = "EnterPasswordActivity";

    private static final String TAG_ENTER_PASSWORD_FRAGMENT = TAG + ".TAG_ENTER_PASSWORD_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // After a recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.content, new EnterPasswordFragment(), TAG_ENTER_PASSWORD_FRAGMENT).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
