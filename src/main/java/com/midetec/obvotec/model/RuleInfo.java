package com.midetec.obvotec.model;

/**
 * One entry of the rule information listing returned by retrieveRuleInfo.
 */
public class RuleInfo
{
}
