/*
 * Shows a Japanese PSE disclaimer for a smart plug mini or smart bulb and reports the choice to
 * its caller as an activity result. The view type from the launching intent picks which disclaimer
 * layout fills the content stub, while the button bar is always the same. Agree, or disagree
 * confirmed in a dialog, is sent to the presenter as an event; the presenter answers through
 * showResult, which finishes with RESULT_OK plus the view type and device id, or with
 * RESULT_DISAGREED plus the device id.
 */
package com.jaltatia.hellotp.features.device.psecertification;

import app.core.AppController;
import android.app.Activity;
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

import app.activity.RequestCodeGenerator;

import app.resources4.LayoutRes2;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.iot.devices.DeviceContext;

/**
 * Displays the disclaimer for device PSE certification and returns the
 * user's decision as the activity result.
 */
public class PSECertificationJPActivity extends AbstractMvpActivity<PSECertificationView, PSECertificationPresenter>
        implements PSECertificationView {

    /**
     * Both codes are taken from RequestCodeGenerator.next() when the class is initialised.
     */
    public static final int RESULT_CODE_DEFAULT = RequestCodeGenerator.next();

    public static final int RESULT_DISAGREED = RequestCodeGenerator.next();

    private AddDeviceViewType viewType;

    private String deviceId;

    /**
     * A null view type leaves the extra unset, so onCreate later reads null for it.
     */
    public static Intent createIntent(Context context, AddDeviceViewType viewType) {
        Intent intent = new Intent(context, PSECertificationJPActivity.class);
        if (viewType != null) {
            intent.putExtra("EXTRA_ADD_DEVICE_VIEW_TYPE", viewType);
        }

        return intent;
    }

    /**
     * Creates an intent to launch PSECertificationJPActivity. Supported
     * types of Device - SmartPlugMini, SmartBulb.
     * @param context The calling context.
     * @param deviceId The device context.
     * @return The Intent.
     */
    public static Intent createIntentForDevice(Context context, DeviceContext deviceId) {
        // The device is mapped to a view type; model "EP25" selects the KP125 variant of the plug
        // mini.
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceId);

        AddDeviceViewType viewType = null;
        // Device types other than these two leave viewType null, and createIntent then adds no
        // view-type extra.
        switch (type) {
            case SMART_PLUG_MINI:
                if (deviceId != null && "EP25".equals(deviceId.getModel())) {
                    viewType = AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125;
                } else {
                    viewType = AddDeviceViewType.DEVICE_SMART_PLUG_MINI;
                }
                break;
            case SMART_BULB:
                viewType = AddDeviceViewType.DEVICE_SMART_BULB;
                break;
        }
        Intent intent = createIntent(context, viewType);
        // The id stored here is read back in onCreate and returned in both results.
        intent.putExtra("EXTRA_DEVICE_ID", deviceId.getDeviceId());
        return intent;
    }

    private void finishWithAgreement() {
        Intent data = new Intent();
        // Only the agreement result carries the view type back to the caller.
        data.putExtra("EXTRA_ADD_DEVICE_VIEW_TYPE", viewType);
        data.putExtra("EXTRA_DEVICE_ID", deviceId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void finishWithDisagreement() {
        Intent data = new Intent();
        data.putExtra("EXTRA_DEVICE_ID", deviceId);
        setResult(RESULT_DISAGREED, data);
        finish();
    }

    /**
     * Only the two plug-mini types and the smart-bulb type inflate a disclaimer; any other value
     * leaves the content stub empty.
     */
    private void setupViews(AddDeviceViewType viewType) {
        ViewStub contentPlaceholder = findViewById(ViewIds.view_stub);
        ViewStub buttonPlaceholder = findViewById(ViewIds.buttons_view_stub);

        switch (viewType) {
            case DEVICE_SMART_PLUG_MINI:
            case DEVICE_SMART_PLUG_MINI_KP125:
                contentPlaceholder.setLayoutResource(LayoutRes2.smart_plug_mini_pse_jp);
                contentPlaceholder.inflate();
                break;
            case DEVICE_SMART_BULB:
                contentPlaceholder.setLayoutResource(LayoutRes2.smart_bulb_pse_jp);
                contentPlaceholder.inflate();
                break;
        }

        // The button bar is inflated after the content and before the agree and disagree views are
        // looked up, because those views come from this layout.
        buttonPlaceholder.setLayoutResource(LayoutRes2.view_pse_jp_buttons_2_0_style);
        buttonPlaceholder.inflate();

        Button agree = findViewById(ViewIds.agree_button);
        TextView disagree = findViewById(ViewIds.disagree_text);

        agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // deviceId is read at click time, so the value assigned after setupViews in
                // onCreate is the one sent.
                presenter.submitDecision(new PSECertificationEvent.AcceptSelected(deviceId));
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagreeing is not final: only the dialog's positive button sends a reject
                // event, and its negative button just dismisses the dialog.
                createDisagreeDialog().show();
            }
        });
    }

    @Override
    public PSECertificationPresenter createPresenter() {
        return new PSECertificationJPPresenter(
                AppController.getInstance().getAppManager(),
                (PseCertificationService) AppController.getInstance().getDependencyContainer()
                        .get(PseCertificationService.class));
    }

    public Dialog createDisagreeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.AppAlertDialog);
        builder.setTitle("注意");
        builder.setMessage("同意画面にて同意ボタンを押さないと、設定画面・運用画面には移行しない。");

        builder.setPositiveButton("いいよ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                presenter.submitDecision(new PSECertificationEvent.ConfirmRejectSelected(deviceId));
            }
        });

        builder.setNegativeButton("戻る", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void showResult(PSECertificationResult result) {
        // Results of any other type are ignored and the activity stays open.
        if (result instanceof PSECertificationResult.Accepted) {
            finishWithAgreement();
        } else if (result instanceof PSECertificationResult.Rejected) {
            finishWithDisagreement();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_pse_disclaimer_jp);

        // Without extras no views are set up and viewType and deviceId stay null.
        if (getIntent().getExtras() != null) {
            this.viewType = (AddDeviceViewType) getIntent().getExtras().getSerializable("EXTRA_ADD_DEVICE_VIEW_TYPE");
            setupViews(viewType);

            this.deviceId = getIntent().getExtras().getString("EXTRA_DEVICE_ID");
        }
    }
}
