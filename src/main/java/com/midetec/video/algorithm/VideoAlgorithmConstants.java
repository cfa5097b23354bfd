/*
 * Holds one static set of three object type names: person, vehicle and pet.
 */
package com.midetec.video.algorithm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class VideoAlgorithmConstants {
    public static final Set<String> objectTypes = new HashSet<>(Arrays.asList("person", "vehicle", "pet"));
}
