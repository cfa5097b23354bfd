/*
 * Wraps an optional DynamoDB table configuration for the timezone index. The field is null when
 * the XML has no DynamoDB element.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TimezoneIndexConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    public TimezoneIndexConfig() {
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }
}
