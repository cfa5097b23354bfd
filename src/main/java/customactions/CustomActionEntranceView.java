package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DefaultBehavior;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerParameters;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Dimmer settings page listing the double tap and long press actions and the gentle on/off times.
 */
public interface CustomActionEntranceView extends MvpView {

    void showError(String message);

    void setProgressVisible(boolean visible);

    void showDefaultBehavior(DefaultBehavior defaultBehavior);

    void showDimmerParameters(DimmerParameters parameters);
}
