// Stand-in for the engine's Spine SkeletonJson: reads a Spine 2.x skeleton JSON file into
// SkeletonData, creating attachments through an AtlasAttachmentLoader over the given atlas.
//
// Read (everything else is skipped):
//   bones:  [{name, parent (a bone listed earlier; none for the root), length, x, y, rotation,
//            scaleX, scaleY}]
//   slots:  [{name, bone, color "RRGGBBAA", attachment (setup attachment name)}]
//   skins:  {<skin>: {<slot>: {<attachment>: {name (default: the key), path (atlas region,
//            default: name), type region | mesh | skinnedmesh | boundingbox (default region),
//            region: x, y, rotation, scaleX, scaleY, width, height (default: the region's
//            orig size), color; mesh: vertices [x,y..], uvs [u,v..], triangles [i..], color;
//            skinnedmesh: vertices [n, (bone, x, y, weight) x n ..], uvs, triangles, color}}}}
//   events: {<event>: {int, float, string}}  (defaults for keyed events)
//   animations: {<animation>: {
//            bones: {<bone>: {rotate: [{time, angle, curve}], translate: [{time, x, y, curve}],
//                             scale: [{time, x, y, curve}]}},
//            events: [{time, name, int, float, string}],
//            slots / draworder: only their key times are read (for the duration)}}
//   Key times in seconds, ascending per timeline; curve "stepped" holds the value until the
//   next key, anything else is linear. Duration = the last key time in the animation.
package com.kk.util.spine;

import com.kk.util.spine.attachments.AtlasAttachmentLoader;
import com.kk.util.spine.attachments.Attachment;
import com.kk.util.spine.attachments.AttachmentLoader;
import com.kk.util.spine.attachments.AttachmentType;
import com.kk.util.spine.attachments.MeshAttachment;
import com.kk.util.spine.attachments.RegionAttachment;
import com.kk.util.spine.attachments.SkinnedMeshAttachment;
import com.kk.util.spine.graphics.g2d.TextureAtlas;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SkeletonJson {
	private final IPathInputStreamOpener mPathInputStreamOpener;
	private final AttachmentLoader mAttachmentLoader;

	public SkeletonJson(final IPathInputStreamOpener pPathInputStreamOpener, final TextureAtlas pTextureAtlas) {
		this.mPathInputStreamOpener = pPathInputStreamOpener;
		this.mAttachmentLoader = new AtlasAttachmentLoader(pTextureAtlas);
	}

	/**
	 * @throws IllegalArgumentException when the file cannot be read or does not match the format.
	 */
	public SkeletonData readSkeletonData(final String pPath) {
		final JSONObject root;
		try {
			root = new JSONObject(readText(pPath));
		} catch (final JSONException e) {
			throw new IllegalArgumentException("SkeletonJson: '" + pPath + "' is not a JSON object: " + e.getMessage(), e);
		}
		String name = pPath.substring(pPath.lastIndexOf('/') + 1);
		if (name.lastIndexOf('.') > 0) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		final SkeletonData data = new SkeletonData(name);
		try {
			this.readBones(data, root.optJSONArray("bones"));
			this.readSlots(data, root.optJSONArray("slots"));
			this.readSkins(data, root.optJSONObject("skins"));
			final JSONObject events = root.optJSONObject("events");
			final JSONObject animations = root.optJSONObject("animations");
			if (animations != null) {
				for (final Iterator<String> it = animations.keys(); it.hasNext();) {
					final String animationName = it.next();
					data.mAnimations.add(this.readAnimation(data, animationName, animations.getJSONObject(animationName), events));
				}
			}
		} catch (final JSONException e) {
			throw new IllegalArgumentException("SkeletonJson '" + pPath + "': " + e.getMessage(), e);
		} catch (final IllegalArgumentException e) {
			throw new IllegalArgumentException("SkeletonJson '" + pPath + "': " + e.getMessage(), e);
		}
		return data;
	}

	private String readText(final String pPath) {
		final InputStream in = this.mPathInputStreamOpener.open(pPath);
		if (in == null) {
			throw new IllegalArgumentException("SkeletonJson: cannot open '" + pPath + "'");
		}
		try {
			try {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				return new String(out.toByteArray(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("SkeletonJson: cannot read '" + pPath + "': " + e, e);
		}
	}

	private void readBones(final SkeletonData pData, final JSONArray pBones) throws JSONException {
		if (pBones == null) {
			return;
		}
		for (int i = 0; i < pBones.length(); i++) {
			final JSONObject map = pBones.getJSONObject(i);
			final String name = map.getString("name");
			if (pData.findBone(name) != null) {
				throw new IllegalArgumentException("bone '" + name + "' listed twice");
			}
			BoneData parent = null;
			final String parentName = map.optString("parent", null);
			if (parentName != null) {
				parent = pData.findBone(parentName);
				if (parent == null) {
					throw new IllegalArgumentException("parent '" + parentName + "' of bone '" + name + "' is not listed before it");
				}
			}
			final BoneData bone = new BoneData(pData.mBones.size(), name, parent);
			bone.mLength = (float) map.optDouble("length", 0);
			bone.mX = (float) map.optDouble("x", 0);
			bone.mY = (float) map.optDouble("y", 0);
			bone.mRotation = (float) map.optDouble("rotation", 0);
			bone.mScaleX = (float) map.optDouble("scaleX", 1);
			bone.mScaleY = (float) map.optDouble("scaleY", 1);
			pData.mBones.add(bone);
		}
	}

	private void readSlots(final SkeletonData pData, final JSONArray pSlots) throws JSONException {
		if (pSlots == null) {
			return;
		}
		for (int i = 0; i < pSlots.length(); i++) {
			final JSONObject map = pSlots.getJSONObject(i);
			final String name = map.getString("name");
			if (pData.findSlot(name) != null) {
				throw new IllegalArgumentException("slot '" + name + "' listed twice");
			}
			final String boneName = map.getString("bone");
			final BoneData bone = pData.findBone(boneName);
			if (bone == null) {
				throw new IllegalArgumentException("bone '" + boneName + "' of slot '" + name + "' not found");
			}
			final SlotData slot = new SlotData(pData.mSlots.size(), name, bone);
			final float[] color = readColor(map);
			slot.mR = color[0];
			slot.mG = color[1];
			slot.mB = color[2];
			slot.mA = color[3];
			slot.mAttachmentName = map.optString("attachment", null);
			pData.mSlots.add(slot);
		}
	}

	private void readSkins(final SkeletonData pData, final JSONObject pSkins) throws JSONException {
		if (pSkins == null) {
			return;
		}
		final List<Skin> others = new ArrayList<Skin>();
		for (final Iterator<String> it = pSkins.keys(); it.hasNext();) {
			final String skinName = it.next();
			final Skin skin = new Skin(skinName);
			final JSONObject slots = pSkins.getJSONObject(skinName);
			for (final Iterator<String> slotIt = slots.keys(); slotIt.hasNext();) {
				final String slotName = slotIt.next();
				final SlotData slot = pData.findSlot(slotName);
				if (slot == null) {
					throw new IllegalArgumentException("slot '" + slotName + "' of skin '" + skinName + "' not found");
				}
				final JSONObject attachments = slots.getJSONObject(slotName);
				for (final Iterator<String> attachmentIt = attachments.keys(); attachmentIt.hasNext();) {
					final String attachmentName = attachmentIt.next();
					final Attachment attachment = this.readAttachment(pData, skin, attachmentName, attachments.getJSONObject(attachmentName));
					skin.addAttachment(slot.mIndex, attachmentName, attachment);
				}
			}
			if ("default".equals(skinName)) {
				pData.mDefaultSkin = skin;
			} else {
				others.add(skin);
			}
		}
		/* The default skin first: SpineData sets up with the first skin. */
		if (pData.mDefaultSkin != null) {
			pData.mSkins.add(pData.mDefaultSkin);
		}
		for (final Skin skin : others) {
			pData.mSkins.add(skin);
		}
	}

	private Attachment readAttachment(final SkeletonData pData, final Skin pSkin, final String pKey, final JSONObject pMap) throws JSONException {
		final String name = pMap.optString("name", pKey);
		final String path = pMap.optString("path", name);
		final String typeName = pMap.optString("type", AttachmentType.region.name());
		final AttachmentType type;
		try {
			type = AttachmentType.valueOf(typeName);
		} catch (final IllegalArgumentException e) {
			throw new IllegalArgumentException("attachment '" + name + "' has unknown type '" + typeName + "'");
		}
		final float[] color = readColor(pMap);
		switch (type) {
			case region: {
				final RegionAttachment region = this.mAttachmentLoader.newRegionAttachment(pSkin, name, path);
				region.setLocal((float) pMap.optDouble("x", 0), (float) pMap.optDouble("y", 0), (float) pMap.optDouble("rotation", 0), (float) pMap.optDouble("scaleX", 1),
						(float) pMap.optDouble("scaleY", 1), (float) pMap.optDouble("width", 0), (float) pMap.optDouble("height", 0));
				region.setColor(color[0], color[1], color[2], color[3]);
				return region;
			}
			case mesh: {
				final MeshAttachment mesh = this.mAttachmentLoader.newMeshAttachment(pSkin, name, path);
				mesh.setMesh(readFloats(pMap, "vertices"), readFloats(pMap, "uvs"), readShorts(pMap, "triangles"));
				mesh.setColor(color[0], color[1], color[2], color[3]);
				return mesh;
			}
			case skinnedmesh: {
				final float[] vertices = readFloats(pMap, "vertices");
				for (int i = 0; i < vertices.length;) {
					final int boneCount = (int) vertices[i++];
					for (int b = 0; b < boneCount && i < vertices.length; b++, i += 4) {
						if ((int) vertices[i] < 0 || (int) vertices[i] >= pData.mBones.size()) {
							throw new IllegalArgumentException("skinned mesh '" + name + "' names bone index " + (int) vertices[i] + " of " + pData.mBones.size());
						}
					}
				}
				final SkinnedMeshAttachment mesh = this.mAttachmentLoader.newSkinnedMeshAttachment(pSkin, name, path);
				mesh.setMesh(vertices, readFloats(pMap, "uvs"), readShorts(pMap, "triangles"));
				mesh.setColor(color[0], color[1], color[2], color[3]);
				return mesh;
			}
			default:
				return this.mAttachmentLoader.newBoundingBoxAttachment(pSkin, name);
		}
	}

	private Animation readAnimation(final SkeletonData pData, final String pName, final JSONObject pMap, final JSONObject pEventDefaults) throws JSONException {
		final Animation animation = new Animation(pName);
		float duration = 0;

		final JSONObject bones = pMap.optJSONObject("bones");
		if (bones != null) {
			for (final Iterator<String> it = bones.keys(); it.hasNext();) {
				final String boneName = it.next();
				final BoneData bone = pData.findBone(boneName);
				if (bone == null) {
					throw new IllegalArgumentException("animation '" + pName + "' keys unknown bone '" + boneName + "'");
				}
				final JSONObject timelines = bones.getJSONObject(boneName);
				for (final Iterator<String> timelineIt = timelines.keys(); timelineIt.hasNext();) {
					final String timelineName = timelineIt.next();
					final int type;
					if ("rotate".equals(timelineName)) {
						type = Animation.ROTATE;
					} else if ("translate".equals(timelineName)) {
						type = Animation.TRANSLATE;
					} else if ("scale".equals(timelineName)) {
						type = Animation.SCALE;
					} else {
						throw new IllegalArgumentException("animation '" + pName + "', bone '" + boneName + "': unsupported timeline '" + timelineName + "'");
					}
					final JSONArray keys = timelines.getJSONArray(timelineName);
					if (keys.length() == 0) {
						continue;
					}
					final Animation.BoneTimeline timeline = new Animation.BoneTimeline(bone.mIndex, type, keys.length());
					for (int k = 0; k < keys.length(); k++) {
						final JSONObject key = keys.getJSONObject(k);
						final float time = (float) key.getDouble("time");
						if (k > 0 && time < timeline.mTimes[k - 1]) {
							throw new IllegalArgumentException("animation '" + pName + "', bone '" + boneName + "', " + timelineName + ": key times must ascend");
						}
						timeline.mTimes[k] = time;
						if (type == Animation.ROTATE) {
							timeline.mValues[k * 2] = (float) key.optDouble("angle", 0);
						} else {
							final double neutral = type == Animation.SCALE ? 1 : 0;
							timeline.mValues[k * 2] = (float) key.optDouble("x", neutral);
							timeline.mValues[k * 2 + 1] = (float) key.optDouble("y", neutral);
						}
						timeline.mStepped[k] = "stepped".equals(key.opt("curve"));
					}
					duration = Math.max(duration, timeline.mTimes[keys.length() - 1]);
					animation.mTimelines.add(timeline);
				}
			}
		}

		final JSONArray events = pMap.optJSONArray("events");
		if (events != null) {
			for (int i = 0; i < events.length(); i++) {
				final JSONObject key = events.getJSONObject(i);
				final String eventName = key.getString("name");
				final JSONObject defaults = pEventDefaults == null ? null : pEventDefaults.optJSONObject(eventName);
				final int intValue = key.optInt("int", defaults == null ? 0 : defaults.optInt("int", 0));
				final float floatValue = (float) key.optDouble("float", defaults == null ? 0 : defaults.optDouble("float", 0));
				final String stringValue = key.optString("string", defaults == null ? "" : defaults.optString("string", ""));
				final float time = (float) key.getDouble("time");
				animation.mEvents.add(new Event(eventName, time, intValue, floatValue, stringValue));
				duration = Math.max(duration, time);
			}
			Collections.sort(animation.mEvents, new Comparator<Event>() {
				@Override
				public int compare(final Event pA, final Event pB) {
					return Float.compare(pA.mTime, pB.mTime);
				}
			});
		}

		/* Slot and draw order timelines are not played here; their keys still count for the duration. */
		final JSONObject slots = pMap.optJSONObject("slots");
		if (slots != null) {
			for (final Iterator<String> it = slots.keys(); it.hasNext();) {
				final JSONObject timelines = slots.getJSONObject(it.next());
				for (final Iterator<String> timelineIt = timelines.keys(); timelineIt.hasNext();) {
					duration = Math.max(duration, lastTime(timelines.getJSONArray(timelineIt.next())));
				}
			}
		}
		final JSONArray drawOrder = pMap.has("draworder") ? pMap.optJSONArray("draworder") : pMap.optJSONArray("drawOrder");
		if (drawOrder != null) {
			duration = Math.max(duration, lastTime(drawOrder));
		}

		animation.mDuration = duration;
		return animation;
	}

	private static float lastTime(final JSONArray pKeys) throws JSONException {
		float time = 0;
		for (int i = 0; i < pKeys.length(); i++) {
			time = Math.max(time, (float) pKeys.getJSONObject(i).optDouble("time", 0));
		}
		return time;
	}

	/** "color": "RRGGBBAA" hex, default white. */
	private static float[] readColor(final JSONObject pMap) {
		final String hex = pMap.optString("color", null);
		if (hex == null) {
			return new float[] { 1, 1, 1, 1 };
		}
		if (hex.length() != 8) {
			throw new IllegalArgumentException("color '" + hex + "' is not RRGGBBAA");
		}
		final float[] color = new float[4];
		for (int i = 0; i < 4; i++) {
			color[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) / 255f;
		}
		return color;
	}

	private static float[] readFloats(final JSONObject pMap, final String pKey) throws JSONException {
		final JSONArray array = pMap.optJSONArray(pKey);
		if (array == null) {
			return new float[0];
		}
		final float[] values = new float[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (float) array.getDouble(i);
		}
		return values;
	}

	private static short[] readShorts(final JSONObject pMap, final String pKey) throws JSONException {
		final JSONArray array = pMap.optJSONArray(pKey);
		if (array == null) {
			return new short[0];
		}
		final short[] values = new short[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (short) array.getInt(i);
		}
		return values;
	}
}
