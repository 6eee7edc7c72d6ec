/*
 * Reads a JSON array of animation entries from a path opened through IPathInputStreamOpener. It
 * turns each entry into an AnimationData and groups them into lists keyed by the entry's jsonFile
 * value. The constructor runs the load immediately. JSON and IO failures are only printed, so a
 * bad file leaves the map empty, or holding only the entries read before the failing one.
 */
package com.kk.util.spine;

import com.kk.util.StreamUtils;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationJson {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	private Map<String, List<AnimationData>> mAnimationMap = new HashMap<String, List<AnimationData>>();

	// ===========================================================
	// Constructors
	// ===========================================================
	/**
	 * Animation数据Json
	 * @param pPathInputStreamOpener
	 * @param pDataFile
	 */
	public AnimationJson(final IPathInputStreamOpener pPathInputStreamOpener,final String pDataFile) {
		try {
			load(pPathInputStreamOpener,pDataFile);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================

	private void load(final IPathInputStreamOpener pPathInputStreamOpener,final String pDataFile) throws JSONException, IOException {
		// The whole stream is read into one string, and its top-level value must be an array, or a
		// JSONException ends the load.
		JSONArray animations = new JSONArray(StreamUtils.readFully(pPathInputStreamOpener.open(pDataFile)));
		if (animations != null) {
			for (int i = 0; i < animations.length(); i++) {
				JSONObject animation = animations.getJSONObject(i);
				if(animation != null){
					// Every key is required: a missing jsonFile, name, capacity, width, height,
					// offsetX or offsetY throws JSONException and stops the load at this entry.
					String jsonFile = animation.getString("jsonFile");
					String name = animation.getString("name");
					int capacity = animation.getInt("capacity");
					// Sizes and offsets are read as doubles and narrowed to float.
					float width = (float) animation.getDouble("width");
					float height = (float) animation.getDouble("height");
					float offsetX = (float) animation.getDouble("offsetX");
					float offsetY = (float) animation.getDouble("offsetY");
					
					// Entries that share a jsonFile are appended to one list in array order. For
					// example, two entries with jsonFile "a.json" give one list of two, and
					// duplicate names are kept.
					List<AnimationData> animationDatas = this.mAnimationMap.get(jsonFile);
					if(animationDatas == null){
						animationDatas = new ArrayList<AnimationData>();
						this.mAnimationMap.put(jsonFile, animationDatas);
					}
					AnimationData animationData = new AnimationData(name, capacity, width, height, offsetX, offsetY);
					animationDatas.add(animationData);
				}
			}
		}
	}
	
	/**
	 * Returns the map field itself rather than a copy, so callers that change it change this
	 * loader's data.
	 */
	public Map<String, List<AnimationData>> getAnimationMap() {
		return this.mAnimationMap;
	}
}
