/*
 * Login screen that, on creation, asks for camera, location and storage permissions, draws its
 * layout behind a transparent status bar, wires its buttons and starts an automatic login through
 * the presenter. Each time the screen resumes, the presenter is asked for an access token again.
 * The presenter reports back through showLiading, success and fail. On success the stored code is
 * set to "0", AppManager is asked to finish all activities, and MainActivity is opened. Permission
 * results are passed on to LoginActivityPermissionsDispatcher, which calls the empty getPermission
 * only when every permission is granted.
 */
package com.o284331423.rtr.mvp.view.activitys;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.contract.LoginConteract;
import com.o284331423.rtr.mvp.presenter.LoginPresenter;
import com.o284331423.rtr.utils.AppManager;
import com.o284331423.rtr.utils.UserInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoginActivity extends BaseActivity<LoginConteract.View, LoginPresenter> implements LoginConteract.View {

    public static String LOGIN_DATA="LOGIN_DATA";

    private Button mBtnWeixin;
    private Button mBtnPhone;
    private Button mBtnAccount;
    private TextView mTvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_login);

        // If any of the five permissions is missing, this shows the system dialog, and the answer
        // comes back through onRequestPermissionsResult below.
        LoginActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar
            // while keeping the insets fixed, and the transparent colour lets that content show
            // through; setStatusBarColor exists only from API 21, hence the version check.
            int optiom = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(optiom);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//透明
        }

        // initView must run before initEvent, because initEvent calls setOnClickListener on the
        // button fields that initView fills.
        initView();
        initEvent();
        mPresenter.autoLogin();

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void initView(){
        mBtnWeixin=findViewById(R.id.btn_weixin);
        mBtnPhone=findViewById(R.id.btn_phone);
        mBtnAccount=findViewById(R.id.btn_account);
        mTvRegister=findViewById(R.id.tv_register);
    }
    private void initEvent(){
        mBtnWeixin.setOnClickListener(view -> mPresenter.wxLogin());
        mBtnPhone.setOnClickListener(view -> {
            openActivity(PhoneLoginActivity.class);
        });
        mBtnAccount.setOnClickListener(view -> {
            openActivity(AccountLoginActivity.class);
        });
        mTvRegister.setOnClickListener(view -> {
            openActivity(RegisterActivity.class);
        });
    }

    //获取Token
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so a fresh token
        // is requested each time.
        mPresenter.getAccessToken();
    }

    /**
     * Lists the same five permissions as the dispatcher's array; the empty body means a grant
     * triggers nothing beyond the grant itself.
     */
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void getPermission(){}

    @Override
    public void showLiading() {
        showLoading();
    }
    @Override
    public void success() {
        closeLoading();
        ToastUtils.showShort("登录成功");
        UserInfo.getUserInfo().setWxCode("0");
        AppManager.getAppManager().finishAllActivity();
        openActivity(MainActivity.class);
    }

    @Override
    public void fail() {
        closeLoading();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards every result so the dispatcher can match its own request code.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }
}
