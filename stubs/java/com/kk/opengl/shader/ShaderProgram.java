// Stand-in for the engine's ShaderProgram: there is no GL here, so a shader program is only a
// named object that shapes hold on to; nothing is compiled or linked.
package com.kk.opengl.shader;

public class ShaderProgram {
	private final String mName;

	protected ShaderProgram(final String pName) {
		this.mName = pName;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
