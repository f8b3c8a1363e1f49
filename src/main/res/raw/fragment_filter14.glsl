precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    vec4 c = texture2D(sTexture, vTextureCoord);
    gl_FragColor = vec4(mix(c.rgb, vec3(dot(c.rgb, vec3(0.333))), 0.5), c.a);
}
