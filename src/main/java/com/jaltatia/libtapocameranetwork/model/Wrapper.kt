package com.jaltatia.libtapocameranetwork.model

/**
 * One section of a camera request or reply: the module key, the section key under it and that
 * section's data.
 */
data class Wrapper<T>(
    val module: String,
    val section: String,
    val data: T
) {
    constructor(module: Module, section: Section, data: T) : this(module.value, section.value, data)
}
