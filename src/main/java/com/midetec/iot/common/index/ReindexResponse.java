/*
 * Response subclass with no fields or methods of its own.
 */
package com.midetec.iot.common.index;

import com.midetec.iot.common.Response;

public class ReindexResponse extends Response {
}
