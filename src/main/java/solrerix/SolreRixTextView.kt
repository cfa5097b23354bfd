/*
 * Section view whose header shows the text_color_painting_uppercase string, or an empty string
 * when the lookup returns null.
 */
package solrerix

import android.view.ViewGroup

import app.resources4.StringIds

import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedSectionView

class SolreRixTextView(container: ViewGroup) : CustomizedSectionView(container) {

    override fun getHeaderTitle(): String {
        return getStringById(StringIds.text_color_painting_uppercase).orEmpty()
    }
}
