/*
 * Binds banner materials into a cyclic phone banner. The base adapter maps each adapter position
 * to a real index and calls bindViewHolder, which reads the material at that index from dataList.
 * It passes the image path, the page number and the description to the view holder. The holder
 * loads the image with Glide and sets the spoken text, and it makes the page enabled, focusable
 * and clickable only when the material has a link to open.
 */
package com.jaltatia.libtpinappmessaging.view.banner.adapter

import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import accessibility.withDefaultDescription
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial
import com.jaltatia.libtpinappmessaging.databinding.LayoutBannerRecyclerBinding
import app.resources4.StringIds

class MyBannerAdapter(
    private val context: Context,
    /** banner data list */
    private val dataList: List<com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial>?,
) :
    BannerAdapter<com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial, MyBannerAdapter.ViewHolder>(dataList) {

    override fun bindViewHolder(
        holder: ViewHolder?,
        data: BannerMaterial?,
        position: Int,
        size: Int,
    ) {
        // Here position is the real index that the base adapter has already mapped, so it indexes
        // dataList directly; a null dataList makes every value null.
        val jumpUrl = dataList?.get(position)?.jumpUrl
        val deepLinkUrl = dataList?.get(position)?.deepLinkUrl
        // A page counts as a button when either link is non-empty; for example, jumpUrl "" with
        // deepLinkUrl null gives false, so the page stays inert.
        val isButton = jumpUrl.isNullOrEmpty().not() || deepLinkUrl.isNullOrEmpty().not()
        // Page numbers are one-based, and size is the base's realCount: real index 0 of 3
        // materials is announced as page 1 of 3.
        holder?.bindBanner(
            context,
            dataList?.get(position)?.filePath,
            position + 1,
            size,
            dataList?.get(position)?.imageDescription,
            isButton
        )
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutBannerRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: LayoutBannerRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun buildPageDescription(
            context: Context,
            currentPage: Int,
            total: Int,
            description: String?,
        ): String {
            // The page text always comes first, and a null description is passed as an empty
            // string.
            return joinWithOptionalSpace(
                context.getString(StringIds.iac_banner_ada_current_page, currentPage, total), description ?: ""
            )
        }

        fun bindBanner(
            context: Context,
            url: String?,
            currentPosition: Int,
            total: Int,
            imageDescription: String?,
            isButton: Boolean,
        ) {
            Glide.with(context).load(url)
                .l0(false)
                .diskCacheStrategy(DiskCacheStrategy.b)
                .into(binding.viewBanner)

            // The enabled state and the spoken description are set together, so pages without a
            // link still announce their position.
            binding.viewBanner.withDefaultDescription().setEnabled(isButton)
                .withPrimary {
                    buildPageDescription(
                        context = context,
                        currentPage = currentPosition,
                        total = total,
                        description = imageDescription
                    )
                }
            // Focusable and clickable follow isButton, so only pages with a link take focus or
            // clicks.
            binding.viewBanner.isFocusable = isButton
            binding.viewBanner.isClickable = isButton
        }
    }
}
