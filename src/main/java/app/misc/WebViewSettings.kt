/*
 * Turns off file access, content access and password saving on WebView settings.
 */
package app.misc

import android.webkit.WebSettings

fun WebSettings.restrictAccess() {
    allowFileAccess = false
    allowContentAccess = false
    savePassword = false
}
