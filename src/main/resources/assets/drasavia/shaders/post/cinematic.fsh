#version 330

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Movie look: more contrast, and the edges darkened.
void main() {
    vec3 c = texture(InSampler, texCoord).rgb;
    c = (c - 0.5) * 1.3 + 0.5;
    c *= smoothstep(0.85, 0.35, distance(texCoord, vec2(0.5)));
    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
