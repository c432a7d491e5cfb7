/*
 * Static helpers that split a separated string into trimmed, non-empty items, parse those items as
 * Long values, join Long values back with a separator, and pad a string to a fixed width;
 * toLongArray is built on the splitter and no state is shared.
 */
package com.renrano.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 按分隔符拆分字符串，去掉空项
	 */
	public static String[] toNoEmptyItemArray(String str, String separator) {
		// A null string gives null, not an empty array; toLongArray turns that into an empty
		// array.
		if (str == null) {
			return null;
		}
		List items = new ArrayList();
		int start = 0;
		int end;
		// Example with ",": " 1,,2 " yields " 1", "" and the tail "2 ", so the result is ["1",
		// "2"].
		while ((end = str.indexOf(separator, start)) >= 0) {
			addNoEmpty(items, str.substring(start, end));
			start = end + separator.length();
		}
		addNoEmpty(items, str.substring(start));
		return (String[]) items.toArray(new String[items.size()]);
	}

	private static void addNoEmpty(List items, String item) {
		if (item.trim().length() > 0) {
			items.add(item.trim());
		}
	}

	/**
	 * 把 "1,2,3" 形式的字符串转为 Long 数组
	 */
	public static Long[] toLongArray(String str, String separator) {
		String[] items = toNoEmptyItemArray(str, separator);
		if (items == null) {
			return new Long[0];
		}
		Long[] result = new Long[items.length];
		for (int i = 0; i < items.length; i++) {
			result[i] = new Long(items[i]);
		}
		return result;
	}

	/**
	 * 把 Long 数组用分隔符连接为字符串，null 项跳过
	 */
	public static String longArrayToString(Long[] values, String separator) {
		StringBuffer sb = new StringBuffer();
		if (values == null) {
			return sb.toString();
		}
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null) {
				continue;
			}
			// The separator goes only before the second and later values, so [1, null, 3] joined
			// with "," gives "1,3".
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * 用 fill 把 str 补足到 |length| 位：length 为正时在左边补（右对齐），为负时在右边补（左对齐）
	 */
	public static String fixFill(String str, String fill, int length) {
		StringBuffer sb = new StringBuffer(str == null ? "" : str);
		int width = Math.abs(length);
		// A positive length pads on the left, so fixFill("7", "0", 3) gives "007"; a fill of
		// several characters can pass the width.
		while (sb.length() < width) {
			if (length > 0) {
				sb.insert(0, fill);
			} else {
				sb.append(fill);
			}
		}
		return sb.toString();
	}
}
