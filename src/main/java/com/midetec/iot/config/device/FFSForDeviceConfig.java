/*
 * Wraps a single optional DynamoDB section read from the DynamoDBConfig element; getDynamoDB
 * returns null when that element is absent.
 */
package com.midetec.iot.config.device;

import com.midetec.iot.config.AWSDynamoDBConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class FFSForDeviceConfig {
    @Element(name = "DynamoDBConfig", required = false)
    private AWSDynamoDBConfig dynamoDB;

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }
}
