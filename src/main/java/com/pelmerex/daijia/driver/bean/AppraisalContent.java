/*
 * Holds one customer review as Gson parses it from the evaluationList array; all three fields stay
 * strings, the grade included.
 */
package com.pelmerex.daijia.driver.bean;

/**
 * 客户评价
 *
 */
public class AppraisalContent {
	//评价内容
	private String evaluationContent;
	//评价时间
	private String createDate;
	//评分
	private String evaluationGrade;

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEvaluationGrade() {
		return evaluationGrade;
	}

}
