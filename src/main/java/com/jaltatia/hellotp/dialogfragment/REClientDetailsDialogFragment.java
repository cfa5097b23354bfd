/*
 * Shows a client's host name, connected network, connection time, link speed, MAC and IP in a
 * translucent dialog that has a block button. onCreateDialog takes the ClientInfo from the
 * arguments, and the dialog's onCreate, run when it is shown, binds those fields and wires the
 * buttons. The block button reads access-control state through
 * sessionManager.getBrivaLorManager(). With access control and the black list both on, it
 * dismisses and reports either a block of this client or an unblock, depending on whether the
 * client is white-listed or is this phone. Otherwise it only shows a toast.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.analytics2.MacAddressUtil;
import com.jaltatia.hellotp.model.AccessCtlInfo;
import com.jaltatia.hellotp.model.ClientInfo;
import com.jaltatia.smarthome.model.TpTime;

import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import java.util.List;

public class REClientDetailsDialogFragment extends DialogFragment
{
    /**
     * Assigned in onAttach; the block button and the white-list check both go through it.
     */
    protected AppController sessionManager;
    private ClientBlockListener listener = null;
    /**
     * Read from the arguments in onCreateDialog, and dereferenced throughout the dialog's onCreate
     * and its block handling.
     */
    private ClientInfo client;

    /**
     * onBlockClient receives the displayed client; onUnblockClient carries no argument.
     */
    public interface ClientBlockListener
    {
        void onUnblockClient();

        void onBlockClient(ClientInfo client);
    }

    public class ClientDetailsDialog extends Dialog
    {
        Context context;
        View contentView;
        View rootView;
        /**
         * Chooses between blocking and unblocking; in both branches the dialog is dismissed before
         * the listener is told.
         */
        private View.OnClickListener blockClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both flags must be true. If either is off, nothing is dismissed and only a long
                // toast is shown.
                if(sessionManager.getBrivaLorManager().isAccessControlEnabled() && sessionManager.getBrivaLorManager().isBlackListEnabled())
                {
                    // A client that is neither on the white list nor this phone is reported for
                    // blocking; a match takes the unblock branch instead.
                    if(!matchesWhitelistOrSelf())
                    {
                        dismiss();

                        if (listener != null)
                        {
                            listener.onBlockClient(client);
                        }
                    }
                    else
                    {
                        dismiss();

                        if (listener != null)
                        {
                            listener.onUnblockClient();
                        }
                    }
                }
                else
                {
                    Toast.makeText(context, getFragment().getString(StringIds.re_client_list_cannot_block_in_white_list_mode), Toast.LENGTH_LONG).show();
                }
            }
        };

        // True when the client is on the white list or is this phone itself
        private boolean matchesWhitelistOrSelf() {
            // A null white list skips the loop and leaves only the self check.
            List<AccessCtlInfo> whiteList = sessionManager.getBrivaLorManager().getWhiteList();
            if(whiteList != null)
            {
                for (AccessCtlInfo info : whiteList)
                {
                    // White-list entries compare case-sensitively, while the self check below
                    // ignores case. A client MAC that differs from an entry only in letter case
                    // does not match here, but the same difference would still match the phone's
                    // own address.
                    if(info.getMacAddr().equals(client.getMacAddress()))
                    {
                        return true;
                    }
                }
            }
            // Compares against this phone's Wi-Fi MAC address, which MacAddressUtil gets from the
            // dialog's context.
            if(client.getMacAddress().equalsIgnoreCase(MacAddressUtil.getWlanMacAddress(context)))
            {
                return true;
            }
            return false;
        }


        /**
         * Gives the dialog's anonymous listener a handle on the enclosing fragment so it can call
         * getString.
         */
        final REClientDetailsDialogFragment getFragment(){return REClientDetailsDialogFragment.this;};


        public ClientDetailsDialog(Context context)
        {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.dialog_re_block_client);
            contentView =  (RelativeLayout) findViewById(ViewIds.contentDialog);
            rootView =  (RelativeLayout) findViewById(ViewIds.dialog_rootView);
            // Dismiss when the touch lands outside the content area
            rootView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getX() < contentView.getLeft() ||
                                    event.getX() > contentView.getRight() ||
                                    event.getY() > contentView.getBottom() ||
                                    event.getY() < contentView.getTop())
                                dismiss();
                            return false;
                        }
                    }
            );
            ((TextView)findViewById(ViewIds.client_name)).setText(client.getHostName());
            // Only the three listed network types set a label; any other type leaves the layout's
            // text in place.
            switch(client.getNetworkType())
            {
                case NETWORK_ETHERNET:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.re_client_list_ethernet_title));
                    break;
                case NETWORK_2G:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_two_g_label));
                    break;
                case NETWORK_5G:
                    ((TextView)findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_five_g_label));
                    break;
                default:
                    break;
            }
            ((TextView)findViewById(ViewIds.client_up_time)).setText(TpTime.formatDuration(client.getConnTime(), context));
            ((TextView)findViewById(ViewIds.client_connection_speed)).setText(client.getLinkSpeed() + " Mbps");
            ((TextView)findViewById(ViewIds.client_mac)).setText(client.getMacAddress());
            ((TextView)findViewById(ViewIds.ip_address)).setText(client.getIpAddress());

            // The close icon and a tap outside the card both dismiss without notifying the
            // listener.
            findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dismiss();
                        }
                    }
            );
            ((Button)findViewById(ViewIds.block_button)).setOnClickListener(blockClickListener);
        }
    }

    /**
     * The dialog is shown here, so its onCreate, which reads client, runs before this method
     * returns.
     */
    @Override
    public ClientDetailsDialog onCreateDialog(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // Expects a Serializable ClientInfo under the key
            // "REClientDetailsDialogFragment.ARGS_CLIENT_INFO".
            client = (ClientInfo)args.getSerializable("REClientDetailsDialogFragment.ARGS_CLIENT_INFO");
        }

        ClientDetailsDialog clientDetailsDialog = new ClientDetailsDialog(getActivity());
        clientDetailsDialog.show();
        return clientDetailsDialog;
    }

    public void setListener(ClientBlockListener listener)
    {
        this.listener = listener;
    }

    /**
     * Gets the AppController singleton before onCreateDialog and the block button need it.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        sessionManager = AppController.getInstance();
    }
}
