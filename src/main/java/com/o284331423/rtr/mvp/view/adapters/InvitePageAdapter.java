/*
 * Pager of three invitation posters. Each page inflates adapter_invite, encodes wxUrl as a QR code
 * and draws a poster from that page's background, the QR code and the user's nickname. A long
 * press turns the shown image back into a bitmap and opens a share panel for Weibo, WeChat and
 * WeChat Moments. instantiateItem returns the page view itself as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.o284331423.rtr.mvp.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitmapUtils;
import com.o284331423.rtr.R;
import com.o284331423.rtr.utils.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class InvitePageAdapter extends PagerAdapter {
    private Context mContext;
    private static final String TAG="";
    /**
     * Shared by every page and replaced each time a page is instantiated.
     */
    private Bitmap QRbitmap=null;
    private String wxUrl;

    public InvitePageAdapter(Context context,String wxUrl){
        this.mContext=context;
        this.wxUrl=wxUrl;
    }

    //页卡数量
    @Override
    public int getCount() {
        // Must match the three cases of the switch in instantiateItem; any position without a case
        // is left with no image set.
        return 3;
    }

    //是否为同一页
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        //加载 adapter_invite布局
        LinearLayout view= (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_invite,null);

        //长按后分享图片
        ImageView imgInvite_image=view.findViewById(R.id.img_invite);
        // Returning false leaves the long press unconsumed.
        view.setOnLongClickListener(v -> {
            // Reads whatever the ImageView shows at that moment, which is the composed poster.
            Bitmap drawable2Bitmap =ImageUtils.drawable2Bitmap(imgInvite_image.getDrawable());

            shareImage(mContext,drawable2Bitmap);
            return false;
        });
        // createInvitImg takes its scale from this field but draws its bitmap1 parameter; here
        // both are the same bitmap.
        try {
            QRbitmap=BitmapUtils.create2DCode(wxUrl);

        }catch (WriterException e){
            e.printStackTrace();
        }

        switch (position){
            case 0:
                imgInvite_image.setImageBitmap(createInvitImg(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.invite_friends1),QRbitmap));
                break;
            case 1:
                imgInvite_image.setImageBitmap(createInvitImg(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.invite_friends2),QRbitmap));
                break;
            case 2:
                imgInvite_image.setImageBitmap(createInvitImg(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.invite_friends3),QRbitmap));
                break;

        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout)object);
    }


    /**
     * 新建推广页面
     * @param bitmap 底层位图
     * @param bitmap1 顶层二维码
     * @return 合成后的位图
     */
    private Bitmap createInvitImg(Bitmap bitmap,Bitmap bitmap1){
        // Example on a 1080-pixel-wide screen: the poster is 540 by 918, and the background is
        // scaled by 540/width and 918/height so it fills the poster exactly.
        double screenWidth = ScreenUtils.getScreenWidth()*0.5;//屏幕宽的一半
        double screenHight = screenWidth * 1.7; //宽的1.7倍
        //新建Bitmap
        Bitmap dest = Bitmap.createBitmap((int)screenWidth, (int)screenHight, bitmap.getConfig());
        //新建画布画在新的图上
        Canvas canvas = new Canvas(dest);
        Matrix matrix=new Matrix();
        Matrix matrix1=new Matrix();

        //对底层图进行缩放
        matrix.setScale((float)(screenWidth/bitmap.getWidth()), (float)(screenHight/bitmap.getHeight()));
        //对顶层进行缩放和平移
        matrix1.setScale((float)((ScreenUtils.getScreenWidth()*0.2)/QRbitmap.getWidth()),
                (float) ((ScreenUtils.getScreenWidth()*0.2)/QRbitmap.getHeight()));
        // preTranslate applies the shift before the scale, so the offset is in the code's own
        // pixels; a 400-pixel code is scaled by 216/400 = 0.54 to 216 pixels and lands at (54,
        // 810).
        matrix1.preTranslate(100,1500);
        Paint paint = new Paint();

        // The size is in pixels, and a new Paint draws in black; on the example screen the
        // nickname baseline starts at (259.2, 761.9).
        paint.setTextSize(30);

        //注意顺序，图层
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawBitmap(bitmap1, matrix1, null);
        canvas.drawText(UserInfo.getUserInfo().getNickName(),(float)(screenWidth*0.48),(float)(screenHight*0.83),paint);
        return dest;
    }

    /**
     * 分享图片
     * @param mContext 上下文
     * @param business 要分享的图片
     */

    private void shareImage(Context mContext,Bitmap business){
        // The cast requires the adapter's context to be an Activity; all four callbacks are empty,
        // so the share outcome is ignored.
        new ShareAction((Activity)mContext)
                .withMedia(new UMImage(mContext,business))
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }

}
