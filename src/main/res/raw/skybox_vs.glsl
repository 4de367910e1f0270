#version 100
uniform mat4 uMVPMatrix;
attribute vec4 a_position;
varying vec3 v_direction;

// The cube is centred on the origin, so a vertex's position is its direction in the cube map.
void main() {
    v_direction = a_position.xyz;
    gl_Position = uMVPMatrix * a_position;
}
