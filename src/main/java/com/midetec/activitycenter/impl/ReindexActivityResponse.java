package com.midetec.activitycenter.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to a reindex activity request.
 */
public class ReindexActivityResponse extends Response {
}
