/*
 * Turns scores fetched through JPASService into JFreeChart category datasets and renders them as
 * 700 by 500 PNG files saved through ServletUtilities for the session, writing a matching HTML
 * image map to the given writer. The public dataset builders cover per-indicator scores of one
 * dept beside the average, one score per dept, one dept across evaluation periods, and every dept
 * across every period. Either generate method then draws any such dataset, as a 3D bar chart
 * through createChart or as a line chart through createLineChart, and returns the saved file name.
 * Service failures are rethrown as new JPASExceptions carrying the original's toString text.
 */
package com.renrano.jpas.action;

import com.renrano.jpas.JPASException;
import com.renrano.jpas.model.Dept;
import com.renrano.jpas.model.PaCfg;
import com.renrano.jpas.service.JPASService;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/*
 * Builds chart datasets and renders JFreeChart charts as PNG images
 * with image maps for the web pages.
 */
public class WebReport {

  /**
   * 生成柱状图, 保存为PNG并输出图像映射
   * @param session
   * @param pw
   * @param dataset
   * @param title
   * @return the saved file name
   */
  public static String generateBarChart(HttpSession session, PrintWriter pw,
  CategoryDataset dataset, String title) {
    // The rendering info collects the chart entities while the PNG is drawn, and those entities
    // become the areas of the image map.
    JFreeChart chart = createChart(dataset, title);
    ChartRenderingInfo info = new ChartRenderingInfo
        (new StandardEntityCollection());
    String filename = null;
    try {
      // On IOException the file name stays null, and the image map below is still written with
      // that null name.
      filename = ServletUtilities.saveChartAsPNG(chart, 700, 500, info, session);
    } catch (IOException ex) {
      ex.printStackTrace();
    }

    try {
      // The map is named after the chart file, so the page must reference that same name in the
      // image's usemap.
      ChartUtilities.writeImageMap(pw, filename, info);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return filename;
  }

  /**
   * Builds a vertical 3D bar chart with a legend and tooltips but no item URLs, then adjusts its
   * axis and bars.
   */
  private static JFreeChart createChart(CategoryDataset dataset, String title) {
    JFreeChart chart = ChartFactory.createBarChart3D(
            title,
            "", // domain axis label
            "值", // range axis label
            dataset, // data
            PlotOrientation.VERTICAL, // orientation
            true, // include legend
            true, // tooltips?
            false // URLs?
        );

    CategoryPlot plot = chart.getCategoryPlot();
    CategoryAxis axis = plot.getDomainAxis();
    // Category labels are tilted up by PI/8, that is 22.5 degrees, so long dept or indicator names
    // do not overlap.
    axis.setCategoryLabelPositions(CategoryLabelPositions.
            createUpRotationLabelPositions(Math.PI / 8.0));
    CategoryItemRenderer renderer = plot.getRenderer();
    renderer.setItemLabelsVisible(true);
    // The cast holds because the 3D bar chart's renderer is a BarRenderer subclass.
    BarRenderer barRenderer = (BarRenderer)renderer;
	// The maximum width is a fraction of the axis length, so with few categories each bar is
	// capped at 5 percent.
	barRenderer.setMaxBarWidth(0.05);

    return chart;
  }

  /**
   * 注释内容:创建数据集  机构下各指标的评价分图表
   * Returns the dataset.
   * @return The dataset.
   */
  public static CategoryDataset createDataset(String[] indiList,
  Long paCfg, String dept, JPASService jpass) throws NumberFormatException,JPASException {
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    Float score = new Float(0);
    Float avgScore = new Float(0);
    // For indiList {"3","5"}, the dataset gets two categories, the names of indicators 3 and 5,
    // each with a 机构分 and a 企业平均分 value; a non-numeric entry throws NumberFormatException out of
    // the method.
    for(int i = 0 ;i < indiList.length ;i++){
        String indiName = "";
        try{
            indiName = jpass.findIndicatorName(new Long(indiList[i]));
            score = jpass.findIndScore(paCfg,new Long(indiList[i]),dept);
            avgScore = jpass.findAvgInd(paCfg,new Long(indiList[i]));
        }catch(JPASException ex){
           // The new exception keeps only the original's text.
           throw new JPASException(ex.toString());
        }
        // Names are trimmed before use, and adding to an existing series and category replaces the
        // value, so two indicators with the same trimmed name share one category.
        dataset.addValue(score.floatValue(), "机构分", indiName.trim());
        dataset.addValue(avgScore.floatValue(),"企业平均分",indiName.trim());
    }
    return dataset;
  }
  /**
   * 注释内容:创建数据集  各机构的评价分图表
   * Returns the dataset.
   * @return The dataset.
   */
  public static CategoryDataset createDataset2(String[] depts,
   Long paCfg , JPASService jpass)
   throws JPASException{
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    try{
    for(int i = 0 ; i < depts.length ;i++){
        Dept dept = jpass.findDept(depts[i]);
        Float score = jpass.findDeptScore(paCfg,depts[i]);
        // A dept without a score is still plotted, with a zero bar.
        if(score == null){
            score = new Float("0");
        }
        // A single series, with one category per dept name in input order.
        dataset.addValue(score.floatValue(),"机构分",dept.getName().trim());
    }
    }catch(JPASException ex){
        throw new JPASException(ex.toString());
    }
    return dataset;
  }
  /**
   * 注释内容:创建数据集  各考评期间的单一机构评价分图表
   * Returns the dataset.
   * @return The dataset.
   */
  public static CategoryDataset createDataset3(String[] paCfgIds,
   String tDept , JPASService jpass)
   throws NumberFormatException,JPASException{
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    Float score =new Float(0);
    for(int i = 0 ;i <paCfgIds.length;i++){
    	PaCfg tPaCfg = new PaCfg();
    	try {
			// A non-numeric period id throws NumberFormatException out of the method, because only
			// JPASException is caught here.
			tPaCfg = jpass.findPacfg(new Long(paCfgIds[i]));
			score = jpass.findDeptScore(new Long(paCfgIds[i]),tDept);
		} catch (JPASException ex) {
			throw new JPASException(ex.toString());
		}
		if(score == null){
			score = new Float("0");
		}
        // Categories are period names in the order of paCfgIds.
        dataset.addValue(score.floatValue(),"机构分",tPaCfg.getName().trim());
    }
    return dataset;
  }

  // Chart example for 自由聚合报表
  private static CategoryDataset createLineDataset() {

    // Fixed sample data; it takes no arguments and is not called by any shown code.
    String series1 = "考核一";
    String series2 = "考核二";
    String series3 = "考核三";

    String category1 = "机构 1";
    String category2 = "机构 2";
    String category3 = "机构 3";
    String category4 = "机构 4";
    String category5 = "机构 5";
    String category6 = "机构 6";
    String category7 = "机构 7";
    String category8 = "机构 8";

    // Three series times eight categories gives 24 values.
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    dataset.addValue(1.0,series1,category1);
    dataset.addValue(4.0,series1,category2);
    dataset.addValue(3.0,series1,category3);
    dataset.addValue(5.0,series1,category4);
    dataset.addValue(5.0,series1,category5);
    dataset.addValue(7.0,series1,category6);
    dataset.addValue(7.0,series1,category7);
    dataset.addValue(8.0,series1,category8);

    dataset.addValue(5.0,series2,category1);
    dataset.addValue(7.0,series2,category2);
    dataset.addValue(6.0,series2,category3);
    dataset.addValue(8.0,series2,category4);
    dataset.addValue(4.0,series2,category5);
    dataset.addValue(4.0,series2,category6);
    dataset.addValue(2.0,series2,category7);
    dataset.addValue(1.0,series2,category8);

    dataset.addValue(4.0,series3,category1);
    dataset.addValue(3.0,series3,category2);
    dataset.addValue(2.0,series3,category3);
    dataset.addValue(3.0,series3,category4);
    dataset.addValue(6.0,series3,category5);
    dataset.addValue(3.0,series3,category6);
    dataset.addValue(4.0,series3,category7);
    dataset.addValue(3.0,series3,category8);


    return dataset;


  }
  /**
     * 注释内容:创建数据集  各机构在各考评期间的评价分图表
     * @param deptId
     * @param paCfgId
     * @param jpass
     * @return The dataset.
     */
    public static CategoryDataset createLineDataset(String[] deptId,
    String[] paCfgId,JPASService jpass)
    throws JPASException{
      // Each dept becomes a series (one line) and each period a category on the x axis.
      DefaultCategoryDataset dataset = new DefaultCategoryDataset();
      Float result = new Float(0);
      PaCfg paCfg = new PaCfg();
      Dept dept = new Dept();
      // Periods form the outer loop, so the same period is looked up again for every dept.
      for(int i = 0;i<paCfgId.length;i++){
          for(int j = 0;j<deptId.length;j++){
            try {
                paCfg = jpass.findPacfg(new Long(paCfgId[i]));
                dept = jpass.findDept(deptId[j]);
                result = jpass.findDeptScore(new Long(paCfgId[i]),deptId[j]);
            } catch(NumberFormatException ex){
                // A non-numeric period id skips that pair, which means every dept for that period
                // is skipped.
                continue;
            } catch (JPASException ex) {
                throw new JPASException(ex.toString());
            }
            // A missing score is plotted as 0.0 so that the line stays continuous.
            if(result==null)
             dataset.addValue(0.0,dept.getName().trim(),paCfg.getName().trim());
            else
                dataset.addValue(result.floatValue(),dept.getName().trim(),paCfg.getName().trim());
          }

      }
      return dataset;
    }

/**
 * A plain vertical line chart with an empty domain label, a legend and tooltips, and no URLs.
 */
private static JFreeChart createLineChart(  CategoryDataset categorydataset, String title)  {
	    String s1 = "";
	    String s3 = "值";
	    JFreeChart jfreechart = ChartFactory.createLineChart(title, s1, s3, categorydataset, PlotOrientation.VERTICAL, true, true, false);
	    return jfreechart;
	  }

	  /**
	   * Mirrors generateBarChart but has no label rotation or bar styling.
	   */
	  public static String generateLineChart(HttpSession session, PrintWriter printwriter,
		        CategoryDataset categorydataset, String title)  {
		    JFreeChart jfreechart = createLineChart(categorydataset, title);
		    ChartRenderingInfo chartrenderinginfo = new ChartRenderingInfo(new StandardEntityCollection());
		    String s = null;
		    // The IOException is printed, so the file name stays null if saving fails.
		    try  {
		      s = ServletUtilities.saveChartAsPNG(jfreechart, 700, 500, chartrenderinginfo, session);
		    } catch (IOException ioexception)  {
		      ioexception.printStackTrace();
		    }
		    try  {
		      ChartUtilities.writeImageMap(printwriter, s, chartrenderinginfo);
		    } catch (IOException ioexception2)  {
		      ioexception2.printStackTrace();
		    }
		    return s;
		  }

} // end class
