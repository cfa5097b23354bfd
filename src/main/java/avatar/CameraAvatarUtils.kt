package avatar

import android.content.Context
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType

/**
 * Locations a camera can be given (its avatar): the common avatar names. A default location is
 * shown by its own name and art; a custom one by the text the user gave it.
 */
object CameraAvatarUtils {

    private val locationTypes = EnumSubGCommonAvatarType.entries.filter { it.isCommon }

    @JvmStatic
    val locationNames: List<String> = locationTypes.map { it.value }

    @JvmStatic
    fun getAvatarType(index: Int): EnumSubGCommonAvatarType = locationTypes[index]

    /**
     * A default location reads as its onboarding name ("onBoarding_set_location_" and the
     * location); a custom one, or a default one with no such name, as the text itself.
     */
    @JvmStatic
    fun getLocationName(context: Context, location: String?, isDefault: Boolean): String {
        if (location.isNullOrEmpty()) {
            return context.getString(R.string.onBoarding_set_location_home)
        }
        if (isDefault) {
            val nameRes = context.resources.getIdentifier("onBoarding_set_location_$location", "string", context.packageName)
            if (nameRes != 0) {
                return context.getString(nameRes)
            }
        }
        return location
    }

    /**
     * The art named after the location, or the camera's house art where there is none.
     */
    @JvmStatic
    fun getLocationIconRes(context: Context, location: String?): Int {
        if (!location.isNullOrEmpty()) {
            val iconRes = context.resources.getIdentifier(location, "mipmap", context.packageName)
            if (iconRes != 0) {
                return iconRes
            }
        }
        return R.mipmap.iot_house_48
    }
}
