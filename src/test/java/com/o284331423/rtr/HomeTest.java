/*
 * Checks the home tab of MainActivity against the server's content and the screen each tap opens.
 * The list has six rows: a banner at 0, a daily strip with the VIP button at 1, and series from
 * row 2 on. home waits on the main looper until that list is complete and returns it, and row
 * reads one bound row; SeriesDetailTest reuses row. Each test signs in a new account with its own
 * phone number.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.mvp.view.activitys.StratagemMoreActivity;
import com.o284331423.rtr.mvp.view.activitys.VideoActivity;
import com.o284331423.rtr.mvp.view.activitys.VideoDetailActivity;
import com.o284331423.rtr.mvp.view.activitys.VipActivity;
import com.o284331423.rtr.utils.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Tall enough that all six home rows are bound at once; findViewHolderForAdapterPosition gives
 * null for rows that are not laid out.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class HomeTest extends AppTestBase {

    /** Home's rows once banner, daily strip (with this VIP button label) and the four series are shown. */
    static RecyclerView home(ActivityController<MainActivity> main, String vipLabel) {
        RecyclerView rv = main.get().findViewById(R.id.home_rv);
        // The label check lets the same wait confirm a rebuild after the VIP state changes, not
        // just the first load.
        await(() -> rv.getAdapter().getItemCount() == 6 && rv.findViewHolderForAdapterPosition(5) != null
                && vipLabel.equals(text(row(rv, 1), R.id.btn_buy_vip)));
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        // Throws NullPointerException for an unbound row, so callers wait through home first.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void homeShowsTheServersContentAndOpensEachScreen() {
        signIn("13800000071");
        RecyclerView rv = home(Robolectric.buildActivity(MainActivity.class).setup(), "368元/年立即升级");
        ViewGroup banner = row(rv, 0).findViewById(R.id.banner);
        // The banner's first child is its pager, holding the server's two banner images.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        View mid = row(rv, 1);
        RecyclerView daily = mid.findViewById(R.id.mid_rv);
        assertEquals(3, daily.getAdapter().getItemCount());
        assertEquals("第一课 常见问题", text(row(daily, 1), R.id.tv_name));
        View series = row(rv, 2);
        assertEquals("入门系列", text(series, R.id.tv_title));
        assertEquals("更新到第2集", text(series, R.id.tv_schedule));
        assertEquals("案例系列", text(row(rv, 4), R.id.tv_title));

        // A series tap passes its id and watch count as string extras; series 1 has 205.
        series.performClick();
        Intent detail = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(VideoDetailActivity.VODEO_SID));
        assertEquals("205", detail.getStringExtra(VideoDetailActivity.WATCH_NUM));
        row(daily, 1).performClick();
        Intent video = nextStarted();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // A daily item passes its video id as an int, 201 here; the default of 0 would mean the
        // extra is missing.
        assertEquals(201, video.getIntExtra(VideoActivity.VIDEO_ID, 0));
        mid.findViewById(R.id.btn_more).performClick();
        assertStarted(StratagemMoreActivity.class);
        mid.findViewById(R.id.btn_buy_vip).performClick();
        assertStarted(VipActivity.class);
    }

    /** Each start rebuilds the list once, and the VIP button's label follows the VIP state. */
    @Test
    public void restartRebuildsTheListWithTheVipLabel() {
        signIn("13800000072");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        home(main, "368元/年立即升级");
        UserInfo.getUserInfo().setVip(true);
        // A full restart cycle on the same activity: the list must be rebuilt with the new VIP
        // label and still hold six rows, with the first series in row 2.
        main.pause().stop().restart().start().resume();
        RecyclerView rv = home(main, "368元/年立即续费");
        assertEquals("入门系列", text(row(rv, 2), R.id.tv_title));
    }
}
