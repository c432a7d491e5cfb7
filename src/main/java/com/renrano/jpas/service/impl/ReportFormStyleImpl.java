/*
 * Builds a fixed bonus-assessment report layout on a sheet named "sheet1" with the HSSF API.
 * createHead creates the sheet and writes four header rows; createFoot later appends a total row,
 * a blank merged row and a signature row below whatever rows exist by then. The two methods share
 * only the sheet name, so createHead must run before createFoot, and any data rows belong between
 * the two calls. Both lay out eight columns, 0 through 7, which the wide merged regions span.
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
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;

/**
 * 
 * excel报表格式
 * */
public class ReportFormStyleImpl implements ReportFormStyleInterface{

	/**
	 * * 生成表格表头信息
	 */
	public void createHead(HSSFWorkbook excel) {

		// 定义行索引号
		int indexRow = 0;
		// 创建工作表
		HSSFSheet excelSheet = excel.createSheet("sheet1");
		
		//第一行 标题
		//定义行属性.
		HSSFRow tableHead = excelSheet.createRow((short) indexRow);

		HSSFFont tableHeadFont = KingReeExcelTool.createFont((short) 18, "宋体",
				HSSFFont.BOLDWEIGHT_BOLD, excel);
		// Fonts and styles come from the shared helper; this 18-point bold centred style is used
		// only for the title cell.
		HSSFCellStyle tableHeadStyle = KingReeExcelTool.createStyle(
				tableHeadFont, HSSFCellStyle.ALIGN_CENTER, excel);
		
		// 建立表头的格式.
		HSSFCell headCell = tableHead.createCell((short) 0);
		// The UTF-16 encoding is set before the value so the Chinese text is stored as 16-bit
		// characters by this HSSF cell API.
		headCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		// The title keeps the {0} and {1} placeholders as literal text; nothing in this method
		// fills in a year or month.
		headCell.setCellValue("{0}年{1}月部门奖金考核表");
		headCell.setCellStyle(tableHeadStyle);
		//合并单元格 7 表示合并到的最后一列.
		excelSheet.addMergedRegion(new Region(0,(short) 0,(short) 0, (short) 7));
		//行数的索引指向下一行.
		indexRow++;
		
		//第二行 被考核部门
		//定义行属性.
		HSSFRow secondRow = excelSheet.createRow((short) indexRow);
		//定义被考核部门字体和格式
		HSSFFont secFont = KingReeExcelTool.createFont((short) 12, "宋体", excel);
		HSSFCellStyle  secStyle = KingReeExcelTool.createStyle(
				secFont, HSSFCellStyle.ALIGN_LEFT, excel);
		
		headCell = secondRow.createCell((short) 0);
		headCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		headCell.setCellValue("被考核部门:");
		headCell.setCellStyle(secStyle);
		//合并单元格.
		excelSheet.addMergedRegion(new Region(1,(short) 0,(short) 1, (short) 7));
		
		//第三行 列属性.
		indexRow++;
		//定义行属性.
		HSSFRow thirRow = excelSheet.createRow(indexRow);
		HSSFFont thirFont = KingReeExcelTool.createFont((short) 12, "宋体",
				HSSFFont.BOLDWEIGHT_BOLD, excel);
		// One bordered, grey-filled, bold style is shared by every heading cell in rows 2 and 3.
		HSSFCellStyle  style = KingReeExcelTool.createStyle(thirFont, HSSFCellStyle.ALIGN_CENTER, excel);
		//设计背景色
		style.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
	    style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);  
	    //设置边框
	    style.setBorderBottom(HSSFCellStyle.BORDER_THIN);  
	    style.setBorderLeft(HSSFCellStyle.BORDER_THIN);  
	    style.setBorderRight(HSSFCellStyle.BORDER_THIN);  
	    style.setBorderTop(HSSFCellStyle.BORDER_THIN);
	    //设置边框的颜色
	    style.setTopBorderColor(HSSFColor.BLACK.index);
	    style.setRightBorderColor(HSSFColor.BLACK.index);
	    style.setLeftBorderColor(HSSFColor.BLACK.index);
	    style.setBottomBorderColor(HSSFColor.BLACK.index);
	    
		//设置合并单元格.
	    for(short i=0;i<5;i++){
	    	// Columns 0 to 4 each merge rows 2 and 3 vertically, so their headings fill two rows
	    	// while columns 5 to 7 split into sub-headings.
	    	excelSheet.addMergedRegion(new Region(indexRow,i,indexRow+1,i));
	    }
	    
	    
	    // In row 2, columns 5 to 7 merge under the single result heading; row 3 holds the three
	    // score sub-headings beneath it.
	    excelSheet.addMergedRegion(new Region(indexRow,(short) 5,indexRow,(short) 7));
	    
		HSSFCell thirCell = thirRow.createCell((short) 0);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核类别");
		thirCell = thirRow.createCell((short) 1);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核项目");
		thirCell = thirRow.createCell((short) 2);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核标准分");
		thirCell = thirRow.createCell((short) 3);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核方法");
		thirCell = thirRow.createCell((short) 4);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核部门");
		thirCell = thirRow.createCell((short) 5);
		thirCell.setCellStyle(style);
		thirCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		thirCell.setCellValue("考核结果");
		// Cells 6 and 7 get no text but still take the style, so the fill and border cover the
		// whole merged area, not just its first cell.
		thirCell = thirRow.createCell((short) 6);
		thirCell.setCellStyle(style);
		thirCell = thirRow.createCell((short) 7);
		thirCell.setCellStyle(style);
		
		//第四行 自评分 考核部门评分 公司考核分
		indexRow++;
		//定义行属性.
		HSSFRow forRow = excelSheet.createRow(indexRow);
		HSSFCell forCell = forRow.createCell((short) 5);
		forCell.setCellStyle(style);
		forCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		forCell.setCellValue("自评分");
		forCell = forRow.createCell((short) 6);
		forCell.setCellStyle(style);
		forCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		forCell.setCellValue("考核部门评分");
		forCell = forRow.createCell((short) 7);
		forCell.setCellStyle(style);
		forCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		forCell.setCellValue("公司考核分");
		
		// Row 3 cells 0 to 4 lie inside the vertical merges; creating them with the style gives
		// the lower halves their borders and fill.
		for(short i=0;i<=4;i++){
			forCell = forRow.createCell(i);
			forCell.setCellStyle(style);
		} 
	}

	
	/**
	 * * 生成表格页脚信息
	 */
	public void createFoot(HSSFWorkbook excel) {
		
		//添加页脚
		// 获取表格
		HSSFSheet excelSheet = excel.getSheet("sheet1");			
		//获取到最后一行.
		int indexRow = excelSheet.getLastRowNum();
		//行数索引下移一行.合计.
		indexRow++;
		//创建合计行
		HSSFRow footRow = excelSheet.createRow(indexRow);
				
		// Starting one past getLastRowNum puts the total row below the last row written, e.g.
		// header rows 0–3 plus ten data rows 4–13 put the total on row 14, merged over columns 0
		// and 1.
		excelSheet.addMergedRegion(new Region(indexRow,(short) 0,indexRow, (short) 1));
		//定义合计行的字体与格式.
		HSSFFont footFont = KingReeExcelTool.createFont((short) 12, "宋体", excel);

		HSSFCellStyle tableHeadStyle = KingReeExcelTool.createStyle(
				footFont, HSSFCellStyle.ALIGN_LEFT, excel);
		
		HSSFCell footCell = footRow.createCell((short)0);
		footCell.setCellStyle(tableHeadStyle);
		footCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		footCell.setCellValue("合计");
			
		//合并下一行
		indexRow++;
		// This row is merged across all eight columns, but no row or cell is created for it,
		// leaving a blank band before the signature row.
		excelSheet.addMergedRegion(new Region(indexRow,(short) 0,indexRow, (short) 7));
		
		//签字行.
		indexRow++;
		HSSFRow overRow = excelSheet.createRow(indexRow);
		HSSFFont secFont = KingReeExcelTool.createFont((short) 10, "宋体", excel);
		HSSFCellStyle  secStyle = KingReeExcelTool.createStyle(
				secFont, HSSFCellStyle.ALIGN_LEFT, excel);
		
		HSSFCell overCell = overRow.createCell((short)0);
		overCell.setCellStyle(secStyle);
		
		overCell.setEncoding(HSSFCell.ENCODING_UTF_16);
		// The runs of spaces in the text leave room for handwritten signatures and the date.
		overCell.setCellValue("公司奖金考核领导小组组长签字:        被考核部门负责人签字:         年  月  日");
		
	}


	public void createHead(HSSFWorkbook excel, List data) {
		
		
	}

}
