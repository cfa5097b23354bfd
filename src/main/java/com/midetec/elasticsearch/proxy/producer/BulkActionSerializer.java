/*
 * Declares a Serializer for BulkAction values; the body adds no members of its own.
 */
package com.midetec.elasticsearch.proxy.producer;

import com.midetec.aws.kinesis.Serializer;
import com.midetec.elasticsearch.proxy.impl.BulkAction;

public class BulkActionSerializer implements Serializer<BulkAction> {

}
