/*
 * Phone-number sign-in with an SMS code. One button requests a code through
 * PhoneLoginPresenter.getVerificationCode and starts a countdown; the other submits the phone and
 * code through login. The presenter answers through codeSuccess/codeFail and success/fail, and
 * each of these closes the loading indicator and shows a toast. A successful login calls
 * AppManager.finishAllActivity and then opens MainActivity.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.PhoneLoginConteract
import com.o284331423.rtr.mvp.presenter.PhoneLoginPresenter
import com.o284331423.rtr.mvp.view.widget.CountDownTextView
import com.o284331423.rtr.mvp.view.widget.TitleBar
import com.o284331423.rtr.utils.AppManager

class PhoneLoginActivity : BaseActivity<PhoneLoginConteract.View, PhoneLoginPresenter>(),
    PhoneLoginConteract.View {
    override fun codeFail() {
        // closeLoading comes first in every presenter callback, so the indicator started by
        // showLiading is cleared whether the request succeeded or failed.
        super.closeLoading()
        ToastUtils.showShort("验证码发送失败")
    }

    override fun codeSuccess() {
        super.closeLoading()
        ToastUtils.showShort("验证码发送成功")
    }

    override fun showLiading() {
        super.showLoading()
    }

    override fun success() {
        super.closeLoading()
        KeyboardUtils.hideSoftInput(this)
        ToastUtils.showShort("登录成功")
        // The activities are finished before MainActivity is started, so the new screen is not
        // among those this call finishes.
        AppManager.getAppManager().finishAllActivity()
        openActivity(MainActivity::class.java)
    }

    override fun fail() {
        super.closeLoading()
        ToastUtils.showShort("登录失败")
    }

    override fun createPresenter(): PhoneLoginPresenter {
        return PhoneLoginPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        initEvent()
        initTitle(
            findViewById<TitleBar>(R.id.titlebar),
            getString(R.string.phone_login),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
    }

    /**
     * The code button is configured in one chain of CountDownTextView setters. Its finish listener
     * is left empty, so nothing in this activity reacts when the count ends.
     */
    private fun initEvent() {
        //获取验证码
        findViewById<CountDownTextView>(R.id.btn_code).setNormalText("获取验证码")
            .setCountDownText(" ", " ")
            .setCloseKeepCountDown(true)
            .setCountDownClickable(false)
            .setShowFormatTime(true)
            .setOnCountDownFinishListener(object :
                CountDownTextView.OnCountDownFinishListener {
                override fun onFinish() {
                }
            })
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The number's format is checked before anything is sent. If it passes, the
                    // toast and startCountDown(59) happen immediately, before the presenter
                    // reports through codeSuccess or codeFail whether the code went out.
                    if (RegexUtils.isMobileSimple(findViewById<EditText>(R.id.et_phone).text)) {
                        ToastUtils.showShort("短信已发送")
                        findViewById<CountDownTextView>(R.id.btn_code).startCountDown(59)
                        mPresenter.getVerificationCode(
                            findViewById<EditText>(R.id.et_phone).text.toString()
                        )
                    } else {
                        ToastUtils.showShort("请输入正确的手机号")
                    }
                }
            })

        //登陆
        findViewById<Button>(R.id.btn_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order: phone present, code present, then phone format. The last
                // uses if/else instead of an early return, with the same effect.
                // StringUtils.isEmpty rejects only zero-length text, unlike the trim-based check
                // in ModifyActivity, so whitespace-only input gets past the first two checks.
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text)) {
                    ToastUtils.showShort("手机号不能为空")
                    return
                }

                if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_code).text)) {
                    ToastUtils.showShort("验证码不能为空")
                    return
                }

                if (!RegexUtils.isMobileSimple(findViewById<EditText>(R.id.et_phone).text)) {
                    ToastUtils.showShort("请输入正确的手机号")
                } else {
                    // The code is sent exactly as typed, and its length and characters are not
                    // checked here.
                    mPresenter.login(
                        findViewById<EditText>(
                            R.id.et_phone
                        ).text.toString(),
                        findViewById<EditText>(R.id.et_code).text.toString()
                    )
                }
            }

        })
    }
}
