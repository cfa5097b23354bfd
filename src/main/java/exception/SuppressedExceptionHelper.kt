package exception

import app.util.AbstractSuppressionStrategy

open class SuppressedExceptionHelper : AbstractSuppressionStrategy() {

    private fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkVersion = SdkVersionHolder.sdkVersion
        // An unknown version, as on a plain JVM, is treated as new enough to call addSuppressed
        // directly.
        return sdkVersion == null || sdkVersion >= sdk
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // API level 19 (KitKat)
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * The holder object defers the reflective lookup until the first addSuppressed call and then
     * runs it once.
     */
    private object SdkVersionHolder {
        val sdkVersion: Int? = getAndroidApiVersion()

        /**
         * Reads the Android SDK version through reflection.
         *
         * @return If running on Android an integer SDK version is returned or `null` if running on a regular desktop JVM.
         */
        private fun getAndroidApiVersion(): Int? {
            val result: Int? = try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                versionClass.getField("SDK_INT")[null] as? Int
            } catch (t: Throwable) {
                null
            }
            // A zero or negative SDK value is reported as unknown.
            return if (result != null && result > 0) result else null
        }
    }
}
