package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's msg push info section of a reply.
 */
class MsgPushInfo
