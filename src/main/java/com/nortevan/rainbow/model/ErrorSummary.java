/*
 * Holds one entry of the error list: a knowledge name and its error count as text, both set by the
 * constructor.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

/**
 * 我的错误集
 */
public class ErrorSummary implements BaseBean {
	public String knowledgeName;
	public String errorTimes;

	public ErrorSummary(String knowledgeName, String errorTimes) {
		this.knowledgeName = knowledgeName;
		this.errorTimes = errorTimes;
	}
}
