/*
 * Checks VideoDetailActivity as Home opens it for a series. The list has a player row, an episode
 * row and related series rows, and paid episodes are gated by VIP. open builds the activity from
 * the same extras Home passes. playing waits until all five rows are bound and the player shows a
 * given title, then returns the player row. A series with no episodes has no player row, leaving
 * four rows, and starting offline must still close the loading dialog.
 */
package com.o284331423.rtr;

import static com.o284331423.rtr.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.o284331423.rtr.mvp.view.activitys.VideoDetailActivity;
import com.o284331423.rtr.mvp.view.activitys.VipActivity;
import com.o284331423.rtr.utils.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tall enough for every row to be bound, since row throws for an unbound one.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class SeriesDetailTest extends AppTestBase {

    /** VideoDetailActivity as Home opens it for a series. */
    static RecyclerView open(String sid) {
        // The watch count shown on the player row is the one passed here, 205, as the tv_watch
        // check expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.VODEO_SID, sid).putExtra(VideoDetailActivity.WATCH_NUM, "205");
        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        return detail.findViewById(R.id.video_rv);
    }

    /** Waits until the player row plays this title, with the episode row and three related series shown. */
    static View playing(RecyclerView rv, String title) {
        // Five rows: the player, the episodes and three related series. The title check lets the
        // same wait follow a switch of episode or series.
        await(() -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(4) != null
                && rv.findViewHolderForAdapterPosition(0) != null
                && title.equals(((JzvdStd) row(rv, 0).findViewById(R.id.videoplayer)).jzDataSource.title));
        return row(rv, 0);
    }

    static RecyclerView episodes(RecyclerView rv) {
        // The episodes are a nested list inside row 1.
        return row(rv, 1).findViewById(R.id.episode_rv);
    }

    @Test
    public void episodesVideoAndRelatedSeries() {
        signIn("13800000081");
        RecyclerView rv = open("1");
        View video = playing(rv, "第一课 认识工具");
        assertEquals("入门系列", text(video, R.id.tv_name));
        assertEquals("205", text(video, R.id.tv_watch));
        assertEquals("http://wx.example/media/clip.mp4",
                ((JzvdStd) video.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl());
        assertEquals("更新2集", text(row(rv, 1), R.id.tv_updata));
        assertEquals("第二课 基本操作", text(row(episodes(rv), 1), R.id.tv_title));
        assertEquals("进阶系列", text(row(rv, 2), R.id.tv_name));

        // Without VIP, the paid second episode hides the player and shows the VIP tip instead.
        row(episodes(rv), 1).performClick();
        assertEquals(View.GONE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.vip_tip).getVisibility());
        // VIP is read when the episode is tapped, so setting it and tapping again plays episode
        // two.
        UserInfo.getUserInfo().setVip(true);
        row(episodes(rv), 1).performClick();
        video = playing(rv, "第二课 基本操作");
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.vip_tip).getVisibility());

        // a related series of one episode, after the second episode was chosen, starts at its first
        row(rv, 3).performClick();
        // The tapped related series becomes the playing one, and series 1 moves into the related
        // rows at row 2.
        video = playing(rv, "案例 上篇");
        assertEquals("案例系列", text(video, R.id.tv_name));
        assertEquals("入门系列", text(row(rv, 2), R.id.tv_name));
        // Switching series stays in the same activity and starts nothing.
        assertNull(nextStarted());
    }

    /** Without VIP only the first episode, marked free, plays; the VIP tip's button opens VipActivity. */
    @Test
    public void nonVipGetsTheFreeEpisodeOnly() {
        RecyclerView rv = open("1");
        View video = playing(rv, "第一课 认识工具");
        View free = row(episodes(rv), 0), paid = row(episodes(rv), 1);
        // The free episode shows the free mark where its watch count would be, kept INVISIBLE so
        // its space stays; a paid episode hides the mark and shows its count, 85 here.
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_free).getVisibility());
        assertEquals(View.INVISIBLE, free.findViewById(R.id.tv_watch).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_free).getVisibility());
        assertEquals("85", text(paid, R.id.tv_watch));
        // A tapped paid episode shows the VIP tip, whose button opens VipActivity.
        paid.performClick();
        video.findViewById(R.id.btn_buy_vip).performClick();
        assertStarted(VipActivity.class);
        // Going back to the free episode replaces the tip with the player.
        row(episodes(rv), 0).performClick();
        video = playing(rv, "第一课 认识工具");
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.vip_tip).getVisibility());
    }

    /** A series with no episodes yet shows its empty episode row and the related series, and no player. */
    @Test
    public void seriesWithoutEpisodes() {
        RecyclerView rv = open("4");
        // Four rows and no player: the episode row moves to 0 and shows 0 updates, followed by the
        // related series.
        await(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(3) != null);
        assertEquals("更新0集", text(row(rv, 0), R.id.tv_updata));
        assertEquals("入门系列", text(row(rv, 1), R.id.tv_name));
    }

    @Test
    public void offlineEndsTheLoading() {
        // Offline before open, so the first request fails; the wait passes only once the loading
        // dialog is closed.
        offline();
        open("1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
