package app.drarimex.compound

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.DrawableUtils
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.switchmaterial.SwitchMaterial

internal class SwitchHelper(private val switchView: SwitchMaterial) :
    CompoundButtonHelper(switchView) {
    private var trackTintMode: PorterDuff.Mode? = null
    private var thumbTintMode: PorterDuff.Mode? = null

    override fun updateButtonTint() {
        // Same save-and-restore rule as the base class, but the switch hides its track and thumb
        // in place of the button tint.
        if (isLoadingEnabled && isLoading && savedButtonDrawable == null) {
            setButtonIconDrawable(getDefaultDrawable())
            switchView.setTrackTintMode(PorterDuff.Mode.CLEAR)
            switchView.setThumbTintMode(PorterDuff.Mode.CLEAR)
        } else if (isLoadingEnabled && !isLoading && savedButtonDrawable != null) {
            setButtonIconDrawable(null)
            switchView.setTrackTintMode(trackTintMode)
            switchView.setThumbTintMode(thumbTintMode)
        }
    }

    /**
     * The thumb is the drawable saved, and it gives the bounds the spinner is drawn in.
     */
    override fun getDefaultDrawable(): Drawable? {
        return switchView.thumbDrawable
    }

    override fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The base attributes are read first, then the switch's own style for the thumb and track
        // modes.
        super.initAttributes(attrs, defStyleAttr)
        val attributes = compoundButton.getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.DrariMexSwitchHelper,
            defStyleAttr,
            StyleResources.Widget_DrariMex_Switch
        )
        // If not set, the thumb uses MULTIPLY and the track SRC_IN.
        thumbTintMode = DrawableUtils.parseTintMode(
            attributes.getInt(
                R.styleable.SwitchCompat_thumbTintMode,
                -1
            ), PorterDuff.Mode.MULTIPLY
        )
        trackTintMode = DrawableUtils.parseTintMode(
            attributes.getInt(
                R.styleable.SwitchCompat_trackTintMode,
                -1
            ), PorterDuff.Mode.SRC_IN
        )
        attributes.recycle()
    }
}
