/*
 * Base pager factory that fetches KasaUserFormFactors from the app's dependency container and
 * initializes it when pages are built, then offers it to subclasses and builds a default pager
 * adapter.
 */
package app.onboarding4

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.core.AppController
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.AbstractPagerAdapter
import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.DefaultPagerAdapter

abstract class FormPagerProvider : BasePagerFactory() {

    private var formFactors: KasaUserFormFactors? = null

    override fun buildPages(context: Context?): List<@JvmWildcard Any> {
        // The nullable cast means a missing entry leaves formFactors null, and init is then
        // skipped.
        formFactors =
                AppController.getInstance().dependencyContainer[KasaUserFormFactors::class.java] as KasaUserFormFactors?
        formFactors?.init()
        // Always returns a new, empty page list.
        return ArrayList()
    }

    override fun createPagerAdapter(
            context: Context,
            fm: FragmentManager,
            parentViewInterface: PagerListener
    ): AbstractPagerAdapter {
        return DefaultPagerAdapter(context, fm, this, parentViewInterface)
    }

    /**
     * Null until buildPages has run, so call this only after pages are built.
     */
    protected fun getFormFactors(): KasaUserFormFactors? {
        return formFactors
    }
}
