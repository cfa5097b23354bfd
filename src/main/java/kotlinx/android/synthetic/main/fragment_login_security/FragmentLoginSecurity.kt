package kotlinx.android.synthetic.main.fragment_login_security

import android.view.View
import androidx.fragment.app.Fragment
import com.jaltatia.kasa_android.R

/** The two-step verification row of layout fragment_login_security. */
val Fragment.two_step_verification: View get() = view!!.findViewById(R.id.two_step_verification)

/** The code-via-app row of layout fragment_login_security. */
val Fragment.code_via_app: View get() = view!!.findViewById(R.id.code_via_app)

/** The code-via-email row of layout fragment_login_security. */
val Fragment.code_via_email: View get() = view!!.findViewById(R.id.code_via_email)

/** The trusted devices row of layout fragment_login_security. */
val Fragment.trusted_devices: View get() = view!!.findViewById(R.id.trusted_devices)

/** The login activity row of layout fragment_login_security. */
val Fragment.login_activity: View get() = view!!.findViewById(R.id.login_activity)

/** The code-method section of layout fragment_login_security. */
val Fragment.layout_code_via_method: View get() = view!!.findViewById(R.id.layout_code_via_method)

/** The trusted devices section of layout fragment_login_security. */
val Fragment.layout_trusted_devices: View get() = view!!.findViewById(R.id.layout_trusted_devices)
