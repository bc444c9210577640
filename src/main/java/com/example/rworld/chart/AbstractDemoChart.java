package com.example.rworld.chart;

/**
 * Base of the charts that ChartActivity can open.
 */
public abstract class AbstractDemoChart implements IDemoChart {
}
