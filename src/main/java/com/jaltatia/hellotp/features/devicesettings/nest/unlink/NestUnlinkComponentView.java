/*
 * Offers a bottom sheet where the user confirms or cancels unlinking Nest, and relays a
 * confirmation to a registered listener. The sheet and its click handlers are built on the first
 * showUnlinkDialog call and reused afterwards. Tapping the unlink panel asks the UnlinkPresenter
 * to unlink. The presenter is built from the application's NestClientMediator.
 * notifyUnlinkConfirmed is the contract callback that passes the confirmation on to the
 * UnlinkListener.
 */
package com.jaltatia.hellotp.features.devicesettings.nest.unlink;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.kennyc.bottomsheet.BottomSheet;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestClientMediator;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;

/**
 * Component view for unlinking a Nest device.
 */
public class NestUnlinkComponentView extends AbstractMvpLinearLayout implements NestUnlinkContract.View {

    /*
    * Private fields
    * */
    private BottomSheet dialog;

    /**
     * Optional; while null, confirmations are dropped.
     */
    private UnlinkListener listener;

    public NestUnlinkComponentView(final Context context) {
        super(context);
    }

    public NestUnlinkComponentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NestUnlinkComponentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NestUnlinkComponentView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public NestUnlinkContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * The activity is used only when the sheet is first built; later calls reuse that sheet
     * whatever activity they pass.
     */
    public void showUnlinkDialog(AppCompatActivity activity) {
        if (dialog == null) {
            final View sheetView = View.inflate(getContext(), R.layout.bottom_sheet_nest_unlink, null);
            dialog = new BottomSheet.Builder(activity, R.style.AppBottomSheet)
                    .setView(sheetView).create();


            // Either panel stays null if the inflated layout lacks its id, and then no handler is
            // attached for that tap.
            View unlinkPanel = null;
            View cancelPanel = null;
            if (sheetView != null) {
                unlinkPanel = sheetView.findViewById(R.id.unlink_panel);
                cancelPanel = sheetView.findViewById(R.id.cancel_panel);
            }

            if (unlinkPanel != null) {
                unlinkPanel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This tap does not dismiss the sheet; it only forwards to the presenter,
                        // and it does nothing if no presenter exists.
                        if (getPresenter() != null) {
                            ((NestUnlinkContract.Presenter) getPresenter()).unlink();
                        }
                    }
                });
            }

            if (cancelPanel != null) {
                cancelPanel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing only hides the sheet; the instance is kept and can be shown
                        // again by the next showUnlinkDialog call.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        // The isShowing check keeps repeated calls, such as a double tap on the trigger, from
        // showing an already visible sheet again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void notifyUnlinkConfirmed() {
        if (listener != null) {
            listener.onUnlinkConfirmed();
        }
    }

    public NestUnlinkContract.Presenter newPresenter() {

        // Same TPApplication cast assumption as in the structure view; the mediator comes from the
        // application's third-party integrations.
        TPApplication applicationContext = (TPApplication) getContext().getApplicationContext();
        NestClientMediator nestClientMediator = applicationContext.getThirdPartyIntegrations().getNestClientMediator();

        return new UnlinkPresenter(nestClientMediator);
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }


    @Override
    protected void onAttachedToWindow() {
        // Edit-mode previews skip the superclass attach step, so the application cast never runs
        // in the layout editor.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Set the listener which will be notified when the Nest device is unlinked
     */
    public void setListener(final UnlinkListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.listener = listener;
    }

    public interface UnlinkListener {

        /**
         * Called when the user unlinks the Nest device
         */
        void onUnlinkConfirmed();
    }
}
