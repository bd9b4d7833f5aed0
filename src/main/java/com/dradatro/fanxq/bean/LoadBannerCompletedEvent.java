/*
 * Event that reports whether a banner load succeeded, along with its LoadDataType and, optionally,
 * the loaded BannerData.
 */
package com.dradatro.fanxq.bean;

import com.dradatro.fanxq.model.base.LoadDataType;
import com.dradatro.fanxq.model.contact.BannerData;

public class LoadBannerCompletedEvent extends BaseEvent {
    public boolean isSuccess;
    public LoadDataType type;
    public BannerData bannerData;

    /**
     * Builds the event without banner data, so bannerData is left null.
     */
    public static LoadBannerCompletedEvent build(boolean isSuccess, LoadDataType type) {
        return build(isSuccess,type,null);
    }

    public static LoadBannerCompletedEvent build(boolean isSuccess,LoadDataType type,BannerData bannerData) {
        LoadBannerCompletedEvent event = new LoadBannerCompletedEvent();
        event.isSuccess = isSuccess;
        event.type = type;
        event.bannerData = bannerData;
        return event;
    }
}
