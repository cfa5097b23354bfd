package customactions;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DefaultBehavior;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerParameters;

/**
 * Dimmer settings page listing the double tap and long press actions and the gentle on/off times.
 */
public interface CustomActionEntranceView extends DimmerRequestPresenter.ErrorView {

    void setProgressVisible(boolean visible);

    void showDefaultBehavior(DefaultBehavior defaultBehavior);

    void showDimmerParameters(DimmerParameters parameters);
}
