package com.dradatro.fanxq.model.contact;

/**
 * Base of every JSON reply: the status code and message, and the paging state that the list
 * models share. The STATUS_* values are the protocol between the app and its servers.
 */
public class ContractBase {

    /** 商城接口成功 */
    public static final int STATUS_SUCCESS = 0;
    /** 签名错误 */
    public static final int STATUS_SIGN_ERROR = 1;
    /** 用户中心接口成功 */
    public static final int STATUS_USER_SUCCESS = 200;
    /** 用户名不存在 */
    public static final Integer STATUS_USER_NAME_NOT_EXISTS = 100;
    /** 用户已存在 */
    public static final int STATUS_USER_EXISTS = 101;
    /** 密码错误 */
    public static final Integer STATUS_USER_PSW_ERROR = 102;
    /** 缺失参数 */
    public static final int STATUS_USER_REQUEST_LACK = 103;
    /** 验证码错误或发送失败 */
    public static final int STATUS_USER_ERROR = 104;
    /** 超过最大发送次数 */
    public static final int STATUS_USER_MESSAGE_SEND_MAX_ERROR = 105;

    public int code;
    public String msg;

    public static int page = 1;
    public static int pagesize = 10;
    private static boolean loadMoreData = true;

    public boolean isSeccuss() {
        return code == STATUS_SUCCESS;
    }

    public boolean isUserSeccuss() {
        return code == STATUS_USER_SUCCESS;
    }

    public static void initPageData() {
        page = 1;
        loadMoreData = true;
    }

    public static boolean isLoadMoreData() {
        return loadMoreData;
    }

    public static void setLoadMoreData(boolean loadMoreData) {
        ContractBase.loadMoreData = loadMoreData;
    }

    public int nextPage() {
        return ++page;
    }

    /** Resets paging and empties this result's list; list results override clear(). */
    public void initRefreshData() {
        initPageData();
        clear();
    }

    public void clear() {
    }
}
