/*
 * Shows a full-screen dialog with one client's details (name, network, uptime, link speed, MAC and
 * IP) and a block button. The client model travels in the fragment arguments: newInstance stores
 * it, onCreateDialog reads it back into clientModel, and the inner ClientBlockDialog reads that
 * shared field both when it fills its views and when the block button is pressed. A block goes
 * ahead only when ACL is on in blacklist mode and the client is neither this phone nor in the
 * white list; then the dialog closes and the optional BlockListener is told.
 */
package com.jaltatia.hellotp.features.clientlist.dialogs;

import app.clientlist.LocalDeviceInfo;
import app.device.util.AppIotUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.smarthome.model.TpTime;

public class ClientInfoDialog extends DialogFragment {

	/**
	 * Optional; when null, a permitted block only closes the dialog. It is not kept in the
	 * arguments, so it must be set on the instance that is shown.
	 */
	private BlockListener blockListener = null;

	/**
	 * Filled by onCreateDialog and dereferenced by the inner dialog without a null check, so the
	 * fragment has to be built through newInstance.
	 */
	private ClientViewModel clientModel;

	public interface BlockListener {
		void onBlocked();
	}

	public static ClientInfoDialog newInstance(ClientViewModel client) {

		ClientInfoDialog fragment = new ClientInfoDialog();
		Bundle args = new Bundle();
		args.putSerializable("ClientInfoDialog.ARGS_CLIENT_INFO", client);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public ClientBlockDialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			clientModel = (ClientViewModel) args.getSerializable("ClientInfoDialog.ARGS_CLIENT_INFO");
		}
		ClientBlockDialog dialog = new ClientBlockDialog(getActivity());
		dialog.show();
		return dialog;
	}

	public void setBlockListener(BlockListener blockListener) {
		this.blockListener = blockListener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public class ClientBlockDialog extends Dialog {

		Context context;
		View rootView;
		View contentView;

		public ClientBlockDialog(Context context) {
			// The translucent full-window theme makes the root view cover the screen, so touches
			// around the content box reach the root view's touch listener.
			super(context, android.R.style.Theme_Translucent);
			this.context = context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Window features must be requested before any content is set, so this call comes
			// before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes2.dialog_re_block_client);
			contentView = (RelativeLayout) findViewById(ViewIds.contentDialog);
			rootView = (RelativeLayout) findViewById(ViewIds.dialog_rootView);
			rootView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Close the dialog when the touch falls outside the content area
					if (event.getX() < contentView.getLeft() || event.getX() > contentView.getRight() || event.getY() > contentView.getBottom() || event.getY() < contentView.getTop()) {
						dismiss();
					}
					return false;
				}
			});

			((TextView) findViewById(ViewIds.client_name)).setText(clientModel.getHostname());
			// Only the three listed network types set the label; any other value leaves the
			// layout's default text.
			switch (clientModel.getNetworkType()) {
				case ETHERNET:
					((TextView) findViewById(ViewIds.connected_network)).setText(getString(StringIds.re_client_list_ethernet_title));
					break;
				case WIFI2G:
					((TextView) findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_two_g_label));
					break;
				case WIFI5G:
					((TextView) findViewById(ViewIds.connected_network)).setText(getString(StringIds.text_five_g_label));
					break;
			}

			((TextView) findViewById(ViewIds.client_up_time)).setText(TpTime.formatDuration(String.valueOf(clientModel.getConnTime()), context));
			((TextView) findViewById(ViewIds.client_connection_speed)).setText(clientModel.getLinkSpeed() / 1000 + " Mbps");
			((TextView) findViewById(ViewIds.client_mac)).setText(clientModel.getMacAddress());
			((TextView) findViewById(ViewIds.ip_address)).setText(clientModel.getIpAddress());
			findViewById(ViewIds.dialog_exit_image_view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			((Button) findViewById(ViewIds.block_button)).setOnClickListener(blockClickListener);

		}

		/**
		 * Checks run in order: list mode, then own device, then white list. Each refusal shows a
		 * long toast, but only the list-mode refusal (ACL off or not in blacklist mode) leaves the
		 * dialog open.
		 */
		private View.OnClickListener blockClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clientModel.isAclEnabled() && clientModel.isInBlackListMode()) {
					if (isLocalMac(clientModel.getMacAddress())) {
						dismiss();
						Toast.makeText(context, getString(StringIds.smart_router_client_cant_block_yourself), Toast.LENGTH_LONG).show();
					} else {
						if (clientModel.isInWhiteList()) {
							dismiss();
							Toast.makeText(context, getString(StringIds.re_client_list_device_in_white_list), Toast.LENGTH_LONG).show();
						} else {
							// The dialog closes before the listener is called.
							dismiss();
							if (blockListener != null) {
								blockListener.onBlocked();
							}
						}
					}
				} else {
					Toast.makeText(context, getString(StringIds.re_client_list_cannot_block_in_white_list_mode), Toast.LENGTH_LONG).show();
				}
			}
		};

		/**
		 * Returns false when the phone's own MAC is null or empty; otherwise both addresses go
		 * through AppIotUtils.formatMacAddress and are compared ignoring case, so upper- and
		 * lower-case hex digits match.
		 */
		private boolean isLocalMac(String macAddress) {
			boolean isLocalMac = false;
			String localMac = LocalDeviceInfo.getLocalMacAddress();
			if (!TextUtils.isEmpty(localMac)) {
				if (AppIotUtils.formatMacAddress(localMac).equalsIgnoreCase(AppIotUtils.formatMacAddress(macAddress))) {
					isLocalMac = true;
				}
			}
			return isLocalMac;
		}

	}

}
