package com.jaltatia.cloud.bean.mfa.result;

/**
 * Result of the paged terminal list. Nothing in the tree reads it, so it has no fields.
 */
public class TerminalInfoListByPageResult {
}
