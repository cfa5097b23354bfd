/*
 * Declares an empty class that has no members.
 */
package com.midetec.common.crypto;

public class PasswordEncryptionUtils {
}
