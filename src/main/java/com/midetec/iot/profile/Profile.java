package com.midetec.iot.profile;

public class Profile {
}
