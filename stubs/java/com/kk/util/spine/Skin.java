// Stand-in for the engine's Spine Skin: a named set of attachments, each filed under a slot and
// an attachment name ("default" holds the skeleton's shared ones).
package com.kk.util.spine;

import com.kk.util.spine.attachments.Attachment;

import java.util.HashMap;
import java.util.Map;

public class Skin {
	private final String mName;
	private final Map<String, Attachment> mAttachments = new HashMap<String, Attachment>();

	Skin(final String pName) {
		this.mName = pName;
	}

	@Override
	public String toString() {
		return this.mName;
	}

	String getName() {
		return this.mName;
	}

	void addAttachment(final int pSlotIndex, final String pName, final Attachment pAttachment) {
		this.mAttachments.put(pSlotIndex + ":" + pName, pAttachment);
	}

	/** @return the attachment, or null if this skin has none under that slot and name. */
	Attachment getAttachment(final int pSlotIndex, final String pName) {
		return this.mAttachments.get(pSlotIndex + ":" + pName);
	}
}
