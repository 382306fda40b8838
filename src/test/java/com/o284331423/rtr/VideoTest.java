/*
 * Robolectric tests of the video screens against the test backend's catalog. The player screen,
 * given video 201, must end up holding that video's URL and title. The more-videos grid must list
 * the three daily videos, and a tap must open the third one by its id. A grid screen closed before
 * its reply comes back must not break.
 */
package com.o284331423.rtr;

import static com.o284331423.rtr.HomeTest.row;
import static com.o284331423.rtr.HomeTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.o284331423.rtr.mvp.view.activitys.StratagemMoreActivity;
import com.o284331423.rtr.mvp.view.activitys.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w480dp-h1600dp")
public class VideoTest extends AppTestBase {

    @Test
    public void videoScreenSetsThePlayerUpWithTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra(VideoActivity.VIDEO_ID, 201);
        JzvdStd player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get().findViewById(R.id.videoplayer);
        // The source may arrive only after setup returns, so the test polls until it is set before
        // it reads the URL and title.
        await(() -> player.jzDataSource != null);
        assertEquals("http://wx.example/media/clip.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("第一课 常见问题", player.jzDataSource.title);
    }

    @Test
    public void moreVideosListsTheDailyVideosAndOpensOne() {
        RecyclerView grid = Robolectric.buildActivity(StratagemMoreActivity.class).setup().get().findViewById(R.id.more_rv);
        // The test waits for all three rows and for a view holder at position 2. That holder
        // exists only once the row is laid out, and the next lines read it.
        await(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals("第一课 认识工具", text(row(grid, 0), R.id.tv_name));
        assertEquals("案例 上篇", text(row(grid, 2), R.id.tv_name));
        row(grid, 2).performClick();
        Intent video = nextStarted();
        // The tap must start the video screen with the third daily video's id, 301. The default of
        // 0 makes a missing extra fail the check.
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(301, video.getIntExtra(VideoActivity.VIDEO_ID, 0));
    }

    /** A reply that comes once the screen is closed reaches no screen. */
    @Test
    public void moreVideosClosedBeforeTheReply() {
        // The screen is created and destroyed without ever being resumed. The test then waits more
        // than a second of wall time, so a reply can come back after the screen is gone. Nothing
        // is asserted.
        Robolectric.buildActivity(StratagemMoreActivity.class).create().destroy();
        long closed = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() > closed + 1000);
    }
}
