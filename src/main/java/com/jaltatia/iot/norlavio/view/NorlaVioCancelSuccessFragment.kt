/*
 * Page shown after a successful cancel. Its OK button goes back to the existing confirm page
 * instead of entering a new one, and the page defines no observers.
 */
package com.jaltatia.iot.norlavio.view

import android.view.View
import com.jaltatia.iot.norlavio.view.base.NorlaVioBaseFragment
import com.jaltatia.iot.databinding.FragmentNorlaVioCancelSuccessBinding
import com.jaltatia.kasa_android.R

class NorlaVioCancelSuccessFragment : NorlaVioBaseFragment<FragmentNorlaVioCancelSuccessBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_acl_auth_cancel_success
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> navigateToConfirm()
        }
    }

    private fun navigateToConfirm() {
        backToFragment(NorlaVioConfirmFragment::class.java)
    }

    override fun setupViews() {
        getNavigator().onOnboardingDone()
    }

    override fun setupObservers() {
    }
}
