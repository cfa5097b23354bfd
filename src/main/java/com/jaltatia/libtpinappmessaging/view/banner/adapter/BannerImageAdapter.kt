/*
 * Builds the view holders for image-only banners. Each page is a new ImageView that fills its
 * parent, wrapped in a BannerImageHolder. The base is built with no data and padWindow false, so
 * cyclic scrolling applies once data is set, and binding is left to subclasses.
 */
package com.jaltatia.libtpinappmessaging.view.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.jaltatia.libtpinappmessaging.view.banner.holder.BannerImageHolder

/**
 * Image banner adapter template class
 */
abstract class BannerImageAdapter<T> protected constructor() : BannerAdapter<T, BannerImageHolder>(null, false) {
    /**
     * loading layout of image view
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {

        val imageView = ImageView(parent.context)
        //set ImageView parameter
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        // CENTER_CROP fills the whole page and trims any overflow, so an image with a different
        // aspect ratio leaves no empty bands.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return BannerImageHolder(imageView)
    }
}
