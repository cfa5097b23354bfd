/*
 * Hosts the account-linking flow started by a Google or Amazon caller, swapping pages in one
 * container and keeping its own back stack of FragmentInfo entries. onCreate works out the caller
 * from the launching intent and stores it in the shared AppFlipAuthViewModel. It then shows the
 * login page when no account token is stored, or the auth page otherwise. Fragments navigate
 * through showFragment(tag, bundle), which updates the stack and picks an animation. The private
 * overload then finds or creates the fragment, and commitFragment merges its arguments and
 * replaces the container. Back presses unwind the stack; at its root they finish the activity
 * after setting a result or opening a redirect.
 */
package com.jaltatia.iot.view.kasaappflip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.view.authflip.BaseAppFlipFragment;
import com.jaltatia.iot.view.authflip.VerifyLoginCodeFragment;
import com.jaltatia.iot.view.authflip.WebViewFragment;
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.iot.view.melnolin.MelnoLinAppType;
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType;
import com.jaltatia.iot.viewmodel.authflip.AppFlipAuthViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.AnimationUtils2;
import com.jaltatia.libbaseui.base.utils.FragmentInfo;
import com.jaltatia.libtpgoogleassistant.config.AppType;

import cloud.BleUtils;

import java.io.Serializable;
import java.util.Stack;

import appflip.ActionCallback;

public class KasaAppFlipActivity extends AppCompatActivity implements OnBoardingNavigator {
    /**
     * When false, back presses are ignored. onOnboardingDone clears it, and every call to the
     * three-argument showFragment sets it again, so it stays off only until the next page is
     * shown.
     */
    private boolean backEnabled = true;

    /**
     * Raw Stack of FragmentInfo entries (tag plus arguments). Index 0 is the first page shown and
     * the top is the current page.
     */
    private Stack pageStack;

    private AppFlipAuthViewModel authViewModel;

    private String currentFragmentTag;

    /**
     * Unwinds one page. With one entry or none left, the activity finishes. If that last page is
     * the login page, it first reports back: Google callers get an error result, and Amazon
     * callers are sent to the redirect_uri from the launching intent's data. Otherwise the top is
     * popped and the new top is re-shown with its saved arguments, unless it is the login page, in
     * which case the activity finishes.
     */
    private void handleBackNavigation() {
        if (pageStack.size() <= 1) {
            if (pageStack.size() > 0) {
                FragmentInfo peek = (FragmentInfo) pageStack.get(0);
                if ("KasaLoginFragment".equals(peek.getName())) {
                    if (authViewModel.getNetworkType() == MelnoLinNetworkType.GOOGLE) {
                        Intent intent = new Intent();
                        intent.putExtra("ERROR_TYPE", 2);
                        intent.putExtra("ERROR_CODE", 13);
                        setResult(-2, intent);
                    } else if (authViewModel.getNetworkType() == MelnoLinNetworkType.AMAZON) {
                        Uri.Builder builder = Uri.parse(getIntent().getData().getQueryParameter("REDIRECT_URI".toLowerCase())).buildUpon();
                        startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
                    }
                }
            }
            finish();
        } else {
            // Example: [KasaLoginFragment, KasaAuthFragment, WebViewFragment] pops WebViewFragment
            // and re-shows KasaAuthFragment; [KasaLoginFragment, KasaAuthFragment] pops down to
            // the login page and finishes.
            pageStack.pop();
            FragmentInfo pop = (FragmentInfo) pageStack.peek();
            String currentLevelFragmentTag = pop.getName();
            if ("KasaLoginFragment".equals(currentLevelFragmentTag)) {
                finish();
            } else {
                // The three-argument overload does not push, so the stack already matches the page
                // being shown.
                showFragment(currentLevelFragmentTag, pop.getArguments(), 4);
            }
        }
    }

    /**
     * Reuses the instance already registered under the tag, if any; the other findOrCreate methods
     * follow the same pattern.
     */
    private KasaAuthFragment findOrCreateAuthFragment() {
        KasaAuthFragment fragment = (KasaAuthFragment) getSupportFragmentManager().findFragmentByTag("KasaAuthFragment");
        if (fragment == null) {
            fragment = new KasaAuthFragment();
        }
        return fragment;
    }

    private KasaForgetPasswordFragment findOrCreateForgetPasswordFragment() {
        KasaForgetPasswordFragment fragment = (KasaForgetPasswordFragment) getSupportFragmentManager().findFragmentByTag("KasaForgetPasswordFragment");
        if (fragment == null) {
            fragment = new KasaForgetPasswordFragment();
        }
        return fragment;
    }

    private KasaLoginFragment findOrCreateLoginFragment() {
        KasaLoginFragment fragment = (KasaLoginFragment) getSupportFragmentManager().findFragmentByTag("KasaLoginFragment");
        if (fragment == null) {
            fragment = new KasaLoginFragment();
        }
        return fragment;
    }

    private VerifyLoginCodeFragment findOrCreateVerifyLoginCodeFragment() {
        VerifyLoginCodeFragment fragment =
                (VerifyLoginCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyLoginCodeFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new VerifyLoginCodeFragment();
        }
        return fragment;
    }

    private WebViewFragment findOrCreateWebViewFragment() {
        WebViewFragment fragment =
                (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new WebViewFragment();
        }
        return fragment;
    }

    /**
     * An empty or null token leads to login, otherwise the auth page. The false bundle_anim_tag
     * makes the two-argument showFragment pick animation type 2.
     */
    private void navigateToInitialFragment() {
        String kasaToken = authViewModel.getAccountToken();
        String fragmentTag;
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_anim_tag", false);
        if (TextUtils.isEmpty(kasaToken)) {
            fragmentTag = "KasaLoginFragment";
            showFragment(fragmentTag, bundle);
        } else {
            fragmentTag = "KasaAuthFragment";
            showFragment(fragmentTag, bundle);
        }
    }

    /**
     * Shows the fragment for the given tag with the given transition animation type.
     *
     * @param fragmentTag the target fragment tag
     * @param bundle      fragment arguments
     * @param animType    fragment transition animation type
     */
    private void showFragment(String fragmentTag, Bundle bundle, int animType) {
        // Defaults to the login fragment, so an unrecognised tag still commits a login fragment,
        // but under the given tag.
        BaseAppFlipFragment currentFragment = findOrCreateLoginFragment();
        currentFragmentTag = fragmentTag;

        switch (currentFragmentTag) {
            case "KasaAuthFragment":
                currentFragment = findOrCreateAuthFragment();
                break;
            case "KasaLoginFragment":
                currentFragment = findOrCreateLoginFragment();
                break;
            case "KasaForgetPasswordFragment":
                currentFragment = findOrCreateForgetPasswordFragment();
                break;
            case "WebViewFragment":
                currentFragment = findOrCreateWebViewFragment();
                break;
            case "VerifyLoginCodeFragment":
                currentFragment = findOrCreateVerifyLoginCodeFragment();
                break;
            default:
                break;
        }
        backEnabled = true;
        commitFragment(currentFragment, fragmentTag, bundle, animType, R.id.fragment_container);
    }

    @Override
    public void onOnboardingDone() {
        backEnabled = false;
    }

    @Override
    public void showFragment(String fragmentTag, Bundle bundle) {
        FragmentInfo fragmentInfo = new FragmentInfo();
        fragmentInfo.setName(fragmentTag);
        fragmentInfo.setArguments(bundle);

        if (pageStack.size() > 0) {
            FragmentInfo currentFragmentInfo = (FragmentInfo) pageStack.peek();
            if (TextUtils.equals(fragmentTag, currentFragmentInfo.getName())) {
                // Return if it's the same as the last fragment info.
                return;
            }
        }

        boolean contain = false;
        for (Object tempFragmentInfo : pageStack) {
            if (((FragmentInfo) tempFragmentInfo).getName().equalsIgnoreCase(fragmentTag)) {
                contain = true;
                break;
            }
        }

        // Example: [Login, Auth, WebView] shown Auth pops WebView, then pops Auth and stops; the
        // push below gives [Login, Auth]. The size check ends the loop if the stack empties first.
        if (contain) {
            // Pop back down to the existing entry for this tag.
            while (!(((FragmentInfo) pageStack.pop()).getName().equalsIgnoreCase(fragmentTag)) && pageStack.size() > 0) {
            }
        }

        pageStack.push(fragmentInfo);
        // A null bundle, or a missing or true bundle_anim_tag, selects type 4 when returning to a
        // page already stacked and 0 for a new one. An explicit false selects 2.
        boolean disableAnim = bundle == null || bundle.getBoolean("bundle_anim_tag", true);
        if (disableAnim) {
            if (contain) {
                showFragment(fragmentTag, bundle, 4);
            } else {
                showFragment(fragmentTag, bundle, 0);
            }
        } else {
            showFragment(fragmentTag, bundle, 2);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            handleBackNavigation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered enabled only if BleUtils.isBackCallbackEnabled() is true at creation. The
        // callback turns itself off around the call into onBackPressed, then re-reads the same
        // flag to decide whether to stay on.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(BleUtils.isBackCallbackEnabled()) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                KasaAppFlipActivity.this.onBackPressed();
                setEnabled(BleUtils.isBackCallbackEnabled()); //disable or enable when onBackPressed() return
            }
        });

        setContentView(R.layout.activity_app_flip_auth);
        // Created before the caller check, so the stack exists even when the activity finishes
        // just below.
        pageStack = new Stack();
        authViewModel = new ViewModelProvider(this).get(AppFlipAuthViewModel.class);

        MelnoLinAppType thirdPartAppType = null;
        // Google detection, using the calling activity and the intent, is tried first; the Amazon
        // check runs only when it yields nothing. The stored network type is what the fragments
        // read to choose their behaviour.
        AppType appType = ActionCallback.getGoogleAppType(this.getApplicationContext(),
                getCallingActivity(), getIntent());
        if (null != appType) {
            thirdPartAppType = MelnoLinAppType.Companion.fromValue(appType.getValue());
            authViewModel.setNetworkType(MelnoLinNetworkType.GOOGLE);
        } else {
            appType = ActionCallback.getAmazonAppType(getIntent());
            if (null != appType) {
                thirdPartAppType = MelnoLinAppType.Companion.fromValue(
                        appType.getValue());
                authViewModel.setNetworkType(MelnoLinNetworkType.AMAZON);
            }
        }
        if (null == thirdPartAppType) {
            finish();
            return;
        }
        authViewModel.setAppType(thirdPartAppType);
        navigateToInitialFragment();
    }

    /**
     * A non-empty bundle is merged into the fragment's existing arguments when the fragment is
     * added, visible or already has arguments; otherwise it becomes its arguments. Merging copies
     * String, Boolean, Long, Serializable and Parcelable values, with String matched before
     * Serializable, and skips other types. An added fragment with no arguments gets nothing.
     */
    protected void commitFragment(Fragment fragment, String fragmentTag, Bundle bundle, int animType, int containerResId) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (bundle != null && bundle.size() > 0) {
            if (fragment.isAdded() || fragment.isVisible() || fragment.getArguments() != null) {
                Bundle FragmentBundle = fragment.getArguments();
                if (FragmentBundle != null) {
                    for (String key : bundle.keySet()) {
                        if (key != null) {
                            if (bundle.get(key) instanceof String) {
                                FragmentBundle.putString(key, bundle.getString(key));
                            } else if (bundle.get(key) instanceof Boolean) {
                                FragmentBundle.putBoolean(key, bundle.getBoolean(key));
                            } else if (bundle.get(key) instanceof Long) {
                                FragmentBundle.putLong(key, bundle.getLong(key));
                            } else if (bundle.get(key) instanceof Serializable) {
                                FragmentBundle.putSerializable(key, bundle.getSerializable(key));
                            } else if (bundle.get(key) instanceof Parcelable) {
                                FragmentBundle.putParcelable(key, bundle.getParcelable(key));
                            }
                        }
                    }
                }
            } else {
                fragment.setArguments(bundle);
            }
        }

        // Custom animations apply only when both enter and exit resources are non-zero.
        int[] anim = AnimationUtils2.getAnimations(animType);
        if (anim[0] != 0 && anim[1] != 0) {
            fragmentTransaction.setCustomAnimations(anim[0], anim[1]);
        }
        // commitAllowingStateLoss lets the swap run even after the activity state is saved, though
        // such a transaction may be lost on restore.
        fragmentTransaction.replace(containerResId, fragment, fragmentTag)
                .commitAllowingStateLoss();
    }
}
