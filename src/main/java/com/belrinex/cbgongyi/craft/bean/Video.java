/*
 * Read-only holder for one server answer: a status code, a show id, a name and a playback URL,
 * with getters but no setters.
 */
package com.belrinex.cbgongyi.craft.bean;

/**
 * 服务器返回的视频数据, code 为 0 时才有视频
 */
public class Video {
    private int code;
    private Long videoShowId;
    private String name;
    private String videoURL;

    public int getCode() {
        return code;
    }

    public Long getVideoShowId() {
        return videoShowId;
    }

    public String getName() {
        return name;
    }

    public String getVideoURL() {
        return videoURL;
    }
}
