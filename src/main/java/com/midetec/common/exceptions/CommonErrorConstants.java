/*
 * Declares an empty public class that holds no constants or methods.
 */
package com.midetec.common.exceptions;

public class CommonErrorConstants {

}
