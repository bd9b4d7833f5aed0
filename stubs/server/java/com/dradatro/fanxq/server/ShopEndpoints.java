package com.dradatro.fanxq.server;

/** Part of the stand-in server: TODO. */
public class ShopEndpoints {

    ShopEndpoints(StandInServer server) {
    }
}
