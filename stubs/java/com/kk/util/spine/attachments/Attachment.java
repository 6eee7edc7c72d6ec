// Stand-in for the engine's Spine Attachment: something a skin puts into a slot (a region, a mesh,
// a bounding box).
package com.kk.util.spine.attachments;

public abstract class Attachment {
}
