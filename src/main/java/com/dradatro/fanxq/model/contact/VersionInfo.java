/*
 * Version reply: ContractBase status plus the server's build number and name.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 类描述：服务器上的应用版本记录
 */
public class VersionInfo extends ContractBase {

	public int versionCode;
	public String versionName;
	/** 安装包下载地址 */
	public String url;
	/** 更新说明 */
	public String content;
}
