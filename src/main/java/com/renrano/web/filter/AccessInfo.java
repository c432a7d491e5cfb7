package com.renrano.web.filter;

import java.util.Date;

/**
 * maxCount and period are static, so AntiFlush.init sets them for every IP at once.
 */
class AccessInfo {
	static int maxCount = 10000;
	static int period = 50; // 判定为flush的时间间隔
	String ip;
	Date start;
	int accCount = 1;

	public AccessInfo(String ip, Date start) {
		this.ip = ip;
		this.start = start;
	}

	public void addAccCount() {
		this.accCount = accCount + 1;
	}

	/**
	 * @param now
	 *            访问时间
	 * @return 访问次数超过maxCount时为true
	 */
	public boolean isFlushing(Date now) {
		// The limit is checked before the window reset, and a reset sets the count to 1 so that
		// the current request is counted.
		if (accCount > maxCount) {
			return true;
		} else if (now.getTime() - start.getTime() > period) {
			// 时间超过period毫秒，所有设置重新开始计数
			this.start = now;
			this.accCount = 1;
		}
		return false;
	}
}
