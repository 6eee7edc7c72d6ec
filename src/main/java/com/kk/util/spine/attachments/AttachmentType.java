/*
 * Enumerates the attachment kinds and keeps values() in a public static array.
 */
package com.kk.util.spine.attachments;

public enum AttachmentType {
//	@formatter:off
	region, 
	boundingbox, 
	mesh, 
	skinnedmesh
//	@formatter:on
	;

	public static AttachmentType[] values = values();
}
