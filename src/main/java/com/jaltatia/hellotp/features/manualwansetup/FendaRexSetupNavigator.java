/*
 * Decides the next wizard step from the shared FendaRexSetupConfig and pushes it onto the fragment
 * back stack. For each connection type, a completeness check and a fragment picker test the same
 * steps in the same order: tunnel or PPPoE details first, then static IP, then MAC cloning. The
 * picker returns the first step still missing. Every pushed fragment gets a delegate over the same
 * config and callback, so its answers land where the next check reads them, and goBack pops one
 * entry and tells the caller whether the stack has emptied.
 */
package com.jaltatia.hellotp.features.manualwansetup;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.manualwansetup.clonemac.FendaRexSetupCloneMacFragment;
import com.jaltatia.hellotp.features.manualwansetup.pppoe.FendaRexSetupPPPoE;
import com.jaltatia.hellotp.features.manualwansetup.pptpandl2dp.FendaRexSetupPPTPAndL2DP;
import com.jaltatia.hellotp.features.manualwansetup.staticip.StaticIPInputFragment;
import com.jaltatia.hellotp.model.WanConnectionType;

import app.pelbelia.PelbeLiaDelegate;
import app.pelbelia.PelbeLiaDelegateAdapter;
import app.pelbelia.PelbeLiaPresenter;

public class FendaRexSetupNavigator {

    private final int containerId;

    private final FragmentManager fragmentManager;
    private FendaRexSetupConfig model;
    private FendaRexSetupNavigator.NavigationCallback callback;

    public interface NavigationCallback {
        void onNext();

        void onFinish();
    }

    public FendaRexSetupNavigator(FendaRexSetupConfig model, FragmentManager fragmentManager, int containerId, NavigationCallback callback) {
        this.model = model;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.callback = callback;
    }

    /**
     * Wires a delegate into the fragment and pairs it with its title for the back stack; it
     * returns null for a null fragment or one that is not a presenter.
     */
    private Pair attachDelegate(Fragment fragment) {
        if (fragment != null && fragment instanceof PelbeLiaPresenter) {
            PelbeLiaPresenter presenter = (PelbeLiaPresenter) fragment;
            PelbeLiaDelegate listener = new PelbeLiaDelegateAdapter(model, callback);
            presenter.setDelegate(listener);
            String fragmentName = presenter.getTitle();
            return new Pair(fragment, fragmentName);
        } else {
            return null;
        }
    }

    /**
     * DHCP needs only the MAC clone step, STATIC needs IP and MAC clone, and PPPoE, L2TP and PPTP
     * also need their own details; a type outside these five counts as complete.
     */
    private boolean isStepMissing(WanConnectionType connectionType) {
        switch (connectionType) {
            case DHCP:
                return !isDhcpComplete();
            case STATIC:
                return !isStaticComplete();
            case PPPOE:
                return !isPppoeComplete();
            case L2TP:
                return !isL2tpPptpComplete();
            case PPTP:
                return !isL2tpPptpComplete();
            default:
                return false;
        }
    }

    private boolean isStaticIpConfigured() {
        // Auto IP mode skips the static details entirely.
        return model.isAutoIpMode() || model.isStaticInfoValid();
    }

    private boolean isCloneMacComplete() {
        // Complete when cloning is off, or when cloning is on and a MAC has been entered.
        return !model.isMacCloneEnabled() || !TextUtils.isEmpty(model.getMacToBeCloned());
    }

    private boolean isStaticComplete() {
        return isStaticIpConfigured() && isCloneMacComplete();
    }

    /**
     * Asks for static IP details before the MAC clone step; null means nothing is missing.
     */
    private Fragment staticIpFragment() {
        if (!isStaticIpConfigured()) {
            return new StaticIPInputFragment();
        } else if (!isCloneMacComplete()) {
            return new FendaRexSetupCloneMacFragment();
        } else {
            return null;
        }
    }

    private boolean isPppoeComplete() {
        return model.isPppoeInfoValid() && isStaticIpConfigured() && isCloneMacComplete();
    }

    private boolean isDhcpComplete() {
        return isCloneMacComplete();
    }

    private boolean isL2tpPptpComplete() {
        return model.isTunnelInfoValid() && isStaticIpConfigured() && isCloneMacComplete();
    }

    /**
     * L2TP and PPTP share one details fragment. For example, with valid tunnel details, auto IP
     * off and no valid static info, the static IP fragment comes next.
     */
    private Fragment l2tpPptpFragment() {
        if (!model.isTunnelInfoValid()) {
            return new FendaRexSetupPPTPAndL2DP();
        }
        if (!isStaticIpConfigured()) {
            return new StaticIPInputFragment();
        }
        if (!isCloneMacComplete()) {
            return new FendaRexSetupCloneMacFragment();
        }
        return null;
    }

    private Fragment dhcpFragment() {
        if (!isCloneMacComplete()) {
            return new FendaRexSetupCloneMacFragment();
        }
        return null;
    }

    /**
     * Checks the same three steps as isPppoeComplete(), in the same order.
     */
    private Fragment pppoeFragment() {
        if (!model.isPppoeInfoValid()) {
            return new FendaRexSetupPPPoE();
        } else if (!isStaticIpConfigured()) {
            return new StaticIPInputFragment();
        } else if (!isCloneMacComplete()) {
            return new FendaRexSetupCloneMacFragment();
        } else {
            return null;
        }
    }

    private boolean hasBackStack() {
        return fragmentManager.getBackStackEntryCount() > 0;
    }

    /**
     * Each picker returns a new fragment instance or null, and attachDelegate turns null into a
     * null pair.
     */
    private Pair showFragmentForCurrentType() {
        Fragment resultFragment = null;
        switch (model.getConnectionType()) {
            case DHCP:
                resultFragment = dhcpFragment();
                break;
            case STATIC:
                resultFragment = staticIpFragment();
                break;
            case PPPOE:
                resultFragment = pppoeFragment();
                break;
            case L2TP:
                resultFragment = l2tpPptpFragment();
                break;
            case PPTP:
                resultFragment = l2tpPptpFragment();
                break;
            default:
                resultFragment = null;
                break;
        }
        return attachDelegate(resultFragment);
    }

    /**
     * With one entry left, the pop empties the stack and true is returned so the caller can close;
     * with two entries, one remains and false is returned. An already empty stack also gives true.
     */
    public boolean goBack() {
        if (hasBackStack()) {
            fragmentManager.popBackStackImmediate();
            return fragmentManager.getBackStackEntryCount() < 1;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when a fragment is showing and the current type has no missing step;
     * pushing a step, finding none to push, and an empty container all give false.
     */
    public boolean showNextStep() {
        Fragment currentFragment = fragmentManager.findFragmentById(containerId);
        if (currentFragment != null) {
            // The check runs on the config as the current fragment left it, so a step is pushed
            // only while something is still missing.
            if (!isStepMissing(model.getConnectionType())) {
                return true;
            }
            Pair is = showFragmentForCurrentType();
            if (is == null) {
                return false;
            }
            if (is.first != null) {
                if (((Fragment) is.first).isAdded()) {
                    fragmentManager.beginTransaction().show((Fragment) is.first).commit();
                } else {
                    // Added under its title so that goBack can pop it.
                    fragmentManager.beginTransaction()
                            .add(containerId, (Fragment) is.first, (String) is.second)
                            .addToBackStack((String) is.second).commit();
                }
            }
        }
        return false;
    }
}
