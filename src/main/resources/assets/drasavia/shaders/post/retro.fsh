#version 330

uniform sampler2D InSampler;

in vec2 texCoord;

out vec4 fragColor;

// Big pixels and fewer colours: 4x4 blocks share one colour, each channel has 6 steps.
void main() {
    vec2 size = vec2(textureSize(InSampler, 0));
    vec2 block = (floor(texCoord * size / 4.0) + 0.5) * 4.0 / size;
    vec3 c = texture(InSampler, block).rgb;
    fragColor = vec4(floor(c * 5.0 + 0.5) / 5.0, 1.0);
}
