// Stand-in for the engine's Color: nothing is drawn, so a colour is a bare named value.
package com.kk.util.color;

public class Color {
	public static final Color WHITE = new Color();
	public static final Color BLACK = new Color();
}
