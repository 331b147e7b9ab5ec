package com.norbeto.pdahelper;

import com.norbeto.pdahelper.exception.HelperException;

/**
 * <b>概述</b>：<br>
 * <li>让其他应用需要获取数据的时候要实现该类,该接口用于实现接收已发送、未发送和得到网络代码的操作,方法内
 * 千万不要写太复杂的操作,也不要写需要使用异步的操作!</li><br>
 */
public interface PdaHelperExternal {
	/**
	 * 统计当前未发送数量
	 * @throws HelperException
	 */
	public int statisticsUnsentCount() throws HelperException;
	/**
	 * 统计当前发送成功的数量
	 * @throws HelperException
	 */
	public int statisticsSentCount() throws HelperException;
	/**
	 * 得到网络代码
	 * @throws HelperException
	 */
	public String getNetCode() throws HelperException;
}
