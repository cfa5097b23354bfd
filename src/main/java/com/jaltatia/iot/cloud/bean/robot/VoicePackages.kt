/*
 * Holds one page of voice packages with paging numbers and total.
 */
package com.jaltatia.iot.cloud.bean.robot

data class VoicePackages(val page: Int, val pageSize: Int, val total: Int, val data: List<VoicePackage>?)
