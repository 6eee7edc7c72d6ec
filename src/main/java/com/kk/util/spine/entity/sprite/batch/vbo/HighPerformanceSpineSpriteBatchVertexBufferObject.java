/*
 * Writes Spine vertex data straight into the float array of a high-performance vertex buffer,
 * starting at mBufferDataOffset and advancing it after each add. Quads are split along their
 * first-to-third-corner diagonal into two triangles. Their texture coordinates come from an atlas
 * region, with a rotated region mapped a quarter turn around. Polygons are copied vertex by vertex
 * through an index array, and each vertex is mirrored against the batch's height and optionally
 * its width. The buffer never checks bounds: every add assumes room is left in getBufferData(),
 * and Java throws ArrayIndexOutOfBoundsException otherwise.
 */
package com.kk.util.spine.entity.sprite.batch.vbo;

import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.vbo.DrawType;
import com.kk.opengl.vbo.HighPerformanceVertexBufferObject;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.opengl.vbo.attribute.VertexBufferObjectAttributes;
import com.kk.util.color.ColorUtils;
import com.kk.util.spine.entity.sprite.batch.SpineSpriteBatch;
import com.kk.util.spine.graphics.g2d.TextureAtlas;

public class HighPerformanceSpineSpriteBatchVertexBufferObject extends HighPerformanceVertexBufferObject implements ISpineSpriteBatchVertexBufferObject {

    /**
     * Float index in getBufferData() where the next vertex starts. Each add advances it, setIndex
     * on the batch moves it, and submit resets it to 0.
     */
    protected int mBufferDataOffset;
    /**
     * The quad path subtracts these from every x and y. The polygon path subtracts mOffsetX from x
     * but adds mOffsetY after inverting y.
     */
    private float mOffsetX = 0f;
    private float mOffsetY = 0f;

    public HighPerformanceSpineSpriteBatchVertexBufferObject(float pOffsetX, float pOffsetY, final VertexBufferObjectManager pVertexBufferObjectManager, final int pCapacity, final DrawType pDrawType, final boolean pAutoDispose, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
        this.mOffsetX = pOffsetX;
        this.mOffsetY = pOffsetY;
    }

    @Override
    public int getBufferDataOffset() {
        return this.mBufferDataOffset;
    }

    @Override
    public void setBufferDataOffset(final int pBufferDataOffset) {
        this.mBufferDataOffset = pBufferDataOffset;
    }

    @Override
    public void addWithPackedColor(final ITextureRegion pTextureRegion, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final float pColorABGRPackedInt) {
        // The cast throws ClassCastException for any region that is not a
        // TextureAtlas.AtlasRegion. The rotate flag and the u/v bounds are read from it.
        TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)pTextureRegion;
        
        final float[] bufferData = this.getBufferData();
        // All six vertices are written relative to this saved start, and the field is advanced
        // once at the end.
        final int bufferDataOffset = this.mBufferDataOffset;

        /* First Triangle. */ {
            final float p1X = pX1 - mOffsetX;
            final float p1Y = pY1 - mOffsetY;

            final float p2X = pX2 - mOffsetX;
            final float p2Y = pY2 - mOffsetY;

            final float p3X = pX3 - mOffsetX;
            final float p3Y = pY3 - mOffsetY;


            /* Second Triangle. */
            final float p1XSub = pX1 - mOffsetX;
            final float p1YSub = pY1 - mOffsetY;

            // Only this pair comes from corner 4; the other Sub values repeat corners 1 and 3. The
            // vertices are therefore written as triangles (1, 2, 3) and (3, 4, 1).
            final float p2XSub = pX4 - mOffsetX;
            final float p2YSub = pY4 - mOffsetY;

            final float p3XSub = pX3 - mOffsetX;
            final float p3YSub = pY3 - mOffsetY;


            final float u1 = atlasRegion.getU();
            final float v1 = atlasRegion.getV();
            final float u2 = atlasRegion.getU2();
            final float v2 = atlasRegion.getV2();

            // When rotated, each corner takes the texture coordinate that the previous corner gets
            // when unrotated. For example, corner 1 gets (u2, v1), which is corner 4's unrotated
            // value, so the region is turned a quarter turn on the quad.
            if(atlasRegion.rotate) {
                /* Triangle 1 */
                /* Top left */
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.VERTEX_INDEX_X] = p1X;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.VERTEX_INDEX_Y] = p1Y;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;

                /* Bottom left */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.VERTEX_INDEX_X] = p2X;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.VERTEX_INDEX_Y] = p2Y;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;

                /* Bottom right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.VERTEX_INDEX_X] = p3X;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.VERTEX_INDEX_Y] = p3Y;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;

                /* Triangle 2 */
                /* Bottom right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.VERTEX_INDEX_X] = p3XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.VERTEX_INDEX_Y] = p3YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;

                /* Top right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.VERTEX_INDEX_X] = p2XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.VERTEX_INDEX_Y] = p2YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;

                /* Top left */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.VERTEX_INDEX_X] = p1XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.VERTEX_INDEX_Y] = p1YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;
            } else {
                /* Top left */
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.VERTEX_INDEX_X] = p1X;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.VERTEX_INDEX_Y] = p1Y;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + 0 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;

                /* Bottom left */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.VERTEX_INDEX_X] = p2X;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.VERTEX_INDEX_Y] = p2Y;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;

                /* Bottom right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.VERTEX_INDEX_X] = p3X;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.VERTEX_INDEX_Y] = p3Y;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 2 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;

                /* Bottom right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.VERTEX_INDEX_X] = p3XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.VERTEX_INDEX_Y] = p3YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u1;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 3 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;

                /* Top right */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.VERTEX_INDEX_X] = p2XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.VERTEX_INDEX_Y] = p2YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 4 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v1;

                /* Top left */
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.VERTEX_INDEX_X] = p1XSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.VERTEX_INDEX_Y] = p1YSub;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.COLOR_INDEX] = pColorABGRPackedInt;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u2;
                bufferData[bufferDataOffset + SpineSpriteBatch.VERTEX_SIZE * 5 + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v2;
            }
        }
        // Advances by 6 vertices of 5 floats, which is 30. Two quads move it from 0 to 60, the
        // same value setIndex gives for index 4.
        this.mBufferDataOffset += 6 * SpineSpriteBatch.VERTEX_SIZE;
    }

    @Override
    public void addWithPackedColor(final SpineSpriteBatch pSpineSpriteBatch, final float[] pPolygonVertices, final int pVerticesOffset, final int pVerticesCount, final short[] pPolygonTriangles, final int pTrianglesOffset, final int pTrianglesCount) {
        final float[] bufferData = this.getBufferData();
        final int bufferDataOffset = this.mBufferDataOffset;

        ColorUtils.convertRGBAToABGRPackedFloat(1.0f, 1.0f, 1.0f, 1.0f);

        int i = 0;
        // The loop runs from pTrianglesOffset up to pTrianglesCount, so the count acts as an end
        // index. i counts the vertices written, which keeps the output packed from
        // bufferDataOffset whatever the start index.
        for (int ii = pTrianglesOffset; ii < pTrianglesCount; ii++) {
            final short polygonTriangle = pPolygonTriangles[ii];

            // Source vertices use the same five-float layout, so vertex 7 starts at float 35 of
            // pPolygonVertices.
            final int polygonVerticeIndex = polygonTriangle * SpineSpriteBatch.VERTEX_SIZE;

            // Spine Shape -> Scene
            float x = pPolygonVertices[polygonVerticeIndex];
            x -= mOffsetX;
            float y = pPolygonVertices[polygonVerticeIndex + SpineSpriteBatch.VERTEX_INDEX_Y];
            // y is inverted against the batch height and then mOffsetY is added. With height 100,
            // y 30 and offsetY 10, the result is 80.
            y = (pSpineSpriteBatch.getHeight() - y) + mOffsetY;
            float color = pPolygonVertices[polygonVerticeIndex + SpineSpriteBatch.COLOR_INDEX];
            float u = pPolygonVertices[polygonVerticeIndex + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U];
            float v = pPolygonVertices[polygonVerticeIndex + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V];

            // Flip
            if(pSpineSpriteBatch.isFlippedHorizontal()) {
                // The horizontal flip mirrors the already offset x. With width 200 and x 50, the
                // result is 150.
                x = pSpineSpriteBatch.getWidth() - x;
            }

            if(pSpineSpriteBatch.isFlippedVertical()) {
                // The vertical flip reverses the inversion. With height 100, the 80 above becomes
                // 20, which is the source y of 30 minus offsetY 10.
                y = pSpineSpriteBatch.getHeight() - y;
            }

            bufferData[(i * SpineSpriteBatch.VERTEX_SIZE) + bufferDataOffset + SpineSpriteBatch.VERTEX_INDEX_X] = x;
            bufferData[(i * SpineSpriteBatch.VERTEX_SIZE) + bufferDataOffset + SpineSpriteBatch.VERTEX_INDEX_Y] = y;
            // Color and texture coordinates are copied unchanged, so the source color must already
            // be packed.
            bufferData[(i * SpineSpriteBatch.VERTEX_SIZE) + bufferDataOffset + SpineSpriteBatch.COLOR_INDEX] = color;
            bufferData[(i * SpineSpriteBatch.VERTEX_SIZE) + bufferDataOffset + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U] = u;
            bufferData[(i * SpineSpriteBatch.VERTEX_SIZE) + bufferDataOffset + SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V] = v;

            i++;
        }

        // Advances by vertices written times 5. Indices 0 to 6 write 6 vertices, which is 30
        // floats.
        int offsetCount = (pTrianglesCount - pTrianglesOffset) * SpineSpriteBatch.VERTEX_SIZE;

        this.mBufferDataOffset += offsetCount;
    }
}
