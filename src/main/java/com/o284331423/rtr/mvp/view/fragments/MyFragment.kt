/*
 * Shows the signed-in user's profile page: the avatar, the nickname, the VIP state and six menu
 * rows, all read from UserInfo. Each row opens an activity, shows a toast or opens the phone
 * dialer, and a button logs the user out after a confirmation dialog. To change the avatar, a tap
 * on img_head opens PictureSelector under request code 188. onActivityResult passes the cropped
 * path to the presenter's loadImg, and the success and fail callbacks then close the loading
 * indicator. On success the avatar is reloaded from UserInfo.
 */
package com.o284331423.rtr.mvp.view.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzx.starrysky.manager.MusicManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.o284331423.rtr.R
import com.o284331423.rtr.mvp.contract.MyConteract
import com.o284331423.rtr.mvp.presenter.MyPresenter
import com.o284331423.rtr.mvp.view.activitys.HandbookActivity
import com.o284331423.rtr.mvp.view.activitys.InviteActivity
import com.o284331423.rtr.mvp.view.activitys.LoginActivity
import com.o284331423.rtr.mvp.view.activitys.ModifyActivity
import com.o284331423.rtr.mvp.view.activitys.VipActivity
import com.o284331423.rtr.mvp.view.widget.CircleImageView
import com.o284331423.rtr.utils.AppManager
import com.o284331423.rtr.utils.DialogTool
import com.o284331423.rtr.utils.UserInfo

/**
 * Serves as both the fragment and its own MyConteract.View; createPresenter gives the base class a
 * new MyPresenter.
 */
class MyFragment : BaseFragment<MyConteract.View, MyPresenter>(), MyConteract.View {

    /**
     * Given to the picker as its preselected images, but this class never adds to it, so every
     * picker session starts with nothing selected.
     */
    private val selectList: MutableList<LocalMedia> = ArrayList()

    /**
     * Forwards the contract's loading request to the base fragment's showLoading; success and fail
     * each call closeLoading to hide it again.
     */
    override fun showLiading() {
        showLoading()
    }

    /**
     * Reloads the avatar from UserInfo.getUserInfo().handImg rather than from the picked file, so
     * the stored user info must already hold the new image when this runs. requireView throws if
     * the fragment's view has been destroyed by then.
     */
    override fun success() {
        ToastUtils.showShort("更换头像成功！")
        closeLoading()
        Glide.with(mActivity).load(UserInfo.getUserInfo().handImg).into(
            this.requireView().findViewById<CircleImageView>(R.id.img_head)
        )
    }

    /**
     * Only hides the indicator and reports the failure; the avatar keeps whatever image it showed
     * before.
     */
    override fun fail() {
        closeLoading()
        ToastUtils.showShort("更换头像失败！")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    /**
     * Runs each time the fragment becomes visible, so text, VIP state, avatar and click listeners
     * are rebuilt after returning from VipActivity or ModifyActivity; setting a listener again
     * replaces the old one rather than adding a second.
     */
    override fun onStart() {
        super.onStart()
        initView()
        initEvent()
        // The placeholder is shown until Glide finishes loading handImg.
        Glide.with(mActivity).load(UserInfo.getUserInfo().handImg)
            .apply(RequestOptions().placeholder(R.drawable.default_img))
            .into(this.requireView().findViewById<CircleImageView>(R.id.img_head))
    }

    /**
     * Every item_N row has children with the same ids (my_item_icon, my_item_text,
     * my_item_message), so each lookup first finds the row and then searches inside it; a lookup
     * from the root alone would not pick out one row.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_nickName).text =
            UserInfo.getUserInfo().nickName
        requireView().findViewById<View>(R.id.item_1).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_vip
            )
        )
        requireView().findViewById<View>(R.id.item_1).findViewById<TextView>(R.id.my_item_text).text =
            "VIP会员"
        requireView().findViewById<View>(R.id.item_1).findViewById<TextView>(R.id.my_item_message).text =
            "未开通VIP，了解会员权益"
        requireView().findViewById<View>(R.id.item_2).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_icon_invite
            )
        )
        requireView().findViewById<View>(R.id.item_2).findViewById<TextView>(R.id.my_item_text).text =
            resources.getString(
                R.string.invite_friends
            )
        requireView().findViewById<View>(R.id.item_3).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_modify
            )
        )
        requireView().findViewById<View>(R.id.item_3).findViewById<TextView>(R.id.my_item_text).text =
            resources.getString(
                R.string.modify
            )
        requireView().findViewById<View>(R.id.item_4).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_icon_handbook
            )
        )
        requireView().findViewById<View>(R.id.item_4).findViewById<TextView>(R.id.my_item_text).text =
            resources.getString(
                R.string.handbook
            )
        requireView().findViewById<View>(R.id.item_5).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_icon_order
            )
        )
        requireView().findViewById<View>(R.id.item_5).findViewById<TextView>(R.id.my_item_text).text =
            "我的订单"
        requireView().findViewById<View>(R.id.item_6).findViewById<ImageView>(R.id.my_item_icon).setImageDrawable(
            activity!!.getDrawable(
                R.mipmap.me_icon_client
            )
        )
        requireView().findViewById<View>(R.id.item_6).findViewById<TextView>(R.id.my_item_text).text =
            resources.getString(
                R.string.tel
            )
        // Runs after the default "no VIP" message has been written to item_1, so for VIP users it
        // overwrites that text and swaps the iv_vip icon. Non-VIP users keep the default text and
        // whatever icon the layout defines.
        if (UserInfo.getUserInfo().isVip) {
            requireView().findViewById<ImageView>(R.id.iv_vip)
                .setImageDrawable(resources.getDrawable(R.mipmap.me_icon_vip))
            requireView().findViewById<View>(R.id.item_1).findViewById<TextView>(R.id.my_item_message).text =
                "已开通会员"
        }
    }

    /**
     * Gives each row index its target: 1 VIP, 2 invite, 3 modify, 4 handbook, 5 a toast only, 6
     * the dialer.
     */
    private fun initEvent() {
        requireView().findViewById<View>(R.id.item_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(VipActivity::class.java)
            }
        })
        requireView().findViewById<View>(R.id.item_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(InviteActivity::class.java)
            }
        })
        requireView().findViewById<View>(R.id.item_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(ModifyActivity::class.java)
            }
        })
        requireView().findViewById<View>(R.id.item_4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(HandbookActivity::class.java)
            }
        })
        requireView().findViewById<View>(R.id.item_5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Toast.makeText(mActivity, "我的订单", Toast.LENGTH_SHORT).show()
            }
        })
        requireView().findViewById<View>(R.id.item_6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the phoneNumber string resource is parsed as the URI.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.phoneNumber))))
            }
        })
        requireView().findViewById<Button>(R.id.btn_exit).setOnClickListener(object : View.OnClickListener {
            // The cancel button only dismisses the dialog, so nothing is cleared unless the user
            // confirms.
            override fun onClick(view: View) {//退出登录 清空数据 跳转到登录界面
                DialogTool.createNormalDialog(
                    mActivity, "提醒", "确定要退出吗？",
                    "确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Saved login data and the in-memory user info are cleared first, then
                            // music stops and every tracked activity finishes, and LoginActivity
                            // opens last so it starts with no user state.
                            SPUtils.getInstance(LoginActivity.LOGIN_DATA).clear()
                            UserInfo.clear()
                            MusicManager.getInstance().stopMusic()// 停止播放音乐
                            AppManager.getAppManager().finishAllActivity()
                            openActivity(LoginActivity::class.java)
                        }

                    },
                    "取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }

                    }
                ).show()
            }
        })
        requireView().findViewById<CircleImageView>(R.id.img_head).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {//更换头像
                // Creating the picker with this fragment sends its result to this fragment's
                // onActivityResult. The options ask for exactly one image, cropped at 1:1 and
                // compressed, and the request code must match the 188 checked in onActivityResult.
                PictureSelector.create(this@MyFragment)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .isDragFrame(true)// 是否可拖动裁剪框(固定)
                    .forResult(188)
            }
        })
    }

    /**
     * Called by the base class; each call returns a new presenter, and this fragment holds no
     * other reference to it.
     */
    override fun createPresenter(): MyPresenter {
        return MyPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled picker returns a non-OK result, and other request
        // codes may arrive from activities started by this fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            var mediaList = PictureSelector.obtainMultipleResult(data)
            // Uses cutPath, the path of the cropped file, which is set because enableCrop is true.
            // Only index 0 is read because the picker was limited to one selection.
            mPresenter.loadImg(mediaList[0].cutPath)
        }
    }
}
