/*
 * Declares an empty class that has no constants or other members.
 */
package com.midetec.common.aws;

public class AWSConstants {
}
