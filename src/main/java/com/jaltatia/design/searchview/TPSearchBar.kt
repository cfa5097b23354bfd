/*
 * A styled search bar that shows a collapsed search field and opens a modal search view when
 * tapped. The constructor wraps the context in a Material theme overlay, reads the TPSearchBar
 * styleable attributes into nullable fields, inflates the bar layout and then pushes those fields
 * into the modal search view through applyStyledAttributes. The public setters forward adapters,
 * listeners, colours and suggestion layout settings straight to that same modal view instance, so
 * they can be called before or after construction styling. Tapping the bar shows the modal view
 * through the FragmentManager given to setManager, so setManager must run before the first tap.
 */
package com.jaltatia.design.searchview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resource3.AttrIds
import app.resources3.ResourceIds
import resources.LayoutIds
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.jaltatia.design.searchview.internal.TPMaterialSearchView
import com.jaltatia.design.searchview.internal.adapter.SearchViewBaseAdapter

/**
 * A defStyleRes of 0 is swapped for the default style in both the theme overlay and the superclass
 * call, so callers passing 0 still get the default look.
 */
open class TPSearchBar<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = AttrIds.searchBarStyle, defStyleRes: Int = TPSearchBar.defaultStyleRes
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, if (defStyleRes == 0) TPSearchBar.defaultStyleRes else defStyleRes),
    attrs,
    defStyleAttr,
    if (defStyleRes == 0) TPSearchBar.defaultStyleRes else defStyleRes
) {
    /**
     * Created by its initializer before the init block runs, so applyStyledAttributes can
     * configure it during construction; a single instance serves every show.
     */
    private val searchView: TPModalSearchView<T> = TPModalSearchView()
    private val container: ConstraintLayout
    private val searchIconView: ImageView
    private val searchTextView: TextView
    private var searchViewIconRes: Int? = null // 图标
    private var searchViewBackgroundRes: Int? = null // 背景框
    private var searchViewBackIconRes: Int? = null // 返回键图标
    private var searchViewBackDescRes: Int? = null // 返回键图标contentDesc
    private var searchViewClearDescRes: Int? = null // 清除icon contentDesc
    private var searchViewCloseIconRes: Int? = null // 清除icon
    private var textColor: Int? = null // 输入的字体颜色
    private var hint: String? = null // 提示文字
    private var hintTextColor: Int? = null // 提示字体颜色
    private var tintBackgroundRes: Int? = null // 提示背景框tint
    private var suggestionBackgroundRes: Int? = null
    private var emptyIconRes: Int? = null // suggestion 为空属性
    private var emptyText: String? = null
    private var emptyActionText: String? = null
    private var maxLength: Int? = null
    /**
     * Set only by setManager; a tap before that call throws UninitializedPropertyAccessException
     * when showSearchView reads it.
     */
    private lateinit var supportFragmentManager: FragmentManager


    init {
        // Uses the same 0-to-default substitution as the constructor so attributes resolve against
        // the same style the overlay was built from.
        val typedArray = this.context.obtainStyledAttributes(attrs, StyleableAttrs.TPSearchBar, defStyleAttr, if (defStyleRes == 0) TPSearchBar.defaultStyleRes else defStyleRes)
        // getResourceId returns the 0 fallback when an attribute is absent, so these fields end up
        // non-null and hold 0 in that case.
        searchViewIconRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewIcon, 0)
        searchViewBackgroundRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewBackground, 0)
        searchViewBackIconRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewBackIcon, 0)
        searchViewBackDescRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewBackDescRes, 0)
        searchViewClearDescRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewClearDescRes, 0)
        searchViewCloseIconRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewCloseIcon, 0)
        // Only set when present, so textColor stays null and the colour step in
        // applyStyledAttributes is skipped.
        if (typedArray.hasValue(StyleableAttrs.TPSearchBar_android_textColor)) {
            textColor = typedArray.getResourceId(StyleableAttrs.TPSearchBar_android_textColor, 0)
        }
        hint = typedArray.getString(StyleableAttrs.TPSearchBar_android_hint)
        hintTextColor = typedArray.getResourceId(StyleableAttrs.TPSearchBar_android_textColorHint, 0)
        tintBackgroundRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewTintBackground, 0)
        suggestionBackgroundRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewSuggestionBackground, 0)
        emptyIconRes = typedArray.getResourceId(StyleableAttrs.TPSearchBar_searchViewEmptyIcon, 0)
        emptyText = typedArray.getString(StyleableAttrs.TPSearchBar_searchViewEmptyText)
        emptyActionText = typedArray.getString(StyleableAttrs.TPSearchBar_searchViewEmptyActionText)
        // An absent maxLength yields -1, and that value is still forwarded to setMaxLength.
        maxLength = typedArray.getInt(StyleableAttrs.TPSearchBar_android_maxLength, -1)
        // The attributes must be read before recycling; the recycled array cannot be reused.
        typedArray.recycle()
        // Inflates with this as the parent and attaches the layout, which is why the following
        // lookups search this view.
        View.inflate(this.context, LayoutIds.tpds_search_view, this)
        container = this.findViewById<View>(ResourceIds.container) as ConstraintLayout
        searchIconView = this.findViewById(ResourceIds.search_view_icon)
        searchTextView = this.findViewById(ResourceIds.search_view_tv)
        // The whole bar, not just the text, opens the modal view.
        this.setOnClickListener { v -> TPSearchBar.showSearchView(this, v) }
        // Must run after the views are looked up, because it sets backgrounds on searchIconView
        // and container.
        applyStyledAttributes()
    }

    private fun applyStyledAttributes() {
        if (searchViewIconRes != null) {
            searchIconView.setBackgroundResource(searchViewIconRes!!)
        }
        if (searchViewBackgroundRes != null) {
            container.setBackgroundResource(searchViewBackgroundRes!!)
        }
        if (searchViewBackIconRes != null) {
            searchView.setHeaderResId(searchViewBackIconRes!!)
        }
        if (searchViewBackDescRes != null) {
            searchView.setBackDescriptionId(searchViewBackDescRes!!)
        }
        if (searchViewClearDescRes != null) {
            searchView.setClearDescriptionId(searchViewClearDescRes!!)
        }
        if (searchViewCloseIconRes != null) {
            searchView.setCloseIconResId(searchViewCloseIconRes!!)
        }
        // The > 0 check skips the 0 fallback before resolving a colour, because
        // ContextCompat.getColor on an id of 0 would fail the resource lookup.
        if (textColor != null && textColor!! > 0) {
            searchView.setIconColor(ContextCompat.getColor(context, textColor!!))
        }
        if (null != hint) {
            searchView.setHint(hint!!)
        }
        if (hintTextColor != null && hintTextColor!! > 0) {
            searchView.setTintColor(ContextCompat.getColor(context, hintTextColor!!))
        }
        if (tintBackgroundRes != null && tintBackgroundRes!! > 0) {
            searchView.setBackgroundColor(ContextCompat.getColor(context, tintBackgroundRes!!))
        }
        if (suggestionBackgroundRes != null) {
            searchView.setEmptyIconResId(suggestionBackgroundRes!!)
        }
        if (emptyIconRes != null) {
            searchView.setEmptyResId(emptyIconRes!!)
        }
        if (emptyText != null) {
            searchView.setEmptyText(emptyText!!)
        }
        if (emptyActionText != null) {
            // The empty-action text is applied as the search view's title, matching
            // setEmptyActionBtnText.
            searchView.setTitle(emptyActionText)
        }
        if (maxLength != null) {
            searchView.setMaxLength(maxLength!!)
        }
    }

    fun setEmptyActionBtnClickListener(l: View.OnClickListener) {
        searchView.setClickListener(l)
    }

    fun setEmptyActionBtnText(text: CharSequence?) {
        searchView.setTitle(text)
    }

    fun setManager(supportFragmentManager: FragmentManager) {
        this.supportFragmentManager = supportFragmentManager
    }

    fun setMaxInputLength(length: Int) {
        searchView.setMaxLength(length)
    }

    /**
     * The query listener is handed to setFocusListener on the modal view.
     */
    fun setOnQueryTextListener(listener: TPMaterialSearchView.QueryTextListener) {
        searchView.setFocusListener(listener)
    }

    /**
     * Changes only the collapsed bar's text, not the text inside the modal search view.
     */
    fun setPreSearchViewText(text: String) {
        searchTextView.text = text
    }

    open fun setSearchHintTextColor(color: Int) {
        searchView.setTintColor(color)
    }

    /**
     * The text colour is applied through setIconColor, the same call used for the styled textColor
     * attribute.
     */
    open fun setSearchTextColor(color: Int) {
        searchView.setIconColor(color)
    }

    fun setSearchViewAdapter(adapter: SearchViewBaseAdapter<T>) {
        searchView.setAdapter(adapter)
    }

    fun setSearchViewListener(listener: TPMaterialSearchView.SearchViewListener) {
        searchView.setTextChangeListener(listener)
    }

    fun setSuggestionAnimatorEnable(isEnable: Boolean?) {
        searchView.setSearchEnabled(isEnable)
    }

    fun setSuggestionBackground(drawable: Drawable?) {
        searchView.setCustomDrawable(drawable)
    }

    fun setSuggestionBackgroundResource(resId: Int) {
        // Delegates to setEmptyIconResId, the same call used for the styled suggestion background
        // attribute.
        searchView.setEmptyIconResId(resId)
    }

    open fun setSuggestionLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        searchView.setLayoutManager(layoutManager)
    }

    open fun setSuggestionLayoutMargin(marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        searchView.setMargins(marginLeft, marginTop, marginRight, marginBottom)
    }

    /**
     * The text-change listener is passed to setSearchListener on the modal view.
     */
    fun setTextChangeListener(listener: TPMaterialSearchView.TextChangeListener) {
        searchView.setSearchListener(listener)
    }

    open fun setTintBackground(color: Int) {
        searchView.setBackgroundColor(color)
    }

    companion object {
        /**
         * Default style resource, also used when [defStyleRes] is 0.
         */
        private val defaultStyleRes: Int = StyleResources.Widget_DrariMex_SearchBar

        private fun showSearchView(bar: TPSearchBar<*>, v: View) {
            // The tag string identifies this fragment transaction in the FragmentManager.
            bar.searchView.show(bar.supportFragmentManager, "TPSearchBar")
        }
    }
}
