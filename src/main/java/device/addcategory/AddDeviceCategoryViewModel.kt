/*
 * Wraps an AddDeviceCategory with optional new and installed flags and an image resource, and
 * exposes them through the MetricsSource overrides and two resource-id getters. Both flags are
 * three-valued: true, false and null each select a different result, with null giving 0. equals,
 * hashCode and toString cover all four constructor values, and the category is compared by
 * reference.
 */
package device.addcategory

import androidx.annotation.DrawableRes
import app.metrics.MetricsSource
import app.resources4.DrawableIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceItemFactory

class AddDeviceCategoryViewModel
/**
 * primaryImageResId defaults to the category's own image. An explicitly passed null for either
 * flag is kept as null, because the false defaults apply only when the argument is omitted.
 */
constructor(
    addDeviceCategory: AddDeviceCategory, isNew: Boolean? = false, isInstalled: Boolean? = false,
    primaryImageResId: Int = addDeviceCategory.primaryImageResId
) :
    MetricsSource {

    private val addDeviceCategory: AddDeviceCategory
    private val isNew: Boolean?
    private val isInstalled: Boolean?
    @DrawableRes
    private val primaryImageResId: Int

    init {
        this.addDeviceCategory = addDeviceCategory
        this.isNew = isNew
        this.isInstalled = isInstalled
        this.primaryImageResId = primaryImageResId
    }

    // Returns the image resource id, not a count of items.
    override fun getCount(): Int {
        return primaryImageResId
    }

    override fun getData(): AddDeviceCategory {
        return addDeviceCategory
    }

    override fun getIndex(): Int {
        return addDeviceCategory.primaryDisplayStringResId
    }

    // Picks the row layout from isInstalled: true gives addDeviceCategoryInstalledLayout, false
    // gives addDeviceCategoryLayout, and null gives 0.
    override fun getLimit(): Int {
        if (isInstalled == true) return AddDeviceItemFactory.addDeviceCategoryInstalledLayout
        return if (isInstalled == false) AddDeviceItemFactory.addDeviceCategoryLayout else
            0
    }

    @get:DrawableRes
    val newIconResId: Int
        /**
         * The clickable arrow icon, with a hint when new content is available.
         *
         * @return the icon resource id, or 0 if no such icon should be displayed.
         */
        get() {
            return if (isNew == true) DrawableIds.ic_add_device_arrow_with_hint else if (isNew == false) DrawableIds.ic_add_device_arrow else 0
        }

    fun getInstalledLabelResId():Int {
        return if(isInstalled == true) StringIds.add_device_installed_lowercase else 0
    }

    public override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AddDeviceCategoryViewModel) return false
        val that: AddDeviceCategoryViewModel = o
        // The category is compared by reference, so two view models wrapping equal but distinct
        // AddDeviceCategory instances are not equal.
        if (addDeviceCategory !== that.addDeviceCategory) return false
        // A null flag matches only a null flag; a non-null flag must be equal to the other one.
        if ((if (isNew != null) isNew != that.isNew else that.isNew != null)) return false
        if ((if (isInstalled != null) isInstalled != that.isInstalled else that.isInstalled != null)) {
            return false
        }
        return !(primaryImageResId != that.primaryImageResId)
    }

    override fun hashCode(): Int {
        var result: Int = addDeviceCategory.hashCode()
        // Null flags contribute 0, and each step multiplies by 31 before adding the next field.
        // For example, with a category hash of 1 and isNew null, result becomes 31 after this
        // line.
        result = 31 * result + (isNew?.hashCode() ?: 0)
        result = 31 * result + if ((isInstalled != null)) isInstalled.hashCode() else 0
        result = 31 * result + primaryImageResId
        return result
    }

    override fun toString(): String {
        return "AddDeviceCategoryViewModel(addDeviceCategory=" + addDeviceCategory + ", isNew=" + isNew +
                ", isInstalled=" + isInstalled + ", primaryImageResId=" + primaryImageResId + ")"
    }
}
