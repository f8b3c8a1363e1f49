package audiolist

/** What the audio rows hand their work to; the screen that lists audio implements it. */
interface AudioDelegate
