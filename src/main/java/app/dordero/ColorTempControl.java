/*
 * Presenter contract for lights that set only a color temperature.
 */
package app.dordero;

public interface ColorTempControl extends DordeRoContract {

    void setColorTemperature(int colorTemp, int progress, boolean checkStatus, boolean useTcp);
}
