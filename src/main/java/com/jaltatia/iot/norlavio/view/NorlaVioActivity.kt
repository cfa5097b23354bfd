/*
 * Hosts the authorization pages as fragments in one pager activity. launch() puts an entry mode
 * into the intent; onCreate then stores it in the view model and opens the first page. The first
 * page depends on the status already held by the view model: the granted page if authorized,
 * otherwise the confirm page.
 */
package com.jaltatia.iot.norlavio.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import nortabex.isAuthorized
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.norlavio.model.NorlaVioEntry
import com.jaltatia.iot.norlavio.viewmodel.NorlaVioViewModel
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult
import com.jaltatia.iot.devicecommon.view.pager.FragmentPagerBaseActivity

class NorlaVioActivity : FragmentPagerBaseActivity() {
    companion object Launcher {
        /**
         * Key shared by launch() and readEntryExtra(); both must use the same string.
         */
        private const val KEY_ENTRY = "ExtraArg.NorlaVioEntry"

        @JvmStatic
        fun launch(context: Context, entry: NorlaVioEntry) {
            val intent = Intent(context, NorlaVioActivity::class.java)
            intent.putExtra(KEY_ENTRY, entry)
            context.startActivity(intent)
        }
    }

    private val viewModel: NorlaVioViewModel by viewModels()

    /**
     * Registers all six pages so that enterFragment and backToFragment can later switch to any of
     * them.
     */
    override fun initFragmentContainer() {
        registerFragment(NorlaVioConfirmFragment::class.java)
        registerFragment(NorlaVioSuccessFragment::class.java)
        registerFragment(NorlaVioFailFragment::class.java)

        registerFragment(NorlaVioGrantedFragment::class.java)
        registerFragment(NorlaVioCancelSuccessFragment::class.java)
        registerFragment(NorlaVioCancelFailFragment::class.java)
    }

    private fun showAuthStatusPage() {
        val norlaVioStatusData: NorlaVioStatusResult? = viewModel.norlaVioStatusData.value
        // With no status loaded, only a message is shown and no page is entered.
        if (norlaVioStatusData == null) {
            showMessageOrDefault(this, "Null Acl Auth Status.")
            return
        }

        val args = FragmentPagerBaseActivity.createArguments(2)
        if (norlaVioStatusData.isAuthorized()) {
            enterFragment(NorlaVioGrantedFragment::class.java, args)
        } else {
            enterFragment(NorlaVioConfirmFragment::class.java, args)
        }
    }

    private fun readEntryExtra() {
        val intent: Intent = intent ?: return
        // The safe cast turns a missing or wrongly typed extra into null, which then becomes
        // NORMAL.
        val entry = intent.getSerializableExtra(KEY_ENTRY) as? NorlaVioEntry
        viewModel.setNorlaVioEntry(entry ?: NorlaVioEntry.NORMAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The entry mode is set before the first page is chosen, so that page can already read it.
        readEntryExtra()

        showAuthStatusPage()
    }
}
