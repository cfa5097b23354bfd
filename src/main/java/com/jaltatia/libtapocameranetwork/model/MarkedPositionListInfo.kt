package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's marked position list info section of a reply.
 */
class MarkedPositionListInfo
