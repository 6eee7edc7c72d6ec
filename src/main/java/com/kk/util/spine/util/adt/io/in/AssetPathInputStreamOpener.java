/*
 * Opens and lists files inside the Android asset folder through the given AssetManager.
 */
package com.kk.util.spine.util.adt.io.in;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetPathInputStreamOpener
  implements IPathInputStreamOpener
{
  private final AssetManager mAssetManager;

  public AssetPathInputStreamOpener(AssetManager assetManager)
  {
    this.mAssetManager = assetManager;
  }

public String[] list(String path) throws IOException {
	return mAssetManager.list(path);
}

@Override
public InputStream open(String filePath) {
	 // Returns null instead of throwing when the asset cannot be opened, so callers must check the
	 // result.
	 InputStream is=null;
	 try {
		 is = this.mAssetManager.open(filePath);
	} catch (IOException e) {
		e.printStackTrace();
	}
	return is;
}

  

}
