/*
 * One unit of start-up work, run by the start-up executor.
 */
package com.jaltatia.hellotp.service.appstartuptaskexecutor;

public interface AppStartUpTask {

    void execute();

}
