package com.jaltatia.hellotp.data.lanmetro.model

/** One feature of a LanmeTro plan: its key, title and description, and the localization keys of those texts. */
class LanmeTroFeature {
    var key: String? = null
    var title: String? = null
    var desc: String? = null
    var locKey: String? = null
    var descLocKey: String? = null
}
