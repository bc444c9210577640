// Stand-in for achartengine's ChartFactory (not served by any registry). The library is a chart
// renderer, so this stand-in only hands the series and renderer to PieChartActivity, a plain screen
// of its own that draws the pie.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {
	public static final String SERIES = "series";
	public static final String RENDERER = "renderer";
	public static final String TITLE = "title";

	public static Intent getPieChartIntent(Context context, CategorySeries dataset,
			DefaultRenderer renderer, String activityTitle) {
		Intent intent = new Intent(context, PieChartActivity.class);
		intent.putExtra(SERIES, dataset);
		intent.putExtra(RENDERER, renderer);
		intent.putExtra(TITLE, activityTitle);
		return intent;
	}
}
