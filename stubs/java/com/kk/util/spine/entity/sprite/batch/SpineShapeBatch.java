// Stand-in for the engine's SpineShapeBatch: the base of the Spine sprite batches - a rectangular
// shape with a shader program, blending settings and a vertex buffer. Drawing runs preDraw, draw
// and postDraw (there is no GL behind them); updates and reset are the entity's.
package com.kk.util.spine.entity.sprite.batch;

import com.kk.engine.camera.Camera;
import com.kk.entity.shape.IShape;
import com.kk.entity.shape.RectangularShape;
import com.kk.opengl.shader.ShaderProgram;
import com.kk.opengl.texture.ITexture;
import com.kk.opengl.util.GLState;
import com.kk.opengl.vbo.IVertexBufferObject;

public abstract class SpineShapeBatch extends RectangularShape {
	/** GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA: straight-alpha blending (textures here are not premultiplied). */
	private static final int BLEND_FUNCTION_SOURCE_DEFAULT = 0x0302;
	private static final int BLEND_FUNCTION_DESTINATION_DEFAULT = 0x0303;

	protected boolean mBlendingEnabled;
	protected int mBlendFunctionSource = BLEND_FUNCTION_SOURCE_DEFAULT;
	protected int mBlendFunctionDestination = BLEND_FUNCTION_DESTINATION_DEFAULT;
	protected ShaderProgram mShaderProgram;

	public SpineShapeBatch(final float pX, final float pY, final float pWidth, final float pHeight, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight);
		this.mShaderProgram = pShaderProgram;
	}

	public void setBlendingEnabled(final boolean pBlendingEnabled) {
		this.mBlendingEnabled = pBlendingEnabled;
	}

	/** Sets the blend function the texture's images need (straight alpha for every texture here). */
	protected void initBlendFunction(final ITexture pTexture) {
		this.mBlendFunctionSource = BLEND_FUNCTION_SOURCE_DEFAULT;
		this.mBlendFunctionDestination = BLEND_FUNCTION_DESTINATION_DEFAULT;
	}

	public abstract IVertexBufferObject getVertexBufferObject();

	protected abstract void onUpdateVertices();

	public abstract boolean collidesWith(final IShape pOtherShape);

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		this.preDraw(pGLState, pCamera);
		this.draw(pGLState, pCamera);
		this.postDraw(pGLState, pCamera);
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		/* No GL. */
	}

	protected abstract void draw(final GLState pGLState, final Camera pCamera);

	protected void postDraw(final GLState pGLState, final Camera pCamera) {
		/* No GL. */
	}

	/** Releases nothing itself; subclasses dispose their vertex buffer. */
	public void dispose() {
	}
}
