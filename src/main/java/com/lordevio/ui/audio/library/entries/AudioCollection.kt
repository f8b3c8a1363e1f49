/*
 * An ordered list of tracks that AudioCollectionView turns into rows.
 */
package com.lordevio.ui.audio.library.entries

import audio.AudioTrack

class AudioCollection(val tracks: List<AudioTrack>)
