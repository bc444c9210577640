// Stand-in for achartengine's DefaultRenderer (not served by any registry): the chart-wide
// settings that PieChartActivity draws with and the slice renderers, in slice order. Title, label
// and zoom settings are taken and not drawn.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer implements Serializable {
	private int mBackgroundColor;
	private boolean mDisplayValues;
	private float mLegendTextSize;
	private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();

	public void setBackgroundColor(int color) { mBackgroundColor = color; }
	public int getBackgroundColor() { return mBackgroundColor; }
	public void setDisplayValues(boolean display) { mDisplayValues = display; }
	public boolean isDisplayValues() { return mDisplayValues; }
	public void setLegendTextSize(float size) { mLegendTextSize = size; }
	public float getLegendTextSize() { return mLegendTextSize; }
	public void addSeriesRenderer(SimpleSeriesRenderer renderer) { mRenderers.add(renderer); }
	public SimpleSeriesRenderer getSeriesRendererAt(int index) { return mRenderers.get(index); }
	public void setLabelsColor(int color) { }
	public void setChartTitle(String title) { }
	public void setChartTitleTextSize(float size) { }
	public void setZoomButtonsVisible(boolean visible) { }
	public void setLabelsTextSize(float size) { }
}
