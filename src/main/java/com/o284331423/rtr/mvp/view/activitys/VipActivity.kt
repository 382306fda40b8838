/*
 * Shows the user's nickname and VIP expiry date and starts a WeChat Pay purchase of VIP. The pay
 * button either sends the user to complete their profile or asks the presenter for a payment
 * order. That order comes back through setWxPay and is handed to the WeChat API. The loading and
 * result callbacks do nothing on this screen.
 */
package com.o284331423.rtr.mvp.view.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.VipConteract
import com.o284331423.rtr.mvp.presenter.VipPresenter
import com.o284331423.rtr.mvp.view.widget.TitleBar
import com.o284331423.rtr.net.bean.WxPay
import com.o284331423.rtr.utils.BaseApplication
import com.o284331423.rtr.utils.UserInfo
import com.tencent.mm.opensdk.modelpay.PayReq

import java.text.SimpleDateFormat

class VipActivity :
        BaseActivity<VipConteract.View, VipPresenter>(),
        VipConteract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        initView()
        initTitle(findViewById<TitleBar>(R.id.titleview),resources.getString(R.string.vip), View.OnClickListener { finish() })
    }

    override fun createPresenter(): VipPresenter {
        return VipPresenter()
    }

    override fun showLiading() {
    }

    override fun success() {
    }

    override fun fail() {
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_nickName).text= UserInfo.getUserInfo().nickName
        findViewById<Button>(R.id.btn_pay).setOnClickListener(View.OnClickListener {
            // Both phone number and real name are needed before paying; if either is null, the
            // user is told to fill them in and sent to ModifyActivity instead of paying.
            if (UserInfo.getUserInfo().tel==null||UserInfo.getUserInfo().realName==null){
                ToastUtils.showLong("请完善姓名与手机号")
                openActivity(ModifyActivity::class.java)
            }else{
                mPresenter.wxPayVip("1")
            }
        })
        // overVipData holds seconds, so it is multiplied by 1000 to get milliseconds; for example
        // 86400 becomes 86400000 ms, and this is shown as a yyyy-MM-dd date in the device's time
        // zone.
        findViewById<TextView>(R.id.tv_vipstr).text=String.format(resources.getString(R.string.vip_str),TimeUtils.millis2String(UserInfo.getUserInfo().overVipData.toLong()*1000, SimpleDateFormat("yyyy-MM-dd")))
    }

    /**
     * Copies the server-prepared order fields into a PayReq unchanged; packageValue is the fixed
     * value the WeChat Pay SDK expects for app payments, and sendReq opens WeChat to finish the
     * payment.
     */
    override fun setWxPay(d: WxPay) {
        val request= PayReq()
        request.appId=d.data.appid
        request.partnerId=d.data.partnerid
        request.prepayId=d.data.prepayid
        request.packageValue = "Sign=WXPay"
        request.nonceStr=d.data.noncestr
        request.timeStamp=d.data.timestamp
        request.sign=d.data.sign
        BaseApplication.mWxApi.sendReq(request)
    }
}
