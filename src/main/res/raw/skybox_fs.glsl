#version 100
precision mediump float;
uniform samplerCube CubeMapTex;
varying vec3 v_direction;

void main() {
    gl_FragColor = textureCube(CubeMapTex, v_direction);
}
