/*
 * Works out a name for a lighting effect that does not clash with any existing predefined or
 * customized effect alias. Both load and save first gather the aliases on the IO dispatcher,
 * leaving out the effect's current name so re-saving it unchanged is not a clash. Save then
 * appends the lowest counter suffix that gives an unused name. Attaching a scope also passes it to
 * the repository.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SanitizeEffectNameInteractorImpl(
    private val lorleTecRepository: LightingEffectRepository2
) : CoroutineTaskBase(), LightingEffectEditor {

    companion object {
        val tag = SanitizeEffectNameInteractorImpl::class.java.simpleName
    }

    /**
     * A failure in either listing is logged and skipped, so the result may hold only the other
     * source's names.
     */
    private suspend fun getExistingEffectNames(currentName: String?): List<String> = withContext(Dispatchers.IO) {
        val namesList = mutableListOf<String>()
        try {
            val predefined = lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST)
            namesList.addAll(predefined.mapNotNull { it.meta?.alias })
        } catch (e: Exception) {
            AppLog.warn(tag, AppLog.getStackTraceString(e))
        }

        try {
            val customized = lorleTecRepository.listCustomized(CachePolicy.Type.CACHE_FIRST, null)
            namesList.addAll(customized.mapNotNull { it.meta?.alias })
        } catch (e: Exception) {
            AppLog.warn(tag, AppLog.getStackTraceString(e))
        }

        // remove current effect name from the list so saving the same name twice does not have a collision
        if (!currentName.isNullOrEmpty()) {
            // Only the first matching entry is removed, so a duplicate alias still counts as
            // taken.
            namesList.remove(currentName)
        }

        return@withContext namesList
    }

    private fun makeUniqueName(name: String?, namesList: List<String>): String {
        // keep trying to make a unique name until a unique one can be found
        var counter = 0
        var tempName = name
        // For "Glow" with "Glow" and "Glow 1" taken, the loop tries "Glow 1" and then stops at
        // "Glow 2". The return rebuilds that same string from the counter.
        while (namesList.contains(tempName)) {
            tempName = "$name ${++counter}"
        }

        // set the counter value to a postfix (only if it has been incremented)
        val postfix = if (counter > 0) " $counter" else ""
        return name + postfix
    }

    override suspend fun loadLightingEffect(currentName: String?): List<String> = withContext(Dispatchers.IO) {
        getExistingEffectNames(currentName)
    }

    override suspend fun saveLightingEffect(currentName: String?, desiredName: String?): String = withContext(Dispatchers.IO) {
        coroutineScope {
            val existingNames = getExistingEffectNames(currentName)
            makeUniqueName(desiredName, existingNames)
        }
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
    }
}
