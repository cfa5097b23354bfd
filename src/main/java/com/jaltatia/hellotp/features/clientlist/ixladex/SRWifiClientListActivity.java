/*
 * Hosts the client list fragment for the router whose id comes in an intent extra, and swaps in
 * SetNicknameFragment when the list asks to edit a client's nickname. The nickname screen goes on
 * the back stack, so back returns to the list, and with an empty back stack back closes the
 * activity. On recreation the existing list fragment is found by its tag and given this activity
 * as its listener again.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.features.clientlist.ixladex.setnickname.SetNicknameFragment;
import com.jaltatia.hellotp.util.AppLog;

public class SRWifiClientListActivity extends TPActivity implements SRClientListFragment.NicknameRequestListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLog.info("ClientListActivity", "on Create");
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes2.activity_base_layout);
		// Only a fresh start adds the list fragment; after recreation the fragment manager
		// restores it.
		if (savedInstanceState == null) {
			init();
		} else {
			// The restored list fragment has no nickname listener (it is not in its arguments).
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("ClientListActivity.TAG_CLIENT_LIST_FRAGMENT");
			if (fragment instanceof SRClientListFragment) {
				((SRClientListFragment) fragment).setNicknameListener(this);
			}
		}
	}

	private void init() {
		String deviceId = getRouterDeviceId();
		// Without a device id (missing extra or empty string) no fragment is added and the screen
		// stays empty.
		if (TextUtils.isEmpty(deviceId)) {
			return;
		}
		SRClientListFragment fragment = SRClientListFragment.newInstance(deviceId, this);
		getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment, "ClientListActivity.TAG_CLIENT_LIST_FRAGMENT").commit();
	}

	private String getRouterDeviceId() {
		if (getIntent() != null) {
			return getIntent().getStringExtra("SRWifiClientListActivity.EXTRA_KEY_DEVICEID");
		}
		return "";
	}

	public static Intent createIntent(Context context, String deviceId) {
		Intent intent = new Intent(context, SRWifiClientListActivity.class);
		intent.putExtra("SRWifiClientListActivity.EXTRA_KEY_DEVICEID", deviceId);
		return intent;
	}

	@Override
	protected boolean isBackPressedCallbackEnable() {
		return true;
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		// Pops the nickname screen when it is open.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onNicknameRequested(SRClientItemViewModel client) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("ClientListActivity.TAG_SET_NICKNAME_FRAGMENT");
		// An existing nickname fragment is reused rather than rebuilt.
		if (fragment == null) {
			fragment = SetNicknameFragment.newInstance(getRouterDeviceId(), client);
		}
		// Replacing with addToBackStack lets the back key bring the list fragment back.
		fm.beginTransaction().replace(ViewIds.content, fragment, "ClientListActivity.TAG_SET_NICKNAME_FRAGMENT").addToBackStack("ClientListActivity.TAG_SET_NICKNAME_FRAGMENT").commit();
	}
}
