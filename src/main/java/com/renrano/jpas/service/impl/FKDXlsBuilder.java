/*
 * Builds a one-sheet HSSF (.xls) feedback form: a header block with the employee and overall
 * scores, the scored assessment paper with department and company averages, an optional second
 * paper without averages, and a numbered advice list. createWorkBook threads a row index through
 * writeBaseInfo, writePaper twice and writeAdvice. Each writer increments the index before
 * creating its first row and returns the last row it filled, and the caller adds one more, which
 * leaves a blank row between sections. While writing, the writers record column widths in
 * columnMaxWidth through resetMaxWidth, and createWorkBook applies them only after all content
 * exists.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.dto.IndicatorScore;
import com.renrano.jpas.dto.PaperScore;
import com.renrano.jpas.dto.SortScore;
import com.renrano.jpas.model.Advice;
import com.renrano.jpas.model.Employee;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.model.Score2;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

/**
 * 创建反馈单xls文件
 * 
 */
public class FKDXlsBuilder {

	/**
	 * Formats every score with exactly two decimals, e.g. 3.5 becomes "3.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Column where every row starts; all column offsets below are relative to it, so with 0 the
	 * form spans columns 0 to 7.
	 */
	short startCellIndex = 0;

	/**
	 * Widest width seen per column, in POI units of 1/256 of a character; zero means no width was
	 * recorded for that column. It is never cleared, so widths accumulate across calls on one
	 * instance.
	 */
	int[] columnMaxWidth = new int[10];

	public HSSFWorkbook createWorkBook(PaCfg paCfg, Employee employee, PaperScore paperScore, Map indScoreMap, PaperScore mPaperScore, Score2 score2, List adviceList) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("fkd");
		int rowIndex = 0;
		rowIndex = writeBaseInfo(workbook, sheet, rowIndex, paCfg, employee, score2);
		rowIndex++;
		rowIndex = writePaper(workbook, sheet, rowIndex, paperScore, indScoreMap);
		rowIndex++;
		rowIndex = writePaper(workbook, sheet, rowIndex, mPaperScore, null);
		rowIndex++;
		// Row 0 stays empty because writeBaseInfo increments before writing its title at row 1.
		rowIndex = writeAdvice(workbook, sheet, rowIndex, adviceList);

		// 设置列宽
		for (int i = 0; i < columnMaxWidth.length; i++) {
			if (columnMaxWidth[i] == 0) {
				sheet.setColumnWidth((short) i, (short) (20 * 128));
			} else {
				sheet.setColumnWidth((short) i, (short) columnMaxWidth[i]);
			}
		}

		return workbook;
	}

	/**
	 * 建议
	 * 
	 * @param workbook
	 * @param sheet
	 * @param rowIndex
	 * @param adviceList
	 * @return
	 */
	private int writeAdvice(HSSFWorkbook workbook, HSSFSheet sheet, int rowIndex, List adviceList) {
		// The title spans eight columns, the full form width; with an empty list only this title
		// row is written and its index is returned.
		short cellIndex = startCellIndex;
		// 标题
		rowIndex++;
		HSSFRow row = sheet.createRow(rowIndex);
		HSSFCell cell = row.createCell(cellIndex);
		setTitleValue(workbook, cell, "建议列表");
		sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 7)));

		// 建议内容
		for (int i = 0; i < adviceList.size(); i++) {
			rowIndex++;
			row = sheet.createRow(rowIndex);
			cellIndex = startCellIndex;
			cell = row.createCell(cellIndex);
			// Evaluated left to right, so the addition happens before string concatenation and i =
			// 0 gives "1".
			setTextValue(workbook, cell, i + 1 + "");
			cellIndex++;
			cell = row.createCell(cellIndex);
			// List elements must be Advice instances, or this cast fails; the content is merged
			// across the remaining seven columns.
			setTextValue(workbook, cell, ((Advice) adviceList.get(i)).getContent(), HSSFCellStyle.ALIGN_LEFT);
			sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 6)));

		}

		return rowIndex;
	}

	/**
	 * 基本信息(标题有，个人信息，考核表得分)
	 */
	private int writeBaseInfo(HSSFWorkbook workbook, HSSFSheet sheet, int rowIndex, PaCfg paCfg, Employee employee, Score2 score2) {

		// Writes four rows (title, personal line, department line, score line) and returns the
		// index of the score line.
		short cellIndex = startCellIndex;
		// 标题
		rowIndex++;
		HSSFRow row = sheet.createRow(rowIndex);
		HSSFCell cell = row.createCell(cellIndex);
		setTitleValue(workbook, cell, paCfg.getName().trim());
		sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 7)));

		// 一行个人信息
		cellIndex = startCellIndex;
		rowIndex++;
		row = sheet.createRow(rowIndex);
		// 姓名
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "姓名");
		cellIndex++;
		cell = row.createCell(cellIndex);
		setHandwriteValue(workbook, cell, employee.getName().trim());
		// Names are measured as double-width text, while the id below is measured as single-width.
		resetMaxWidth(cellIndex, employee.getName().trim().length(), true);
		cellIndex++;
		// 编号
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "编号");
		cellIndex++;
		cell = row.createCell(cellIndex);
		setHandwriteValue(workbook, cell, employee.getId().trim());
		resetMaxWidth(cellIndex, employee.getId().trim().length(), false);
		cellIndex++;
		// 身份证号
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "身份证号");
		resetMaxWidth(cellIndex, "身份证号".length(), true);
		cellIndex++;
		cell = row.createCell(cellIndex);
		setHandwriteValue(workbook, cell, employee.getIcid().trim());
		// The id-card value is merged over three columns (5 to 7), so its recorded width is
		// divided by three: an 18-character value gives 6 * 256 = 1536 units for column 5.
		sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 2)));
		resetMaxWidth(cellIndex, employee.getIcid().trim().length() / 3, false);

		// 一行部门信息
		rowIndex++;
		row = sheet.createRow(rowIndex);
		cellIndex = startCellIndex;
		// 机构
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "机构");
		cellIndex++;
		cell = row.createCell(cellIndex);
		setHandwriteValue(workbook, cell, employee.getDept().getName().trim());
		resetMaxWidth(cellIndex, employee.getDept().getName().trim().length(), true);
		cellIndex++;
		// 职务
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "职务");
		cellIndex++;
		cell = row.createCell(cellIndex);
		setHandwriteValue(workbook, cell, employee.getPost().getName().trim());
		resetMaxWidth(cellIndex, employee.getPost().getName().trim().length(), true);
		cellIndex++;
		// 调整量
		cell = row.createCell(cellIndex++);
		setLabelValue(workbook, cell, "调整量");
		cell = row.createCell(cellIndex++);
		// A missing adjustment is shown as "0.00", whereas the missing scores below leave their
		// cells blank.
		setHandwriteValue(workbook, cell, df.format(score2.getIncrement() == null ? 0f : score2.getIncrement().floatValue()));

		// 一行得分信息
		cellIndex = startCellIndex;
		rowIndex++;
		row = sheet.createRow(rowIndex);
		// 定性考核表
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "定性考核表得分");
		resetMaxWidth(cellIndex, "定性考核表得分".length(), true);
		cellIndex++;
		cell = row.createCell(cellIndex);
		if (score2.getModPaperScore() != null) {
			setHandwriteValue(workbook, cell, df.format(score2.getModPaperScore().doubleValue()));
		} else {
			setHandwriteValue(workbook, cell, "");
		}
		cellIndex++;
		// 定量考核表
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "定量考核表得分");
		resetMaxWidth(cellIndex, "定量考核表得分".length(), true);
		cellIndex++;
		cell = row.createCell(cellIndex);
		if (score2.getHandinScore() != null) {
			setHandwriteValue(workbook, cell, df.format(score2.getHandinScore().doubleValue()));
		} else {
			setHandwriteValue(workbook, cell, "");
		}
		cellIndex++;
		// 综合分
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "综合分");
		cellIndex++;
		cell = row.createCell(cellIndex);
		if (score2.getModScore() != null) {
			setHandwriteValue(workbook, cell, df.format(score2.getModScore().doubleValue()));
		} else {
			setHandwriteValue(workbook, cell, "");
		}
		cellIndex++;
		// 等级
		cell = row.createCell(cellIndex);
		setLabelValue(workbook, cell, "等级");
		cellIndex++;
		cell = row.createCell(cellIndex);
		if (score2.getModGrade() != null) {
			setHandwriteValue(workbook, cell, score2.getModGrade().trim());
		} else {
			setHandwriteValue(workbook, cell, "");
		}

		return rowIndex;
	}

	/**
	 * 重置最大列宽
	 * 
	 * @param cellIndex
	 * @param length
	 * @param unicode
	 */
	private void resetMaxWidth(short cellIndex, int length, boolean unicode) {
		// Text is capped at 127 characters before the width is computed.
		if (length > 127) { // 能输入的最大字符数
			length = 127;
		}
		int width = 256 * length; // 每个字符宽256
		// Double-width text counts twice: "定性考核表得分" has 7 characters, giving 7 * 256 * 2 = 3584
		// units.
		width = width * (unicode ? 2 : 1);
		// Only widens a column, so the final width is the largest value any row asked for.
		if (columnMaxWidth[cellIndex] < width) {
			columnMaxWidth[cellIndex] = width;
		}
	}

	/**
	 * 输出考核表
	 */
	private int writePaper(HSSFWorkbook workbook, HSSFSheet sheet, int rowIndex, PaperScore paperScore, Map indScoreMap) {
		// Nothing is written for a null paper; the caller's own increment then adds an extra blank
		// row before the next section.
		if (paperScore == null) {
			return rowIndex;
		}
		// Called before getSortScores so the category rows follow the order that call sets.
		paperScore.sortSortScores();

		short cellIndex = startCellIndex;
		// 标题
		rowIndex++;
		HSSFRow row = sheet.createRow(rowIndex);
		HSSFCell cell = row.createCell(cellIndex);
		setTitleValue(workbook, cell, paperScore.getName());
		sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 7)));

		// 考核表表头
		cellIndex = startCellIndex;
		rowIndex++;
		row = sheet.createRow(rowIndex);
		// 分类
		cell = row.createCell(cellIndex);
		setHeaderValue(workbook, cell, "分类");
		cellIndex++;
		// 指标
		cell = row.createCell(cellIndex);
		setHeaderValue(workbook, cell, "指标");
		cellIndex++;
		// 指标描述
		cell = row.createCell(cellIndex);
		setHeaderValue(workbook, cell, "指标描述");
		// The description spans columns 2 and 3, so the score-value column starts at 4 and the
		// personal score at 5.
		sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 1)));
		cellIndex++;
		cellIndex++;
		// 分值
		cell = row.createCell(cellIndex);
		setHeaderValue(workbook, cell, "分值");
		cellIndex++;
		// 个人得分
		cell = row.createCell(cellIndex);
		setHeaderValue(workbook, cell, "个人得分");
		resetMaxWidth(cellIndex, "个人得分".length(), true);
		cellIndex++;
		// The average columns 6 and 7 appear only when a map is given; createWorkBook passes null
		// for the second paper.
		if (indScoreMap != null) {
			// 部门平均分
			cell = row.createCell(cellIndex);
			setHeaderValue(workbook, cell, "部门平均分");
			resetMaxWidth(cellIndex, "部门平均分".length(), true);
			cellIndex++;
			// 全企平均分
			cell = row.createCell(cellIndex);
			setHeaderValue(workbook, cell, "全企平均分");
			resetMaxWidth(cellIndex, "全企平均分".length(), true);
		}

		// 内容
		List sortScores = paperScore.getSortScores();
		for (int i = 0; i < sortScores.size(); i++) {
			SortScore sortScore = (SortScore) sortScores.get(i);
			List indScores = sortScore.getIndicatorScores();
			// 分类
			rowIndex++;
			row = sheet.createRow(rowIndex);
			cellIndex = startCellIndex;
			cell = row.createCell(cellIndex);
			setTextValue(workbook, cell, sortScore.getName().trim());
			// The category cell is merged downward over one row per indicator: three indicators
			// starting at row 10 merge rows 10 to 12 in the first column.
			sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex + indScores.size() - 1, cellIndex));
			resetMaxWidth(cellIndex, sortScore.getName().trim().length(), true);
			// 指标
			for (int j = 0; j < indScores.size(); j++) {
				if (j != 0) { // 第一个指标使用当前分类行显示
					rowIndex++;
					row = sheet.createRow(rowIndex);
				}
				IndicatorScore indicatorScore = (IndicatorScore) indScores.get(j);
				// 指标
				cellIndex = startCellIndex;
				cellIndex++;
				cell = row.createCell(cellIndex);
				setTextValue(workbook, cell, indicatorScore.getName().trim());
				// Indicator rows reuse the category's row for the first indicator, so column 0 is
				// written only once per category.
				resetMaxWidth(cellIndex, indicatorScore.getName().trim().length(), true);

				cellIndex++;
				// 指标描述
				cell = row.createCell(cellIndex);
				setTextValue(workbook, cell, indicatorScore.getDesc(), HSSFCellStyle.ALIGN_LEFT);
				sheet.addMergedRegion(new Region(rowIndex, cellIndex, rowIndex, (short) (cellIndex + 1)));
				// The description always records ten double-width characters (5120 units) whatever
				// its length, because the cell wraps text instead.
				resetMaxWidth(cellIndex, 10, true);
				cellIndex++;
				cellIndex++;
				// 分值
				cell = row.createCell(cellIndex);
				// Plain float-to-string conversion, so a value of 5 shows as "5.0", not through
				// the two-decimal format.
				setTextValue(workbook, cell, indicatorScore.getViewScale().floatValue() + "");
				cellIndex++;
				// 分数
				cell = row.createCell(cellIndex);
				// A missing score leaves a blank centered cell rather than "0.00".
				if (indicatorScore.getScore() != null) {
					setHandwriteValue(workbook, cell, df.format(indicatorScore.getScore().doubleValue()));
				} else {
					setHandwriteValue(workbook, cell, "");
				}

				if (indScoreMap != null) {
					// Average values are looked up by indicator id: index 1 of the stored array
					// holds the department average and index 2 the company average, both Floats.
					// If an indicator has no entry, its average cells are not created at all.
					Object[] indicatorValues = (Object[]) indScoreMap.get(indicatorScore.getId()); // 指标值
					if (indicatorValues != null) {
						// 部门平均分
						cellIndex++;
						cell = row.createCell(cellIndex);
						setHandwriteValue(workbook, cell, df.format(((Float) indicatorValues[1]).doubleValue()));
						// 全企平均分
						cellIndex++;
						cell = row.createCell(cellIndex);
						setHandwriteValue(workbook, cell, df.format(((Float) indicatorValues[2]).doubleValue()));
					}
				}
			}
		}

		return rowIndex;
	}

	// 以下为设置单元格值（文本、手写等）

	/**
	 * 标题，手动取中
	 */
	private static void setTitleValue(HSSFWorkbook workbook, HSSFCell cell, String value) {
		// Titles default to centered alignment over their merged region.
		setTitleValue(workbook, cell, value, HSSFCellStyle.ALIGN_CENTER);
	}

	/**
	 * 标题
	 */
	private static void setTitleValue(HSSFWorkbook workbook, HSSFCell cell, String value, short align) {
		// Each call creates a new style and font, so no cell shares formatting with another;
		// titles use a 16-point font.
		HSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(align);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 16);
		cellStyle.setFont(font);
		cell.setCellStyle(cellStyle);
		initCell(cell);
		cell.setCellValue(trim(value));
	}

	/**
	 * 标签，靠右放
	 */
	private static void setLabelValue(HSSFWorkbook workbook, HSSFCell cell, String value) {
		// Labels sit right-aligned so they read next to the value cell to their right.
		HSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 10);
		cellStyle.setFont(font);
		cell.setCellStyle(cellStyle);
		initCell(cell);
		cell.setCellValue(trim(value));
	}

	/**
	 * 文本
	 */
	private static void setTextValue(HSSFWorkbook workbook, HSSFCell cell, String value) {
		setTextValue(workbook, cell, value, HSSFCellStyle.ALIGN_LEFT);
	}

	/**
	 * 文本
	 */
	private static void setTextValue(HSSFWorkbook workbook, HSSFCell cell, String value, short align) {
		// Body text uses a 10-point font and wraps within the cell width.
		HSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(align);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 10);
		cellStyle.setFont(font);
		cellStyle.setWrapText(true); // 自动换行
		cell.setCellStyle(cellStyle);
		initCell(cell);
		cell.setCellValue(trim(value));
	}

	/**
	 * 手写
	 */
	private static void setHandwriteValue(HSSFWorkbook workbook, HSSFCell cell, String value) {
		// Filled-in values are centered, italic and wrapped, which sets them apart from labels.
		HSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 10);
		font.setItalic(true); // 斜体
		cellStyle.setFont(font);
		cellStyle.setWrapText(true); // 自动换行
		cell.setCellStyle(cellStyle);
		initCell(cell);
		cell.setCellValue(trim(value));
	}

	/**
	 * 表头
	 */
	private static void setHeaderValue(HSSFWorkbook workbook, HSSFCell cell, String value) {
		// Headers are centered on a solid 50% grey background.
		HSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		HSSFFont font = workbook.createFont();
		font.setFontHeightInPoints((short) 10);
		cellStyle.setFont(font);
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND); // 添充背景色
		cellStyle.setFillForegroundColor(HSSFColor.GREY_50_PERCENT.index);
		cell.setCellStyle(cellStyle);
		initCell(cell);
		cell.setCellValue(trim(value));
	}

	/** 初始化单元格 */
	private static void initCell(HSSFCell cell) {
		// Stores the string as UTF-16 so Chinese text is kept in this older HSSF cell API.
		cell.setEncoding(HSSFCell.ENCODING_UTF_16); // 双字节编码
	}

	// 以下为字符串工具类

	/** 去掉字符串的前后空格 */
	private static String trim(String value) {
		// A null value passes through as null instead of failing on trim.
		return value == null ? null : value.trim();
	}
}
