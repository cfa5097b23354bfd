package com.midetec.lorletec.model;

/**
 * Lighting effect shipped with the app and shared by every account.
 */
public class PredefinedEffect extends AbstractLightingEffect {
}
