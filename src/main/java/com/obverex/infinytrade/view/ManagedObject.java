/*
 * Declares three state checks: whether an object is managed, frozen and valid.
 */
package com.obverex.infinytrade.view;

public interface ManagedObject
{
  public abstract boolean isManaged();
  
  public abstract boolean isFrozen();
  
  public abstract boolean isValid();
}
