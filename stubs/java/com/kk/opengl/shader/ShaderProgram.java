// Stand-in for the engine's ShaderProgram: there is no GL here, so a shader program is only an
// object that shapes hold on to; nothing is compiled or linked.
package com.kk.opengl.shader;

public class ShaderProgram {
}
