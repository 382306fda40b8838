/*
 * Registers a new account: the button handler validates account, password, nickname and phone in
 * that order, then passes all four as strings to the presenter's regAccount. The presenter reports
 * back through showLiading, success and fail, which open or close the loading indicator. Success
 * also clears every field and closes the screen, while failure keeps the input so the user can
 * retry.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.RegisterConteract
import com.o284331423.rtr.mvp.presenter.RegisterPresenter
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity<RegisterConteract.View, RegisterPresenter>(), RegisterConteract.View {


    override fun showLiading() {

        showLoading()

    }

    // Clears all four inputs before finish so none of the entered values stay in the fields.
    override fun success() {

        closeLoading()

        ToastUtils.showShort("注册成功！")

        et_account.text.clear()

        et_password.text.clear()

        et_name.text.clear()

        et_phone.text.clear()

        finish()

    }

    override fun fail() {

        closeLoading()

        ToastUtils.showShort("注册失败！")

    }

    override fun createPresenter(): RegisterPresenter {

        return RegisterPresenter()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        initTitle(titlebar, getString(R.string.register), View.OnClickListener {

            finish()

        })

        // Each check returns from the listener at the first failure, so only one toast appears;
        // for example, an empty account with a malformed phone shows only the account message.
        btn_register.setOnClickListener {

            //账号
            if (StringUtils.isEmpty(et_account.text)){

                ToastUtils.showShort("账号不能为空")

                return@setOnClickListener

            }

            //密码

            if (StringUtils.isEmpty(et_password.text)){

                ToastUtils.showShort("密码不能为空")

                return@setOnClickListener

            }

            //昵称

            if (StringUtils.isEmpty(et_name.text)){

                ToastUtils.showShort("昵称不能为空")

                return@setOnClickListener

            }

            //手机号

            if (StringUtils.isEmpty(et_phone.text)){

                ToastUtils.showShort("手机号不能为空")

                return@setOnClickListener

            }

            // Reached only with a non-empty phone, so this toast is about format alone, not
            // absence.
            if (!RegexUtils.isMobileSimple(et_phone.text)){

                ToastUtils.showShort("请输入正确的手机号")

                return@setOnClickListener

            }

            // Runs only after all five checks pass; each Editable is turned into a String for the
            // presenter.
            mPresenter.regAccount(et_account.text.toString(), et_password.text.toString(), et_name.text.toString(), et_phone.text.toString())

        }

    }

}
