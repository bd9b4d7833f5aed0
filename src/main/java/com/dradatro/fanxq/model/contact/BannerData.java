/*
 * Banner reply: ContractBase status fields plus the banner records.
 */
package com.dradatro.fanxq.model.contact;

import java.util.List;

/**
 * 广告接口回复
 */
public class BannerData extends ContractBase {
	public List<Banner> recdata;
}
