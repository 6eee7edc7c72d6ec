package com.kk.util.spine.util.adt.io.in;

import java.io.InputStream;

/**
 * Opens a resource by path; how the path is resolved depends on the implementation.
 */
public abstract interface IPathInputStreamOpener
{
  public abstract InputStream open(String paramString);
}
