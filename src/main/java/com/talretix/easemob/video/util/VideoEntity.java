package com.talretix.easemob.video.util;

/**
 * Plain holder for one video's id, size, title, duration and url.
 */
public class VideoEntity {
	public int id;// videoId
	public int size;// 视频大小
	public String title;// 视频标题
	public int duration;// 视频时长
	public String url;
}
