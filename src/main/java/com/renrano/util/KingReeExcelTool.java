/*
 * Builds and saves .xls workbooks through Apache POI's HSSF classes. A caller creates a workbook
 * and adds sheets, text-filled rows, fonts and cell styles to it, then writes it out with store.
 * Each sheet, row, font and style is made by the workbook or sheet passed in. Every helper is
 * static synchronized, so they all share the class lock and run one at a time.
 */
package com.renrano.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class KingReeExcelTool {
	// 同步创建一个excel
	public static synchronized HSSFWorkbook createExcel() {
		HSSFWorkbook excel = new HSSFWorkbook();
		return excel;
	}

	// 同步在一个Excel中建立一个新的SHEET
	public static synchronized HSSFSheet createSheet(String name, HSSFWorkbook excel) {
		return excel.createSheet(name);
	}
	// 同步在一个SHEET中创建一个新行

	public static synchronized HSSFRow createRow(short rowNum, HSSFSheet sheet) {
		HSSFRow row = sheet.createRow(rowNum);
		return row;
	}
	// 同步在一个SHEET中创建一个新行，并将集合中的对象按顺序写入一行的各个格子中
	
	public static synchronized HSSFRow createRow(short rowNum, List value,
			HSSFSheet sheet) {
		HSSFRow row = sheet.createRow(rowNum);
		// 利用集合的个数来建立足够多的格子
		for (int i = 0; i < value.size(); i++) {
			// Cells are filled left to right from index 0. Each element becomes a text cell
			// through toString, so a null element throws NullPointerException.
			HSSFCell cell = row.createCell((short) i);
			cell.setCellValue(value.get(i).toString());
		}
		return row;
	}
	// 同步生成一个Excel文件
	
	public static synchronized void store(String path, HSSFWorkbook excel)
			throws FileNotFoundException, IOException {
		File file = new File(path);
		// FileOutputStream creates or overwrites the file, and the finally block closes it even
		// when write fails.
		FileOutputStream out = new FileOutputStream(file);
		try {
			excel.write(out);
		} finally {
			out.close();
		}
	}
	// 同步建立一个字体，用来填写字体大小、填写字体类型、定义是否加粗
	
	public static synchronized HSSFFont createFont(short points,
			String fontType, short boldWeight, HSSFWorkbook excel) {
		HSSFFont font = excel.createFont();
		// 设置粗体
		font.setBoldweight(boldWeight);
		font.setFontHeightInPoints(points);
		font.setFontName(fontType);
		return font;
	}

	// 同步建立不加粗字体，用来填写字体大小、填写字体类型
	
	public static synchronized HSSFFont createFont(short points,
			String fontType, HSSFWorkbook excel) {
		HSSFFont font = excel.createFont();
		font.setFontHeightInPoints(points);
		font.setFontName(fontType);
		return font;
	}

	// 同步建立一个标准格式
	
	public static synchronized HSSFCellStyle createStyle(HSSFFont font,
			short alignment, HSSFWorkbook excel) {
		HSSFCellStyle style = excel.createCellStyle();
		// With a null font the style keeps the workbook's default font.
		if (font != null) {
			style.setFont(font);
		}
		// 设置水平对齐方式
		style.setAlignment(alignment);
		return style;
	}

	private static File file = new File("D:/JTest/gongye.xls");
	public static void main(String[] args) {
	}
}
