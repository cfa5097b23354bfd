/*
 * Implements PelbeLiaDelegate over a setup config and a navigation callback, both fixed at
 * construction.
 */
package app.pelbelia;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;
import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupNavigator;

/**
 * Bridges PelbeLiaDelegate calls to a navigator callback; a null listener turns navigation into a
 * no-op.
 */
public class PelbeLiaDelegateAdapter implements PelbeLiaDelegate {

    /**
     * Held as given and returned unchanged by getConfig; may be null.
     */
    private FendaRexSetupConfig config;

    /**
     * Checked for null on every navigation call instead of at construction, so a null callback is
     * accepted.
     */
    private FendaRexSetupNavigator.NavigationCallback listener;

    public PelbeLiaDelegateAdapter(FendaRexSetupConfig config, FendaRexSetupNavigator.NavigationCallback listener) {
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onPrevious() {
        if (listener != null) {
            listener.onNext();
        }
    }

    @Override
    public void onNext() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public FendaRexSetupConfig getConfig() {
        return config;
    }
}
