/*
 * Declares what a screen listing AppraisalContent items must offer: loading and toast feedback,
 * list filling, a count label, footer and list visibility, a source label, and getDataSize to read
 * back the item count.
 */
package com.pelmerex.daijia.driver.views;

import com.pelmerex.daijia.driver.bean.AppraisalContent;

import java.util.List;

public interface IAppraisalViewer {
	public void showLoading();
	public void hideLoading();
	public void showToast(String message);
	public void showToast(int res);
	public void initList(List<AppraisalContent> list);
	public void checkOut();
	public void setAppraisalCount(String message);
	public int getDataSize();
	/**
	 * 已经全部查询完成
	 * @param show
	 */
	public void changeFoot(boolean show);
	/**
	 * 没有评价显示提示
	 * @param visibility
	 */
	public void showListView(int visibility);
	public void setSource(String source);
}
