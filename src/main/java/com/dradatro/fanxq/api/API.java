/*
 * Holds the app's remote endpoint addresses as public static String constants and performs no
 * requests itself. They fall into three groups by host: account operations (login, codes,
 * registration, passwords, profile and avatar) on an HTTPS host; coupons, orders, videos,
 * comments, points, refunds, banners and version checks on a shop host; and activity, praise and
 * sign-up lists on an events host. Models such as ActivityFragmentModel and BuynowModel read these
 * constants when they build their requests.
 */
package com.dradatro.fanxq.api;

public class API {

    /**
     * The account group runs from here through updateAppPwd. Login, code sending and code checking
     * are separate endpoints, so a login by code takes more than one call.
     */
    public static final String SignIn = "https://account.example/login";// 登录
    public static final String ValidateLogin = "https://account.example/validateLoginCode";//登录时验证证验证码
    public static final String sendLoginCode = "https://account.example/loginCode";//发送登录验证证验证码
    
    /**
     * Returns the agreement from the account host. showUserProtocol further down points to a
     * static HTML page for the same topic.
     */
    public static final String GetUserProtocol = "https://account.example/getAgreement";// 用户协议
    public static final String editUserInfo = "https://account.example/update";// 编辑用户信息
    public static final String registeredUser = "https://account.example/registeredUser";//用户注册
    public static final String editUserAvatar = "https://account.example/uploadImg";//上传用户头像
    public static final String sendRegisterVcode = "https://account.example/registerCode";//发送注册验证证验证码
    public static final String confirmRegisterVcode = "https://account.example/validateCode";//验证注册验证码
    public static final String forgetPwd = "https://account.example/findCode";//验证修改验证证验证码    
    public static final String resetUserPwd = "https://account.example/updatePwd";//重置登录密码
    public static final String updateFindPwd = "https://account.example/updateFindPwd";
    public static final String updateAppPwd = "https://account.example/updateAppPwd";
    
    
    
    /**
     * The home-page coupons come from one endpoint. The two coupon lists below are fetched
     * separately, and BuynowModel picks one of them by its current term.
     */
    public static final String getHomeCoupon = "http://shop.example/webservice/tjwCoupons";// 获取首页金牌返现代金券、金牌限购代金券--接口地址
    public static final String GetCouponListData = "http://shop.example/webservice/cqCoupons";//金牌返现代金券接口
    public static final String GetMarkCouponListData = "http://shop.example/webservice/markCoupons";//金牌限购代金券接口
    
    /**
     * Unlike its neighbours, this constant holds only an endpoint name, with no scheme or host.
     */
    public static final String GetBusinessAndCouponListByID = "queryBusinessInfo";// 代金券详细--接口地址
    public static final String getOrderSubmit = "http://shop.example/webservice/addOrder";// 提交订单接口 
    public static final String delOrders = "http://shop.example/webservice/delOrders";// 删除订单接口

    public static final String getOrderList = "http://shop.example/webservice/orders";
    public static final String getOrderDetails ="http://shop.example/webservice/orderDetail";
  
    public static final String getVideoList = "http://shop.example/webservice/spList";//精品视频列表 
    /**
     * Contains a %d placeholder, so it has to go through String.format with an int page size
     * before it can be used as a URL.
     */
    public static final String GetVideoListRefresh = "http://shop.example/webservice/video/list?pagesize=%d";//精品视频列表 
    public static final String triggerRule = "http://shop.example/webservice/memActscore";
    public static final String getCouponData="http://shop.example/webservice/loadingOrder";//获取订单信息
  
    public static final String getVideo ="http://shop.example/webservice/showSp";//获取视频信息
    public static final String addComment ="http://shop.example/webservice/addComment";//发表评论
    public static final String showComment ="http://shop.example/webservice/showComment";//获取评论信息
      
    public static final String getUserPoints="http://shop.example/webservice/memScore";//我的积分页面
    public static final String updateVersion = "http://shop.example/webservice/updateVersion";//应用版本更新接口
    public static final String getUserAttention = "http://shop.example/webservice/memGz";
    public static final String editUserAttention = "http://shop.example/webservice/memEditGz";

    public static final String GetBannerList2 = "http://shop.example/webservice/ad";//广告接口
    /**
     * This constant and the ones for the user protocol and refund help point to static HTML pages
     * rather than service endpoints.
     */
    public static final String showHelp = "http://shop.example/html/help.html";//帮助
    public static final String showUserProtocol = "http://shop.example/html/protocol.html";//用户协议
    /**
     * Ends in a slash, so it is a base path rather than a complete endpoint.
     */
    public static final String shareDownPager = "http://shop.example/webservice/fxq_app/";//分享下载页
    public static final String addSpNums="http://shop.example/webservice/addSpNums";//添加分享、点赞、等接口
    public static final String requestDrawback="http://shop.example/webservice/showTuiPage";//请求退款页面
    public static final String commitDrawbackRequest="http://shop.example/webservice/addTuiCoupon";//执行退款
    public static final String showDrawbackDetail="http://shop.example/webservice/detailTuiPage";//退款详情
    public static final String showDrawbackHelp="http://shop.example/webservice/html/refundHelp.html";//退款帮助
    /**
     * Points to a PNG image, not to a service.
     */
    public static final String Share2DBarcode="http://shop.example/webservice/html/download.png";//分享给好友二维码
    public static final String uploadImg= "http://shop.example/webservice/uploadImg";//退款时上传图片
    
    /**
     * Every endpoint on the events host goes through index.php/port/ followed by an action name.
     */
    public static final String getActivityList = "http://events.example/index.php/port/indexList";
    public static final String getMyAddNum="http://events.example/index.php/port/addNum";
    public static final String getMyPraiseList="http://events.example/index.php/port/praiseList";//点赞列表（获取userid）
    public static final String getMyPraiseDel="http://events.example/index.php/port/praiseDel";//点赞添加删除（获取userid）
    public static final String getMyActivityList="http://events.example/index.php/port/applyCount";//报名人数（获取userid）
    public static final String getMyapplyList="http://events.example/index.php/port/applyList";//报名列表（获取userid）

}
