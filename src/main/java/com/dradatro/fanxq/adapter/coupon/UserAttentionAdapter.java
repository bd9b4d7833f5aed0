/*
 * Binds a list of coupons the user follows and lets each row toggle its follow state against a web
 * service. findViews caches the row's widgets and setValues fills them. Each row's tapped view
 * carries its position as a tag, which the shared click listeners read to open the coupon's web
 * page or to call editAttention. deleteList is state shared between binding and the network
 * callback: it holds the positions unfollowed in this session, so the button label and the next
 * request direction both come from it.
 */
package com.dradatro.fanxq.adapter.coupon;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradatro.fanxq.R;
import com.dradatro.fanxq.activity.user.UserAttentionActivity;
import com.dradatro.fanxq.adapter.shared.BaseSimpleAdapter;
import com.dradatro.fanxq.model.contact.ContractBase;
import com.dradatro.fanxq.model.contact.UserAttention;
import com.dradatro.fanxq.model.contact.UserInfo;
import com.dradatro.fanxq.network.GsonRequest;
import com.dradatro.fanxq.network.RequestManager;
import com.dradatro.fanxq.setting.Config;
import com.dradatro.fanxq.util.DisplayUtils;
import com.dradatro.fanxq.util.ImageRender;
import com.dradatro.fanxq.util.ViewUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserAttentionAdapter extends BaseSimpleAdapter<UserAttention> {
	private UserInfo userInfo;
	/**
	 * Recomputed on every bind from a fixed 20 before use, so it carries no state between rows.
	 */
	private int priceSignSizeDp;
	public UserAttentionAdapter(UserAttentionActivity context,UserInfo userInfo) {
		super(context);
		this.userInfo = userInfo;
	}

	@Override
	public void findViews(Map<String, View> widgets, int position, View convertView) {
		widgets.put("orderPic", convertView.findViewById(R.id.riv_order_pic));
		widgets.put("orderTitle", convertView.findViewById(R.id.tv_item_order_title));
		widgets.put("orderDesc", convertView.findViewById(R.id.tv_item_order_desc));
		widgets.put("orderPrice1", convertView.findViewById(R.id.tv_item_order_price_1));
		widgets.put("orderPrice2", convertView.findViewById(R.id.tv_item_order_price_2));
		widgets.put("orderAction", convertView.findViewById(R.id.btn_item_order_cancel_attention));
		widgets.put("orderTag", convertView.findViewById(R.id.tv_item_order_tag));
		widgets.put("attentionItem", convertView.findViewById(R.id.layout_attention_item));
		widgets.put("tv_discount_tag", convertView.findViewById(R.id.tv_discount_tag));
		widgets.put("tv_combo_tag", convertView.findViewById(R.id.tv_combo_tag));
	}

	@Override
	public void setValues(View convertView, ViewHolder holder, Map<String, View> widgets, int position) {
		// Rows are recycled, so both tags are hidden first and only re-shown by the marked-coupon
		// branch below.
		widgets.get("tv_discount_tag").setVisibility(View.GONE);
		widgets.get("tv_combo_tag").setVisibility(View.GONE);
		View attentionItem = widgets.get("attentionItem");
		// The position tag is what the shared go2AttentionDetails listener reads to pick the item.
		attentionItem.setTag(position);
		attentionItem.setOnClickListener(go2AttentionDetails);
		UserAttention userAttention = mDatas.get(position);
		((TextView) widgets.get("orderTitle")).setText(userAttention.business_name);
		((TextView) widgets.get("orderDesc")).setText(userAttention.coupon_name);
		ImageRender.getInstance().setImage((ImageView) widgets.get("orderPic"), userAttention.img, R.drawable.public_list_img_commodity_default,
				R.drawable.public_img_default_load_gallery);
		TextView orderAction = (TextView) widgets.get("orderAction");
		// A position in deleteList was unfollowed in this session, so the button offers to follow
		// again instead of to cancel.
		if (deleteList.contains(position)) {
			orderAction.setText("关注");
		} else {
			orderAction.setText("取消关注");
		}
		orderAction.setTag(position);
		orderAction.setOnClickListener(go2CancleAttention);
		// An empty or null price falls back to "0" so the price text is never blank.
		String gz_price = "";
		if (TextUtils.isEmpty(userAttention.gz_price)) {
			gz_price= "0";
		}else{
			gz_price = userAttention.gz_price;
		}
		// When isMark is 1, the tag shows the remaining count instead of the sold count, and the
		// price comes from markPrice rather than gz_price.
		if (userAttention.isMark == 1) {
			((TextView) widgets.get("orderTag")).setText("剩余" + userAttention.sysl + "张");
			((TextView) widgets.get("orderTag")).setBackgroundColor(mContext.getResources().getColor(R.color.fanxq_243_109_79));
			
			if (TextUtils.isEmpty(userAttention.markPrice)) {
				gz_price= "0";
			}else{
				gz_price = userAttention.markPrice;
			}
			// isq picks which of the two tags appears; any value other than 0 or 1 leaves both
			// hidden.
			if (userAttention.isq == 0) {
				widgets.get("tv_discount_tag").setVisibility(View.VISIBLE);
			}else if (userAttention.isq == 1) {
				widgets.get("tv_combo_tag").setVisibility(View.VISIBLE);
			}
		} else {
			((TextView) widgets.get("orderTag")).setText("已售" + userAttention.xssl + "张");
			((TextView) widgets.get("orderTag")).setBackgroundColor(mContext.getResources().getColor(R.color.fanxq_5_212_220));
		}
		String priceText = "￥"+gz_price;
		priceSignSizeDp = DisplayUtils.pxToDp(mContext,20);
		SpannableStringBuilder style=new SpannableStringBuilder(priceText);
		// Only index 0, the currency sign, gets the separate size: for "￥12" the span covers "￥"
		// and "12" keeps the view's own size.
		style.setSpan(new AbsoluteSizeSpan(priceSignSizeDp, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		((TextView) widgets.get("orderPrice1")).setText(style);
		String originalPrice;
		if (TextUtils.isEmpty(userAttention.yj_money)) {
			originalPrice = "0";
		} else {
			originalPrice = userAttention.yj_money;
		}
		((TextView) widgets.get("orderPrice2")).setText(originalPrice + "元");
		((TextView) widgets.get("orderPrice2")).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		 
		return inflater.inflate(R.layout.item_listview_user_attention, null);
	}

	/**
	 * 存储删除或者添加关注的集合
	 */
	private List<Integer> deleteList = new ArrayList<Integer>();

	/**
	 * Sends the opposite of the row's current state. A position already in deleteList is
	 * re-followed, and any other position is cancelled.
	 */
	private View.OnClickListener go2CancleAttention = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			if (deleteList.contains(position)) {
				editAttention(position, false);

			} else {
				editAttention(position, true);

			}
		}
	};

	//进入优惠券详细界面
	private View.OnClickListener go2AttentionDetails = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			// The coupon id is passed as a string, together with the row's names and image.
			ViewUtility.navigaToWebActivity(mContext, 1, mDatas.get(position).coupon_id + "", mDatas.get(position).business_name, mDatas.get(position).coupon_name, mDatas.get(position).img, null,
					null);
		}
	};

	/**
	 * 清空删除或者添加关注的集合
	 */
	public void initDeleteList() {
		// Entries are positions into mDatas, so they only mean the right rows while that list is
		// unchanged. Clearing resets every row to the followed label.
		deleteList.clear();
	}

	
	
	
	/**
	 * 编辑关注 
	 * @param  position   索引
	 * @param  isCancel   是取消关注
	 */
	
	void editAttention(final Integer position, final boolean isCancel){
		String APIURL = "http://service.example/webservice/memEditGz";
		Response.Listener<ContractBase> sendListener;
		sendListener = new Response.Listener<ContractBase>() {

			@Override
			public void onResponse(ContractBase response) {
				// A null or unsuccessful response leaves deleteList and the labels as they were.
				if (response != null) {

					if (response.isSeccuss()) {
						if (isCancel) {

							deleteList.add(position);
						} else {

							// position is an Integer, so this removes the value from the list
							// rather than the element at that index.
							deleteList.remove(position);
						}
						// Rebinding makes setValues pick the new button label from deleteList.
						notifyDataSetChanged();
					}
				}
			}
		};

		Response.ErrorListener sendErrorListener = new Response.ErrorListener() {

			// Failures are ignored, so the row keeps its old label.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		  JSONObject jsonObject = new JSONObject();
	      HashMap<String, String> params = new HashMap<String, String>();
	      UserAttention userAttention = mDatas.get(position);
	     try {
	    	 int op = 0;
	    	 // op 0 cancels by coupon and member id alone. op 1 re-follows and also sends the
	    	 // coupon's display fields.
	    	 if (!isCancel){
	    		 op = 1;
	    		 jsonObject.put("coupon_name", userAttention.coupon_name);
		    	 jsonObject.put("yj_money", userAttention.yj_money);
		    	 jsonObject.put("business_id", userAttention.business_id);
		    	 jsonObject.put("business_name", userAttention.business_name);
		    	 jsonObject.put("gz_price",userAttention.gz_price);
		    	 jsonObject.put("img", userAttention.img);
	    	 }
	    	 jsonObject.put("op", op);
	    	 jsonObject.put("coupon_id", userAttention.coupon_id);
	    	 jsonObject.put("member_id",userInfo.id);
	    	 params.put("json", jsonObject.toString());
				// The signature is computed over the same JSON string sent in the "json"
				// parameter, so both must come from one toString call.
				String request_str = Config.request_signStr(
						jsonObject.toString());
				params.put("sign", request_str);
	     } catch (Exception e1) {
				e1.printStackTrace();
			}
		
		// Sent as a POST form with the "json" and "sign" parameters; the result is parsed into
		// ContractBase.
		GsonRequest<ContractBase> request = new GsonRequest<ContractBase>(com.android.volley.Request.Method.POST, APIURL,
				ContractBase.class, params, sendListener, sendErrorListener);
		RequestManager.addRequest(request, mContext);
	}
}
