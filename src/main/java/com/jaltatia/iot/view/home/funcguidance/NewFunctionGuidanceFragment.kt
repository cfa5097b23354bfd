/*
 * Displays one feature page. newInstance packs the title, content, hint, image resource and tag
 * text into the arguments Bundle. onCreate reads them back into fields, and onViewCreated binds
 * them to the inflated views. Keeping the values in arguments lets the system recreate the
 * fragment with the same data.
 */
package com.jaltatia.iot.view.home.funcguidance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jaltatia.kasa_android.R

class NewFunctionGuidanceFragment : Fragment() {
    private var title: String? = null
    private var content: String? = null
    private var hint: String? = null
    /**
     * Zero means no image was supplied. getInt also yields 0 when the key is absent.
     */
    private var imageId = 0
    private var titleTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field stays null or 0. The page then shows empty text, no hint,
        // no tag and the layout's own image.
        arguments?.let {
            title = it.getString(ARG_TITLE)
            content = it.getString(ARG_CONTENT)
            hint = it.getString(ARG_HINT)
            imageId = it.getInt(ARG_IMG_ID)
            titleTag = it.getString(ARG_TITLE_TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_function_guidance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvHint: TextView = view.findViewById(R.id.tv_hint)
        val ivNewFunction: ImageView = view.findViewById(R.id.iv_new_function)
        val tag: CardView = view.findViewById(R.id.tag)
        val tvTag: TextView = view.findViewById(R.id.tv_tag)
        tvTitle.text = title
        tvContent.text = content
        tvHint.text = hint ?: ""
        // The hint line and the tag card are hidden when their text is null or empty. For example,
        // the weekly-report page passes an empty hint, so only its title, content, image and tag
        // appear.
        tvHint.isVisible = !hint.isNullOrEmpty()
        tag.isVisible = !titleTag.isNullOrEmpty()
        tvTag.text = titleTag ?: ""
        // Skipping 0 leaves whatever image the layout declares instead of setting a zero resource.
        if (imageId != 0) {
            ivNewFunction.setImageResource(imageId)
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_HINT = "arg_hint"
        private const val ARG_IMG_ID = "arg_img_id"
        private const val ARG_TITLE_TAG = "arg_title_tag"

        fun newInstance(
            title: String, content: String, hint: String,
            imgId: Int, titleTag: String
        ): NewFunctionGuidanceFragment {
            val fragment = NewFunctionGuidanceFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_CONTENT, content)
            args.putString(ARG_HINT, hint)
            args.putInt(ARG_IMG_ID, imgId)
            args.putString(ARG_TITLE_TAG, titleTag)
            fragment.arguments = args
            return fragment
        }
    }
}
