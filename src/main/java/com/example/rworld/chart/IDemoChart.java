package com.example.rworld.chart;

import android.content.Context;
import android.content.Intent;

/**
 * execute takes three parallel arrays, matched by index: value, color and label for each slice.
 * colors and labels need at least as many entries as values.
 */
public interface IDemoChart {

  /** The name of bundle intent param. */
  String NAME = "name";

  /** The name of bundle intent param. */
  String DESC = "desc";

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  String getName();

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  String getDesc();

  /**
   * Executes the chart demo.
   * 
   * @param context the context
   * @return the built intent
   */
Intent execute(Context context,double[] chartvalue,int[] colorsvalue,String[] labelvalue);
}
