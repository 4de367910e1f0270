#version 100
precision mediump float;
uniform sampler2D u_texId;
varying vec2 v_texCoords;

void main() {
    gl_FragColor = texture2D(u_texId, v_texCoords);
}
