/*
 * Tallies how often each non-empty string key is seen and marks a key as used once its count is
 * read. keyIsUseable then reports false for that key until cleanKeyFlag clears the marks.
 */
package com.renrano.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ValueCount extends ArrayList {
	private static final long serialVersionUID = -3936249913040705979L;

	private Map innerMap = new HashMap();

	private Set usedKey = new HashSet();

	/**
	 * 设置某一值的出现次数
	 * 
	 * @param key
	 */
	public void setCount(String key) {
		// Null and empty keys are ignored; calling setCount("a") twice leaves a count of 2.
		if (key == null || "".equals(key)) {
			return;
		}
		if (innerMap.containsKey(key)) {
			int i = ((Integer) innerMap.get(key)).intValue();
			i++;
			innerMap.put(key, new Integer(i));
		} else {
			innerMap.put(key, new Integer(1));
		}
	}

	/**
	 * 获得某一值统计出现的次数 调了该方法就将该key定为已使用标志
	 * 
	 * @param key
	 * @return 出现次数
	 */
	public int getCount(String key) {
		// An unknown key returns 0 and is not marked used.
		if (innerMap.get(key) == null) {
			return 0;
		}
		int count = ((Integer) innerMap.get(key)).intValue();
		usedKey.add(key);
		return count;
	}

	/**
	 * 判断key值是否可用
	 * 
	 * @param key
	 * @return true 说明可用
	 */
	public boolean keyIsUseable(String key) {
		if (usedKey.contains(key) || key == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 清空key值使用标志
	 * 
	 */
	public void cleanKeyFlag() {
		usedKey.clear();
	}

	public Set getUsedKey() {
		// Returns the live set, so changes made by the caller affect keyIsUseable.
		return usedKey;
	}
}
