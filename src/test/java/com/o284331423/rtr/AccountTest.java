/*
 * Drives the sign-in, registration, logout and profile screens end to end through Robolectric
 * against BackendServer, using AppTestBase helpers to type, await toasts and check the next
 * started activity. Most tests walk a form's checks in order: each click must raise the expected
 * toast, then the field it names is filled so the next click reaches the next check. Account
 * names, phone numbers and WeChat codes are made unique with System.nanoTime, so tests do not
 * collide over shared backend data.
 */
package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.o284331423.rtr.mvp.view.activitys.AccountLoginActivity;
import com.o284331423.rtr.mvp.view.activitys.LoginActivity;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.mvp.view.activitys.ModifyActivity;
import com.o284331423.rtr.mvp.view.activitys.PhoneLoginActivity;
import com.o284331423.rtr.mvp.view.activitys.RegisterActivity;
import com.o284331423.rtr.net.bean.Data;
import com.o284331423.rtr.utils.UserInfo;
import com.o284331423.rtr.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Signing in (account, phone, WeChat), registering, logging out and editing the profile. */
public class AccountTest extends AppTestBase {

    /**
     * Checks the account form's order: empty account, then empty password, then a wrong password,
     * before the right one signs in.
     */
    @Test
    public void accountLogin() {
        String name = newAccount("13800000012");
        Activity a = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        click(a, R.id.btn_login, "账号不能为空");
        type(a, R.id.et_account, name);
        click(a, R.id.btn_login, "密码不能为空");
        type(a, R.id.et_pwd, "wrong");
        click(a, R.id.btn_login, "登录失败");
        // A failed login starts no screen.
        assertNull(nextStarted());
        // The password follows the same "pw" plus account-name pattern that register uses.
        type(a, R.id.et_pwd, "pw" + name);
        click(a, R.id.btn_login, "登录成功");
        assertStarted(MainActivity.class);
        // The login screen closes itself after starting MainActivity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneLogin() {
        String tel = newTel();
        Activity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Ten digits, one short of a valid eleven-digit number, so no code is requested and the
        // button keeps its normal text.
        type(a, R.id.et_phone, "1380000001");
        click(a, R.id.btn_code, "请输入正确的手机号");
        assertEquals("获取验证码", text(a, R.id.btn_code));
        type(a, R.id.et_phone, tel);
        click(a, R.id.btn_code, "验证码发送成功");
        // The button now shows the remaining time as mm:ss, with a space on each side.
        assertEquals(" 00:59 ", text(a, R.id.btn_code));
        type(a, R.id.et_code, BackendServer.smsCode(tel));
        click(a, R.id.btn_login, "登录成功");
        assertStarted(MainActivity.class);
        // The number used to sign in becomes the shared user's tel.
        assertEquals(tel, UserInfo.getUserInfo().getTel());
    }

    @Test
    public void phoneLoginChecksWrongCodeAndCountdown() {
        String tel = newTel();
        Activity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // An empty phone is reported before an empty code.
        click(a, R.id.btn_login, "手机号不能为空");
        type(a, R.id.et_phone, tel);
        click(a, R.id.btn_login, "验证码不能为空");
        type(a, R.id.et_code, "x");
        // A leading 2 instead of 1 fails the number format check, which comes before the code is
        // verified.
        type(a, R.id.et_phone, "2" + tel.substring(1));
        click(a, R.id.btn_login, "请输入正确的手机号");
        type(a, R.id.et_phone, tel);
        click(a, R.id.btn_code, "验证码发送成功");
        // With a valid number, the wrong code "x" reaches the server and the login fails.
        click(a, R.id.btn_login, "登录失败");
        assertNull(nextStarted());
        // the button stays locked while it counts down, then offers a new code
        View code = a.findViewById(R.id.btn_code);
        // The main looper only advances when idled. From 00:59, 58 seconds leave 1,000 ms, which
        // the tick rounds up to 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals(" 00:01 ", text(a, R.id.btn_code));
        assertFalse(code.isClickable());
        // One more second reaches onFinish, which restores the normal text and makes the button
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", text(a, R.id.btn_code));
        assertTrue(code.isClickable());
    }

    @Test
    public void register() {
        // nanoTime keeps the account name unique across runs.
        String name = "reg" + System.nanoTime();
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // et_phone appears twice: first with a short number to trigger the format toast, then with
        // a valid one.
        int[] ids = {R.id.et_account, R.id.et_password, R.id.et_name, R.id.et_phone, R.id.et_phone};
        String[] values = {name, "pw" + name, "新人", "1380000", "13800000013"};
        String[] toasts = {"账号不能为空", "密码不能为空", "昵称不能为空", "手机号不能为空", "请输入正确的手机号"};
        // Each pass clicks to get the toast for the first unfilled field, then fills that field.
        // At i = 3 the empty phone is reported and "1380000" is typed. At i = 4 that number gives
        // the format toast before "13800000013" replaces it.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btn_register, toasts[i]);
            type(a, ids[i], values[i]);
        }
        click(a, R.id.btn_register, "注册成功！");
        assertTrue(a.isFinishing());
        // Logging in as the new account proves the nickname was stored.
        assertEquals("新人", logIn(name).getData().getNickName());
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Indexes 1 to 4 fill every field but the account, which is then set to the taken name, so
        // the duplicate is the only reason for refusal.
        for (int i = 1; i < 5; i++) {
            type(again, ids[i], values[i]);
        }
        type(again, R.id.et_account, name);
        click(again, R.id.btn_register, "注册失败！");
        // A refused registration keeps the form open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void weChatLogin() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // No WeChat is installed under Robolectric, so the button only shows the install toast.
        click(login.get(), R.id.btn_weixin, "请安装微信后再试！");
        // Pausing, then resuming after the reply, mirrors leaving for WeChat and coming back,
        // which is when onResume picks up the stored code.
        login.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code" + System.nanoTime();
        weChatReplies(resp);
        login.resume();
        // await polls until the exchange has closed the login screen.
        await(() -> login.get().isFinishing());
        assertStarted(MainActivity.class);
        int uid = UserInfo.getUserInfo().getUserId();
        assertTrue(UserInfo.getUserInfo().getNickName().startsWith("微信用户"));
        // a restart signs in again from the saved WeChat login
        UserInfo.clear();
        // A new LoginActivity goes straight to MainActivity with the same user id.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertStarted(MainActivity.class);
        assertEquals(uid, UserInfo.getUserInfo().getUserId());
    }

    @Test
    public void weChatRepliesThatAreNoGrantedSignIn() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup().pause();
        // A cancelled reply carries a code, but its error code keeps WXEntryActivity from storing
        // it.
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.code = "c";
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A share reply has another type, so it is never read as a sign-in.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // Each reply still finishes the entry activity.
        assertTrue(weChatReplies(cancelled).isFinishing());
        assertTrue(weChatReplies(shared).isFinishing());
        login.resume();
        // no sign-in starts: its first step would show the loading dialog
        assertNull(ShadowDialog.getLatestDialog());
        // The login screen stays open.
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void offlineSignInsEndTheirLoading() {
        // After offline(), both the code request and the WeChat exchange fail, and each must hide
        // its loading dialog.
        offline();
        Activity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(a, R.id.et_phone, newTel());
        click(a, R.id.btn_code, "验证码发送失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup().pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code" + System.nanoTime();
        weChatReplies(resp);
        login.resume();
        // The exchange ends later, so this waits for the dialog to close.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void logout() {
        signIn("13800000014");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Presses the positive button of the exit dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(main::isFinishing);
        assertStarted(LoginActivity.class);
        // 0 is the user id of a fresh UserInfo.
        assertEquals(0, UserInfo.getUserInfo().getUserId());
        // nobody is signed in on the next start
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Nothing is started, so no saved login remains.
        assertNull(nextStarted());
    }

    @Test
    public void editProfile() {
        String name = signIn("13800000015").getData().getUserName();
        Activity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        String nameToast = "姓名不能为空(不支持Emoji)";
        // The untouched form fails the real-name check first.
        click(a, R.id.btn_ok, nameToast);
        // A single space counts as an empty nickname.
        type(a, R.id.tv_nickName, " ");
        click(a, R.id.btn_ok, "昵称不能为空");
        type(a, R.id.tv_nickName, "新昵称");
        // A real name made only of an emoji surrogate pair is refused with the same toast.
        type(a, R.id.tv_realName, "\uD83D\uDE00");
        click(a, R.id.btn_ok, nameToast);
        // Text followed by an emoji is accepted, and the checks below show the emoji is dropped
        // from the stored real name.
        type(a, R.id.tv_realName, "张三\uD83D\uDE00");
        type(a, R.id.tv_tel, " ");
        click(a, R.id.btn_ok, "手机号不能为空");
        type(a, R.id.tv_tel, "1380000");
        click(a, R.id.btn_ok, "请输入正确的手机号");
        type(a, R.id.tv_tel, "13900000015");
        click(a, R.id.btn_ok, "更新成功");
        assertTrue(a.isFinishing());
        assertEquals("新昵称", UserInfo.getUserInfo().getNickName());
        assertEquals("张三", UserInfo.getUserInfo().getRealName());
        Data saved = logIn(name).getData();
        // Joining the three fields with | compares them in one assertion against what a new login
        // returns.
        assertEquals("新昵称|张三|13900000015", saved.getNickName() + "|" + saved.getRealName() + "|" + saved.getTel());
    }

    /** A refused update leaves the saved sign-in and the user as they were. */
    @Test
    public void refusedProfileEditKeepsTheSignIn() {
        String nickName = signInGone().getData().getNickName();
        // Read before the edit, so the stored string can be compared after the refusal.
        String saved = SPUtils.getInstance(LoginActivity.LOGIN_DATA).getString("data");
        Activity a = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        type(a, R.id.tv_nickName, "新昵称");
        type(a, R.id.tv_realName, "张三");
        type(a, R.id.tv_tel, "13900000016");
        click(a, R.id.btn_ok, "更新失败");
        // The form stays open after the refusal.
        assertFalse(a.isFinishing());
        assertEquals(saved, SPUtils.getInstance(LoginActivity.LOGIN_DATA).getString("data"));
        assertEquals(nickName, UserInfo.getUserInfo().getNickName());
    }

    static void click(Activity a, int id, String toast) {
        // Clicks the view, then waits until the given toast appears.
        a.findViewById(id).performClick();
        awaitToast(toast);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String newTel() {
        // 139 followed by nanoTime's last eight digits, zero-padded: a remainder of 12345 gives
        // 13900012345.
        return String.format("139%08d", System.nanoTime() % 100000000);
    }

    /** Hands WXEntryActivity a reply the way WeChat sends it: through the SDK, from package com.tencent.mm. */
    static Activity weChatReplies(BaseResp resp) {
        Bundle reply = new Bundle();
        // Serialises the reply into the bundle the SDK reads back.
        resp.toBundle(reply);
        // Adds the token entry that a WeChat reply carries.
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.o284331423.rtr";
        // Marks the message as a reply and addresses it to this app's package.
        args.content = "weixin://sendresp";
        args.bundle = reply;
        // The wrapper reports the WeChat package name, so the SDK sends the intent as if it came
        // from WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Builds WXEntryActivity from the intent the send started, and returns it so callers can
        // check isFinishing.
        return Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup().get();
    }
}
