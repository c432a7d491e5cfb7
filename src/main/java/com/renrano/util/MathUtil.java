/*
 * Renders a BigDecimal as text rounded to a given scale, returning "0" for null.
 */
package com.renrano.util;

import java.math.BigDecimal;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class MathUtil {
	/**
	 * The logger.
	 */
	private static Logger log = LogManager.getLogger(MathUtil.class);

	public static String exactMathPiont(int scale, BigDecimal value) {
		String res = "0";
		try {
			// Dividing by one only rescales: at scale 2, 2.675 gives "2.68" and 5 gives "5.00".
			BigDecimal one = new BigDecimal("1");

			if (value == null) {
				return "0";
			}

			// 按指定小数位数四舍五入（ROUND_HALF_UP）
			res = (value.divide(one, scale, 4)).toString();
		} catch (ArithmeticException ex) {
			log.info(ex);
		}
		return res;
	}
}
