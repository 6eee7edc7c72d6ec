/*
 * Declares a single no-argument dispose method for implementers.
 */
package com.kk.util.spine.util;

public interface Disposable
{
  public void dispose();
}
