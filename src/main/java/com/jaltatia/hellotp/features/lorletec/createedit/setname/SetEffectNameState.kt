/*
 * States the set-name view receives: a loading flag, a validation result, or the name saved after
 * a change.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.setname

sealed class SetEffectNameState {
    data class LoadingState(val loading: Boolean) : SetEffectNameState()
    data class NameErrorState(val error: SetNameError) : SetEffectNameState()
    data class ChangeNameSuccessful(val name: String) : SetEffectNameState()
}
