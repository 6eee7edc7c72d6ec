// Stand-in for the engine's RenderSurfaceView: a plain View in place of the GL surface (nothing is
// drawn). It turns the first pointer's touches into camera coordinates and hands them to the engine.
package com.kk.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.kk.engine.Engine;
import com.kk.engine.camera.Camera;
import com.kk.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pRendererListener) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (this.mEngine == null) {
			return false;
		}
		final int action = pEvent.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP
				&& action != MotionEvent.ACTION_CANCEL) {
			return true;
		}
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (this.getWidth() > 0 && this.getHeight() > 0) {
			final Camera camera = this.mEngine.getCamera();
			x = x * camera.getWidth() / this.getWidth();
			y = y * camera.getHeight() / this.getHeight();
		}
		this.mEngine.onTouchEvent(x, y, action);
		return true;
	}
}
