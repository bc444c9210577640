// Stand-in for achartengine's SimpleSeriesRenderer (not served by any registry): the colour one
// slice is painted in. PieChartActivity shows every value, so the per-slice switch is taken and
// not used.
package org.achartengine.renderer;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {
	private int mColor;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setDisplayChartValues(boolean display) {
	}
}
