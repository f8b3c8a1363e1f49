precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform sampler2D sImage;
void main() {
    vec4 c = texture2D(sTexture, vTextureCoord);
    vec4 i = texture2D(sImage, vTextureCoord);
    gl_FragColor = vec4(mix(c.rgb, i.rgb, 0.3), c.a);
}
