/*
 * Step navigation contract: move back, move forward, and supply the setup config.
 */
package app.pelbelia;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;

public interface PelbeLiaDelegate {
    void onPrevious();
    void onNext();
    FendaRexSetupConfig getConfig();
}
