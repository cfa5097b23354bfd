package kotlinx.android.synthetic.main.fragment_verify_code

import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jaltatia.kasa_android.R

/** The scroll view of layout fragment_verify_code. */
val Fragment.scroll_view: ScrollView get() = view!!.findViewById(R.id.scroll_view)

/** The link button of layout fragment_verify_code that changes the code method. */
val Fragment.button_link_text: TextView get() = view!!.findViewById(R.id.button_link_text)
