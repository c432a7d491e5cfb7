/*
 * Writes the header block of a monthly summary into a new sheet of an HSSF workbook, with three
 * fixed columns, one column per indicator and a final score column. Only createHead(wb, indList)
 * does work; the other two interface methods are empty. Rows are built top to bottom through
 * indexRow: a merged title, a row of department and post labels, then three heading rows. In those
 * three rows the fixed headings are merged to span all three, while indicator names and full marks
 * fill the lower two.
 */
package com.renrano.jpas.service.impl;

import com.renrano.jpas.model.Indicator;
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

public class ReportFormFiveStyleImpl implements ReportFormStyleInterface {
    public ReportFormFiveStyleImpl() {
    }

    public void createFoot(HSSFWorkbook excel) {
    }

    public void createHead(HSSFWorkbook wb) {
    }

    public void createHead(HSSFWorkbook wb, List indList) {

        int indexRow = 0;
        int count = indList.size();
        HSSFCell cell = null;

        HSSFSheet sheet = wb.createSheet("sheet1");
        HSSFRow row = sheet.createRow( (short) 0);

        HSSFFont font_t = KingReeExcelTool.createFont( (short) 18, "宋体",
                ( (short) HSSFFont.BOLDWEIGHT_BOLD), wb);
        HSSFCellStyle style_t = KingReeExcelTool.createStyle(font_t, HSSFCellStyle.
                ALIGN_CENTER, wb);

        cell = row.createCell( (short) 0);
        // The title is written with its {0} and {1} placeholders as literal text.
        cell.setCellValue("一线员工{0}年{1}月度绩效考核汇总表");
        cell.setCellStyle(style_t);

        // Merges row 0 from column 0 to 3 + count, the score column; with four indicators that is
        // columns 0 to 7.
        sheet.addMergedRegion(new Region(indexRow, (short) 0, indexRow,
                                         (short) (3 + count)));

        // Two increments leave row 1 without any cells, a blank line under the title.
        indexRow++; //第1行
        indexRow++; //第2行
        HSSFRow row2 = sheet.createRow( (short) indexRow);

        HSSFFont font2 = KingReeExcelTool.createFont( (short) 12, "宋体", wb);
        HSSFCellStyle style2 = KingReeExcelTool.createStyle(font2,
                HSSFCellStyle.ALIGN_CENTER, wb);

        HSSFCell cel20 = row2.createCell( (short) 0);
        cel20.setCellValue("部门：");
        cel20.setCellStyle(style2);

        HSSFCell cel21 = row2.createCell( (short) 1);
        cel21.setCellValue("岗位：");
        cel21.setCellStyle(style2);

        indexRow++; //第3行
        // A fresh style is made because the row 2 labels share the first one; adding borders to
        // that style would also border those labels.
        style2 = KingReeExcelTool.createStyle(font2, HSSFCellStyle.ALIGN_CENTER,
                                              wb);

        style2.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style2.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style2.setBorderRight(HSSFCellStyle.BORDER_THIN);
        style2.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style2.setTopBorderColor(HSSFColor.BLACK.index);
        style2.setRightBorderColor(HSSFColor.BLACK.index);
        style2.setLeftBorderColor(HSSFColor.BLACK.index);
        style2.setBottomBorderColor(HSSFColor.BLACK.index);

        HSSFRow row3 = sheet.createRow( (short) indexRow);
        HSSFCell cel30 = row3.createCell( (short) 0);
        cel30.setCellValue("绩效量化排名");
        cel30.setCellStyle(style2);

        HSSFCell cel31 = row3.createCell( (short) 1);
        cel31.setCellValue("工号");
        cel31.setCellStyle(style2);

        HSSFCell cel32 = row3.createCell( (short) 2);
        cel32.setCellValue("姓名");
        cel32.setCellStyle(style2);

        HSSFCell cel33 = row3.createCell( (short) 3);
        cel33.setCellValue("生产作业量指标");
        cel33.setCellStyle(style2);

        // These cells carry only the border style, so the merged heading area is outlined even
        // where no value is written.
        for (int i = 0; i < count; i++) {
            cell = row3.createCell( (short) (i + 4));
            cell.setCellStyle(style2);
        }

        HSSFFont font3 = KingReeExcelTool.createFont( (short) 10, "宋体", wb);
        HSSFCellStyle style3 = KingReeExcelTool.createStyle(font3,
                HSSFCellStyle.ALIGN_LEFT, wb);
        style3.setBorderBottom(HSSFCellStyle.BORDER_THIN);
        style3.setBorderLeft(HSSFCellStyle.BORDER_THIN);
        style3.setBorderRight(HSSFCellStyle.BORDER_THIN);
        style3.setBorderTop(HSSFCellStyle.BORDER_THIN);
        style3.setTopBorderColor(HSSFColor.BLACK.index);
        style3.setRightBorderColor(HSSFColor.BLACK.index);
        style3.setLeftBorderColor(HSSFColor.BLACK.index);
        style3.setBottomBorderColor(HSSFColor.BLACK.index);

        // This call writes the score heading with style3 in the last column, the column the loop
        // above also reached.
        HSSFCell cel34 = row3.createCell( (short) (3 + count));
        cel34.setCellValue("考核分值");
        cel34.setCellStyle(style3);

        // With four indicators, columns 0 to 2 span rows 3 to 5, the production heading spans
        // columns 3 to 6 of row 3, and the score heading in column 7 spans rows 3 and 4, leaving
        // row 5 of that column for the full mark of 100.
        sheet.addMergedRegion(new Region(indexRow, (short) 0, indexRow + 2,
                                         (short) 0));
        sheet.addMergedRegion(new Region(indexRow, (short) 1, indexRow + 2,
                                         (short) 1));
        sheet.addMergedRegion(new Region(indexRow, (short) 2, indexRow + 2,
                                         (short) 2));
        sheet.addMergedRegion(new Region(indexRow, (short) 3, indexRow,
                                         (short) (3 + count - 1)));
        sheet.addMergedRegion(new Region(indexRow, (short) (3 + count),
                                         indexRow + 1, (short) (3 + count)));

        indexRow++; //第4行

        HSSFRow row4 = sheet.createRow( (short) indexRow);

        // Rows 4 and 5 still get bordered cells under the merged fixed columns, so their borders
        // draw in every row.
        for (short i = 0; i < 3; i++) {
            cell = row4.createCell(i);
            cell.setCellStyle(style3);
        }
        for (int i = 0; i < count; i++) {
            HSSFCell cel42 = row4.createCell( (short) (i + 3));
            Indicator ind = (Indicator) indList.get(i);
            cel42.setCellValue(ind.getName().trim());
            cel42.setCellStyle(style3);
        }

        cell = row4.createCell( (short) (3 + count));
        cell.setCellStyle(style3);
        indexRow++; //第5行
        HSSFRow row5 = sheet.createRow( (short) indexRow);
        for (short i = 0; i < 3; i++) {
            cell = row5.createCell(i);
            cell.setCellStyle(style3);
        }
        for (int i = 0; i < count; i++) {
            HSSFCell cell52 = row5.createCell( (short) (i + 3));
            Indicator ind = (Indicator) indList.get(i);

            // Each indicator's full mark is the full-mark label followed by its scale as text, in
            // the same column as its name one row above.
            cell52.setCellValue("满分" + ind.getScale().toString().trim());
            cell52.setCellStyle(style3);
        }
        //最后一单元格
        HSSFCell cell53 = row5.createCell( (short) (3 + count));
        cell53.setCellValue("满分100分");
        cell53.setCellStyle(style3);

    }
}
