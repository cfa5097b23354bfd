/*
 * Factory methods that each return a new anonymous subtype of ActionRequestSupplier with an empty
 * body, so every supplier behaves exactly as ActionRequestSupplier's own defaults do, and each
 * call yields a distinct instance.
 */
package com.midetec.kasa.device.capability;

import com.midetec.device.capability.actions.ActionRequestSupplier;

/**
 * Request suppliers for the device capabilities.
 */
public class KasaDeviceRequestSupplier
{
  /**
   * Returns a fresh instance per call, so comparing suppliers by identity never finds two calls
   * giving the same object.
   */
  public static ActionRequestSupplier outletOnOffRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  /**
   * An anonymous class body that adds nothing still gives each factory its own class, so instances
   * from different factories report different getClass() values.
   */
  public static ActionRequestSupplier switchOnOffRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier switchBrightnessRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier lightOnOffRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier lightBrightnessRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier colorTemperatureRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier colorSpectrumRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier cameraOnOffRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  public static ActionRequestSupplier cameraSpectrumRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }

  /**
   * Like the other nine factories, it overrides nothing; only its name separates it from them.
   */
  public static ActionRequestSupplier sceneRequestSupplier()
  {
    ActionRequestSupplier supplier = new ActionRequestSupplier()
    {
    };

    return supplier;
  }
}
