/*
 * Binds banner materials for the padWindow layout. The base is built with padWindow true, so the
 * item count equals the number of materials, positions map one-to-one to dataList, and there are
 * no cyclic copies. Each page loads its image with Glide and announces its page number and
 * description. It also carries a delete button, whose click asks the base adapter's listener to
 * show the overlay for that index.
 */
package com.jaltatia.libtpinappmessaging.view.banner.adapter

import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import accessibility.withDefaultDescription
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial
import com.jaltatia.libtpinappmessaging.databinding.LayoutBannerRecyclerPadBinding
import app.resources4.StringIds
import app.resources2.ViewIds

class PadBannerAdapter(
    private val context: Context,
    /** banner data list */
    private val dataList: List<com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial>?,
) : BannerAdapter<com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial, PadBannerAdapter.ViewHolder>(
    dataList,
    true
) {

    override fun bindViewHolder(
        holder: ViewHolder?,
        data: BannerMaterial?,
        position: Int,
        size: Int,
    ) {
        // With no cyclic copies, position is both the adapter position and the dataList index;
        // position + 1 and size give the one-based page count, so index 2 of 4 reads as page 3 of
        // 4.
        holder?.bindBanner(
            context,
            dataList?.get(position)?.filePath,
            dataList?.get(position)?.imageDescription,
            position + 1,
            size,
        )
        //set delete button overlay
        val deleteBtn =
            holder?.itemView?.findViewById<FrameLayout>(ViewIds.layout_delete)
        // The listener is read through getListener at click time, so a listener set after binding
        // is still used, and with no listener the click does nothing; if the layout has no
        // layout_delete view, neither the click nor the label is set.
        deleteBtn?.setOnClickListener {
            getListener()?.showOverlayIndex(position)
        }

        // The description is reset on each bind before the close label is added; the label number
        // is one-based, so index 0 is labelled 1.
        deleteBtn?.withDefaultDescription()?.reset()?.withPrimary {
            joinWithOptionalSpace(
                context.getString(
                    StringIds.iac_banner_ada_close_current_number,
                    position + 1
                )
            )
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutBannerRecyclerPadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: LayoutBannerRecyclerPadBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun buildPageDescription(
            context: Context,
            currentPage: Int,
            total: Int,
            description: String?,
        ): String {
            return joinWithOptionalSpace(
                context.getString(StringIds.iac_banner_ada_current_page, currentPage, total),
                description ?: ""
            )
        }

        fun bindBanner(
            context: Context,
            url: String?,
            imageDescription: String?,
            currentPosition: Int,
            total: Int,
        ) {
            Glide.with(context)
                .load(url)
                .l0(false)
                .diskCacheStrategy(DiskCacheStrategy.b)
                .into(binding.viewBanner)
            // Unlike the phone holder, this one leaves the enabled, focusable and clickable states
            // to the layout, and only resets and rebuilds the description on each bind.
            binding.viewBanner.withDefaultDescription().reset().withPrimary {
                buildPageDescription(
                    context = context,
                    currentPage = currentPosition,
                    total = total,
                    description = imageDescription
                )
            }
        }
    }
}
