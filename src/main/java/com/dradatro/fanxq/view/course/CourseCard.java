/*
 * Fills a course card from a HomeCoupon: image, names, struck-through old price, a price whose
 * leading currency sign is drawn smaller, a count box and a buy button. Display and button
 * behaviour split on isMark: 1 is a flash sale showing remaining stock, anything else shows the
 * sold count. Views are looked up in onFinishInflate, so setData must follow inflation. dataType
 * must be set before setData, because it is read only while binding.
 */
package com.dradatro.fanxq.view.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.user.UserLoginActivity;
import com.dradatro.fanxq.model.contact.HomeCoupon;
import com.dradatro.fanxq.util.DisplayUtils;
import com.dradatro.fanxq.util.ImageRender;
import com.dradatro.fanxq.util.ToastManager;
import com.dradatro.fanxq.util.ViewUtility;
import com.dradatro.fanxq.view.RoundedImageView;

/**
 * 课程View
 */
public class CourseCard extends LinearLayout{
	private RoundedImageView iv_coupon_icon;
	private TextView tv_business_name,tv_coupon_name,tv_coupon_price,
	 tv_coupon_old_price,tv_count,tv_count_text,tv_distance;
	private RelativeLayout rl_count_parent;
	private Button bt_coupon_buy_now;
	private HomeCoupon coupon;
	private Context context;
	private ImageView iv_is_hot,tv_combo_tag,tv_discount_tag;
	public int dataType;
	/**
	 * Span range [0,1) covers just the first character of the price text, the currency sign.
	 */
	int start =0,end=1;
	/**
	 * Computed from 20 px in initViews and applied as a dip size to the currency-sign span.
	 */
	private int priceSignSizeDp;

	public CourseCard(Context context) {
		super(context);
		// Context supplies resources and starts activities; the buy handler also casts it to
		// Activity.
		this.context = context;
	}

	public CourseCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}


	public CourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	public void setData(HomeCoupon coupon){
		// A null coupon is ignored, leaving whatever was bound before on screen.
		if(coupon != null){
			this.coupon = coupon;
			updateViews();
		}
	}

	private void updateViews(){
		// Both tags are hidden first because a reused card may still show one; only the flash-sale
		// branch shows one again.
		tv_discount_tag.setVisibility(View.GONE);
		tv_combo_tag.setVisibility(View.GONE);
		if(coupon == null){
			clearViews();
		}else{
			// Button background, colour and text are reset on each bind so a previous "sold out"
			// black style does not carry over.
			bt_coupon_buy_now.setBackgroundResource(R.drawable.fanxq_public_no_bg_shape_selector);
			bt_coupon_buy_now.setTextColor(context.getResources().getColor(R.color.app_color));
			bt_coupon_buy_now.setText(context.getResources().getString(R.string.buynow_detail_buy));
			ImageRender.getInstance().setImage(iv_coupon_icon, coupon.img, R.drawable.public_list_img_commodity_default,R.drawable.public_img_default_load);
			tv_coupon_name.setText(coupon.coupon_name);
			tv_business_name.setText(coupon.business_name);
			tv_coupon_old_price.setText(coupon.yj_money+"元");
			// setFlags replaces all paint flags, so only strike-through and anti-aliasing remain
			// set.
			tv_coupon_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			// The badge shows only when dataType is 1.
			iv_is_hot.setVisibility((coupon.hot == 1 && this.dataType == 1) ? View.VISIBLE : View.GONE);
			// Starting with the sign is what lets the 0..1 span hit it: markPrice 9.9 gives
			// "￥9.9", with "￥" at priceSignSizeDp and "9.9" at the view's normal text size.
			StringBuffer priceText = new StringBuffer("￥");
			if(coupon.isMark == 1){//是秒杀商品
				tv_count.setText(coupon.sysl+"份");
				tv_count_text.setText("剩余");
				priceText.append(coupon.markPrice);
				rl_count_parent.setBackgroundColor(getResources().getColor(R.color.fanxq_243_109_79));
				// Stock of zero or less switches the button to the black sold-out style with white
				// text.
				if(coupon.sysl > 0){
					bt_coupon_buy_now.setText("  限量抢  ");
				}else{
					bt_coupon_buy_now.setBackgroundResource(R.drawable.fanxq_corners_bg_black);
					bt_coupon_buy_now.setText("  抢光啦  ");
					bt_coupon_buy_now.setTextColor(getResources().getColor(R.color.white));
				}
				// isq 0 shows the discount tag and 1 the combo tag; any other value shows neither.
				if(coupon.isq == 0){//大减价
					tv_discount_tag.setVisibility(View.VISIBLE);
				}else if(coupon.isq == 1){//散客 团购
					tv_combo_tag.setVisibility(View.VISIBLE);
				}
			}else{
				// Non-flash coupons show the sold count xssl and the regular price xj_money.
				tv_count.setText(coupon.xssl+"份");
				bt_coupon_buy_now.setText("立即抢购");
				tv_count_text.setText("已售");
				priceText.append(coupon.xj_money);
				rl_count_parent.setBackgroundColor(getResources().getColor(R.color.fanxq_5_212_220));
				tv_combo_tag.setVisibility(View.GONE);
				tv_discount_tag.setVisibility(View.GONE);
			}
			SpannableStringBuilder style = new SpannableStringBuilder(priceText);
			style.setSpan(new AbsoluteSizeSpan(priceSignSizeDp, true),start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tv_coupon_price.setText(style);
			tv_coupon_price.setGravity(Gravity.BOTTOM);
			// A new listener is made on each bind; it reads the coupon field at click time, so it
			// always acts on the latest bound coupon.
			bt_coupon_buy_now.setOnClickListener(new OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					FanXQApplication app =(FanXQApplication) ((Activity) context).getApplication();
					// Users who are not logged in go to the login screen instead of ordering.
					if(FanXQApplication.getUserInfo()!=null){
						// Ordering is allowed for isMark 0, or for isMark 1 with stock above zero;
						// any other case, such as isMark 2, gets the sold-out toast.
						if((coupon.sysl >0 && coupon.isMark == 1) || coupon.isMark == 0){
							// Coupon and user ids are turned into strings by concatenation before
							// being passed on.
							ViewUtility.navigattoSubmitOrderActivity(context,coupon.coupon_id+"",FanXQApplication.getUserInfo().id+"");
						}else{
							ToastManager.getInstance().showToast(context,"您选的优惠券已经被抢光了~~");
						}
					}else{
						Intent intent  = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					}

				}
			});
		}
	}
	
	private void clearViews(){
	}
	
	private void initViews(){
		priceSignSizeDp = DisplayUtils.pxToDp(context, 20);
		tv_business_name = (TextView) findViewById(R.id.tv_business_name);
		tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
		tv_coupon_price  = (TextView) findViewById(R.id.tv_coupon_price);
		tv_coupon_old_price  = (TextView) findViewById(R.id.tv_coupon_old_price);
		tv_count  = (TextView) findViewById(R.id.tv_count);
		tv_count_text  = (TextView) findViewById(R.id.tv_count_text);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		iv_coupon_icon  = (RoundedImageView) findViewById(R.id.iv_coupon_icon);
		iv_is_hot = (ImageView) findViewById(R.id.iv_is_hot);
		bt_coupon_buy_now = (Button) findViewById(R.id.bt_coupon_buy_now);
		rl_count_parent = (RelativeLayout) findViewById(R.id.rl_count_parent);
		tv_combo_tag = (ImageView) findViewById(R.id.tv_combo_tag);
		tv_discount_tag = (ImageView) findViewById(R.id.tv_discount_tag);
	}
}
