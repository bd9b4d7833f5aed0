/*
 * Plain holder pairing a subject's numeric id with its display name, both set in the constructor.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 首页专题
 */
public class Subject {
	public int video_subject_id;
	public String video_subject_name;

	public Subject(int video_subject_id, String video_subject_name) {
		this.video_subject_id = video_subject_id;
		this.video_subject_name = video_subject_name;
	}
}
