/*
 * Turns an IOT request with a bulkable payload into one Kinesis record. The payload's BulkAction
 * is serialized by the serializer handed to the parent, keyed by its id, and added to the
 * inherited stream. When the parent says posted messages are checked, the returned future goes to
 * the parent's result handler under that id.
 */
package com.midetec.elasticsearch.proxy.producer;

import com.google.common.util.concurrent.ListenableFuture;
import com.midetec.aws.kinesis.KinesisStreamProducer;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.elasticsearch.proxy.impl.BulkAction;
import com.midetec.elasticsearch.proxy.impl.BulkableRequest;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.AWSKinesisProducerConfig;
import com.midetec.iot.util.IOTUtils;

import java.nio.ByteBuffer;
import java.util.UUID;

public class ElasticsearchProxyProducer extends KinesisStreamProducer {

    private static final SDKLogger logger = SDKLogger.getLogger(ElasticsearchProxyProducer.class);

    /**
     * @param producerConfig The config to configure this producer
     */
    public ElasticsearchProxyProducer(AWSKinesisProducerConfig producerConfig) {
        // Passes a BulkActionSerializer to the parent, and send reads it back through the
        // inherited serializer field.
        super(producerConfig, new BulkActionSerializer());
    }

    public void send(IOTRequest request) {
        // The request's data must be a BulkableRequest, because other types fail this cast before
        // the null check runs.
        BulkableRequest req = (BulkableRequest) request.getData();
        IOTUtils.checkNotNull(req, "data");
        BulkAction data = req.getBulkAction();
        ByteBuffer message = serializer.serialize(data);
        // The action id (or a random key when it has none) is the partition key, so records with
        // the same id land on the same shard.
        String partitionKey = data.getId() != null ? data.getId() : UUID.randomUUID().toString();
        if (logger.isDebugEnabled()) {
            logger.debug(String.format("post data: %s to stream: %s with partitionKey: %s",
                    Utils.stringify(data), streamName, partitionKey));
        }
        ListenableFuture future = kinesisProducer
                .addUserRecord(streamName, partitionKey, message);
        // The future is tracked by action id only when the parent enables checking; otherwise the
        // record's outcome is not followed here.
        if (shouldCheckPostedMessage()) {
            recordResultHandler.addFutureResult(data.getId(), future);
        }
    }
}
