/*
 * A compound view that inflates a bullet icon and one line of text into itself, then fills the
 * text from an optional XML attribute while it is being built. Callers can later replace the text
 * by string or string resource, change its colour, hide the bullet or get at the TextView
 * directly.
 */
package com.jaltatia.iot.kasadevices.onboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import attrs.AttrStyleables

class KasaBulletPointOneLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val contentText: TextView

    init {
        // With attachToRoot true the inflated views become children of this FrameLayout, so the
        // findViewById calls below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_kasa_bullet_point_text_one_line, this, true)
        icon = findViewById(R.id.image_bullet_one_icon)
        contentText = findViewById(R.id.text_bullet_one_text)

        context.obtainStyledAttributes(attrs, AttrStyleables.KasaBulletPointOneLineTextView).apply {
            // getString returns null when the attribute is absent, so a view declared without
            // content starts with empty text.
            setContent(getString(AttrStyleables.KasaBulletPointOneLineTextView_content))
            // The TypedArray has to be recycled once it has been read, and it must not be used
            // after this call.
            recycle()
        }
    }

    val contentTextView: TextView
        get() = contentText

    fun setContent(content: String?) {
        contentText.text = content
    }

    fun setNoPoint(){
        // INVISIBLE keeps the icon's space, so the text keeps its indent and stays lined up with
        // rows that still show a bullet.
        icon.visibility = View.INVISIBLE
    }

    fun setTextColor(colorId: Int){
        contentText.setTextColor(colorId)
    }

    fun setContent(@StringRes textId: Int) {
        contentText.setText(textId)
    }
}
