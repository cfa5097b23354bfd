package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's user-defined alarm sound files, read from the msg_alarm usr_def_audio section of a reply.
 */
data class UsrDefAudioFiles(
    val usrDefAudio: List<UsrDefAudioFile>?
) {
    companion object : UnwrapFromResponse<UsrDefAudioFiles> {
        override fun fromResponse(response: Response<Wrappers>): UsrDefAudioFiles =
            UsrDefAudioFiles(Model.extractMapList(typeCast(response.result, Module.MSG_ALARM, Section.USR_DEF_AUDIO) as List<*>?))
    }
}
