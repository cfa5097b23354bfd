/*
 * Three constants whose names, markdown, plaintext and html, name() returns exactly in lowercase.
 */
package com.midetec.legalese.model;

public enum DocumentType {
  markdown, plaintext, html;
}
