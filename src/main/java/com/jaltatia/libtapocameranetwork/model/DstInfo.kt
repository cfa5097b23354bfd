package com.jaltatia.libtapocameranetwork.model

/**
 * A camera's daylight-saving settings; no caller reads its fields yet, so it holds none.
 */
class DstInfo
