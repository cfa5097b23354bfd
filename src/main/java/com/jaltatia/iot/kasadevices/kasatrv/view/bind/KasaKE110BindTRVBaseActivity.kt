package com.jaltatia.iot.kasadevices.kasatrv.view.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110BindTrvViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Hosts the steps of binding TRVs to a room thermostat: the list of bound TRVs, or, when adding,
 * the choice of TRVs to bind, and the screens those open. The shared bind view model ends the
 * flow: a finish event closes it or goes back to its first screen, a done event (onboarding only)
 * returns the result to the caller.
 */
class KasaKE110BindTRVBaseActivity : BaseActivity() {

    @JvmField
    var deviceIdMD5: String = ""

    /** Started from the onboarding of the thermostat, which waits for the result. */
    var isFromOnboardingFlow = false
        private set

    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMD5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5).orEmpty()
        isFromOnboardingFlow = intent.getBooleanExtra(EXTRA_IS_FROM_OB, false)
        setContentView(FrameLayout(this).apply { id = containerId })

        val viewModel = ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMD5))[Ke110BindTrvViewModel::class.java]
        viewModel.finishEvent.observe(this) { finishFlow ->
            if (finishFlow == true || supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        viewModel.doneEvent.observe(this) { done ->
            setResult(if (done == true) RESULT_OK else RESULT_CANCELED)
            finish()
        }

        if (savedInstanceState == null) {
            val isAdd = intent.getBooleanExtra(EXTRA_IS_ADD, false)
            showFragment(if (isAdd) SelectTRVToBindFragment.newInstance() else BindTRVListFragment(), null)
        }
    }

    /** Shows [fragment] with [bundle] and the thermostat's id as arguments; later steps go back to the one before. */
    fun showFragment(fragment: Fragment, bundle: Bundle?) {
        fragment.arguments = (bundle ?: Bundle()).apply { putString(EXTRA_DEVICE_ID_MD5, deviceIdMD5) }
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (supportFragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    companion object {
        private const val EXTRA_IS_ADD = "IS_ADD"
        private const val EXTRA_IS_FROM_OB = "IS_FROM_OB"

        @JvmStatic
        fun start(context: Context, deviceIdMD5: String, isAdd: Boolean) {
            val intent = Intent(context, KasaKE110BindTRVBaseActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            intent.putExtra(EXTRA_IS_ADD, isAdd)
            context.startActivity(intent)
        }
    }
}
