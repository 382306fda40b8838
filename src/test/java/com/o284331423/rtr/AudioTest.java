/*
 * Drives the audio tab of MainActivity against the server's song list and Robolectric's fake media
 * player, checking the playing mark, the time label, the seek bar and the play button's image.
 * open signs in, builds the activity, selects the second tab and waits for the rows. The other
 * helpers read that screen through the fields open sets, so each test but
 * musicTimeIsMinutesAndSeconds calls open first. Playback time moves only when play idles the main
 * looper for a span, so each time check follows a play call.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lzx.starrysky.manager.MusicManager;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.mvp.view.fragments.AudioFragment;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A tall screen, so every row of the list is laid out. */
@Config(qualifiers = "h1500dp")
public class AudioTest extends AppTestBase {
    /**
     * Set by open; the last test needs the controller itself, not just the activity, to pause,
     * stop and destroy it.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    RecyclerView rv;

    /** Signs in and opens the audio tab with its list; every song lasts 2:05. */
    void open() {
        // Must be registered before any playback so the fake player can load the URL; the second
        // argument is a preparation delay of 0, so a song is ready as soon as it is asked for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://wx.example/media/tone.mp3"),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
        // The player manager is a singleton that outlives a test, so a song left playing by an
        // earlier test is stopped before the list opens.
        MusicManager.getInstance().stopMusic();
        signIn(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        rv = main.findViewById(R.id.audio_rv);
        // Rows arrive after the server replies on another thread; row 4 is the last row marked
        // reads, so waiting for it means rows 2 to 4 are all laid out.
        await(() -> row(4) != null);
    }

    /**
     * Null while the row isn't bound, which lets await loop on it.
     */
    View row(int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The song whose row shows the playing mark, -1 for none. */
    int marked() {
        // Rows 2 to 4 hold songs 0 to 2, so the index is shifted by two: a mark on row 3 returns
        // 1.
        for (int i = 2; i < 5; i++) {
            if (row(i).findViewById(R.id.img_player_icon).getVisibility() == View.VISIBLE) {
                return i - 2;
            }
        }
        return -1;
    }

    void tap(int id, int song) {
        // The mark changes only after the player calls back, so the wait is on the mark, not on
        // the click.
        main.findViewById(id).performClick();
        await(() -> marked() == song);
    }

    void play(long ms) {
        // The fake player's clock runs on the main looper, so this is how playback time passes in
        // a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String time() {
        return ((TextView) main.findViewById(R.id.tv_musicTime)).getText().toString();
    }

    int button() {
        // Identifies the button image by the resource it came from: audio_out while playing,
        // audio_player while paused or stopped.
        return shadowOf(main.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listPlaysWrapsPausesAndSeeks() {
        open();
        await(() -> ((ImageView) row(0)).getDrawable() != null);
        assertEquals("第一期", ((TextView) row(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9", ((TextView) row(4).findViewById(R.id.tv_hies)).getText().toString());
        assertEquals(-1, marked());
        // The three songs wrap: previous from song 0 goes to song 2, and next from song 2 goes
        // back to song 0.
        tap(R.id.btn_play, 0);
        assertEquals(R.mipmap.audio_out, button());
        tap(R.id.btn_previous, 2);
        tap(R.id.btn_next, 0);
        tap(R.id.btn_next, 1);
        tap(R.id.btn_previous, 0);
        // 3500 ms reads as 00:03, so seconds are cut, not rounded.
        play(3500);
        assertEquals("00:03/02:05", time());
        SeekBar seek = main.findViewById(R.id.seekBar);
        // Progress is in milliseconds, like the 125000 duration; the seek is only applied when the
        // touch ends, so the listener's stop callback is called directly.
        seek.setProgress(60000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        play(1000);
        assertEquals("01:00/02:05", time());
        main.findViewById(R.id.btn_play).performClick();
        assertEquals(R.mipmap.audio_player, button());
        // Five seconds while paused must not move the time: after resuming and half a second more
        // it reads 01:01, not 01:06.
        play(5000);
        main.findViewById(R.id.btn_play).performClick();
        play(500);
        assertEquals("01:01/02:05", time());
        assertEquals(R.mipmap.audio_out, button());
    }

    @Test
    public void rowsResumeAfterPauseTheLastLoopsAndLogoutStops() {
        open();
        // Tapping row 3 plays song 1 directly.
        row(3).performClick();
        await(() -> marked() == 1);
        // Pause and play again: the song resumes instead of restarting and stays marked.
        main.findViewById(R.id.btn_play).performClick();
        main.findViewById(R.id.btn_play).performClick();
        await(() -> button() == R.mipmap.audio_out);
        assertEquals(1, marked());
        // 125.5 s is just past the 2:05 song, so it ends and the next one plays; after song 2
        // ends, playback goes back to song 0.
        play(125500);
        await(() -> marked() == 2);
        play(125500);
        await(() -> marked() == 0);
        // Logging out through the confirmation dialog stops the player and resets the time, the
        // seek bar and the button.
        main.findViewById(R.id.btn_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> time().equals("00:00"));
        assertEquals(0, ((SeekBar) main.findViewById(R.id.seekBar)).getProgress());
        assertEquals(R.mipmap.audio_player, button());
    }

    /** A song that can't be loaded ends the loading that play shows. */
    @Test
    public void aSongThatFailsToLoadEndsTheLoading() {
        open();
        // Registered after open, so the list still loads, but before play, so loading that URL
        // then fails with this exception.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://wx.example/media/tone.mp3"), new IOException("unreachable"));
        main.findViewById(R.id.btn_play).performClick();
        // The latest dialog is the loading one that play opened; it must already be closed,
        // without any await.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A closed audio screen no longer follows the player. */
    @Test
    public void aClosedScreenNoLongerFollowsThePlayer() {
        open();
        TextView time = main.findViewById(R.id.tv_musicTime);
        String before = time.getText().toString();
        // After destroy, a song started for 3.5 s must leave the label as it was.
        controller.pause().stop().destroy();
        MusicManager.getInstance().playMusicByIndex(0);
        play(3500);
        assertEquals(before, time.getText().toString());
    }

    @Test
    public void musicTimeIsMinutesAndSeconds() {
        // 59999 ms reads 00:59, since seconds are cut; minutes are not capped at 59, so 6000000 ms
        // is 100:00.
        assertEquals("00:00", AudioFragment.formatMusicTime(0));
        assertEquals("00:59", AudioFragment.formatMusicTime(59999));
        assertEquals("02:05", AudioFragment.formatMusicTime(125000));
        assertEquals("10:00", AudioFragment.formatMusicTime(600000));
        assertEquals("100:00", AudioFragment.formatMusicTime(6000000));
    }
}
