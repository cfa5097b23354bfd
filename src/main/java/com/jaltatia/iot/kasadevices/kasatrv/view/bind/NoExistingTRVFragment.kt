package com.jaltatia.iot.kasadevices.kasatrv.view.bind

import androidx.fragment.app.Fragment
import com.jaltatia.kasa_android.R

/**
 * Shown in the bind flow when the account has no unbound TRV to bind to the KE110; it only
 * explains what to check, and back returns to the previous step.
 */
class NoExistingTRVFragment : Fragment(R.layout.fragment_no_existing_trv) {

    companion object {
        fun newInstance() = NoExistingTRVFragment()
    }
}
