// Stand-in for the engine's Spine BoundingBoxAttachment: a named hit polygon in a skin. Nothing
// draws or tests it here, so only its name is kept.
package com.kk.util.spine.attachments;

public class BoundingBoxAttachment extends Attachment {
	BoundingBoxAttachment(final String pName) {
		super(pName);
	}
}
