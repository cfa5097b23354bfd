package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's record plan info section of a reply.
 */
class RecordPlanInfo
