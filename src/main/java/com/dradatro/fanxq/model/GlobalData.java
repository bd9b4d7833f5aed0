/*
 * Eagerly created, process-wide singleton holding the currently selected Subject; only a setter is
 * exposed.
 */
package com.dradatro.fanxq.model;

import com.dradatro.fanxq.model.contact.Subject;

/**
 * 全局数据
 */
public class GlobalData {
	private static GlobalData instance = new GlobalData();
	private Subject selectedSubject;

	public static GlobalData getInstance() {
		return instance;
	}

	public void setSelectedSubject(Subject subject) {
		this.selectedSubject = subject;
	}
}
