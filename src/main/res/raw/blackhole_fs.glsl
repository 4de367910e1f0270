#version 100
precision mediump float;
uniform sampler2D u_texId;
// The black hole's position in window pixels.
uniform vec3 bhPosition;
uniform float width;
uniform float height;
// The camera's distance from the black hole: the farther, the smaller it looks.
uniform float distance;
varying vec2 v_texCoords;

void main() {
    vec2 size = vec2(width, height);
    vec2 offset = v_texCoords * size - bhPosition.xy;
    float r = length(offset);
    float horizon = min(width, height) / distance;
    if (r < horizon) {
        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);
        return;
    }
    // A point lens: the light seen at r comes from nearer the hole, and from its far side
    // inside the Einstein ring.
    float ring = 2.0 * horizon;
    vec2 source = bhPosition.xy + offset * (1.0 - ring * ring / (r * r));
    gl_FragColor = texture2D(u_texId, source / size);
}
