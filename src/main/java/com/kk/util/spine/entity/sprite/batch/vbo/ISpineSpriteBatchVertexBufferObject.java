/*
 * Sets the contract the sprite batch writes through. It has a float offset into the buffer and two
 * add methods. One takes a textured quad as four corners plus a packed color. The other takes
 * indexed polygon vertices, shaped by the batch's size and flip state.
 */
package com.kk.util.spine.entity.sprite.batch.vbo;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.vbo.IVertexBufferObject;
import com.kk.util.spine.entity.sprite.batch.SpineSpriteBatch;

public interface ISpineSpriteBatchVertexBufferObject extends IVertexBufferObject {
    public int getBufferDataOffset();

    public void setBufferDataOffset(final int pBufferDataOffset);

    public void addWithPackedColor(ITextureRegion pTextureRegion, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3, float pX4, float pY4, final float pColorABGRPackedInt);

    public void addWithPackedColor(SpineSpriteBatch pSpineSpriteBatch, float[] pPolygonVertices, int pVerticesOffset, int pVerticesCount, short[] pPolygonTriangles, int pTrianglesOffset, int pTrianglesCount);
}
