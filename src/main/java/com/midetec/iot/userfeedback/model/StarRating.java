/*
 * A Rating whose value type is Double; it adds no members of its own.
 */
package com.midetec.iot.userfeedback.model;

public class StarRating extends Rating<Double> {
}
