/*
 * Marker interface with no members, implemented by AbstractJob.
 */
package com.midetec.jobs;

public interface Job
{
}
