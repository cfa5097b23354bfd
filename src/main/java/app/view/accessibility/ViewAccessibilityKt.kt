/*
 * View extensions that make sure a view's accessibility delegate is a Builder, installing a
 * CustomAccessibilityDelegateCompat when needed and optionally setting the content description
 * first. A separate helper joins strings with spaces or commas.
 */
package app.view.accessibility

import android.view.View
import androidx.core.view.ViewCompat
import com.jaltatia.design.util.accessibility.CustomAccessibilityDelegateCompat

fun View.ensureCustomAccessibilityDelegate(): Builder {
    // An existing delegate is reused only if it is a Builder; any other delegate is replaced.
    var delegate = ViewCompat.getAccessibilityDelegate(this) as? Builder
    if (delegate == null) {
        delegate = CustomAccessibilityDelegateCompat().also {
            ViewCompat.setAccessibilityDelegate(this, it)
        }
    }
    return delegate
}

fun View.ensureDelegateWithDefaultDescription(): Builder =
    ensureDelegateWithDescription("ACCESS_DEFAULT_CONTENT_DESCRIPTION")

fun View.ensureDelegateWithDescription(
    contentDescription: String,
): Builder {
    // The sentinel string means the view keeps its current content description.
    if (contentDescription != "ACCESS_DEFAULT_CONTENT_DESCRIPTION") {
        this.contentDescription = contentDescription
    }
    return ensureCustomAccessibilityDelegate()
}

/**
 * A pattern of "%s" slots is built and then filled, so ["a","b"] gives "a, b", or "a b" when
 * isBuildingSentence is true. A null flag uses commas, and an empty array gives "".
 */
fun joinWithSeparator(ts: Array<String>, isBuildingSentence: Boolean? = false): String {
    val sentence = buildString {
        val separator: String = if (isBuildingSentence == true) " " else ", "
        for (i in ts.indices) {
            append("%s")
            if (i != ts.size - 1) {
                append(separator)
            }
        }
    }

    return String.format(sentence, *ts)
}
