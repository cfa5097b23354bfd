/*
 * Callback that receives the alias fragment together with the new name it produced.
 */
package app.devicealias2;

import androidx.fragment.app.Fragment;

public interface AliasResultCallback {
    void onAliasResult(Fragment aliasFragment, String newName);
}
