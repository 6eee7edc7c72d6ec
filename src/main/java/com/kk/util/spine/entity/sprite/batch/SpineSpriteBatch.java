/*
 * Collects Spine attachments for one texture into a single dynamic vertex buffer and draws them as
 * one triangle list. Callers add textured quads or indexed polygons with drawWithoutChecks. Each
 * add writes vertices at the buffer's current float offset and raises mIndex, the count of
 * triangles added. submit then turns that count into the vertex count that draw uses, marks the
 * buffer as changed, and rewinds both the index and the offset to zero. So each frame must add,
 * then submit, then draw. preDraw and postDraw bracket the draw call with blending, the texture
 * bind and the buffer bind.
 */
package com.kk.util.spine.entity.sprite.batch;

import android.opengl.GLES20;

import com.kk.engine.camera.Camera;
import com.kk.entity.primitive.Line;
import com.kk.entity.shape.IShape;
import com.kk.entity.shape.RectangularShape;
import com.kk.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import com.kk.opengl.shader.ShaderProgram;
import com.kk.opengl.texture.ITexture;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.util.GLState;
import com.kk.opengl.vbo.DrawType;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.opengl.vbo.attribute.VertexBufferObjectAttributes;
import com.kk.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;
import com.kk.util.algorithm.collision.RectangularShapeCollisionChecker;
import com.kk.util.color.ColorUtils;
import com.kk.util.spine.entity.sprite.batch.vbo.HighPerformanceSpineSpriteBatchVertexBufferObject;
import com.kk.util.spine.entity.sprite.batch.vbo.ISpineSpriteBatchVertexBufferObject;

public class SpineSpriteBatch extends SpineShapeBatch {
    protected final int mCapacity;
    /**
     * Triangles added since the last submit: a quad adds 2 and a polygon adds its index count
     * divided by 3. setIndex also sets it, and onSubmit sets it back to 0.
     */
    protected int mIndex;
    /**
     * Number of vertices draw renders. Only onSubmit sets it, as mIndex * 3, so draw shows the
     * last submitted batch and not one still being filled. Its default of 0 means nothing is drawn
     * before the first submit.
     */
    protected int mVertices;

    protected final ITexture mTexture;
    /**
     * The polygon add path reads the flip flags for each vertex it writes, and the quad path
     * ignores them. A change therefore only affects polygon vertices added after it.
     */
    protected boolean mFlippedHorizontal;
    protected boolean mFlippedVertical;

    protected final ISpineSpriteBatchVertexBufferObject mSpineSpriteBatchVertexBufferObject;

    public SpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, 0f, 0f, pTexture, pCapacity, pVertexBufferObjectManager);
    }

    public SpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, float pOffsetX, float pOffsetY, final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        // The buffer is sized pCapacity * VERTEX_SIZE, so 100 gives 500. It is created with
        // auto-dispose on, so dispose() releases it together with the batch.
        this(pX, pY, pWidth, pHeight, pTexture, pCapacity,new HighPerformanceSpineSpriteBatchVertexBufferObject(pOffsetX, pOffsetY, pVertexBufferObjectManager, pCapacity * SpineSpriteBatch.VERTEX_SIZE, DrawType.DYNAMIC, true, SpineSpriteBatch.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT), PositionColorTextureCoordinatesShaderProgram.getInstance());
    }

    public SpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, final ITexture pTexture, final int pCapacity, final ISpineSpriteBatchVertexBufferObject pSpineSpriteBatchVertexBufferObject, final ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);

        this.mTexture = pTexture;

        this.mCapacity = pCapacity;

        this.mSpineSpriteBatchVertexBufferObject = pSpineSpriteBatchVertexBufferObject;

        // Blending starts enabled, with the blend function taken from the texture through
        // initBlendFunction; reset() applies it again.
        this.setBlendingEnabled(true);
        this.initBlendFunction(this.mTexture);
    }

    public int getIndex() {
        return this.mIndex;
    }

    public ITexture getTexture() {
        return this.mTexture;
    }

    /**
     * Moves the write position as well as the index, so later adds continue from there. The index
     * counts triangles and the buffer offset floats: index 4 gives offset 4 * 3 * 5 = 60.
     */
    public void setIndex(final int pIndex) {
        this.mIndex = pIndex;

        final int bufferDataOffset = pIndex * SpineSpriteBatch.VERTICES_PER_TRIANGLE * SpineSpriteBatch.VERTEX_SIZE;
        this.mSpineSpriteBatchVertexBufferObject.setBufferDataOffset(bufferDataOffset);
    }

    public boolean isFlippedHorizontal() {
        return this.mFlippedHorizontal;
    }

    public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
        if(this.mFlippedHorizontal != pFlippedHorizontal) {
            this.mFlippedHorizontal = pFlippedHorizontal;
        }
    }

    public boolean isFlippedVertical() {
        return this.mFlippedVertical;
    }

    public void setFlippedVertical(final boolean pFlippedVertical) {
        if(this.mFlippedVertical != pFlippedVertical) {
            this.mFlippedVertical = pFlippedVertical;
        }
    }

    public void setFlipped(final boolean pFlippedHorizontal, final boolean pFlippedVertical) {
        if(this.mFlippedHorizontal != pFlippedHorizontal || this.mFlippedVertical != pFlippedVertical) {
            this.mFlippedHorizontal = pFlippedHorizontal;
            this.mFlippedVertical = pFlippedVertical;
        }
    }

    @Override
    public ISpineSpriteBatchVertexBufferObject getVertexBufferObject() {
        return this.mSpineSpriteBatchVertexBufferObject;
    }

    /**
     * Vertex data comes only from drawWithoutChecks and is taken up at submit, so there is no
     * geometry to rebuild here.
     */
    @Override
    protected void onUpdateVertices() {
        /* Nothing. */
    }

    /**
     * Collision treats the batch as its rectangle bounds. Only RectangularShape and Line are
     * tested; any other shape reports no collision.
     */
    @Override
    public boolean collidesWith(final IShape pOtherShape) {
        if(pOtherShape instanceof RectangularShape) {
            return RectangularShapeCollisionChecker.checkCollision(this, (RectangularShape) pOtherShape);
        } else if(pOtherShape instanceof Line) {
            return RectangularShapeCollisionChecker.checkCollision(this, (Line)pOtherShape);
        }
        return false;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        return RectangularShapeCollisionChecker.checkContains(this, pX, pY);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        super.onManagedDraw(pGLState, pCamera);
    }

    @Override
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
        super.preDraw(pGLState, pCamera);

        // State goes on in this order: blend, then texture, then vertex buffer with the shader.
        // postDraw takes the buffer and blend off again in reverse order.
        if(this.mBlendingEnabled) {
            pGLState.enableBlend();
            pGLState.blendFunction(this.mBlendFunctionSource, this.mBlendFunctionDestination);
        }

        this.mTexture.bind(pGLState);

        this.mSpineSpriteBatchVertexBufferObject.bind(pGLState, this.mShaderProgram);
    }

    @Override
    protected void draw(final GLState pGLState, final Camera pCamera) {
        this.begin();
        // Draws mVertices vertices from the last submit, read as independent triangles; 12
        // vertices give 4 triangles.
        this.mSpineSpriteBatchVertexBufferObject.draw(GLES20.GL_TRIANGLES, this.mVertices);
        this.end();
    }

    @Override
    protected void postDraw(final GLState pGLState, final Camera pCamera) {
        this.mSpineSpriteBatchVertexBufferObject.unbind(pGLState, this.mShaderProgram);

        if(this.mBlendingEnabled) {
            pGLState.disableBlend();
        }

        super.postDraw(pGLState, pCamera);
    }

    @Override
    public void reset() {
        super.reset();

        /* (Re-)Set the default BlendFunction of the Texture. */
        this.initBlendFunction(this.mTexture);
    }

    @Override
    public void dispose() {
        super.dispose();

        // Only an auto-dispose buffer that is not yet disposed is released here. A buffer passed
        // in with auto-dispose off is left for the caller to dispose.
        if(this.mSpineSpriteBatchVertexBufferObject != null && (this.mSpineSpriteBatchVertexBufferObject.isAutoDispose() && !this.mSpineSpriteBatchVertexBufferObject.isDisposed())) {
            this.mSpineSpriteBatchVertexBufferObject.dispose();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    protected void begin() {
        // Do nothing
    }

    /**
     * begin and end run directly before and after the single draw call; both are empty here.
     */
    protected void end() {
        // Do nothing
    }

    /**
     * No capacity check is made: the six vertices go at the current buffer offset, and the caller
     * must keep within the buffer and call submit before drawing. With the high-performance buffer
     * the region must be an atlas region.
     */
    public void drawWithoutChecks(final ITextureRegion pTextureRegion, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        this.addInner(pTextureRegion, pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4, pRed, pGreen, pBlue, pAlpha);
        this.mIndex += 2;
    }

    public void drawWithoutChecks(final float[] pPolygonVertices, final int pVerticesOffset, final int pVerticesCount, final short[] pPolygonTriangles, final int pTrianglesOffset, final int pTrianglesCount) {
        this.addInner(pPolygonVertices, pVerticesOffset, pVerticesCount, pPolygonTriangles, pTrianglesOffset, pTrianglesCount);
        // With a triangles offset of 0, pTrianglesCount is the index count: 6 indices add 2
        // triangles. Integer division drops any remainder.
        this.mIndex += pTrianglesCount / SpineSpriteBatch.VERTICES_PER_TRIANGLE;
    }

    /**
     * Call once after all adds of a frame and before the frame is drawn.
     */
    public void submit() {
        this.onSubmit();
    }

    protected void onSubmit() {
        // Three quads leave mIndex at 6, giving 18 vertices to draw.
        this.mVertices = this.mIndex * SpineSpriteBatch.VERTICES_PER_TRIANGLE;

        // Marks the buffer as changed on the hardware side, so the floats written since the last
        // submit are uploaded instead of the old ones.
        this.mSpineSpriteBatchVertexBufferObject.setDirtyOnHardware();

        // Rewinding index and offset makes the next frame overwrite from the start. The data stays
        // in place and still matches mVertices until then.
        this.mIndex = 0;
        this.mSpineSpriteBatchVertexBufferObject.setBufferDataOffset(0);
    }

    private void addInner(final ITextureRegion pTextureRegion, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        // The four RGBA components become one ABGR packed float, stored in the single COLOR_INDEX
        // slot of each of the six vertices.
        this.mSpineSpriteBatchVertexBufferObject.addWithPackedColor(pTextureRegion, pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4, ColorUtils.convertRGBAToABGRPackedFloat(pRed, pGreen, pBlue, pAlpha));
    }

    private void addInner(final float[] pPolygonVertices, final int pVerticesOffset, final int pVerticesCount, final short[] pPolygonTriangles, final int pTrianglesOffset, final int pTrianglesCount) {
        // The batch is passed in so the buffer can read its width, height and flip flags for each
        // vertex.
        this.mSpineSpriteBatchVertexBufferObject.addWithPackedColor(this, pPolygonVertices, pVerticesOffset, pVerticesCount, pPolygonTriangles, pTrianglesOffset, pTrianglesCount);
    }

    // ===========================================================
    // Constants
    // ===========================================================

    public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributesBuilder(3).add(0, "a_position", 2, GLES20.GL_FLOAT, false).add(1, "a_color", 4, GLES20.GL_UNSIGNED_BYTE, true).add(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false).build();

    /**
     * Each vertex takes five floats: x, y, packed color, u and v at positions 0 to 4. This matches
     * the attributes, which are 2 position floats, 4 color bytes filling one float slot, and 2
     * texture floats.
     */
    public static final int VERTICES_PER_TRIANGLE = 3;
    public static final int VERTEX_INDEX_X = 0;
    public static final int VERTEX_INDEX_Y = SpineSpriteBatch.VERTEX_INDEX_X + 1;
    public static final int COLOR_INDEX = SpineSpriteBatch.VERTEX_INDEX_Y + 1;
    public static final int TEXTURECOORDINATES_INDEX_U = SpineSpriteBatch.COLOR_INDEX + 1;
    public static final int TEXTURECOORDINATES_INDEX_V = SpineSpriteBatch.TEXTURECOORDINATES_INDEX_U + 1;
    public static final int VERTEX_SIZE = SpineSpriteBatch.TEXTURECOORDINATES_INDEX_V + 1;
}
