/*
 * A track known only by its title, which audio rows display.
 */
package audio

class AudioTrack(val title: String)
