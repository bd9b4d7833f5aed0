/*
 * Kind of load an event reports: from cache, first-page refresh or next page.
 */
package com.dradatro.fanxq.model.base;

public enum LoadDataType {
	LoadFromCache, Refresh, LoadMore
}
