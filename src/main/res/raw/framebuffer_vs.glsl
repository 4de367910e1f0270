#version 100
attribute vec4 a_position;
attribute vec2 a_texCoords;
varying vec2 v_texCoords;

// The quad is already in clip space.
void main() {
    v_texCoords = a_texCoords;
    gl_Position = a_position;
}
