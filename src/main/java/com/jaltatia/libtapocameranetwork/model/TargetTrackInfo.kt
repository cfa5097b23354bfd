package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's target track info section of a reply.
 */
class TargetTrackInfo
