/*
 * Event reporting new watch counts for a video and for its teacher. The public int fields are all
 * filled by build, which is the way instances are made here.
 */
package com.dradatro.fanxq.bean;

public class VideoWatchCountChangedEvent extends BaseEvent {
    public int videoId;
    public int watchCount;
    public int teacherId;
    public int teacherPlayTimes;

    public static VideoWatchCountChangedEvent build(int videoId, int watchCount,
                                                    int teacherId, int teacherPlayTimes) {
        VideoWatchCountChangedEvent event = new VideoWatchCountChangedEvent();
        // The key is the video id as text, so all events for one video share a key. For example,
        // videoId 42 gives eventKey "42".
        event.eventKey = String.valueOf(videoId);
        event.videoId = videoId;
        event.watchCount = watchCount;
        event.teacherId = teacherId;
        event.teacherPlayTimes = teacherPlayTimes;
        return event;
    }
}
