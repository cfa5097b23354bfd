/*
 * Marker light view type that declares nothing beyond LightView.
 */
package app.dordero;

public interface ExtendedLightView extends LightView {

}
