// Stand-in for StarrySky 1.x: plays MusicProvider's song list with android.media.MediaPlayer, streaming
// each song's URL, and reports to the listeners on the main thread.
package com.lzx.starrysky.manager;

import android.media.MediaPlayer;

import com.lzx.starrysky.model.MusicProvider;
import com.lzx.starrysky.model.SongInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicManager {
    /** As PlaybackStateCompat.REPEAT_MODE_ALL: a finished song is followed by the next one. */
    private static final int REPEAT_MODE_ALL = 2;
    private static final int IDLE = 0, BUFFERING = 1, PLAYING = 2, PAUSED = 3, STOPPED = 4;
    private static final MusicManager INSTANCE = new MusicManager();

    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private int state = IDLE;
    private int index = -1;
    private int bufferedPercent;
    private int repeatMode;

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        listeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only REPEAT_MODE_ALL is acted on. REPEAT_MODE_ONE does not replay the song here. After the
     * last song, index + 1 is out of range, so nothing plays, whereas a media session's repeat-all
     * mode starts the list again.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Loads and plays the song at this index of the provider's list; an index outside it plays nothing. */
    public void playMusicByIndex(int index) {
        List<SongInfo> songs = MusicProvider.getInstance().getSongInfos();
        if (index < 0 || index >= songs.size()) {
            return;
        }
        SongInfo song = songs.get(index);
        release();
        this.index = index;
        bufferedPercent = 0;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            state = PLAYING;
            p.start();
            for (OnPlayerEventListener l : listeners) l.onPlayerStart();
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferedPercent = percent);
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                for (OnPlayerEventListener l : listeners) l.onBuffering();
            }
            return false;
        });
        mp.setOnCompletionListener(p -> {
            state = STOPPED;
            for (OnPlayerEventListener l : listeners) l.onPlayCompletion(song);
            // Unless a listener has already started another song.
            if (player == p && repeatMode == REPEAT_MODE_ALL) {
                playMusicByIndex(this.index + 1);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            fail(what, "MediaPlayer error " + what + ", " + extra);
            return true;
        });
        for (OnPlayerEventListener l : listeners) l.onMusicSwitch(song);
        state = BUFFERING;
        for (OnPlayerEventListener l : listeners) l.onBuffering();
        try {
            mp.setDataSource(song.getSongUrl());
            mp.prepareAsync();
        } catch (IOException e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    /** Resumes a paused song. */
    public void playMusic() {
        if (state == PAUSED) {
            state = PLAYING;
            player.start();
            for (OnPlayerEventListener l : listeners) l.onPlayerStart();
        }
    }

    public void pauseMusic() {
        if (state == PLAYING) {
            state = PAUSED;
            player.pause();
            for (OnPlayerEventListener l : listeners) l.onPlayerPause();
        }
    }

    public void stopMusic() {
        if (player != null) {
            release();
            for (OnPlayerEventListener l : listeners) l.onPlayerStop();
        }
    }

    public void skipToPrevious() {
        playMusicByIndex(index - 1);
    }

    public void skipToNext() {
        playMusicByIndex(index + 1);
    }

    public void seekTo(long pos) {
        if (state == PLAYING || state == PAUSED) {
            player.seekTo((int) pos);
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    /** Index of the current song in the provider's list, -1 before any. */
    public int getNowPlayingIndex() {
        return index;
    }

    public long getPlayingPosition() {
        return state == PLAYING || state == PAUSED ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return state == PLAYING || state == PAUSED ? player.getDuration() : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    private void fail(int code, String message) {
        release();
        for (OnPlayerEventListener l : listeners) l.onError(code, message);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STOPPED;
    }
}
