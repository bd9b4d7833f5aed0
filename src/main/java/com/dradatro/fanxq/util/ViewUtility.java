/*
 * Static navigation helpers, each building an explicit Intent for one screen, attaching extras
 * under fixed string keys and starting it from the caller's Context. They keep no state and can be
 * called in any order. Each launch calls startActivity on the given Context without adding
 * FLAG_ACTIVITY_NEW_TASK, so callers are expected to pass an Activity. Two editors are opened for
 * a result through a UserEditInfoActivity, so their results return to that activity. One helper
 * only forwards a toast message to ToastManager.
 */
package com.dradatro.fanxq.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.fanxq.activity.couponWeb.WebActivity;
import com.dradatro.fanxq.activity.home.MipcaCaptureActivity;
import com.dradatro.fanxq.activity.main.MainActivity;
import com.dradatro.fanxq.activity.main.WelcomeActivity;
import com.dradatro.fanxq.activity.order.OrderDetailsActivity;
import com.dradatro.fanxq.activity.order.OrderPayActivity;
import com.dradatro.fanxq.activity.order.OrderPaySuccessActivity;
import com.dradatro.fanxq.activity.order.SubmitOrderActivity;
import com.dradatro.fanxq.activity.order.UserOrderActivity;
import com.dradatro.fanxq.activity.order.UserOrderCommentActivity;
import com.dradatro.fanxq.activity.order.drawback.DrawbackApplicationActivity;
import com.dradatro.fanxq.activity.order.drawback.DrawbackDetailsActivity;
import com.dradatro.fanxq.activity.user.AboutFxqActivity;
import com.dradatro.fanxq.activity.user.AboutUsActivity;
import com.dradatro.fanxq.activity.user.UserAddressEditActivity;
import com.dradatro.fanxq.activity.user.UserAlterPwdActivity;
import com.dradatro.fanxq.activity.user.UserAttentionActivity;
import com.dradatro.fanxq.activity.user.UserCommentResponseActivity;
import com.dradatro.fanxq.activity.user.UserEditInfoActivity;
import com.dradatro.fanxq.activity.user.UserForgetPDWActivity;
import com.dradatro.fanxq.activity.user.UserInviteFriendsActivity;
import com.dradatro.fanxq.activity.user.UserLoginActivity;
import com.dradatro.fanxq.activity.user.UserMessageActivity;
import com.dradatro.fanxq.activity.user.UserNicknameEditActivity;
import com.dradatro.fanxq.activity.user.UserPointsActivity;
import com.dradatro.fanxq.activity.user.UserProtocolActivity;
import com.dradatro.fanxq.activity.user.UserQuickLoginActivity;
import com.dradatro.fanxq.activity.user.UserRegisterActivity;
import com.dradatro.fanxq.activity.user.UserResetPasswordActivity;
import com.dradatro.fanxq.activity.user.UserSettingCenterActivity;
import com.dradatro.fanxq.activity.user.acitvi.UserActiviActivity;
import com.dradatro.fanxq.activity.user.acitvi.UserActiviListActivity;
import com.pridenix.wallet.activity.W_HomeActivity;

/**   
 * 类描述：页面跳转类
 */ 
public class ViewUtility {

	/**
	 * 主界面
	 * @param context
	 */
	public static void navigaToMainActivity(Context context){
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings a MainActivity that already exists in the current
		// task to the front instead of stacking a new one, and the activities that were above it
		// stay alive; navigatoMainActivity below starts the same screen with no flag.
		Intent intent = new Intent(context,MainActivity.class);
	    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}
	
	/**
	 * 欢迎界面
	 * @param context
	 */
	public static void navigatoWelcomeActivity(Context context) {
		Intent intent = new Intent(context,WelcomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 主界面
	 * @param context
	 */
	public static void navigatoMainActivity(Context context) {
		// No flags are set, so whether a second MainActivity is created depends on its declared
		// launch mode, unlike navigaToMainActivity, which reorders an existing instance to the
		// front.
		Intent intent = new Intent(context,MainActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 扫一扫界面
	 * @param context
	 */
	public static void navigaToMipcaCaptureActivity(Context context) {
		Intent intent = new Intent(context,MipcaCaptureActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 钱包主页面
	 * @param context
	 */
	public static void navigatoWalletActivity(Context context) {
		Intent intent = new Intent(context,W_HomeActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 登录页
	 * @param context
	 */
	public static void navigatoLoginActivity(Context context) {
		Intent intent = new Intent(context,UserLoginActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Shows msg as a toast through ToastManager.
	 */
	public static void showToast(Context context,String msg) {
		// Delegates to the shared ToastManager instance; context and msg are passed on unchecked.
		ToastManager.getInstance().showToast(context, msg);
	}
	
	
	
	/**
	 * 注册
	 * @param context
	 */
	public static void navigatoRegActivity(Context context) {
		Intent intent = new Intent(context,UserRegisterActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 忘记密码页
	 * @param context
	 */
	public static void navigatoForgetPWDActivity(Context context) {
		Intent intent = new Intent(context,UserForgetPDWActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 修改秘码页
	 */
	public static void navigatoAlterPWDActivity(Context context,String userName) {
		Intent intent = new Intent(context,UserAlterPwdActivity.class);
		// The receiving screen must read the name under the exact key "userName".
		intent.putExtra("userName", userName);
		context.startActivity(intent);
	}
	
	/**
	 * Packs all seven values into one Bundle and attaches it with putExtras. The share link goes
	 * under the key "shareUrl" although the parameter is sharUrl, and typeid is stored as an int,
	 * so readers must use getInt or getIntExtra for it. Renaming any key here breaks every reader
	 * that looks it up by name.
	 */
	public static void navigaToWebActivity(Context context,int typeid, String couponID,
			String shareTitle,String shareContent,String shareImage,String url,String sharUrl) {
		Intent intent = new Intent(context,WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("shareImage", shareImage);
		bundle.putString("shareTitle", shareTitle);
		bundle.putString("shareContent", shareContent);
		bundle.putString("couponID", couponID);
		bundle.putString("shareUrl", sharUrl);
		bundle.putString("url", url);
		bundle.putInt("typeid", typeid);
		intent.putExtras(bundle);
		context.startActivity(intent);
		
	}
	
	
	/**
	 * 获取页面Activity
	 * @param context
	 * @param typeid
	 * 3帮助中心；4泛系圈协议；6退款帮助
	 */
	public static void navigaUserToWebActivity(Context context,int typeid) {
		// The url is chosen by typeid: 3 gives the help page, 4 the protocol page and 6 the refund
		// help page. For example, typeid 6 sends the refund help address together with typeid 6.
		// For any other typeid the url stays empty, while typeid is still sent.
		Intent intent = new Intent(context,WebActivity.class);
		String url = "";
		if (typeid == 3) {
			 url = "http://web.shop.example/html/help.html";
		}else if (typeid == 4) {
			 url = "http://web.shop.example/html/protocol.html";
		}else if (typeid == 6) {
			 url = "http://web.shop.example/webservice/html/refundHelp.html";
		}
		intent.putExtra("url", url);
		intent.putExtra("typeid", typeid);
		context.startActivity(intent);
	}
	
	/**
	 * 以指定地址打开网页页面
	 * @param context
	 * @param url
	 */
	public static void navigaUserToWebActivity(Context context,String url) {
		Intent intent = new Intent(context,WebActivity.class);
		intent.putExtra("url", url);
		// Caller-supplied addresses are always tagged with typeid 7, a value outside the 3, 4 and
		// 6 that the int overload maps to fixed pages.
		intent.putExtra("typeid", 7);
		context.startActivity(intent);
	}
	
	/**
	 * 获取协议页面
	 * @param context
	 */
	public static void navigatoUserProtocalActivity(Context context) {
		Intent intent = new Intent(context,UserProtocolActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 快速登录
	 * @param context
	 */
	public static void navigatoUserQuickLoginActivity(Context context) {
		Intent intent = new Intent(context,UserQuickLoginActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 我的关注页面跳转
	 * @param context
	 */
	public static void navigattoUserAttention(Context context){
		Intent intent = new Intent(context,UserAttentionActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 我的优惠券
	 * @param context
	 */
	public static void navigattoUserCoupons(Context context){
		Intent intent = new Intent(context,UserOrderActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 我的积分
	 * @param context
	 */
	public static void navigattoUserPoints(Context context){
		Intent intent = new Intent(context,UserPointsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 设置中心
	 * @param context
	 */
	public static void navigattoUserSettingCenterActivity(Context context){
		Intent intent = new Intent(context,UserSettingCenterActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 修改个人资料
	 * @param context
	 */
	public static void navigattoUserEditInfoActivity(Context context){
		Intent intent = new Intent(context,UserEditInfoActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 活动专区
	 * @param context
	 */
	public static void navigatToUserActiviActivity(Context context){
		Intent intent = new Intent(context,UserActiviActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 我的消息
	 * @param context
	 */
	public static void navigatToUserMessageActivity(Context context){
		Intent intent = new Intent(context,UserMessageActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 收货地址
	 * @param context
	 */
	public static void navigattoUserAddressEditActivity(UserEditInfoActivity context,int code){
		// Takes a UserEditInfoActivity because startActivityForResult is an Activity method. The
		// result comes back to that activity's onActivityResult, with code as the request code.
		Intent intent = new Intent(context,UserAddressEditActivity.class);
		context.startActivityForResult(intent, code);
	}
	
	/**
	 * 编辑昵称
	 * @param context
	 */
	public static void navigattoUserNicknameEditActivity(UserEditInfoActivity context,int code,String nickName){
		Intent intent = new Intent(context,UserNicknameEditActivity.class);
		// The current nickname travels under the key "nickname", and the result returns to the
		// calling activity under request code code, as with the address editor.
		intent.putExtra("nickname", nickName);
		context.startActivityForResult(intent, code);
	}
	
	/**
	 * 编辑生日
	 * @param context
	 */
	public static void navigattoUserUserEditInfoActivity(Context context,String birthday){
		// Despite the name, this opens UserEditInfoActivity itself with a plain start, not for a
		// result, carrying the birthday string under "birthday".
		Intent intent = new Intent(context,UserEditInfoActivity.class);
		intent.putExtra("birthday", birthday);
		context.startActivity(intent);
	}
	
	/**
	 * 订单评论
	 * @param context
	 * @param ordersId
	 */
	public static void navigattoUserOrderCommentActivity(Context context,int ordersId ){
		Intent intent = new Intent(context,UserOrderCommentActivity.class);
		// The key is the plural "ordersId" and the value is an int, so the reader must use
		// getIntExtra with that exact key.
		intent.putExtra("ordersId", ordersId);
		context.startActivity(intent);
	}
	
	/**
	 * 我的回评页面
	 * @param context
	 */
	public static void navigattoUserCommentResponseActivity(Context context){
		Intent intent = new Intent(context,UserCommentResponseActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 关于我们
	 * @param context
	 */
	public static void navigattoAboutUsActivity(Context context){
		Intent intent = new Intent(context,AboutUsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 关于泛系圈
	 * @param context
	 */
	public static void navigattoAboutFanxqActivity(Context context){
		Intent intent = new Intent(context,AboutFxqActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 邀请好友
	 * @param context
	 */
	public static void navigattoUserInviteFriendsActivity(Context context){
		Intent intent = new Intent(context,UserInviteFriendsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 重置密码
	 * @param context
	 */
	public static void navigattoUserResetPasswordActivity(Context context){
		Intent intent = new Intent(context,UserResetPasswordActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 活动列表
	 * @param context
	 */
	public static void navigaToUserAtiviListActivity(Context context,int typeid){
		Intent intent = new Intent(context,UserActiviListActivity.class); 
		// typeid is stored as an int extra, so the list screen must read it with getIntExtra under
		// "typeid".
		intent.putExtra("typeid", typeid);
		context.startActivity(intent);
	}
	
	/**
	 * 提交订单
	 * @param context
	 */
	public static void navigattoSubmitOrderActivity(Context context,String couponId,String member_id){
		Intent intent = new Intent(context,SubmitOrderActivity.class); 
		// The parameter member_id is stored under the camel-case key "memberId".
		intent.putExtra("couponId", couponId);
		intent.putExtra("memberId", member_id);
		context.startActivity(intent);
	}
	
	public static void navigattoOrderPayActivity(Context context,String orderId){
		Intent intent = new Intent(context,OrderPayActivity.class); 
		// orderId is a String here, while the details and refund screens put an int under the same
		// "orderId" key. Reading an int extra with getStringExtra yields null, so each receiver
		// must use the getter that matches its sender.
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}
	
	public static void navigattoOrderDetailsActivity(Context context,int orderId){
		Intent intent = new Intent(context,OrderDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent); 
	}
	
	public static void navigattoDrawbackApplicationActivity(Context context,int orderId){
		Intent intent = new Intent(context,DrawbackApplicationActivity.class);
		// Passes an int "orderId", the same type as OrderDetailsActivity and not the String used
		// for payment.
		intent.putExtra("orderId", orderId);
		context.startActivity(intent); 
	}
	
	public static void navigattoDrawbackDetailsActivity(Context context,int tuiId){
		Intent intent = new Intent(context,DrawbackDetailsActivity.class);
		// The refund record id goes under "tuiId" as an int.
		intent.putExtra("tuiId", tuiId);
		context.startActivity(intent); 
	}
	
	
	/**
	 * 支付成功
	 * @param context
	 * @param orderId
	 */
	public static void navigattoOrderPaySuccessActivity(Context context,String orderId){
		Intent intent = new Intent(context,OrderPaySuccessActivity.class);
		// orderId is sent as a String, matching the type OrderPayActivity receives rather than the
		// int used by the details screens.
		intent.putExtra("orderId", orderId);
		context.startActivity(intent); 
	}
	
}
