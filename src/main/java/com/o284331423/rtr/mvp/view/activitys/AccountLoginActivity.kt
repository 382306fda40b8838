/*
 * Login screen for account and password: the button handler checks both fields and passes them to
 * AccountLoginPresenter, which then drives the loading, success and failure callbacks implemented
 * here.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.AccountLoginConteract
import com.o284331423.rtr.mvp.presenter.AccountLoginPresenter
import com.o284331423.rtr.utils.AppManager
import kotlinx.android.synthetic.main.activity_account_login.*

class AccountLoginActivity : BaseActivity<AccountLoginConteract.View, AccountLoginPresenter>(), AccountLoginConteract.View {
    override fun showLiading() {
        showLoading()
    }

    // On success the loading indicator and soft keyboard are dismissed. Every activity AppManager
    // tracks is finished before MainActivity is opened, so the main screen is started after the
    // old stack is cleared.
    override fun success() {
        closeLoading()
        KeyboardUtils.hideSoftInput(this)
        ToastUtils.showShort("登录成功")
        AppManager.getAppManager().finishAllActivity()
        openActivity(MainActivity::class.java)
    }

    override fun fail() {
        closeLoading()
        ToastUtils.showShort("登录失败")
    }

    override fun createPresenter(): AccountLoginPresenter {
        return AccountLoginPresenter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_login)
        initTitle(findViewById(R.id.titlebar), getString(R.string.account_login), View.OnClickListener {
            finish()
        })
        initEvent()
    }

    private fun initEvent() {
        btn_login.setOnClickListener {
            // The account is checked before the password, so when both fields are empty only the
            // account message appears; login runs only when both fields are non-empty.
            if (StringUtils.isEmpty(et_account.text)) {
                ToastUtils.showShort("账号不能为空")
            } else if (StringUtils.isEmpty(et_pwd.text)) {
                ToastUtils.showShort("密码不能为空")
            } else {
                mPresenter.login(et_account.text.toString(), et_pwd.text.toString())
            }
        }
    }
}
