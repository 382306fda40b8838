/*
 * Signs in and checks MainActivity's three tabs, their labels and icons, and that the title bar
 * shows the label of the selected tab.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends AppTestBase {

    @Test
    public void threeTabsAndTheTitleFollowsTheSelectedOne() {
        signIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab);
        TextView title = main.findViewById(R.id.titleview).findViewById(R.id.title_bar_title);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"首页", "音频", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals("首页", title.getText().toString());
        // Selecting a tab in code fires the tab listener just as a tap does, and that listener
        // sets the title.
        tabs.getTabAt(2).select();
        assertEquals("我的", title.getText().toString());
    }
}
