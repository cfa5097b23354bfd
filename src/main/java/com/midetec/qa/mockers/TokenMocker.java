/*
 * Declares no members apart from an empty nested builder class.
 */
package com.midetec.qa.mockers;

public class TokenMocker {

  public static final class TokenMockerBuilder {

  }
}
