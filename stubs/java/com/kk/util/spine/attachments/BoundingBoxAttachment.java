// Stand-in for the engine's Spine BoundingBoxAttachment: a hit polygon in a skin. Nothing reads or
// tests one here, so it is an empty type.
package com.kk.util.spine.attachments;

public class BoundingBoxAttachment extends Attachment {
}
