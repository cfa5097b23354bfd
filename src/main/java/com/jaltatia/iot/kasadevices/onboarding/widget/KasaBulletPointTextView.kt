/*
 * A compound view that inflates a bullet icon, a title and a content line into itself, then fills
 * both texts from optional XML attributes while it is being built. Afterwards the title and the
 * content can each be replaced, either as a string or as a string resource id.
 */
package com.jaltatia.iot.kasadevices.onboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.jaltatia.kasa_android.R
import attrs.AttrStyleables

class KasaBulletPointTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val titleText: TextView
    private val contentText: TextView

    init {
        // Inflating with attachToRoot true makes this FrameLayout the parent, and the three
        // lookups below depend on that having been done first.
        LayoutInflater.from(context).inflate(R.layout.view_kasa_bullet_point_text, this, true)
        icon = findViewById(R.id.image_bullet_one_icon)
        titleText = findViewById(R.id.text_bullet_one_title)
        contentText = findViewById(R.id.text_bullet_one_text)

        context.obtainStyledAttributes(attrs, AttrStyleables.KasaBulletPointTextView).apply {
            // A missing title or content attribute reads as null and leaves that TextView empty,
            // so either line can be left out in XML.
            setTitle(getString(AttrStyleables.KasaBulletPointTextView_title))
            setContent(getString(AttrStyleables.KasaBulletPointTextView_content))
            recycle()
        }
    }

    fun setContent(content: String?) {
        contentText.text = content
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    fun setContent(@StringRes textId: Int) {
        contentText.setText(textId)
    }

    fun setTitle(@StringRes textId: Int) {
        titleText.setText(textId)
    }
}
