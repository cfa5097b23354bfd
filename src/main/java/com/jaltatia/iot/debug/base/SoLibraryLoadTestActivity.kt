/*
 * Lets a tester type a native library name and try to load it into the running process. initView
 * makes this activity the binding's click handler. A tap on the test button passes the typed text
 * to System.loadLibrary and shows a long toast on success. On failure it shows the error message
 * in a toast and logs the full stack trace.
 */
package com.jaltatia.iot.debug.base

import android.util.Log
import android.view.View
import android.widget.Toast
import com.jaltatia.iot.databinding.ActivitySoLibraryLoadTestBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseActivity
import com.jaltatia.kasa_android.R
import app.logging2.AppLog

class SoLibraryLoadTestActivity : DataBindingBaseActivity<ActivitySoLibraryLoadTestBinding>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_so_library_load_test
    }

    override fun initView() {
        setToolbarTitle("SoLibraryLoadTest")
        mBinding.setClickHandler(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_test -> {
                try {
                    // System.loadLibrary takes the bare library name and throws
                    // UnsatisfiedLinkError, which is an Error, when loading fails, so catching
                    // Throwable keeps a failed load from crashing the screen.
                    System.loadLibrary(mBinding.inputText.text.toString())
                    Toast.makeText(
                        this,
                        "Load so library: " + mBinding.inputText.text + " Success!",
                        Toast.LENGTH_LONG
                    )
                        .show()
                } catch (throwable: Throwable) {
                    Toast.makeText(
                        this,
                        "Load so library: " + mBinding.inputText.text + " error: " + throwable.message,
                        Toast.LENGTH_LONG
                    ).show()
                    AppLog.logDebugTagged(
                        " SoLibraryLoad",
                        Log.getStackTraceString(throwable)
                    )
                }
            }
        }
    }
}
