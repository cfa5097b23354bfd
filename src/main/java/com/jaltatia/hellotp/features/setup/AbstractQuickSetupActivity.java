package com.jaltatia.hellotp.features.setup;

import android.os.Bundle;

import com.jaltatia.hellotp.shared.NetworkStatusType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.smarthome.core.AppContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.notify.NetworkStatusEvent;
import app.resources4.StringIds;

/**
 * Base of the quick setup screens. Each page shown goes onto fragmentStack by its tag; while the
 * phone is joined to the device's setup network, losing that network ends the setup with the
 * lost connection dialog, unless the page on top is whitelisted (a page reached after the device
 * has left its setup network).
 */
public abstract class AbstractQuickSetupActivity<V extends MvpView, P extends MvpPresenter>
        extends AbstractMvpActivity<V, P> {

    public static final String EXTRA_DEVICE_TYPE_KEY = "AbstractQuickSetupActivity.EXTRA_DEVICE_TYPE_KEY";

    private final Set<String> wifiWhitelist = new HashSet<>();

    protected AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which creates the presenter.
        appContext = (AppContext) getApplication();
        super.onCreate(savedInstanceState);
    }

    /**
     * The tags of the pages on which a change of Wi-Fi is expected.
     */
    protected void setWifiWhitelist(String... tags) {
        wifiWhitelist.clear();
        Collections.addAll(wifiWhitelist, tags);
    }

    /**
     * Invoked by the event bus on the main thread; TPActivity registers while started.
     */
    public void onEventMainThread(NetworkStatusEvent event) {
        if (event.status == NetworkStatusType.LOST && !fragmentStack.isEmpty()
                && !wifiWhitelist.contains(fragmentStack.peek().tag)) {
            showConnectionFailedDialog(getString(StringIds.alert_lost_connection_title),
                    getString(StringIds.alert_lost_connection_message));
        }
    }

    public void showProgressDialogWithTag(String message, String tag) {
        showProgressDialog(message, tag);
    }

    public void dismissProgressDialog(String tag) {
        cancelProgressDialog2(tag);
    }
}
