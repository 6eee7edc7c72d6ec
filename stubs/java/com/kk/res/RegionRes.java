// Stand-in for the engine's RegionRes: reads the texture sheets (assets gfx/<name>.xml: the sheet
// image and its named regions with their tile grid), opens each sheet image and checks it is large
// enough for its regions (bounds decoding only, nothing uploaded), and answers region sizes.
//
// Sheet format:
//   <sheet image="gfx/<name>.png">
//     <region name="menu_logo" x="0" y="0" width="300" height="120" columns="1" rows="1"/>
//   </sheet>
// width/height cover the whole region; one tile is width/columns x height/rows.
package com.kk.res;

import android.content.Context;

import com.kk.opengl.texture.Texture;
import com.kk.util.spine.util.adt.io.in.AssetPathInputStreamOpener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class RegionRes {
	private static final Map<String, Region> sRegions = new HashMap<String, Region>();

	private RegionRes() {
	}

	/**
	 * Reads one sheet. A region name read again (from this or another sheet) replaces the old one.
	 * @throws IllegalArgumentException when the sheet or its image cannot be read, a region is
	 *         malformed, or the image is smaller than its regions need.
	 */
	public static void loadXml(final Context pContext, final String pXmlPath) {
		final Element sheet;
		try {
			final InputStream in = pContext.getAssets().open(pXmlPath);
			try {
				final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				sheet = document.getDocumentElement();
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new IllegalArgumentException("RegionRes: cannot read sheet '" + pXmlPath + "': " + e, e);
		}
		if (!"sheet".equals(sheet.getTagName())) {
			throw new IllegalArgumentException("RegionRes: '" + pXmlPath + "' has no <sheet> root");
		}
		final String image = sheet.getAttribute("image");
		if (image.length() == 0) {
			throw new IllegalArgumentException("RegionRes: sheet '" + pXmlPath + "' names no image");
		}

		final List<Region> regions = new ArrayList<Region>();
		int neededWidth = 0;
		int neededHeight = 0;
		final NodeList nodes = sheet.getElementsByTagName("region");
		for (int i = 0; i < nodes.getLength(); i++) {
			final Element element = (Element) nodes.item(i);
			final Region region = new Region(pXmlPath, element);
			regions.add(region);
			neededWidth = Math.max(neededWidth, region.mX + region.mWidth);
			neededHeight = Math.max(neededHeight, region.mY + region.mHeight);
		}

		final Texture texture = new Texture(new AssetPathInputStreamOpener(pContext.getAssets()), image);
		if (texture.getWidth() < neededWidth || texture.getHeight() < neededHeight) {
			throw new IllegalArgumentException("RegionRes: image '" + image + "' of sheet '" + pXmlPath + "' is " + texture.getWidth() + "x" + texture.getHeight()
					+ ", its regions need " + neededWidth + "x" + neededHeight);
		}

		synchronized (sRegions) {
			for (final Region region : regions) {
				sRegions.put(region.mName, region);
			}
		}
	}

	/**
	 * @return {tileWidth, tileHeight}
	 * @throws IllegalArgumentException for an unknown name.
	 */
	public static float[] getRegionSize(final String pTextureRegionName) {
		final Region region = getRegion(pTextureRegionName);
		return new float[] { (float) region.mWidth / region.mColumns, (float) region.mHeight / region.mRows };
	}

	/**
	 * @return columns * rows
	 * @throws IllegalArgumentException for an unknown name.
	 */
	public static int getTileCount(final String pTextureRegionName) {
		final Region region = getRegion(pTextureRegionName);
		return region.mColumns * region.mRows;
	}

	private static Region getRegion(final String pTextureRegionName) {
		final Region region;
		synchronized (sRegions) {
			region = sRegions.get(pTextureRegionName);
		}
		if (region == null) {
			throw new IllegalArgumentException("RegionRes: unknown texture region '" + pTextureRegionName + "'");
		}
		return region;
	}

	/** One named region of a sheet. */
	private static class Region {
		final String mName;
		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		final int mColumns;
		final int mRows;

		Region(final String pXmlPath, final Element pElement) {
			this.mName = pElement.getAttribute("name");
			if (this.mName.length() == 0) {
				throw new IllegalArgumentException("RegionRes: a region in '" + pXmlPath + "' has no name");
			}
			this.mX = readInt(pXmlPath, pElement, "x", 0);
			this.mY = readInt(pXmlPath, pElement, "y", 0);
			this.mWidth = readInt(pXmlPath, pElement, "width", -1);
			this.mHeight = readInt(pXmlPath, pElement, "height", -1);
			this.mColumns = readInt(pXmlPath, pElement, "columns", 1);
			this.mRows = readInt(pXmlPath, pElement, "rows", 1);
			if (this.mX < 0 || this.mY < 0 || this.mWidth <= 0 || this.mHeight <= 0 || this.mColumns <= 0 || this.mRows <= 0) {
				throw new IllegalArgumentException("RegionRes: region '" + this.mName + "' in '" + pXmlPath + "' needs x,y >= 0 and width, height, columns, rows > 0");
			}
		}

		private static int readInt(final String pXmlPath, final Element pElement, final String pAttribute, final int pDefault) {
			final String value = pElement.getAttribute(pAttribute).trim();
			if (value.length() == 0) {
				return pDefault;
			}
			try {
				return Integer.parseInt(value);
			} catch (final NumberFormatException e) {
				throw new IllegalArgumentException("RegionRes: region '" + pElement.getAttribute("name") + "' in '" + pXmlPath + "': " + pAttribute + "=\"" + value + "\" is not an integer");
			}
		}
	}
}
