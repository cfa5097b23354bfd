/*
 * Presenter contract adding hue/saturation color and color temperature commands, each choosing
 * transport and status checking.
 */
package app.dordero;

public interface ColorLightControl extends DordeRoContract {

    void setColor(int hue, int saturation, int progress, int brightness, boolean checkStatus, boolean useTcp);

    void setColorTemperature(int colorTemp, int brightness, boolean checkStatus, boolean useTcp);


}
