/*
 * Presenter contract for plain lights; adds nothing to DordeRoContract.
 */
package app.dordero;

public interface SimpleLightControl extends DordeRoContract {

}
