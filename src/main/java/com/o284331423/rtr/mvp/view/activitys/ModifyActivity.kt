/*
 * Edit form for the current user's profile. Fields are prefilled from UserInfo, validated when OK
 * is pressed, and sent through ModifyPresenter.upData. The presenter reports back through
 * showLiading, success or fail, which show or close the loading indicator and toast the outcome.
 * Only success also finishes the screen.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.ModifyConteract
import com.o284331423.rtr.mvp.presenter.ModifyPresenter
import com.o284331423.rtr.mvp.view.widget.TitleBar
import com.o284331423.rtr.utils.UserInfo
import com.vdurmont.emoji.EmojiParser

class ModifyActivity : BaseActivity<ModifyConteract.View, ModifyPresenter>(), ModifyConteract.View {
    override fun showLiading() {
        super.showLoading()
    }

    override fun success() {
        ToastUtils.showShort("更新成功")
        finish()
        super.closeLoading()
    }

    /**
     * Unlike success, a failure leaves the screen open so the user can edit the input and retry.
     */
    override fun fail() {
        ToastUtils.showShort("更新失败")
        super.closeLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify)
        initView()
        initTitle(
            findViewById<TitleBar>(R.id.titleview),
            resources.getString(R.string.modify),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Back also hides the soft keyboard that the edit fields may have opened.
                    finish()
                    KeyboardUtils.hideSoftInput(this@ModifyActivity)
                }
            })
    }

    override fun createPresenter(): ModifyPresenter {
        return ModifyPresenter()
    }

    private fun initView() {
        // userId is shown read-only in a TextView. The other three values go into editable fields,
        // and the OK handler reads them back from there.
        findViewById<TextView>(R.id.tv_uid).setText(UserInfo.getUserInfo().userId.toString())
        findViewById<EditText>(R.id.tv_nickName).setText(UserInfo.getUserInfo().nickName)
        findViewById<EditText>(R.id.tv_realName).setText(UserInfo.getUserInfo().realName)
        findViewById<EditText>(R.id.tv_tel).setText(UserInfo.getUserInfo().tel)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Emojis are stripped from the real name and written back into the field first, so
                // the blank check below sees the cleaned text. A name made only of emojis, such as
                // a single emoji, becomes empty and is rejected with the message that emojis are
                // unsupported.
                findViewById<EditText>(R.id.tv_realName)
                    .setText(EmojiParser.removeAllEmojis(findViewById<EditText>(R.id.tv_realName).text.toString()))

                //昵称判断
                if (StringUtils.isTrimEmpty(findViewById<EditText>(R.id.tv_nickName).text.toString())) {
                    // Each check toasts its own message and returns, so validation stops at the
                    // first failure and the presenter is not called.
                    ToastUtils.showShort("昵称不能为空")
                    return
                }

                //姓名
                if (StringUtils.isTrimEmpty(findViewById<EditText>(R.id.tv_realName).text.toString())) {
                    ToastUtils.showShort("姓名不能为空(不支持Emoji)")
                    return
                }

                //手机号
                if (StringUtils.isTrimEmpty(findViewById<EditText>(R.id.tv_tel).text.toString())) {
                    ToastUtils.showShort("手机号不能为空")
                    return
                }

                // This is reached only when the phone field is non-blank, so the format check runs
                // on text that is present.
                if (!RegexUtils.isMobileSimple(findViewById<EditText>(R.id.tv_tel).text)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }

                // The real name is stripped of emojis again here. The field already holds the
                // cleaned text, so the value is unchanged. The third argument is always an empty
                // string.
                mPresenter.upData(
                    UserInfo.getUserInfo().userId,
                    EmojiParser.removeAllEmojis(findViewById<EditText>(R.id.tv_realName).text.toString()),
                    "",
                    findViewById<EditText>(R.id.tv_tel).text.toString(),
                    findViewById<EditText>(R.id.tv_nickName).text.toString()
                )
            }
        })
    }
}
