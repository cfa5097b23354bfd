/*
 * Preset picker used inside the schedule builder, built on the shared preset selection view. A
 * click clears the other selections before selecting the clicked item. It builds its presenter
 * from services fetched out of the app's dependency container, and passes each new item list on to
 * listeners as a RefreshPresets action.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.core.AppController
import app.light.preset.DefaultSysaRiaProvider
import app.light.preset.SysaRiaProvider
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.domain.device.light.preset.SaveSysaRiaInteractor
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaPresenter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionPresenter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionView
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetAction

class ScheduleSysaRiaSelectionView : SysaRiaSelectionView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, view: View?) {
        // A missing view model counts as not enabled, so the click still goes through.
        val item = getItemViewModel(position) as SysaRiaSelectionItemViewModel?
        val isEnabled = item?.isEnabled ?: false
        // Clicks on an enabled item are ignored. Otherwise all selections are cleared, the clicked
        // item is selected and the click is forwarded to outside listeners; isEnabled.not() is
        // always true on this path.
        if (!isEnabled) {
            clearSelections(false)
            setItemSelected(position, isEnabled.not())
            notifyExternalItemClick(recyclerView, position, view)
        }
    }

    fun onPresetPositionChanged(position: Int) {}

    override fun createPresenter(): SysaRiaPresenter {
        val appController = AppController.getInstance()
        // Every service is looked up by its class, and the !! below throws if any of them is
        // missing, so all four must be registered before this view creates its presenter.
        val lightStateProvider =
            appController.dependencyContainer[LightStateProvider::class.java] as LightStateProvider?
        val sysaRiaCommand =
            appController.dependencyContainer[SysaRiaCommand::class.java] as SysaRiaCommand?
        val saveSysaRiaInteractor =
            appController.dependencyContainer[SaveSysaRiaInteractor::class.java] as SaveSysaRiaInteractor?
        val getLightStateInteractor =
            appController.dependencyContainer[GetLightStateInteractor::class.java] as GetLightStateInteractor?

        return SysaRiaSelectionPresenter(AppConfig.getOrCreateInstance(context),
            appController.appManager, lightStateProvider!!, sysaRiaCommand!!, saveSysaRiaInteractor!!,
            getLightStateInteractor!!, viewModelFactory)
    }

    /**
     * Each read builds a new DefaultSysaRiaProvider; the presenter keeps the one made when
     * createPresenter runs.
     */
    override val viewModelFactory: SysaRiaProvider
        get() = DefaultSysaRiaProvider()

    override fun setItems(items: List<SysaRiaSelectionItemViewModel>) {
        super.setItems(items)
        // Listeners receive a new mutable copy, so changes they make do not touch the list passed
        // to super.
        notifyListeners(PresetAction.RefreshPresets(items.toMutableList()))
    }
}
