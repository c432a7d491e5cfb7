/*
 * Lays out the header and footer of the department-manager assessment sheet in an HSSF workbook.
 * createHead adds a sheet named "sheetmanger" with an empty 18-pt title row merged across columns
 * 0–7, then a bold 12-pt row of eight column captions. The captions are a rank column followed by
 * dept, post, name, score, bonus, subtotal and reason, matching the AssessLead fields from
 * getReportFormManager. createFoot finds the sheet by that same name, so createHead(HSSFWorkbook)
 * must run first, and it appends a remark row after whatever rows exist.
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

public class ReportFormManagerStyleImpl implements ReportFormStyleInterface{
	
	/**
	 * 生成表头
	 * @param excel
	 */
	public void createHead(HSSFWorkbook excel){
		int indexRow = 0;
		HSSFSheet sheet = excel.createSheet("sheetmanger");
		HSSFRow row = sheet.createRow(0);
		HSSFCell cell = null;
		HSSFFont font = KingReeExcelTool.createFont((short) 18, "宋体", HSSFFont.BOLDWEIGHT_BOLD,excel);
		HSSFCellStyle style = KingReeExcelTool.createStyle(font,HSSFCellStyle.ALIGN_CENTER,excel);
		cell = row.createCell((short) 0);
		cell.setCellStyle(style);
		// Merges row 0 across columns 0–7 so the title spans all eight header columns. The title
		// cell is styled but given no text here.
		sheet.addMergedRegion(new Region(0,(short)0,0,(short)7));
		++indexRow;
		
		
		HSSFRow row2 = sheet.createRow(indexRow);
		HSSFFont font2 = KingReeExcelTool.createFont((short) 12, "宋体", HSSFFont.BOLDWEIGHT_BOLD,excel);
		HSSFCellStyle style2 = KingReeExcelTool.createStyle(font2,HSSFCellStyle.ALIGN_CENTER,excel);
		HSSFCell cell20 = (HSSFCell) row2.createCell((short)0);
		cell20.setCellStyle(style2);
		// Column 0 holds the ranking position, and columns 1–7 follow the data column order.
		cell20.setCellValue("绩效量化排名");
		
		HSSFCell cell21 = (HSSFCell) row2.createCell((short)1);
		cell21.setCellStyle(style2);
		cell21.setCellValue("部门");
		
		HSSFCell cell22 = (HSSFCell) row2.createCell((short)2);
		cell22.setCellStyle(style2);
		cell22.setCellValue("职位");
		
		HSSFCell cell23 = (HSSFCell) row2.createCell((short)3);
		cell23.setCellStyle(style2);
		cell23.setCellValue("姓名");
		
		HSSFCell cell24 = (HSSFCell) row2.createCell((short)4);
		cell24.setCellStyle(style2);
		cell24.setCellValue("考核评分");
		
		HSSFCell cell25 = (HSSFCell) row2.createCell((short)5);
		cell25.setCellStyle(style2);
		cell25.setCellValue("加分分值");
		
		HSSFCell cell26 = (HSSFCell) row2.createCell((short)6);
		cell26.setCellStyle(style2);
		cell26.setCellValue("考核分值小计");
		
		HSSFCell cell27 = (HSSFCell) row2.createCell((short)7);
		cell27.setCellStyle(style2);
		cell27.setCellValue("加分理由");
	}
	
	public void createHead(HSSFWorkbook excel, List data) {
		
	}
	/**
	 * 生成表尾
	 */
	public void createFoot(HSSFWorkbook excel) {
		HSSFSheet sheet = excel.getSheet("sheetmanger");
		// getLastRowNum is the zero-based index of the last row, so adding one places the remark
		// directly below any data rows written after the header.
		int indexRow = sheet.getLastRowNum();
		++indexRow;
		HSSFRow row = sheet.createRow((short)indexRow);
		HSSFFont font = KingReeExcelTool.createFont((short)12,"宋体",(short)HSSFFont.BOLDWEIGHT_BOLD,excel);
		HSSFCellStyle style = KingReeExcelTool.createStyle(font,HSSFCellStyle.ALIGN_CENTER,excel);
		HSSFCell cell = (HSSFCell)row.createCell((short)0);
		cell.setCellValue("备注:");
		cell.setCellStyle(style);
			
	}	
}
