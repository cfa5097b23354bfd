/*
 * Holds a voice package's id, avatar URL, title and name.
 */
package com.jaltatia.iot.cloud.bean.robot

data class VoicePackage(val id: String, val avatarUrl: String, val title: String, val name: String)
