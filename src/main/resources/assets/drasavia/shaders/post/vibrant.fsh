#version 330

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Brighter, stronger colours: more saturation and a little more light.
void main() {
    vec3 c = texture(InSampler, texCoord).rgb;
    float grey = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(grey), c, 1.4) * 1.1;
    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
