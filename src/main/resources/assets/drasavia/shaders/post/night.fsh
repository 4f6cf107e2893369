#version 330

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Cool blue moonlight: less colour, darker, tinted blue.
void main() {
    vec3 c = texture(InSampler, texCoord).rgb;
    float grey = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(c, vec3(grey), 0.5) * vec3(0.6, 0.75, 1.1) * 0.8;
    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
