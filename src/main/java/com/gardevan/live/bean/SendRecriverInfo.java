/*
 * Two-string body, group id and like count, for a message sent to one receiver.
 */
package com.gardevan.live.bean;

/**
 * 送礼点赞消息 (liveRoomLike), 发给直播间机器人
 */
public class SendRecriverInfo {

    public String groupID;
    public String likeNum;
}
