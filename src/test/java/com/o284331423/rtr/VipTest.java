/*
 * Robolectric tests of membership. The first test records what the app sends to WeChat and checks
 * the VIP screen's name and expiry. It then pays twice: the first attempt sends the user to fill
 * in a real name, and the second sends a pay request, yet the user stays non-VIP. The second test
 * makes a user VIP on the server and checks the profile row and icon.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.mvp.view.activitys.ModifyActivity;
import com.o284331423.rtr.mvp.view.activitys.VipActivity;
import com.o284331423.rtr.net.bean.Login;
import com.o284331423.rtr.utils.BaseApplication;
import com.o284331423.rtr.utils.UserInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

public class VipTest extends AppTestBase {

    @Test
    public void payNeedsNameAndPhoneThenGoesToWeChatAndLeavesTheUserUnpaid() {
        Login login = signIn("13800000016");
        List<Object> sent = new ArrayList<>();
        IWXAPI wx = BaseApplication.mWxApi;
        // The proxy records the argument of each sendReq call and forwards every call to the
        // original object, so the app still gets the original results.
        BaseApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) {
                sent.add(a[0]);
            }
            return m.invoke(wx, a);
        });
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        View screen = vip.getWindow().getDecorView();
        assertEquals(login.getData().getNickName(), text(screen, R.id.tv_nickName));
        // Expiry is held in seconds. Multiplying by 1000L makes the product a long, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of running past the int limit of
        // 2,147,483,647.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(login.getData().getOverdate() * 1000L));
        assertEquals("会员到期时间：" + date, text(screen, R.id.tv_vipstr));
        vip.findViewById(R.id.btn_pay).performClick();
        awaitToast("请完善姓名与手机号");
        assertStarted(ModifyActivity.class);
        // Robolectric does not open a started screen, so the test builds the edit screen itself,
        // fills in the real name and waits for that screen to close.
        Activity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(modify, R.id.tv_realName, "张三");
        modify.findViewById(R.id.btn_ok).performClick();
        await(modify::isFinishing);
        vip.findViewById(R.id.btn_pay).performClick();
        await(() -> !sent.isEmpty());
        PayReq pay = (PayReq) sent.get(0);
        assertEquals("1900000109", pay.partnerId);
        assertEquals("Sign=WXPay", pay.packageValue);
        assertTrue(pay.prepayId.startsWith("wx"));
        // Paying only hands off to WeChat. No screen follows, and the user is not VIP, neither in
        // the app nor in the account read back by name.
        assertEquals(null, nextStarted());
        assertFalse(UserInfo.getUserInfo().isVip());
        assertEquals(0, restore(login.getData().getUserName()).getData().getIsvip());
    }

    @Test
    public void aVipSeesItsStateOnTheProfile() {
        Login login = signIn(null);
        BackendServer.makeVip(login.getData().getUid());
        // The server-side change reaches the app only through this reload, so the reload must come
        // before the main screen is built.
        restore(login.getData().getUserName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("已开通会员", text(main.findViewById(R.id.item_1), R.id.my_item_message));
        assertEquals(R.mipmap.me_icon_vip, shadowOf(((ImageView) main.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
    }
}
