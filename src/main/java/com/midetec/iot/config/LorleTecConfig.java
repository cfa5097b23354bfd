/*
 * Holds a single DynamoDB section, which is required, so reading fails when the element is
 * missing.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class LorleTecConfig {

    @Element(name = "DynamoDB")
    private AWSDynamoDBConfig dynamoDB;

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }
}
