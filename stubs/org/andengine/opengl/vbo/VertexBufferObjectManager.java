package org.andengine.opengl.vbo;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the entities' vertex buffer manager;
 * drawing here goes to an Android Canvas, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
