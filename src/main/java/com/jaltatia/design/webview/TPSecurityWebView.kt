/*
 * A WebView subclass whose constructors all restrict its settings through restrictAccess. They
 * then read three boolean XML attributes, each defaulting to false, to set password saving, file
 * access and content access. Finally they enable JavaScript and set UTF-8 as the default text
 * encoding. The public setters change the same three settings after construction.
 */
package com.jaltatia.design.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import design.R
import app.misc.restrictAccess

open class TPSecurityWebView : WebView {

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context?, attributeSet: AttributeSet?) {
        settings.restrictAccess()

        // With a null attribute set, each getBoolean below falls back to its false default.
        val a = this.context.obtainStyledAttributes(
            attributeSet, R.styleable.TPSecurityWebView
        )

        val savePasswordEnable = a.getBoolean(
            R.styleable.TPSecurityWebView_savePasswordEnable,
            false
        )
        val fileAccessEnable = a.getBoolean(
            R.styleable.TPSecurityWebView_fileAccessEnable,
            false
        )
        val contentAccessEnable = a.getBoolean(
            R.styleable.TPSecurityWebView_contentAccessEnable,
            false
        )

        settings.savePassword = savePasswordEnable
        settings.allowFileAccess = fileAccessEnable
        settings.allowContentAccess = contentAccessEnable

        a.recycle()

        // These are set last, so they replace whatever restrictAccess or the attributes left for
        // these two options.
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
    }

    fun setContentAccessEnable(enable: Boolean) {
        settings.allowContentAccess = enable
    }

    fun setFileAccessEnable(enable: Boolean) {
        settings.allowFileAccess = enable
    }

    fun setSavePasswordEnable(enable: Boolean) {
        settings.savePassword = enable
    }

}
