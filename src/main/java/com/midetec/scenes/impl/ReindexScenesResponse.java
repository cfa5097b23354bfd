/*
 * Empty ReindexResponse subtype used as the reindexScenes result type.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.index.ReindexResponse;

public class ReindexScenesResponse extends ReindexResponse {
}
