// Stand-in for the engine's Spine SkeletonJson: reads a skeleton JSON file into SkeletonData,
// creating region attachments through an AtlasAttachmentLoader over the given atlas.
//
// Read (everything else is skipped):
//   bones:  [{name, x, y, rotation, scaleX, scaleY}]  (no parents: every bone is a root)
//   slots:  [{name, bone, attachment (setup attachment name)}]
//   skins:  {default: {<slot>: {<attachment>: {x, y, width, height}}}}  (region attachments; the
//            attachment name is the atlas region)
//   animations: {<animation>: {
//            bones: {<bone>: {rotate: [{time, angle}], translate: [{time, x, y}], scale: [{time, x, y}]}},
//            events: [{time, name}]}}
//   Key times in seconds, ascending per timeline, linear between keys. Duration = the last key time.
package com.kk.util.spine;

import com.kk.util.StreamUtils;
import com.kk.util.spine.attachments.AtlasAttachmentLoader;
import com.kk.util.spine.attachments.AttachmentLoader;
import com.kk.util.spine.attachments.RegionAttachment;
import com.kk.util.spine.graphics.g2d.TextureAtlas;
import com.kk.util.spine.util.adt.io.in.IPathInputStreamOpener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SkeletonJson {
	/** Timeline names in the order of Animation.ROTATE, TRANSLATE and SCALE. */
	private static final List<String> TIMELINES = Arrays.asList("rotate", "translate", "scale");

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
		final SkeletonData data = new SkeletonData();
		try {
			final JSONObject root = new JSONObject(StreamUtils.readFully(this.mPathInputStreamOpener.open(pPath)));
			final JSONArray bones = root.getJSONArray("bones");
			for (int i = 0; i < bones.length(); i++) {
				final JSONObject map = bones.getJSONObject(i);
				// Any parent field is ignored, unlike Spine, which links each bone to its named
				// parent.
				final BoneData bone = new BoneData(i, map.getString("name"));
				bone.mX = (float) map.optDouble("x", 0);
				bone.mY = (float) map.optDouble("y", 0);
				bone.mRotation = (float) map.optDouble("rotation", 0);
				bone.mScaleX = (float) map.optDouble("scaleX", 1);
				bone.mScaleY = (float) map.optDouble("scaleY", 1);
				data.mBones.add(bone);
			}
			final JSONArray slots = root.getJSONArray("slots");
			final JSONObject skin = root.getJSONObject("skins").getJSONObject("default");
			for (int i = 0; i < slots.length(); i++) {
				final JSONObject map = slots.getJSONObject(i);
				final SlotData slot = new SlotData(i, map.getString("name"), data.findBone(map.getString("bone")), map.optString("attachment", null));
				data.mSlots.add(slot);
				final JSONObject attachments = skin.optJSONObject(slot.mName);
				for (final Iterator<String> it = attachments == null ? null : attachments.keys(); it != null && it.hasNext();) {
					final String name = it.next();
					final JSONObject attachment = attachments.getJSONObject(name);
					final RegionAttachment region = this.mAttachmentLoader.newRegionAttachment(data.mDefaultSkin, name, name);
					// Attachment rotation and scale are not read, unlike Spine.
					region.setLocal((float) attachment.optDouble("x", 0), (float) attachment.optDouble("y", 0), (float) attachment.getDouble("width"), (float) attachment.getDouble("height"));
					data.mDefaultSkin.mAttachments.put(i + ":" + name, region);
				}
			}
			final JSONObject animations = root.getJSONObject("animations");
			for (final Iterator<String> it = animations.keys(); it.hasNext();) {
				final String name = it.next();
				data.mAnimations.add(SkeletonJson.readAnimation(data, name, animations.getJSONObject(name)));
			}
		} catch (final JSONException | IOException e) {
			throw new IllegalArgumentException("SkeletonJson '" + pPath + "': " + e.getMessage(), e);
		}
		return data;
	}

	private static Animation readAnimation(final SkeletonData pData, final String pName, final JSONObject pMap) throws JSONException {
		final Animation animation = new Animation(pName);
		final JSONObject bones = pMap.optJSONObject("bones");
		for (final Iterator<String> it = bones == null ? null : bones.keys(); it != null && it.hasNext();) {
			final String boneName = it.next();
			final BoneData bone = pData.findBone(boneName);
			final JSONObject timelines = bones.getJSONObject(boneName);
			for (final Iterator<String> timelineIt = timelines.keys(); timelineIt.hasNext();) {
				final String timelineName = timelineIt.next();
				final int type = TIMELINES.indexOf(timelineName);
				final JSONArray keys = timelines.getJSONArray(timelineName);
				if (type < 0 || keys.length() == 0) {
					throw new IllegalArgumentException("animation '" + pName + "': unsupported or empty timeline '" + timelineName + "'");
				}
				final Animation.BoneTimeline timeline = new Animation.BoneTimeline(bone.mIndex, type, keys.length());
				final double neutral = type == Animation.SCALE ? 1 : 0;
				for (int k = 0; k < keys.length(); k++) {
					final JSONObject key = keys.getJSONObject(k);
					// Any curve field is ignored, so keys are always linear, where Spine also
					// reads stepped and bezier curves.
					timeline.mTimes[k] = (float) key.getDouble("time");
					timeline.mValues[k * 2] = (float) key.optDouble(type == Animation.ROTATE ? "angle" : "x", neutral);
					timeline.mValues[k * 2 + 1] = (float) key.optDouble("y", neutral);
					animation.mDuration = Math.max(animation.mDuration, timeline.mTimes[k]);
				}
				animation.mTimelines.add(timeline);
			}
		}
		final JSONArray events = pMap.optJSONArray("events");
		for (int i = 0; events != null && i < events.length(); i++) {
			final Event event = new Event(events.getJSONObject(i).getString("name"), (float) events.getJSONObject(i).getDouble("time"));
			animation.mEvents.add(event);
			animation.mDuration = Math.max(animation.mDuration, event.mTime);
		}
		return animation;
	}
}
