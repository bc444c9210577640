/*
 * Builds an AChartEngine pie chart intent from parallel arrays of values, colours and labels, with
 * the same settings as BudgetPieChart except that labels and legend are drawn at size 30 instead
 * of 18. It does not implement IDemoChart, so it cannot be placed in an IDemoChart array the way
 * BudgetPieChart is.
 */
package com.example.rworld.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class salesbarchart {

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  public String getName() {
    return "Budget chart";
  }

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  public String getDesc() {
    return "The budget per project for this year (pie chart)";
  }

  /**
   * Executes the chart demo.
   * 
   * @param context the context
   * @return the built intent
   */
public Intent execute(Context context, double[] chartvalue, int[] colorsvalue, String[] labelvalue) {
    double[] values = chartvalue;
    int[] colors = colorsvalue;
    
    CategorySeries distributionSeries = new CategorySeries("Sales");
 
    // Every index of chartvalue is also read from labelvalue and colorsvalue, so a shorter label
    // or colour array throws an ArrayIndexOutOfBoundsException.
    for (int i = 0; i < chartvalue.length; i++) {
      distributionSeries.add(labelvalue[i], values[i]);
    }
 
    DefaultRenderer defaultRenderer = new DefaultRenderer();
    defaultRenderer.setBackgroundColor(Color.BLACK);
 
    for (int i = 0; i < chartvalue.length; i++) {
      SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
      seriesRenderer.setColor(colors[i]);
 
      seriesRenderer.setDisplayChartValues(true);
      defaultRenderer.addSeriesRenderer(seriesRenderer);
    }
 
    defaultRenderer.setLabelsColor(Color.BLACK);
    defaultRenderer.setDisplayValues(true);
    defaultRenderer.setChartTitle("");
    defaultRenderer.setChartTitleTextSize(24);
    defaultRenderer.setZoomButtonsVisible(true);
    defaultRenderer.setLabelsTextSize(30);
    defaultRenderer.setLegendTextSize(30);
       
    // Both the series and the intent use the title "Sales"; with values 1, 1 and 2, the slices
    // take 25%, 25% and 50%.
    Intent intent = ChartFactory.getPieChartIntent(context, distributionSeries, defaultRenderer, "Sales");
 
    return intent;
  }
 
}
