package com.midetec.iot.userfeedback.model;

/**
 * A user's rating, its value of type T (StarRating: Double).
 */
public class Rating<T> {
}
