/*
 * Lists four schedule modes: always, day, night and custom.
 */
package com.jaltatia.libtapocameranetwork.model

enum class CommonSchedule {
    ALWAYS, DAY, NIGHT, CUSTOM;
}
