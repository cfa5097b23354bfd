/*
 * An exception whose only payload is a tips string; it passes no message to Exception.
 */
package com.jaltatia.iot.robot.detail.model

class RobotStartCleanException(val tips: String) : Exception()
