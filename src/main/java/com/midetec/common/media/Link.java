/*
 * Media subtype that adds no fields, methods or builder of its own.
 */
package com.midetec.common.media;

public class Link extends Media {
}
