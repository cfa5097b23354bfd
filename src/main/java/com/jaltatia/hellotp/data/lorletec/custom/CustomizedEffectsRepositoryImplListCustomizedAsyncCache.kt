package com.jaltatia.hellotp.data.lorletec.custom

import com.midetec.lorletec.model.CustomizedEffect

// Cache provider resolver that supplies no value of its own.
internal suspend fun CustomizedEffectsRepositoryImpl.listCustomizedAsyncCache(): List<CustomizedEffect>? {
    // Always returns null, so a caller gets no cached list from here and must fall back to its own
    // source.
    return null
}
