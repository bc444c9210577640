/*
 * Turns parallel arrays of values, colours and labels into an AChartEngine pie chart intent. Each
 * value becomes one slice, coloured and labelled by the entries at the same index.
 */
package com.example.rworld.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class BudgetPieChart extends AbstractDemoChart {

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
    // labelvalue and colorsvalue must be at least as long as chartvalue, because both loops index
    // them by chartvalue's positions; an empty chartvalue gives a chart with no slices.
    double[] values = chartvalue;
    int[] colors = colorsvalue;
    
    CategorySeries distributionSeries = new CategorySeries("Sales");
 
    for (int i = 0; i < chartvalue.length; i++) {
      // Each slice's size is its share of the total, so values 10 and 30 become slices of 25% and
      // 75%.
      distributionSeries.add(labelvalue[i], values[i]);
    }
 
    DefaultRenderer defaultRenderer = new DefaultRenderer();
    defaultRenderer.setBackgroundColor(Color.BLACK);
 
    for (int i = 0; i < chartvalue.length; i++) {
      SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
      // Renderers are matched to series entries by order of addition, so the i-th colour paints
      // the i-th slice.
      seriesRenderer.setColor(colors[i]);
 
      seriesRenderer.setDisplayChartValues(true);
      defaultRenderer.addSeriesRenderer(seriesRenderer);
    }
 
    defaultRenderer.setLabelsColor(Color.BLACK);
    defaultRenderer.setDisplayValues(true);
    defaultRenderer.setChartTitle("");
    defaultRenderer.setChartTitleTextSize(24);
    defaultRenderer.setZoomButtonsVisible(true);
    defaultRenderer.setLabelsTextSize(18);
    defaultRenderer.setLegendTextSize(18);
       
    Intent intent = ChartFactory.getPieChartIntent(context, distributionSeries, defaultRenderer, "Sales");
 
    return intent;
  }
 
}
