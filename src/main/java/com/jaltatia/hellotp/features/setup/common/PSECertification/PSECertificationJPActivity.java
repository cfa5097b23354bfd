/*
 * Shows a Japanese PSE disclaimer before device setup and then sends the user onward. createIntent
 * packs an optional AddDeviceViewType into the intent. onCreate reads it back, picks a
 * device-specific disclaimer layout through showDeviceLayout, and wires up the agree and disagree
 * controls. Agreeing runs onAgreeClicked, which either shows a Wi-Fi-required dialog or starts
 * SoftAPSetupActivity with the device type and finishes this screen. Disagreeing opens a
 * confirmation dialog whose positive button finishes the activity. The deviceViewType field
 * carries the state from onCreate to openSoftApSetup, which calls getDeviceType on it.
 */
package com.jaltatia.hellotp.features.setup.common.PSECertification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.android.WifiConnectionHelper;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.setup.SoftAPSetupActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.kasa_android.R;

public class PSECertificationJPActivity extends TPActivity {

    AddDeviceViewType deviceViewType;

    /**
     * The extra is added only for a non-null type; otherwise the intent may carry no extras, and
     * onCreate then skips the layout selection.
     */
    public static Intent createIntent(Context context, AddDeviceViewType deviceType) {
        Intent intent = new Intent(context, PSECertificationJPActivity.class);
        if (deviceType != null) {
            intent.putExtra("EXTRA_ADD_DEVICE_VIEW_TYPE", deviceType);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because showDeviceLayout looks up view_stub inside
        // it.
        setContentView(R.layout.activity_pse_disclaimer_jp);

        if (getIntent().getExtras() != null) {
            deviceViewType = (AddDeviceViewType) getIntent().getExtras().getSerializable("EXTRA_ADD_DEVICE_VIEW_TYPE");
            showDeviceLayout(deviceViewType);
        }

        Button agree = (Button) findViewById(R.id.agree_button);
        TextView disAgree = (TextView) findViewById(R.id.disagree_text);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeClicked();
            }
        });

        disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDisclaimerDialog().show();
            }
        });

    }

    /**
     * A disclaimer layout is inflated into the stub only for the smart bulb and the plug mini. Any
     * other type skips the disclaimer and goes straight to the agree path. For example,
     * DEVICE_SMART_SWITCH_210_SERIES_PARING falls to the default case and calls onAgreeClicked
     * during onCreate.
     */
    private void showDeviceLayout(AddDeviceViewType deviceViewType) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        switch (deviceViewType){
            case DEVICE_SMART_BULB:
                viewStub.setLayoutResource(R.layout.smart_bulb_pse_jp);
                viewStub.inflate();
                break;
            case DEVICE_SMART_PLUG_MINI:
                viewStub.setLayoutResource(R.layout.smart_plug_mini_pse_jp);
                viewStub.inflate();
                break;
            default:
                onAgreeClicked();
                break;
        }
    }

    /**
     * The positive button finishes the activity, leaving without setup. The negative button only
     * dismisses, so the disclaimer stays open for another choice.
     */
    public Dialog createDisclaimerDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("注意");
        alertDialogBuilder.setMessage("同意画面にて同意ボタンを押さないと、設定画面・運用画面には移行しない。");
        alertDialogBuilder.setPositiveButton("いいよ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("戻る", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        return alertDialog;

    }

    /**
     * Setup goes on only when Wi-Fi is connected; otherwise the user stays here with a prompt.
     */
    public void onAgreeClicked() {
        if (!WifiConnectionHelper.getInstance().isWifiConnected(this)) {
            showSwitchToWifiDialog();
        } else {
            openSoftApSetup();
        }
    }

    public void openSoftApSetup() {
        Intent softApIntent = new Intent(this, SoftAPSetupActivity.class);
        // The device type is passed as a string under this key for SoftAPSetupActivity to read.
        // finish() then removes the disclaimer, so Back from setup does not return to it.
        softApIntent.putExtra("SoftAPSetupActivity.EXTRA_DEVICE_TYPE", deviceViewType.getDeviceType().toString());
        startActivity(softApIntent);
        finish();
    }

    public void showSwitchToWifiDialog() {
        final String title = getString(R.string.alert_network_issue_switch_wifi);
        final String message = getString(R.string.alert_network_issue_wifi_required);
        // The builder gets only an OK button, which dismisses the dialog.
        android.support.v7.app.b.a builder = AlertStyleDialogFragment.createDialogBuilder(this);
        builder.a(R.string.button_ok_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertStyleDialogFragment dialogFragment = (AlertStyleDialogFragment) h().
                a("PSE Certification ActivitySWITCH_TO_WIFI_DIALOG_TAG");
        // If the lookup by tag returns null, a new fragment is built from the title, message and
        // builder. The same tag string is then passed to showDialog.
        if (dialogFragment == null) {
            dialogFragment = AlertStyleDialogFragment.newInstance(title, message, builder);
        }

        dialogFragment.showDialog(this, "PSE Certification ActivitySWITCH_TO_WIFI_DIALOG_TAG");
    }
}
