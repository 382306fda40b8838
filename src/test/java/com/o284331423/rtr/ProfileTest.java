/*
 * Checks the profile tab of MainActivity: the signed-in user's nickname and VIP row, the screen or
 * action each row opens, and changing the head image through the picker. The head image tests give
 * a PNG file to the content resolver as the picked image, which is uploaded to the server. The
 * stored URL is then compared with the one the server returns at the next login. signInGone makes
 * the server refuse the upload, and offline makes a later try fail for lack of network.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.o284331423.rtr.mvp.view.activitys.HandbookActivity;
import com.o284331423.rtr.mvp.view.activitys.InviteActivity;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.mvp.view.activitys.ModifyActivity;
import com.o284331423.rtr.mvp.view.activitys.VipActivity;
import com.o284331423.rtr.net.bean.Login;
import com.o284331423.rtr.utils.UserInfo;

import java.io.FileInputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {

    /**
     * Reads a text view inside one of the profile rows, which reuse ids such as my_item_message.
     */
    static String text(Activity a, int row, int id) {
        return ((TextView) a.findViewById(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() {
        Login login = signIn(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(login.getData().getNickName(), ((TextView) main.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals("未开通VIP，了解会员权益", text(main, R.id.item_1, R.id.my_item_message));
        // A non-VIP user gets no VIP badge image.
        assertNull(((ImageView) main.findViewById(R.id.iv_vip)).getDrawable());
        Class<?>[] screens = {VipActivity.class, InviteActivity.class, ModifyActivity.class, HandbookActivity.class};
        int[] rows = {R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4};
        // Rows 1 to 4 each start their own screen; nextStarted takes one started intent per call,
        // so each pass checks the screen just opened.
        for (int i = 0; i < 4; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        assertEquals("我的订单", text(main, R.id.item_5, R.id.my_item_text));
        main.findViewById(R.id.item_5).performClick();
        // Row 5 only shows a toast with its own label.
        assertEquals("我的订单", toast());
        main.findViewById(R.id.item_6).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Row 6 opens the dialer with the number filled in; it does not place the call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Taps the head image and answers the picker it opens. */
    static void pick(Activity main, int result, Intent data) {
        main.findViewById(R.id.img_head).performClick();
        // The head image starts the picker for a result, and the reply goes straight back to the
        // activity as if a choice had been made.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, result, data);
    }

    @Test
    public void aPickedImageBecomesTheHeadImage() throws Exception {
        String name = signIn(null).getData().getUserName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled pick leaves the head image unset.
        pick(main, Activity.RESULT_CANCELED, null);
        assertNull(UserInfo.getUserInfo().getHandImg());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The project's PNG file is served as the content of the picked image.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream("stubs/backend/media/red.png"));
        // Counted before the pick, so the check below proves that exactly one toast, the success
        // one, was shown.
        int toasts = ShadowToast.shownToastCount();
        pick(main, Activity.RESULT_OK, new Intent().setData(uri));
        awaitToast("更换头像成功！");
        String head = UserInfo.getUserInfo().getHandImg();
        Login now = logIn(name);
        // Idling again after the login makes sure no second toast is still waiting to show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(head, now.getData().getHeadImg());
        // The URL the server returns must serve an image that decodes.
        assertNotNull(BitmapFactory.decodeStream(new URL(head).openStream()));
    }

    /** A head image that the server refuses, or an upload without network, ends the loading as a failure. */
    @Test
    public void aFailedHeadImageChangeShowsFailure() throws Exception {
        signInGone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri uri = Uri.parse("content://media/external/images/media/8");
        // Two passes: the first is refused by the server, and offline at the end of it makes the
        // second fail without network; the stream is registered again each pass because an upload
        // reads it through.
        for (int i = 0; i < 2; i++) {
            shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream("stubs/backend/media/red.png"));
            int toasts = ShadowToast.shownToastCount();
            pick(main, Activity.RESULT_OK, new Intent().setData(uri));
            await(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals("更换头像失败！", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            offline();
        }
        // Neither failure stores a head image.
        assertNull(UserInfo.getUserInfo().getHandImg());
    }
}
