/*
 * Income query response holding the total, settled, today's and unsettled amounts as strings, plus
 * a list of settled orders. The remaining response fields come from ResposneBean.
 */
package com.pelmerex.daijia.driver.bean.Response;

import com.pelmerex.daijia.driver.bean.SettledOrder;

import java.util.List;

/**
 * 查询收益
 *
 */
public class IncomeResponse extends ResposneBean{
	//累计总收益
	private String totalIncome;
	//已结算金额
	private String settledIncome;
	//本日收益
	private String todayIncome;
	//未结算金额
	private String notSettledIncome;
	//分页总数
	private String pagingSum;
	private List<SettledOrder> settledOrderList;
	
	/**
	 * Amounts stay as the strings received, so any arithmetic or comparison requires the caller to
	 * parse them first.
	 */
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getSettledIncome() {
		return settledIncome;
	}
	public void setSettledIncome(String settledIncome) {
		this.settledIncome = settledIncome;
	}
	public String getTodayIncome() {
		return todayIncome;
	}
	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}
	public String getNotSettledIncome() {
		return notSettledIncome;
	}
	public void setNotSettledIncome(String notSettledIncome) {
		this.notSettledIncome = notSettledIncome;
	}
	public List<SettledOrder> getSettledOrderList() {
		return settledOrderList;
	}
	/**
	 * Stores the list reference it is given, so later changes to that list also show through
	 * getSettledOrderList.
	 */
	public void setSettledOrderList(List<SettledOrder> settledOrderList) {
		this.settledOrderList = settledOrderList;
	}
	
	
}
