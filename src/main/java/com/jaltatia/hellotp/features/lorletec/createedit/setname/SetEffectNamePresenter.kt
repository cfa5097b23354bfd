/*
 * Checks a proposed lighting-effect name against the existing effect names and saves a rename,
 * sending each outcome to the view as a SetEffectNameState. Both methods run their repository work
 * in coroutines launched on this presenter. validateInput fills a cached name list the first time
 * it is used, and changeName wraps the save in LoadingState updates before sending the saved name.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname

import android.text.TextUtils
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetEffectNameState.ChangeNameSuccessful
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetEffectNameState.LoadingState
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetEffectNameState.NameErrorState
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetNameError.DuplicateNameError
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetNameError.EmptyNameError
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetNameError.ValidName
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import kotlinx.coroutines.launch

class SetEffectNamePresenter(
    private val lorleTecRepository: LightingEffectRepository2,
    private val sanitizeEffectNameInteractor: LightingEffectEditor
) : CoroutinePresenter(), SetEffectNameView {

    /**
     * Both collaborators get this presenter as their coroutine scope when it is constructed,
     * before either method below can run.
     */
    init {
        lorleTecRepository.setCoroutineScope(this)
        sanitizeEffectNameInteractor.setCoroutineScope(this)
    }

    /**
     * Cache of existing names, filled by validateInput and reused on later calls.
     */
    private var effectNames: List<String> = ArrayList()

    override fun validateInput(currentName: String?, desiredName: String?) {
        launch {
            // The list reloads only while it is empty, so a lookup that returns no names repeats
            // on every call.
            if (effectNames.isEmpty()) {
                effectNames = sanitizeEffectNameInteractor.loadLightingEffect(currentName)
            }
            if (!desiredName.isNullOrEmpty()) {
                // contains compares exact strings. With a cached ["Fade"], "fade" gives ValidName
                // and "Fade" gives DuplicateNameError; a null or "" name gives EmptyNameError.
                if (effectNames.contains(desiredName)) {
                    (getView() as? SetEffectNamePresenter2)?.attachPresenter(
                        NameErrorState(
                            DuplicateNameError
                        )
                    )
                } else {
                    (getView() as? SetEffectNamePresenter2)?.attachPresenter(
                        NameErrorState(
                            ValidName
                        )
                    )
                }
            } else {
                (getView() as? SetEffectNamePresenter2)?.attachPresenter(NameErrorState(EmptyNameError))
            }
        }
    }

    /**
     * Each view update uses a safe cast to SetEffectNamePresenter2, so it is dropped when the view
     * is absent or of another type.
     */
    override fun changeName(currentName: String?, data: CustomEffectViewModelData, editMode: Boolean) {
        (getView() as? SetEffectNamePresenter2)?.attachPresenter(LoadingState(true))
        // LoadingState(true) is sent before launching, so it shows at once. If saveLightingEffect
        // throws, neither later update is sent.
        launch {

            // currentName is passed only in editMode and when it is non-null and non-empty.
            val loadedEffect = if (editMode && !TextUtils.isEmpty(currentName)) {
                sanitizeEffectNameInteractor.saveLightingEffect(
                    currentName,
                    data.name
                )
            } else {
                // Not editing an existing effect: the current name is left at its default
                sanitizeEffectNameInteractor.saveLightingEffect(name = data.name)
            }

            (getView() as? SetEffectNamePresenter2)?.attachPresenter(LoadingState(false))
            (getView() as? SetEffectNamePresenter2)?.attachPresenter(ChangeNameSuccessful(loadedEffect))
        }
    }

    companion object {
        private val TAG = SetEffectNamePresenter::class.java.simpleName
    }
}
