// Stand-in for the engine's Spine Skin: a set of attachments, each filed under a slot index and an
// attachment name. Only the skeleton's "default" skin is read.
package com.kk.util.spine;

import com.kk.util.spine.attachments.Attachment;

import java.util.HashMap;
import java.util.Map;

public class Skin {
	/** Key: slot index + ":" + attachment name. */
	final Map<String, Attachment> mAttachments = new HashMap<String, Attachment>();
}
