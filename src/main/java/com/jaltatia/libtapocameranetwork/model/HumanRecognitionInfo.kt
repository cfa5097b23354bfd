package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's human recognition info section of a reply.
 */
class HumanRecognitionInfo
