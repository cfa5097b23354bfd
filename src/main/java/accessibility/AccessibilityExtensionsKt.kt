/*
 * Helpers that set a view's content description and return its custom accessibility delegate,
 * installing one when needed. Also checks whether TalkBack-style touch exploration is on, and
 * joins strings into one phrase.
 */
package accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import com.jaltatia.libtpinappmessaging.accessibility.IACCustomAccessibilityDelegateCompat

// Returns the view's custom delegate, installing a new one when the view has none.
fun View.getCustomDelegate(): RequestBuilder2 {
    // A delegate of any other type fails the safe cast and is replaced by a new one.
    return ViewCompat.getAccessibilityDelegate(this) as? RequestBuilder2
        ?: IACCustomAccessibilityDelegateCompat().also {
            ViewCompat.setAccessibilityDelegate(this, it)
        }
}

// apply default content description.
fun View.withDefaultDescription() =
    applyContentDescription("ACCESS_DEFAULT_CONTENT_DESCRIPTION")

// apply custom content description.
fun View.applyContentDescription(contentDescription: String): RequestBuilder2 {
    // The sentinel value leaves the existing description untouched.
    if (contentDescription != "ACCESS_DEFAULT_CONTENT_DESCRIPTION") {
        this.contentDescription = contentDescription
    }
    return getCustomDelegate()
}

/**
 * Check whether the TalkBack is enabled
 */
fun isTalkBackEnabled(context: Context): Boolean{
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both are required, so accessibility without touch exploration counts as off.
    return am.isEnabled && am.isTouchExplorationEnabled
}

fun joinWithSeparator(ts: Array<String>, areNotWhiteSpaces:Boolean? = false):String{
    var format = ""
    // Null and false both give the comma separator.
    val separator = if(areNotWhiteSpaces==true) " " else ", "
    for ((index, token) in ts.withIndex()){
        format += "%s"
        // Empty tokens and the last one get no separator: for ["a", "", "b"] the format is "%s,
        // %s%s", giving "a, b".
        if(index != ts.size-1 && token.isNotEmpty()){
            format += separator
        }
    }
    // Tokens go in as arguments, so a '%' inside a token is printed as is.
    return String.format(format,*ts)
}
