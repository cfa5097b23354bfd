/*
 * Shows a router's clients in two tabs, connected and blocked, which are children 0 and 1 of a
 * ViewSwitcher. The device id in the arguments selects a DeviceContext, which feeds the presenter
 * and the confirm dialog messages. The presenter is subscribed and asked to refresh on every
 * resume, is unsubscribed on pause, and pushes data back through showClients, showBlockedClients
 * and showError. A row's action view opens a ClientActionMenu whose block, pause and resume
 * choices go to the presenter. A row tap opens SRClientInfoDialog, whose edit requests go to the
 * NicknameRequestListener, and a tap on a blocked row asks the user to confirm an unblock.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.client.list.ClientListItem;
import app.config.AppConfig;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.ixladex.adapter.BlockedClientAdapter;
import ixladex.clientmenu.ClientActionMenu;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.clientlist.ixladex.dialog.SRClientInfoDialog;
import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class SRClientListFragment extends AbstractMvpFragment<SRClientListView, SRClientListPresenter> implements SRClientListView, View.OnClickListener, ClientActionMenu.ClientActionListener, SRClientAdapter.ClientItemListener {

	/**
	 * Tags that identify the confirm dialogs in the child fragment manager.
	 */
	private static final String unblockDialogTag = SRClientListFragment.class.getSimpleName() + "TAG_UNBLOCK_DIALOG";
	private static final String confirmBlockDialogTag = SRClientListFragment.class.getSimpleName() + "TAG_CONFIRM_BLOCK_DIALOG";
	RadioButton clientTab;
	RadioButton blockTab;

	ListView clientList;

	ListView blockList;

	ViewSwitcher listSwitcher;

	View clientEmptyView;

	View blockEmptyView;

	SRClientAdapter clientAdapter;

	BlockedClientAdapter blockAdapter;

	DeviceContext deviceContext;

	private Toolbar toolbar;

	/**
	 * Set only from outside through setNicknameListener; it is not in the arguments, so a
	 * recreated fragment has none until its host sets it again.
	 */
	private NicknameRequestListener nicknameListener;

	private AdapterView.OnItemClickListener blockItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions include the list header view
			int index = position - 1;
			// Rejects both the header and the footer. With 3 blocked clients the header is
			// position 0 (index -1), the rows are positions 1 to 3 (indexes 0 to 2) and the footer
			// is position 4 (index 3, equal to the count).
			if (index < 0 || index >= blockAdapter.getCount()) {
				return;
			}
			ClientListItem clientModel = (ClientListItem) blockAdapter.getItem(index);
			showUnblockConfirm(clientModel);
		}
	};

	private SRClientInfoDialog.ClientEditListener blockInfoListener = new SRClientInfoDialog.ClientEditListener() {

		@Override
		public void onEdit(SRClientItemViewModel client) {
			if (nicknameListener != null) {
				nicknameListener.onNicknameRequested(client);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Sets deviceContext from the arguments; it stays null when no device id was passed.
		readDeviceId();
		rootView = inflater.inflate(LayoutRes2.fragment_sr_client_list, container, false);
		initViews();
		return rootView;
	}

	@Override
	public SRClientListPresenter createPresenter() {
		// The presenter gets the app configuration, the device chosen in readDeviceId and the
		// resources.
		return new IxlaDexClientPresenter(AppConfig.getInstanceFromApp(app), deviceContext, getResources());
	}

	@Override
	public void onPause() {
		super.onPause();
		getPresenter().unsubscribe();
	}

	@Override
	public void onResume() {
		super.onResume();
		getPresenter().subscribe();
		// A refresh is requested on each resume, including on return from the nickname screen.
		getPresenter().refreshClients();
	}

	private void initViews() {
		clientTab = (RadioButton) rootView.findViewById(ViewIds.page_tab_client_list);
		blockTab = (RadioButton) rootView.findViewById(ViewIds.page_tab_block_list);
		clientList = (ListView) rootView.findViewById(ViewIds.clients_listview);
		blockList = (ListView) rootView.findViewById(ViewIds.clients_block_listview);
		// Headers and footers are added before setAdapter, as older ListView versions require.
		// They shift item positions by one, which the blocked-list click handler accounts for.
		addListHeaderFooter();
		listSwitcher = (ViewSwitcher) rootView.findViewById(ViewIds.device_list_switcher);
		clientEmptyView = rootView.findViewById(ViewIds.client_empty_view);
		blockEmptyView = rootView.findViewById(ViewIds.client_blocked_empty_view);

		List<SRClientItemViewModel> clientModels = new ArrayList<>();
		List<ClientListItem> clientModels2 = new ArrayList<>();
		clientAdapter = new SRClientAdapter(LayoutRes2.view_sr_client_item, clientModels, this);
		blockAdapter = new BlockedClientAdapter(LayoutRes2.view_sr_blocked_client, clientModels2);

		clientList.setEmptyView(clientEmptyView);
		clientList.setAdapter(clientAdapter);

		blockList.setEmptyView(blockEmptyView);
		blockList.setAdapter(blockAdapter);
		// The client tab is shown first, so the blocked list's empty view starts hidden.
		blockEmptyView.setVisibility(View.GONE);
		blockList.setOnItemClickListener(blockItemClickListener);

		clientTab.setOnClickListener(this);
		blockTab.setOnClickListener(this);
		// Checks the client tab without firing its click listener, and the switcher is set to
		// match.
		clientTab.toggle();
		listSwitcher.setDisplayedChild(0);

		toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
		setupToolbar();
	}

	private void addListHeaderFooter() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Each list gets its own freshly inflated header and footer, since a view can have only
		// one parent.
		clientList.addFooterView(inflater.inflate(LayoutRes2.view_client_list_header_footer, null));
		clientList.addHeaderView(inflater.inflate(LayoutRes2.view_client_list_header_footer, null));
		blockList.addFooterView(inflater.inflate(LayoutRes2.view_client_list_header_footer, null));
		blockList.addHeaderView(inflater.inflate(LayoutRes2.view_client_list_header_footer, null));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.page_tab_client_list) {
			showClientTab();
		} else if (v.getId() == ViewIds.page_tab_block_list) {
			showBlockTab();
		}
	}

	@Override
	public void showClients(List<SRClientItemViewModel> clients) {
		// The adapter always takes the new items but redraws only while its list is on screen; a
		// hidden list redraws when its tab is shown.
		clientAdapter.setItems(clients);
		if (listSwitcher.getDisplayedChild() == 0) {
			clientAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showBlockedClients(List<ClientListItem> clients) {
		blockAdapter.setItems(clients);
		if (listSwitcher.getDisplayedChild() == 1) {
			blockAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showError(String errorCode) {
		if (isAttached) {
			// This one error code maps to a localized message; any other code is shown as raw
			// text.
			if ("ERROR_SMART_DEVICE_NOT_APPLICABLE".equalsIgnoreCase(errorCode)) {
				Toast.makeText(getActivity(), StringIds.smart_router_client_cannot_block_pause_kasa_device, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), errorCode, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Hides the other tab's empty view and sets this list's empty view again so the ListView works
	 * out anew whether to show it, then redraws with any items stored while the tab was hidden.
	 */
	private void showBlockTab() {
		listSwitcher.setDisplayedChild(1);
		clientEmptyView.setVisibility(View.GONE);
		blockList.setEmptyView(blockEmptyView);
		blockAdapter.notifyDataSetChanged();
	}

	private void showClientTab() {
		listSwitcher.setDisplayedChild(0);
		blockEmptyView.setVisibility(View.GONE);
		clientList.setEmptyView(clientEmptyView);
		clientAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActionClick(int position) {
		// The position comes from the adapter, so no header offset is subtracted here.
		SRClientItemViewModel clientModel = (SRClientItemViewModel) clientAdapter.getItem(position);
		showActionDialog(clientModel);
	}

	@Override
	public void onItemClick2(int position) {
		final SRClientItemViewModel clientModel = (SRClientItemViewModel) clientAdapter.getItem(position);
		FragmentManager fragmentManager = getChildFragmentManager();
		// A dialog already added under the tag is shown again instead of a second one being
		// created.
		SRClientInfoDialog dialog = (SRClientInfoDialog) fragmentManager.findFragmentByTag(SRClientInfoDialog.TAG);
		if (dialog == null) {
			dialog = SRClientInfoDialog.newInstance(clientModel, blockInfoListener);
		}
		// Showing a dialog can throw, for example after the state has been saved; the error is
		// only logged.
		try {
			dialog.show(fragmentManager, SRClientInfoDialog.TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showActionDialog(SRClientItemViewModel client) {
		// Skipped while the fragment is detached, since the menu needs the activity.
		if (!isAttached) {
			return;
		}
		ClientActionMenu clientActionMenu = new ClientActionMenu(getActivity(), client, this);
		clientActionMenu.show();
	}

	@Override
	public void blockClient(SRClientItemViewModel client) {
		showBlockConfirm(client);
	}

	private void showBlockConfirm(final SRClientItemViewModel client) {
		final ActionDialogFragment dialog = new ActionDialogFragment();
		Bundle args = new Bundle();
		args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.re_client_list_block));
		// The message inserts the device alias, so deviceContext must be set.
		args.putString("InfoDialogFragment.ARGS_MESSAGE", String.format(getString(StringIds.alert_block_client_title), deviceContext.getDeviceAlias()));
		dialog.setArguments(args);
		dialog.setOkTextId(StringIds.re_client_list_block);
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is dismissed even when there is no presenter.
				if (getPresenter() != null) {
					getPresenter().blockClient(client);
				}
				dialog.dismiss();
			}
		});
		try {
			dialog.show(getChildFragmentManager(), confirmBlockDialogTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resumeClient(SRClientItemViewModel client) {
		if (getPresenter() != null) {
			// Resuming a paused client is handed to handleClientSelected.
			getPresenter().handleClientSelected(client);
		}
	}

	@Override
	public void pauseClient(SRClientItemViewModel client, int pauseOption) {
		if (getPresenter() != null) {
			getPresenter().updateClientOption(client, pauseOption);
		}

	}

	private void readDeviceId() {
		Bundle args = getArguments();
		if (args != null && args.containsKey("ClientListFragment.EXTRA_KEY_DEVICE_ID")) {
			String deviceId = getArguments().getString("ClientListFragment.EXTRA_KEY_DEVICE_ID");
			deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
		}

	}

	private void setupToolbar() {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The navigation icon acts like the system back key on the host activity.
				getActivity().onBackPressed();
			}
		});
		toolbar.setNavigationIcon(DrawableIds.icon_back);
		toolbar.setTitle(StringIds.smart_router_client_list_title);
	}

	private void showUnblockConfirm(final ClientListItem client) {
		final ActionDialogFragment dialog = new ActionDialogFragment();
		Bundle args = new Bundle();
		args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.re_client_list_unblock));
		// Same message pattern as the block confirm, with the device alias inserted.
		args.putString("InfoDialogFragment.ARGS_MESSAGE", String.format(getString(StringIds.alert_unblock_client_title), deviceContext.getDeviceAlias()));
		dialog.setArguments(args);
		dialog.setOkTextId(StringIds.re_client_list_unblock);
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPresenter().unblockClient(client);
				dialog.dismiss();
			}
		});
		try {
			dialog.show(getChildFragmentManager(), unblockDialogTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The listener is kept only on this instance, outside the bundle; a host that recreates the
	 * fragment must call setNicknameListener again.
	 */
	public static SRClientListFragment newInstance(String deviceId, NicknameRequestListener listener) {
		Bundle bundle = new Bundle();
		bundle.putString("ClientListFragment.EXTRA_KEY_DEVICE_ID", deviceId);
		SRClientListFragment fragment = new SRClientListFragment();
		fragment.setArguments(bundle);
		fragment.setNicknameListener(listener);
		return fragment;
	}

	public interface NicknameRequestListener {
		void onNicknameRequested(SRClientItemViewModel client);
	}

	public void setNicknameListener(NicknameRequestListener nicknameListener) {
		this.nicknameListener = nicknameListener;
	}
}
