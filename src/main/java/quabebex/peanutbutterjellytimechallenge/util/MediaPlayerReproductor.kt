/*
 * Plays the raw resource background_song on a loop through the single MediaPlayer mp.
 * initMediaPlayer creates mp, and every other control acts on it, so initMediaPlayer must run
 * first.
 */
package quabebex.peanutbutterjellytimechallenge.util

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import quabebex.peanutbutterjellytimechallenge.R

class MediaPlayerReproductor(context: Context) : MediaPlayer.OnPreparedListener {
    var context = context
    lateinit var mp: MediaPlayer
    lateinit var mediaPlayer: MediaPlayer

    override fun onPrepared(mp: MediaPlayer?) {
        Log.d("TAG", "--->prepareMediaPlayer")
        mediaPlayer.start()
    }

    fun initMediaPlayer() {
        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        mp = MediaPlayer.create(context, R.raw.background_song)
        loopin(true)
    }

    fun loopin(loop: Boolean) {
        mp.isLooping = loop
    }

    fun stop() {
        mp.stop()
    }

    fun pause() {
        mp.pause()
    }

    fun isPlaying(): Boolean {
        return mp.isPlaying
    }

    fun start() {
        mp.start()
    }

    fun release() {
        // After this, mp cannot be used again until initMediaPlayer builds a new one.
        mp.release()
    }


}
