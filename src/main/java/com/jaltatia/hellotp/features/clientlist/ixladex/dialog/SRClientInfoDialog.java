/*
 * Shows the details of one router client in a full-screen translucent dialog hosted by a
 * DialogFragment. The client model travels in the fragment arguments as a Parcelable and is read
 * back in onCreateDialog. The inner ClientDetailsDialog then builds its views from that model and
 * from the listener kept on the fragment. Touching outside the content panel or pressing done
 * closes the dialog. Pressing edit closes it and hands the model to the listener.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.smarthome.model.TpTime;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SRClientInfoDialog extends DialogFragment {

    public static final String TAG = "SRClientInfoDialog";
    /**
     * Bundle key under which newInstance stores the client model and onCreateDialog reads it back.
     */
    public static final String ARGS_CLIENT_INFO = SRClientInfoDialog.class.getSimpleName() + " .ARGS_CLIENT_INFO";

    /**
     * Kept only in this field and never put in the arguments Bundle. The edit button does nothing
     * while it is null.
     */
    private ClientEditListener listener;
    /**
     * Filled in onCreateDialog before the inner dialog is built, so the inner dialog's onCreate
     * can read it.
     */
    private SRClientItemViewModel model;

    public void setListener(ClientEditListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the model in the arguments and sets the listener in one step, so callers get a dialog
     * with both ready.
     */
    public static SRClientInfoDialog newInstance(SRClientItemViewModel clientInfo, ClientEditListener listener) {
        SRClientInfoDialog dialog = new SRClientInfoDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CLIENT_INFO, clientInfo);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public ClientDetailsDialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments, model stays at whatever value it already had.
        if (args != null) {
            model = args.getParcelable(ARGS_CLIENT_INFO);
        }
        // The inner class is non-static, so this dialog reads the fragment's model and listener
        // directly instead of getting its own copies.
        ClientDetailsDialog dialog = new ClientDetailsDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public interface ClientEditListener {
        void onEdit(SRClientItemViewModel clientInfo);
    }

    public class ClientDetailsDialog extends Dialog {

        /**
         * Activity context, passed to TpTime.formatDuration when the pause time is shown.
         */
        Context context;

        /**
         * The visible panel; its bounds decide whether a touch counts as outside.
         */
        View contentView;
        View rootView;

        public ClientDetailsDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        /**
         * Looks up a caption string and adds a colon and two spaces, so a caption of "Name"
         * becomes "Name:  ".
         */
        private String getLabel(int labelId) {
            return getResources().getString(labelId) + ":  ";
        }

        /**
         * Fills only the fixed caption views; onCreate writes the client's values into the
         * matching value views.
         */
        private void populateLabels() {
            ((TextView) findViewById(ViewIds.client_name_text)).setText(getLabel(StringIds.smart_router_client_details_name));
            ((TextView) findViewById(ViewIds.client_network_text)).setText(getLabel(StringIds.smart_router_client_details_connected_network));
            ((TextView) findViewById(ViewIds.resume_time_text)).setText(getLabel(StringIds.smart_router_client_details_resume_in));
            ((TextView) findViewById(ViewIds.client_mac_text)).setText(getLabel(StringIds.smart_router_client_details_mac_address));
            ((TextView) findViewById(ViewIds.client_ip_addr)).setText(getLabel(StringIds.smart_router_client_details_ip_address));
            ((TextView) findViewById(ViewIds.client_nickname_text)).setText(getLabel(StringIds.smart_router_client_details_client_nickname));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Android needs window features requested before content is set, so this must come
            // before setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.dialog_sr_client_info);
            contentView = (RelativeLayout) findViewById(ViewIds.contentDialog);

            rootView = (RelativeLayout) findViewById(ViewIds.dialog_rootView);
            // Dismisses when a touch falls outside the content panel's edges. For example, with
            // the panel spanning x 40 to 680, a touch at x 10 closes the dialog. Returning false
            // leaves the event unconsumed.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getX() < contentView.getLeft() || motionEvent.getX() > contentView.getRight() ||
                            motionEvent.getY() > contentView.getBottom() || motionEvent.getY() < contentView.getTop()) {
                        ClientDetailsDialog.this.dismiss();
                    }
                    return false;
                }
            });

            populateLabels();

            ((TextView)findViewById(ViewIds.client_name)).setText(model.getHostname());
            // Only the three listed types set the network text; any other type leaves the view as
            // the layout defines it.
            switch (model.getNetworkType()) {
                case ETHERNET:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.re_client_list_ethernet_title));
                    break;
                case WIFI2G:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_two_g_label));
                    break;
                case WIFI5G:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_five_g_label));
                    break;
            }
            // Uses the paused flag here, whereas the list row decides on remaining seconds being
            // above zero.
            if (model.isPaused()) {
                ((TextView)findViewById(ViewIds.resume_time)).setText(TpTime.formatDuration(String.valueOf(model.getPauseRemainSeconds()), context));
            } else {
                // Hides the caption along with the value, so no empty "resume in" row is left.
                findViewById(ViewIds.resume_time).setVisibility(View.GONE);
                findViewById(ViewIds.resume_time_text).setVisibility(View.GONE);
            }
            ((TextView)findViewById(ViewIds.client_mac)).setText(model.getMacAddress());
            ((TextView)findViewById(ViewIds.ip_address)).setText(model.getIpAddress());
            // A null or empty nickname falls back to the hostname.
            String name = (!TextUtils.isEmpty(model.getNickname())) ? model.getNickname() : model.getHostname();
            ((TextView)findViewById(ViewIds.client_nickname)).setText(name);

            ((Button)findViewById(ViewIds.done_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientDetailsDialog.this.dismiss();
                }
            });

            ((Button)findViewById(ViewIds.edit_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Closes the dialog before calling the listener, so the edit step starts
                        // with the details dialog already gone.
                        ClientDetailsDialog.this.dismiss();
                        listener.onEdit(model);
                    }
                }
            });
        }
    }
}
