package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's msg push plan info section of a reply.
 */
class MsgPushPlanInfo
