#version 330

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Warm orange glow: red up, blue down, a touch of orange light.
void main() {
    vec3 c = texture(InSampler, texCoord).rgb;
    c = c * vec3(1.15, 0.95, 0.7) + vec3(0.08, 0.03, 0.0);
    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
