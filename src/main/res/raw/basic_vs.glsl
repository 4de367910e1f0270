#version 100
uniform mat4 uMVPMatrix;
attribute vec4 a_position;
attribute vec2 a_texCoords;
varying vec2 v_texCoords;

void main() {
    v_texCoords = a_texCoords;
    gl_Position = uMVPMatrix * a_position;
}
