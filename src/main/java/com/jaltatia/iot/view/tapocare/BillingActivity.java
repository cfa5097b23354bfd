package com.jaltatia.iot.view.tapocare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the cloud video plan purchase screen: this build sells no plans, so the screen
 * closes at once with nothing bought (RESULT_CANCELED), and the caller reloads the device's
 * plan, which stays unpaid.
 */
public class BillingActivity extends Activity {

    /** The request code callers read back when the purchase flow returns. */
    public static final int REQUEST_CODE_BILLING = 1345;

    private static final String EXTRA_BILLING_SOURCE = "EXTRA_BILLING_SOURCE";

    public static void startBilling(Activity activity, String source) {
        Intent intent = new Intent(activity, BillingActivity.class);
        intent.putExtra(EXTRA_BILLING_SOURCE, source);
        activity.startActivityForResult(intent, REQUEST_CODE_BILLING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
