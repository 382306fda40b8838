/*
 * Robolectric tests of signing in. One builds the login screen and checks the text on its WeChat,
 * phone, account and register entries. The other signs in through the shared test base and checks
 * that the app then holds the same user id the reply carried.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.o284331423.rtr.mvp.view.activitys.LoginActivity;
import com.o284331423.rtr.utils.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void loginScreenShowsItsFourEntries() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("微信登录", ((TextView) login.findViewById(R.id.btn_weixin)).getText().toString());
        assertEquals("手机号登录", ((TextView) login.findViewById(R.id.btn_phone)).getText().toString());
        assertEquals("账号登录", ((TextView) login.findViewById(R.id.btn_account)).getText().toString());
        assertEquals("没有账号？立即注册", ((TextView) login.findViewById(R.id.tv_register)).getText().toString());
        // Setting up the login screen must not start any other screen by itself.
        assertEquals(null, nextStarted());
    }

    @Test
    public void savedAccountLoginGoesOnToMain() {
        int uid = signIn("13800000001").getData().getUid();
        assertEquals(uid, UserInfo.getUserInfo().getUserId());
    }
}
