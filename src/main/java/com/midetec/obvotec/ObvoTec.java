/*
 * Marks the service as a Job with no added methods.
 */
package com.midetec.obvotec;

import com.midetec.jobs.Job;

public interface ObvoTec extends Job{

}
