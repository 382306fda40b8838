package com.o284331423.rtr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.o284331423.rtr.mvp.view.activitys.LoginActivity;
import com.o284331423.rtr.mvp.view.activitys.MainActivity;
import com.o284331423.rtr.net.RetrofitManager;
import com.o284331423.rtr.net.bean.Login;
import com.o284331423.rtr.utils.UserInfo;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Runs each test against the backend stand-in, as a fresh install with its permissions granted and nobody signed in. */
@RunWith(RobolectricTestRunner.class)
// Conscrypt breaks the JDK's TLS that the backend stand-in's HTTPS uses
@ConscryptMode(ConscryptMode.Mode.OFF)
// Real drawing (the invite posters), and one mode for all, so all share one sandbox and one backend stand-in
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    static int accounts;
    /** Errors thrown in RxJava callbacks: on a phone each one ends the app. */
    static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void signOutAndGrant() {
        UserInfo.clear();
        // SPUtils keeps its SharedPreferences across tests
        SPUtils.getInstance(LoginActivity.LOGIN_DATA).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        assertEquals(List.of(), crashes);
    }

    /** No network: a request that the cache can't answer fails. */
    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main thread until the condition holds: replies come from the server on other threads. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The latest toast's text; ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<? extends Activity> activity) {
        Intent next = nextStarted();
        assertEquals(activity.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers a new account on the server; returns its user name (the password is "pw" + name). */
    static String newAccount(String tel) {
        String name = "user" + System.nanoTime() % 1000000 + ++accounts;
        RetrofitManager.getApiService().regAccount(name, "pw" + name, "昵称" + accounts, tel, "127.0.0.1").blockingFirst();
        return name;
    }

    /** The account as the server now holds it (password "pw" + name). */
    static Login logIn(String name) {
        return RetrofitManager.getApiService().login(Map.of("userName", name, "userPwd", "pw" + name)).blockingFirst();
    }

    /** Signs a new account in the way a returning user is: a saved login that LoginActivity restores. */
    static Login signIn(String tel) {
        return restore(newAccount(tel));
    }

    /** Saves the account's login as the server holds it now, and LoginActivity restores it. */
    static Login restore(String name) {
        return restore(logIn(name));
    }

    /** Signs in from a saved login whose account the server doesn't hold, so it refuses each change. */
    static Login signInGone() {
        JsonObject login = new Gson().toJsonTree(logIn(newAccount(null))).getAsJsonObject();
        login.getAsJsonObject("data").addProperty("uid", 999999);
        return restore(new Gson().fromJson(login, Login.class));
    }

    static Login restore(Login login) {
        SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("login", "account");
        SPUtils.getInstance(LoginActivity.LOGIN_DATA).put("data", new Gson().toJson(login));
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertStarted(MainActivity.class);
        return login;
    }
}
