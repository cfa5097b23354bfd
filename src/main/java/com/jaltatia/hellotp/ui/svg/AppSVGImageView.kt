package com.jaltatia.hellotp.ui.svg

import android.content.Context
import android.util.AttributeSet
import com.caverock.androidsvg.SVGImageView

/** Image view that draws SVG images, such as those loaded from the app's assets. */
open class AppSVGImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGImageView(context, attrs, defStyleAttr)
