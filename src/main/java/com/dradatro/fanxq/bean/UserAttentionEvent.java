/*
 * Event that carries two flags, isFromCancle and isSuccess. The only constructor sets both, and
 * setters can change them later. Because there is no no-argument constructor, both flags must be
 * given when the event is created.
 */
package com.dradatro.fanxq.bean;

/**
 * 用户关注事件
 */
public class UserAttentionEvent extends BaseEvent{
    protected boolean isFromCancle;
    public boolean isFromCancle() {
        return isFromCancle;
    }

    public void setFromCancle(boolean isFromCancle) {
        this.isFromCancle = isFromCancle;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    protected boolean isSuccess;
    public UserAttentionEvent(boolean isFromCancle,boolean isSuccess){
        this.isFromCancle=isFromCancle;
        this.isSuccess=isSuccess;
    }
}
