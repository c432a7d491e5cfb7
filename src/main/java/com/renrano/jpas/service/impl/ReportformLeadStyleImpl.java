/*
 * Builds the layout for the department-leader performance score sheet, named "sheetlead", with the
 * HSSF API. createHead creates that sheet with a merged title row and a row of eight column
 * headings. createFoot appends a remarks row after the last row present. Because createFoot looks
 * the sheet up by name, createHead must run first, and rows written between the two calls sit
 * above the remarks row.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.service.ReportFormStyleInterface;
import com.renrano.util.KingReeExcelTool;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

/**
 * 
 * 部门领导的格式生成
 * */
public class ReportformLeadStyleImpl implements ReportFormStyleInterface {

	public void createFoot(HSSFWorkbook excel) {
		// 获取到表格
		HSSFSheet excelSheet = excel.getSheet("sheetlead");
		// 表格的最后一行
		int indexRow = excelSheet.getLastRowNum();
		// 保持indexRow 为该行.
		indexRow++;
		// The remarks row goes one below getLastRowNum, so with only the two header rows (0 and 1)
		// present it lands on row 2.
		HSSFRow row = excelSheet.createRow((short) indexRow);
		// 定义字体格式.
		HSSFFont font = KingReeExcelTool.createFont((short) 12, "宋体",
				HSSFFont.BOLDWEIGHT_BOLD, excel);
		HSSFCellStyle style = KingReeExcelTool.createStyle(font,
				HSSFCellStyle.ALIGN_CENTER, excel);
		// 创建一个Excel单元格
		HSSFCell cell = row.createCell((short) 0);
		cell.setCellValue("备注:");
		cell.setCellStyle(style);

	}

	public void createHead(HSSFWorkbook excel) {

		// 定义行索引号
		int indexRow = 0;
		// 创建工作表
		HSSFSheet excelSheet = excel.createSheet("sheetlead");

		// 第一行 标题
		// 定义行属性.
		HSSFRow tableHead = excelSheet.createRow(0);

		HSSFFont tableHeadFont = KingReeExcelTool.createFont((short) 18, "宋体",
				HSSFFont.BOLDWEIGHT_BOLD, excel);
		HSSFCellStyle tableHeadStyle = KingReeExcelTool.createStyle(
				tableHeadFont, HSSFCellStyle.ALIGN_CENTER, excel);

		// 建立表头的格式.
		HSSFCell headCell = tableHead.createCell((short) 0);
		// The title holds xx placeholders as literal text; no year or month is filled in here.
		headCell.setCellValue("部门领导xx年xx月度绩效考核积分表");
		headCell.setCellStyle(tableHeadStyle);
		// 合并单元格 7 表示合并到的最后一列.
		excelSheet.addMergedRegion(new Region(0, (short) 0, (short) 0, (short) 7));
		// 行数的索引指向下一行.
		indexRow++;

		// 第二行 列标题

		// 定义列标题字体和格式
		HSSFFont secFont = KingReeExcelTool.createFont((short) 12, "宋体",
				HSSFFont.BOLDWEIGHT_BOLD, excel);
		// A single bold, centred style is reused for all eight column headings in row 1, with no
		// border or fill set on it.
		HSSFCellStyle secStyle = KingReeExcelTool.createStyle(secFont,
				HSSFCellStyle.ALIGN_CENTER, excel);

		HSSFRow row = excelSheet.createRow(indexRow);
		HSSFCell cell = row.createCell((short) 0);
		cell.setCellStyle(secStyle);
		cell.setCellValue("绩效量化排名");
		cell = row.createCell((short) 1);
		cell.setCellStyle(secStyle);
		cell.setCellValue("部门");
		cell = row.createCell((short) 2);
		cell.setCellStyle(secStyle);
		cell.setCellValue("职位");
		cell = row.createCell((short) 3);
		cell.setCellStyle(secStyle);
		cell.setCellValue("姓名");
		cell = row.createCell((short) 4);
		cell.setCellStyle(secStyle);
		cell.setCellValue("考核评分");
		cell = row.createCell((short) 5);
		cell.setCellStyle(secStyle);
		cell.setCellValue("加分分值");
		cell = row.createCell((short) 6);
		cell.setCellStyle(secStyle);
		cell.setCellValue("考核分值小计");
		cell = row.createCell((short) 7);
		cell.setCellStyle(secStyle);
		cell.setCellValue("加分理由");

	}

	public void createHead(HSSFWorkbook excel, List data) {

	}

}
