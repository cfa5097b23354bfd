/*
 * Hosts a lighting-effects fragment for a device group and forwards the effects picked in it to
 * the view model for that group. onCreate must read the intent extras before initView, because the
 * lazily built fragment reads supportColorPainting when first touched. The fragment reports picks
 * through the GroupNameListener callbacks, the view model reports save progress through stateData,
 * and showStatus turns those codes into dialogs. The toolbar save item switches the fragment in
 * and out of edit mode.
 */
package com.jaltatia.iot.view.group.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.Utils.extension.showMessageWithAction
import com.jaltatia.iot.databinding.ActivityGroupLorleTecBinding
import com.jaltatia.iot.devices.velderix.view.effects.VeldeRixLightingEffectFragment
import com.jaltatia.iot.viewmodel.group.GroupLorleTecViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.setupMenuItemActionView
import effectlistener.GroupNameListener
import app.lighting3.ColorPaintingItem
import app.lighting3.CustomizedEffectsItem
import app.lighting3.NormalColorItem
import app.lighting3.PredefinedEffectsItem

class GroupLorleTecActivity : BaseActivity(), GroupNameListener {

    private lateinit var binding: ActivityGroupLorleTecBinding

    private var saveMenuItem: MenuItem? = null
    private var groupId: String? = null
    /**
     * Reuses the fragment the framework restored into the container after recreation and builds a
     * new one only when none is there; a new one takes supportColorPainting as it stands on first
     * access.
     */
    private val fragment: VeldeRixLightingEffectFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fragment_container) as? VeldeRixLightingEffectFragment
            ?: VeldeRixLightingEffectFragment.newInstance("", 2, supportColorPainting)
    }
    private val viewModel: GroupLorleTecViewModel by viewModels()
    private var supportColorPainting = true

    private fun initData() {
        groupId = intent?.getStringExtra(EXTRA_GROUP_ID)
        // A missing extra falls back to true, so colour painting stays on unless the launcher
        // passes false.
        supportColorPainting = intent?.getBooleanExtra(EXTRA_IS_SUPPORT_COLOR_PAINTING, true) == true
    }

    private fun initView() {
        setToolbarTitle(R.string.light_strip_effects)
        // Set on every creation, so a restored fragment also reports to this activity.
        fragment.setEffectListener(this)
        // add() runs only when the fragment was not already restored into the container.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, null)
                .commit()
        }
    }

    /**
     * Plain colour changes are not forwarded to the view model.
     */
    override fun onLightStateUpdated(data: NormalColorItem) {}

    override fun onLightEffectChanged(data: PredefinedEffectsItem) {
        // An item without an effect id is ignored; groupId is passed on even when null.
        data.effectId?.let {
            viewModel.applyPredefinedEffect(groupId, it)
        }
    }

    override fun onCustomizedEffectSelected(data: CustomizedEffectsItem) {
        data.effectId?.let {
            viewModel.applyCustomizedEffect(groupId, it)
        }
    }

    /**
     * A colour-painting effect is applied the same way as a picked customized effect, by its id.
     */
    override fun onCustomizedEffectApplied(data: ColorPaintingItem) {
        data.effectId?.let {
            viewModel.applyCustomizedEffect(groupId, it)
        }
    }

    private fun subscribeToViewModel() {
        viewModel.stateData.observe(this) { event ->
            event?.getContentIfNotHandled()?.run {
                showStatus(this)
            }
        }
    }

    /**
     * The view model's save states: 100 (running) shows the loading dialog, 200 (saved) the
     * success dialog and 300 (failed) the failure dialog. Any other value is ignored.
     */
    private fun showStatus(status: Int) {
        when (status) {
            100 -> this.showMessageOrDefault()
            200 -> showMessageWithAction()
            300 -> showCommonFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_lighting_effects)
        initData()
        initView()
        subscribeToViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.common_save_custom_view, menu)
        saveMenuItem = menu?.findItem(R.id.common_save)
        // Shows the save item as a labelled action view that reads Edit until editing starts.
        saveMenuItem?.let {
            it.setupMenuItemActionView(
                getString(R.string.common_edit),
                true
            )
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_save) {
            // Flips the fragment's edit mode: when not editing, a tap turns edit mode on and
            // retitles the item Done; the next tap turns it off and restores Edit.
            fragment.isEditMode().let {
                val switchStatus = !it
                saveMenuItem?.setTitle(if (switchStatus) R.string.common_done else R.string.common_edit)
                fragment.setEditMode(switchStatus)
                return true
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    companion object Launcher {
        private const val EXTRA_GROUP_ID = "GroupIdExtra"
        private const val EXTRA_IS_SUPPORT_COLOR_PAINTING = "extraIsSupportColorPainting"

        @JvmStatic
        fun start(context: Context, groupId: String?, isSupportColorPainting: Boolean) {
            val intent = Intent(context, GroupLorleTecActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_IS_SUPPORT_COLOR_PAINTING, isSupportColorPainting)
            }
            context.startActivity(intent)
        }
    }
}
