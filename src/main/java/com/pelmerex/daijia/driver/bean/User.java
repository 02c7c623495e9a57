package com.pelmerex.daijia.driver.bean;

/**
 * 登陆的司机
 */
public class User {
}
