/*
 * Single no-argument callback that DialogLauncher.setDismissListener accepts.
 */
package app.dialog3;

public interface DismissListener {
   void onDismiss();
}
