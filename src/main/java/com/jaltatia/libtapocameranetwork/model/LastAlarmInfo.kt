package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's last alarm info section of a reply.
 */
class LastAlarmInfo
