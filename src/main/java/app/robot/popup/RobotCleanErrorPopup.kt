/*
 * Shows a list of error messages in a popup window that is sized to its own content and placed
 * near a given screen point. The constructor inflates the layout and fills its text view with one
 * message per line. It then measures the view with no size limits and uses that size for the
 * window. showAtAnchor only sets the animation and positions the window, so it depends on the
 * height worked out in the constructor.
 */
package app.robot.popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.kasa_android.R

class RobotCleanErrorPopup(
    private val mActivity: Activity,
    private val mErrorMsg: List<String>
) : PopupWindow(mActivity) {
    private val contentView: View =
        (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.layout_robot_clean_error_popup, null
        )
    private val contentText: TextView

    init {
        contentText = contentView.findViewById(R.id.tv_popup_content)
        val contentStringBuilder = StringBuilder()
        mErrorMsg.forEach {
            // Each message is followed by a newline, so the text ends with a trailing line break,
            // and an empty list leaves the text empty.
            contentStringBuilder.append(it).append("\n")
        }
        contentText.text = contentStringBuilder.toString()

        // With UNSPECIFIED specs the view reports its natural size, and that size becomes the
        // window size. showAtAnchor needs the measured height to lift the popup above y.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        height = contentView.measuredHeight
        width = contentView.measuredWidth
        setContentView(contentView)
        setBackgroundDrawable(
            ContextCompat.getDrawable(
                mActivity,
                R.drawable.bg_common_transparent
            )
        )
        isClippingEnabled = false

    }

    /**
     * The window's top-left corner goes 30dp left of x and at y minus its height plus 72dp, so its
     * bottom edge sits 72dp below y. Example at density 2 with height 200px and y 500: the top is
     * 500 - 200 + 144 = 444 and the bottom is 644.
     */
    fun showAtAnchor(mPopupAnchorView: View, x: Int, y: Int) {
        animationStyle = R.style.popup_bottom_style
        showAtLocation(
            mPopupAnchorView,
            Gravity.TOP or Gravity.LEFT,
            x - DensityUtils.dpToPx(30f, mActivity),
            y - height + DensityUtils.dpToPx(72f, mActivity)
        )
    }

}
