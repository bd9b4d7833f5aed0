package com.dradatro.fanxq.server;

/** Part of the stand-in server: TODO. */
public class FollowEndpoints {

    FollowEndpoints(StandInServer server) {
    }
}
