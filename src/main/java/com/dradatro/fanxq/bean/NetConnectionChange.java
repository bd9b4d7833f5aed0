/*
 * Event whose network type lives in a static field, so any typed construction changes what every
 * instance reports.
 */
package com.dradatro.fanxq.bean;

public class NetConnectionChange extends BaseEvent {
	public static int networkType=-1;
	public NetConnectionChange(){
		
	}
	public NetConnectionChange(int type){
		networkType=type;
	}
	public int getNetworkType() {
		return networkType;
	}
}
