package com.midetec.iot.userfeedback.model;

public class UserFeedback {
}
