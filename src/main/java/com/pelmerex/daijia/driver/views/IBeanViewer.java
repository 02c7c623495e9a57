/*
 * Declares a single callback, showNetError, for network failures.
 */
package com.pelmerex.daijia.driver.views;

/**
 * 这里是所有java bean的view的父接口
 */
public interface IBeanViewer {
	public void showNetError();
}
