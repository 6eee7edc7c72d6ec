/*
 * Opens an input stream for a given path string.
 */
package com.kk.util.spine.util.adt.io.in;

import java.io.InputStream;

public interface IPathInputStreamOpener
{
  public InputStream open(String pPath);
}
