/*
 * Marker view type for color lights; adds nothing to LightView.
 */
package app.dordero;

public interface ColorLightView extends LightView {

}
