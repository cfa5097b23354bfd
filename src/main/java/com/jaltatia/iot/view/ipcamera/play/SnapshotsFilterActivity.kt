/*
 * Lets the user pick which snapshot event types to filter by and returns the choice as a bit mask.
 * start opens the screen for a result with the current mask. initView unpacks the mask into six
 * check boxes: motion, human move, baby cry, area intrusion, line crossing and camera tamper take
 * bits 0 to 5. Each row click flips its box. Apply packs the boxes back into a mask under
 * "arg_result" with RESULT_OK, while back finishes without setting a result.
 */
package com.jaltatia.iot.view.ipcamera.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

class SnapshotsFilterActivity : BaseActivity() {
    private lateinit var cbs: Array<CompoundButton>
    private var filterMask = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snapshots_filter)
        // initData must run before initView, because initView reads filterMask to set the boxes;
        // both rely on the layout set just above.
        initData()
        initView()
        bindClickListeners()
        onViewReady()
    }

    private fun bindClickListeners() {
        findViewById<View>(R.id.rl_baby_cry).setOnClickListener { onBabyCryClicked(it) }
        findViewById<View>(R.id.rl_human_move).setOnClickListener { onHumanMoveClicked(it) }
        findViewById<View>(R.id.rl_motion).setOnClickListener { onMotionClicked(it) }
        findViewById<View>(R.id.rl_area_intrusion).setOnClickListener { onAreaIntrusionClicked(it) }
        findViewById<View>(R.id.rl_line_crossing).setOnClickListener { onLineCrossingClicked(it) }
        findViewById<View>(R.id.rl_camera_tamper).setOnClickListener { onCameraTamperClicked(it) }
        findViewById<View>(R.id.tv_apply).setOnClickListener { onApplyClicked(it) }
        findViewById<View>(R.id.tv_back).setOnClickListener { onBackClicked(it) }
    }

    private fun onBabyCryClicked(view: View) {
        // The index is the box's slot in cbs and so its bit, here bit value 4.
        toggleItem(2)
    }

    private fun onHumanMoveClicked(view: View) {
        toggleItem(1)
    }

    private fun onMotionClicked(view: View) {
        toggleItem(0)
    }

    private fun onAreaIntrusionClicked(view: View) {
        toggleItem(3)
    }

    private fun onLineCrossingClicked(view: View) {
        toggleItem(4)
    }

    private fun onCameraTamperClicked(view: View) {
        toggleItem(5)
    }

    private fun onApplyClicked(view: View) {
        setFilterResult()
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onViewReady() {

    }

    private fun toggleItem(place: Int) {
        cbs[place].isChecked = !cbs[place].isChecked
        updateApplyButton()
    }

    private fun setFilterResult() {
        var result = 0
        // Each checked item sets the bit at its position
        for (place in cbs.indices) {
            if (cbs[place].isChecked) {
                // Example: with motion and baby cry checked, result is 1 + 4 = 5.
                result += 1 shl place
            }
        }
        Intent().apply {
            putExtra("arg_result", result)
            setResult(Activity.RESULT_OK, this)
        }
    }

    private fun updateApplyButton() {
        var checks = 0
        cbs.forEach {
            if (it.isChecked) {
                checks++
            }
        }
        val apply = findViewById<TextView>(R.id.tv_apply)
        // With no box checked, Apply is disabled and greyed, so Apply never returns a mask of 0.
        apply.isEnabled = checks != 0
        apply.setTextColor(if (apply.isEnabled) ContextCompat.getColor(this, R.color.color_333333) else ContextCompat.getColor(this, R.color.color_cc333333))
    }

    private fun initData() {
        intent?.apply {
            // If the extra is missing, filterMask stays 0, so every box starts unchecked and Apply
            // starts disabled.
            filterMask = getIntExtra("arg_snapshots_filter", 0)
        }
    }

    private fun initView() {
        cbs = arrayOf(
                findViewById(R.id.cb_motion),
                findViewById(R.id.cb_human_move),
                findViewById(R.id.cb_baby_cry),
                findViewById(R.id.cb_area_intrusion),
                findViewById(R.id.cb_line_crossing),
                findViewById(R.id.cb_camera_tamper)
        )
        // Each box reads one bit of the incoming mask, e.g. a mask of 6 checks human move and baby
        // cry.
        cbs[0].isChecked = (filterMask and 1) == 1
        cbs[1].isChecked = (filterMask and 2) == 2
        cbs[2].isChecked = (filterMask and 4) == 4
        cbs[3].isChecked = (filterMask and 8) == 8
        cbs[4].isChecked = (filterMask and 0x10) == 16
        cbs[5].isChecked = (filterMask and 0x20) == 32
        updateApplyButton()
    }

    companion object {

        fun start(context: Context, filterMask: Int) {
            // Any other kind of context is ignored, since only an Activity can start another for a
            // result; the mask comes back to that Activity under request code 100.
            if (context is Activity) {
                val intent = Intent(context, SnapshotsFilterActivity::class.java).apply {
                    putExtra("arg_snapshots_filter", filterMask)
                }
                context.startActivityForResult(intent, 100)
            }
        }
    }
}
