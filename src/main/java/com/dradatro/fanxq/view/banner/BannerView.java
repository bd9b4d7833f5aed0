/*
 * Shows a tappable banner image with a blurred copy laid over it, and the copy's opacity follows a
 * scroll value. A tap routes on whichever banner field is checked first: external link, channel
 * id, then coupon id. The blurred bitmap reaches the overlay in one of two ways: the cover view's
 * finish callback, or the first setInterpolation call after the bitmap exists. Child views are
 * looked up in onFinishInflate, so setData and setInterpolation must not run before inflation
 * completes.
 */
package com.dradatro.fanxq.view.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.model.contact.Banner;
import com.dradatro.fanxq.util.ImageRender;
import com.dradatro.fanxq.util.StringUtils;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.widget.stikkyheader.blur.BlurImageView;
import com.pridenix.dumping.activity.Dumpling_AnimationActivity;

/**
 * 顶部banner View
 */
public class BannerView extends LinearLayout implements BlurImageView.BlurListener {
	private BlurImageView bannerCover;
	private Banner banner;
	private Context context;
	
	/**
	 * 模糊效果
	 */
	private ImageView mBlurContent;
	
	/**
	 * Set once the overlay holds a blurred bitmap, so setInterpolation stops copying it again on
	 * every call.
	 */
	private boolean blurSeted;

	public BannerView(Context context) {
		super(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Cover and overlay are found here, and registering as listener lets the cover push its
		// blurred bitmap when ready.
		bannerCover = (BlurImageView) findViewById(R.id.bannerview_cover);
		bannerCover.setListener(this);
		mBlurContent = (ImageView) findViewById(R.id.blur_content);
	}
	public void setData(Banner banner, Context context) {
		this.banner = banner;
		// Context is kept because the click handler uses it to start activities and, for channels,
		// casts it to MainActivity.
		this.context = context;
		ImageRender.getInstance().setImage(bannerCover, this.banner.imgurl,
				R.drawable.public_img_default_load_gallery);
		// Set here as well because the view may already be attached when data arrives, and then
		// onAttachedToWindow will not run again.
		setOnClickListener(onClickListener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The listener is dropped on detach and restored on attach, so a re-attached banner stays
		// clickable.
		this.setOnClickListener(null);
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (BannerView.this.banner != null) {
				// A non-null adurl wins even when blank: adurl " " with sp_id "3" does nothing,
				// because sp_id is only checked when adurl is null.
				if (banner.adurl != null) {// 外链
					if (!StringUtils.isNull(banner.adurl.trim())) {
						// 在这里判断是否是 dumpling 链接
						if (banner.adurl.contains("http://dump.service.example?productCode=XN01_CDTV_FXQ")){
							Intent mIntent = new Intent(context, Dumpling_AnimationActivity.class);
							context.startActivity(mIntent);
						}else{
							// Other links open the web screen in mode 5 with no id, passing adurl
							// as both link arguments.
							ViewUtility.navigaToWebActivity(context,
									5, null,
									banner.adtitle, banner.admsg, banner.imgurl,
									banner.adurl, banner.adurl);
						}
					}
				} else if (banner.sp_id != null) {// 频道
					if (!StringUtils.isNull(banner.sp_id.trim())) {
						// The channel id goes to a shared static, then both the pager and the tab
						// bar jump to mainSelectedIndex.
						FanXQApplication.spid = banner.sp_id;
						((MainActivity) context).vp_main_viewpager
								.setCurrentItem(FanXQApplication.mainSelectedIndex);
						((MainActivity) context).tabbar
								.setCurrentItem(FanXQApplication.mainSelectedIndex, false);
					}
				}else if (banner.coupon_id != null) {//商品详情
					if (!StringUtils.isNull(banner.coupon_id.trim())) {
						// Coupons open the web screen in mode 1 with the coupon id and no direct
						// link.
						ViewUtility.navigaToWebActivity(context,
								1, banner.coupon_id,
								banner.adtitle, banner.admsg, banner.imgurl,
								null, banner.adurl);
					}
				}
			}
		}
	};

	/**
	 * 模糊效果
	 * 
	 * @param interpolation
	 */
	public void setInterpolation(float interpolation) {
		bannerCover.setInterpolation(interpolation);
		// Alpha equals interpolation, so 0 hides the overlay and 0.5 shows it at half opacity.
		if (!blurSeted && bannerCover.getBlurredBitmap() != null) {
			mBlurContent.setImageBitmap(bannerCover.getBlurredBitmap());
			blurSeted = true;
		}
		mBlurContent.setAlpha(interpolation);
	}

	/**
	 * 模糊效果
	 * 
	 * @param bitmap
	 */
	@Override
	public void onBlurFinish(Bitmap bitmap) {
		// A null bitmap is ignored, which leaves setInterpolation able to pick the bitmap up
		// later.
		if (bitmap != null) {
			mBlurContent.setImageBitmap(bitmap);
			blurSeted = true;
		}
	}
	
}
