/*
 * Loads the predefined lighting effects from the repository in a coroutine and turns each into a
 * LightingEffectItemViewModel. Effects whose ids were enabled in the passed-in list are marked
 * selected. The result, or any exception, goes to the attached view as a ViewState through
 * setPickerListener.
 */
package com.jaltatia.hellotp.features.lorletec.listpicker

import app.config.AppConfig
import app.lorletec.LightingEffectItemViewModel
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionPresenter
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.UrlUtils
import com.jaltatia.hellotp.util.cache.CachePolicy

import kotlinx.coroutines.launch

class PredefinedEffectsPickerPresenter(private val appConfig: AppConfig,
                                       private val lorleTecRepository: LightingEffectRepository2) : CoroutinePresenter(), ListPickerView {

    override fun showItems(existingViewModels: List<LightingEffectItemViewModel>) {
        launch {
            try {
                val predefinedEffects = lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST)
                val viewModels: MutableList<LightingEffectItemViewModel> = mutableListOf()
                predefinedEffects.forEach {
                    // A present image URL goes through UrlUtils.getTokenUrl with the app platform,
                    // while a null URL stays null. The effect itself is kept as payload.
                    viewModels.add(LightingEffectItemViewModel(it.meta.alias, it.meta.imageUrl?.let { imageUrl ->
                        UrlUtils.getTokenUrl(imageUrl, appConfig.appPlatform)
                    }, it.id, payload = it))
                }

                var enabledIds = mutableListOf<String>();
                existingViewModels.forEach {
                    if(it.isEnabled()) {
                        enabledIds.add(it.id);
                    }
                }

                // Preselect the effects that were already enabled
                if(!enabledIds.isEmpty()) {
                    viewModels.forEach {
                        it.selected = enabledIds.contains(it.id);
                    }
                }

                (getView() as ListPickerPresenter?)?.setPickerListener(ViewState.Loaded(viewModels))
            } catch (e: Exception) {
                // The warning is logged under PredefinedEffectsSectionPresenter's tag.
                AppLog.warn(PredefinedEffectsSectionPresenter.TAG, AppLog.getStackTraceString(e))

                (getView() as ListPickerPresenter?)?.setPickerListener(ViewState.Error(e))
            }
        }
    }
}
