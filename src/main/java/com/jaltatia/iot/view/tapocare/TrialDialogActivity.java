package com.jaltatia.iot.view.tapocare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.kasa_android.R;

/**
 * The cloud video trial's screen: tells that the device's trial is open and closes when it is
 * dismissed. It is started for BillingActivity's request code, on whose return the callers reload
 * the device's plan (and the camera plan introduction logs the trial's result); plans are bought in
 * BillingActivity alone.
 */
public class TrialDialogActivity extends Activity {

    private static final String EXTRA_TRIAL_SOURCE = "EXTRA_TRIAL_SOURCE";

    public static void showTrialDialog(Activity activity, String source) {
        Intent intent = new Intent(activity, TrialDialogActivity.class);
        intent.putExtra(EXTRA_TRIAL_SOURCE, source);
        activity.startActivityForResult(intent, BillingActivity.REQUEST_CODE_BILLING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        new AlertDialog.Builder(this)
                .setTitle(R.string.tapo_care_trial_title)
                .setMessage(R.string.tapo_care_trial_open_tip)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> setResult(RESULT_OK))
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
