package com.dradatro.fanxq.server;

/** Part of the stand-in server: TODO. */
public class AccountEndpoints {

    AccountEndpoints(StandInServer server) {
    }
}
