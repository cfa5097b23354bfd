package media

import android.content.Context
import app.matter.MatterBindInfo
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterBindFabric
import com.jaltatia.libtpnetwork.enumerate.EnumMatterVendor

/**
 * Utility for mapping Matter fabric vendor IDs to display labels.
 */
object MatterVendorLabels {

    /**
     * A vendor missing here has no label and resolves to an empty string.
     */
    private val vendorLabels = mapOf(
        EnumMatterVendor.UNKNOWN to R.string.text_unknown,
        EnumMatterVendor.GOOGLE_LLC to R.string.bound_to_google_home,
        EnumMatterVendor.APPLE_HOME to R.string.bound_to_apple_home,
        EnumMatterVendor.APPLE_KEYCHAIN to R.string.bound_to_apple_keychain,
        EnumMatterVendor.AMAZON_ALEXA to R.string.bound_to_amazon_alexa,
        EnumMatterVendor.AMAZON_PRIME_VIDEO to R.string.bound_to_amazon_prime_video,
        EnumMatterVendor.SAMSUNG_SMARTTHINGS to R.string.bound_to_samsung_smartthings,
    )

    /**
     * Resolve the display label for a fabric [vendorId], or `""` when its vendor has no label.
     */
    fun getVendorLabel(context: Context, vendorId: Int): String {
        val vendor = EnumMatterVendor.findByVendorId(vendorId)
        return vendorLabels[vendor]?.let { context.getString(it) }.orEmpty()
    }

    /**
     * Build the list of [MatterBindInfo] for display.
     *
     * Fabrics with a label are shown with their vendor label. Fabrics without a label get the
     * vendor label plus a numeric suffix (1,2,3...) counted per vendor, so the user can
     * distinguish them.
     *
     * @param bindFabrics Fabrics to display.
     * @param context     Android context used to resolve string resources.
     * @return One [MatterBindInfo] per fabric, in the same order.
     */
    fun buildFabricItems(
        context: Context,
        bindFabrics: List<MatterBindFabric>,
    ): List<MatterBindInfo> {
        // Counts are per vendor and shared across the whole list, so numbering follows list order.
        val vendorCounts = mutableMapOf<EnumMatterVendor, Int>()

        return bindFabrics.map { fabric ->
            val resolvedText = if (!fabric.label.isNullOrEmpty()) {
                getVendorLabel(context, fabric.vendorId)
            } else {
                val vendor = EnumMatterVendor.findByVendorId(fabric.vendorId)
                val currentCount = (vendorCounts[vendor] ?: 0) + 1
                vendorCounts[vendor] = currentCount
                // E.g. two unlabelled fabrics from one vendor become "label 1" and "label 2"; a
                // vendor with no label gives " 1".
                getVendorLabel(context, fabric.vendorId) + " " + currentCount
            }
            MatterBindInfo(fabric, resolvedText)
        }
    }
}
