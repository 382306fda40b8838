/*
 * Checks InviteActivity's share posters. An account signed in through WeChat gets three posters,
 * and the QR code on each one, read back from the drawn bitmap with ZXing, must hold the invite
 * link the server gives for that account. A long press shares a poster as a PNG. An account signed
 * in by password has no WeChat binding, so a toast is shown and no posters are built.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.o284331423.rtr.mvp.view.activitys.InviteActivity;
import com.o284331423.rtr.mvp.view.activitys.LoginActivity;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.net.RetrofitManager;
import com.o284331423.rtr.net.bean.WxLogin;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A dense screen, so the posters' QR codes (drawn for real by InvitePageAdapter) can be read back. */
@Config(qualifiers = "xxhdpi")
public class InviteTest extends AppTestBase {

    @Test
    public void threePostersCarryTheInviteLink() throws Exception {
        // signed in through WeChat: the server knows the account's unionid
        String id = "" + System.nanoTime();
        // nanoTime makes the openid and unionid new on each run, so the server registers a fresh
        // account.
        WxLogin wx = RetrofitManager.getApiService().WxLogin("o" + id, "u" + id, "1", "微信", "").blockingFirst();
        SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("login", "wx");
        SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", new Gson().toJson(wx));
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertStarted(MainActivity.class);
        // Asked of the server directly for this uid, to compare with what the posters encode.
        String link = RetrofitManager.getApiService().getWxUrl("" + wx.getData().getUid()).blockingFirst().getData().getUrl();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ViewPager pager = ((UltraViewPager) invite.findViewById(R.id.ultra_viewpager)).getViewPager();
        // Three children means all three pages were created; the pager starts on the middle one.
        await(() -> pager.getChildCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            Bitmap poster = ((BitmapDrawable) ((ImageView) pager.getChildAt(i).findViewById(R.id.img_invite)).getDrawable()).getBitmap();
            int w = poster.getWidth(), h = poster.getHeight();
            int[] pixels = new int[w * h];
            // ZXing reads ARGB ints row by row, so the stride is the width; decode throws if no QR
            // code is found, which fails the test.
            poster.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            assertEquals(link, new QRCodeReader().decode(image).getText());
        }
        // a long press shares the poster
        pager.getChildAt(1).performLongClick();
        // The share goes through a chooser that wraps the send intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri png = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must open through the content resolver and decode as an image, so the
        // poster was actually written out.
        assertNotNull(BitmapFactory.decodeStream(invite.getContentResolver().openInputStream(png)));
    }

    @Test
    public void anAccountWithoutWeChatGetsNoLink() {
        // A password account has no unionid on the server.
        signIn(null);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        awaitToast("该账户没有绑定微信，无法生成分享链接");
        // No adapter means no posters were built after the refusal.
        assertNull(((UltraViewPager) invite.findViewById(R.id.ultra_viewpager)).getAdapter());
    }
}
