/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.midetec.aws.elasticsearch.model;

public class Shard {

}
