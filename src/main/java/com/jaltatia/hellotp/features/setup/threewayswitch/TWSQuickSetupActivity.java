/*
 * Runs the three-way switch quick setup on top of QuickSetupActivity, changing which pages it
 * shows and in what order. startSetup starts the presenter, prepares setup, then adds the animated
 * connected page to the content area; onAnimationDone marks that page's animation as finished, and
 * onCompleted moves on to the pairing guide. onSetupComplete then picks between the
 * device-configured page and the change-label page from the device's cloud binding and alias.
 * showFragment handles the pairing tag itself and passes every other tag to the superclass, while
 * onBackPressed ignores back on several setup pages.
 */
package com.jaltatia.hellotp.features.setup.threewayswitch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.TWSParingIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithAnimationFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupActivity;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupChangeAliasFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.QuickSetupDeviceConfiguredFragment;
import com.jaltatia.hellotp.features.setup.quicksetup.presenter.QuickSetupPresenter;
import com.jaltatia.hellotp.fragment.ConfigProgressFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import org.apache.commons.lang.BooleanUtils;

public class TWSQuickSetupActivity extends QuickSetupActivity implements TWSParingIxvaFenFragment.GuideCompletionListener,
        IxvaFenWithAnimationFragment.AnimationIxvaFenListener {

    private static final String TAG = TWSQuickSetupActivity.class.getSimpleName();

    @Override
    protected void startSetup() {
        ((QuickSetupPresenter) getPresenter()).start();
        super.prepareSetup();
        showConnectedFragment();
    }

    @Override
    protected void clearSetupFragments() {
        // Removes any fragments registered under these four tags.
        removeFragments(IxvaFenWithAnimationFragment.TAG, "QuickSetupActivity.TAG_DEVICE_CONFIGURED_FRAGMENT",
                "QuickSetupActivity.TAG_CHANGE_LABEL_FRAGMENT", "QuickSetupActivity.TAG_CUSTOM_ICON_FRAGMENT");
    }

    private void showConnectedFragment() {
        // When isActive is false, the page is neither pushed onto fragmentStack nor added.
        if (isActive) {
            FragmentTransaction fragmentTransaction = h().a();

            String tag = IxvaFenWithAnimationFragment.TAG;
            Fragment fragment = getConnectedFragment();
            // The entry goes onto fragmentStack along with the transaction, so the
            // fragmentStack.size() check in onBackPressed counts this page.
            fragmentStack.push(new TPActivity.BackStackEntry(tag, null));
            fragmentTransaction.a(R.id.content, fragment, tag).c();
        }
    }

    private TWSParingIxvaFenFragment getParingFragment() {
        // Reuses a pairing fragment already registered under its tag, so that fragment keeps its
        // state; otherwise a new one is created.
        TWSParingIxvaFenFragment fragment = (TWSParingIxvaFenFragment) h()
                .findFragmentByTag("TWSQuickSetupActivity.TAG_TWS_PARING_FRAGMENT");
        if (fragment == null) {
            fragment = new TWSParingIxvaFenFragment();
        }

        return fragment;
    }

    private IxvaFenWithAnimationFragment getConnectedFragment() {
        IxvaFenWithAnimationFragment fragment = (IxvaFenWithAnimationFragment)
                h().findFragmentByTag(IxvaFenWithAnimationFragment.TAG);
        // A fragment found by tag is reused only when x() returns true; in every other case a new
        // instance is built with the connected-page title, message, button, animation and default
        // image.
        if (fragment == null || !fragment.x()) {
            Bundle bundle = new Bundle();
            bundle.putInt(IxvaFenWithAnimationFragment.ARG_TITLE, R.string.tws_connected_title);
            bundle.putInt(IxvaFenWithAnimationFragment.ARG_MESSAGE, R.string.tws_connected_message);
            bundle.putInt(IxvaFenWithAnimationFragment.ARG_BUTTON_TEXT, R.string.tws_start_configuration_uppercase);
            bundle.putInt(IxvaFenWithAnimationFragment.ARG_ANIMATION_RES, R.raw.tws_connected);
            bundle.putInt(IxvaFenWithAnimationFragment.ARG_DEFAULT_IMAGE, R.drawable.tws_connected_default);
            fragment = IxvaFenWithAnimationFragment.newInstance(bundle);
        }

        return fragment;
    }

    public static Intent createIntent(Context context, String savedSSID, DeviceType deviceType, DeviceContext deviceEndPoint) {
        Intent intent = new Intent(context, TWSQuickSetupActivity.class);
        // Each extra is added only when its value is present: an empty or null SSID, a null type
        // or a null context leaves that key out of the intent.
        if (!TextUtils.isEmpty(savedSSID)) {
            intent.putExtra("QuickSetupActivity.EXTRA_SAVED_SSID", savedSSID);
        }
        if (deviceType != null) {
            intent.putExtra(QuickSetupActivity.EXTRA_DEVICE_TYPE, deviceType);
        }
        if (deviceEndPoint != null) {
            // The DeviceContext is stored serialized through Utils.serialize, so whoever reads
            // this key has to deserialize it.
            intent.putExtra("QuickSetupActivity.EXTRA_DEVICE_CONTEXT", Utils.serialize(deviceEndPoint));
        }
        return intent;
    }

    @Override
    protected boolean isAliasChangeRequired() {
        // Returns true for any device bound to the cloud. For an unbound device it returns false
        // when the alias is empty, or when the alias is exactly 18 characters long and starts,
        // ignoring case, with the fixed 14-character prefix, meaning the prefix plus 4 more
        // characters. Every other alias gives true.
        String alias = deviceContext.getDeviceAlias();
        boolean result = true;
        // BooleanUtils.isTrue treats a null binding state as false, so a device whose binding is
        // unknown goes through the alias checks.
        if (!BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
            if (TextUtils.isEmpty(alias)) {
                result = false;
            } else {
                // Both sides are lowercased, so the prefix test ignores case. For example, the
                // prefix in lower case plus four characters (18 in all) gives false, while the
                // prefix plus five characters (19) gives true.
                if (alias.length() == 18 && alias.toLowerCase().startsWith("TP-LINK_HS210_".toLowerCase())) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public void onAnimationDone() {
        Fragment fragment = h().findFragmentByTag(IxvaFenWithAnimationFragment.TAG);
        // setAnimationCompleted is called only when x() is true and the fragment found under the
        // tag is the animation page.
        if (fragment.x() && fragment instanceof IxvaFenWithAnimationFragment) {
            ((IxvaFenWithAnimationFragment) fragment).setAnimationCompleted(true);
        }
    }

    @Override
    public void onSetupComplete() {
        // When isAliasChangeRequired returns true the device-configured page is shown; when it
        // returns false the change-label page is shown.
        String tag = "QuickSetupActivity.TAG_CHANGE_LABEL_FRAGMENT";
        if (isAliasChangeRequired()) {
            tag = "QuickSetupActivity.TAG_DEVICE_CONFIGURED_FRAGMENT";
        }
        showFragment(tag, null);
    }

    @Override
    public void onCompleted() {
        showFragment("TWSQuickSetupActivity.TAG_TWS_PARING_FRAGMENT", null);
    }

    @Override
    public void showFragment(String mFragmentTag, Bundle mFragmentArgs) {
        if (mFragmentArgs == null) {
            // A null argument bundle is replaced with an empty one, so displayFragment and the
            // superclass always receive a non-null Bundle.
            mFragmentArgs = new Bundle();
        }

        // Only the pairing tag is handled here, by reusing or creating the pairing fragment; all
        // other tags go to QuickSetupActivity.showFragment.
        if (mFragmentTag.equals("TWSQuickSetupActivity.TAG_TWS_PARING_FRAGMENT")) {
            Fragment fragment = getParingFragment();
            displayFragment(fragment, mFragmentTag, mFragmentArgs);
        } else {
            super.showFragment(mFragmentTag, mFragmentArgs);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on which fragment currently sits in the content container.
        TPFragment fragment = (TPFragment) h().findFragmentById(R.id.content);
        if (fragment instanceof AbstractIxvaFenFragment) {
            AbstractIxvaFenFragment ixvaFenFragment = (AbstractIxvaFenFragment) fragment;
            // For install-guide pages the fragment's handleBackPressed is called and its result
            // changes nothing here, so back from these pages never reaches the superclass.
            if (ixvaFenFragment.handleBackPressed()) {
            }
        } else if (fragmentStack.size() > 1
                && !(fragment instanceof IxvaFenWithAnimationFragment)
                && !(fragment instanceof ConfigProgressFragment)
                && !(fragment instanceof QuickSetupChangeAliasFragment)
                && !(fragment instanceof QuickSetupDeviceConfiguredFragment)) {
            // The superclass handles back only when more than one entry is stacked and the current
            // page is none of the four setup pages listed; in every other case back is ignored.
            super.onBackPressed();
        }
    }
}
