// Stand-in for achartengine's chart screen (the library is not served by any registry): draws the
// slices in their renderers' colours, each with its label and value beside the pie.
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(ChartFactory.TITLE));
		setContentView(new PieView(this,
				(CategorySeries) getIntent().getSerializableExtra(ChartFactory.SERIES),
				(DefaultRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER)));
	}

	static class PieView extends View {
		private final CategorySeries mSeries;
		private final DefaultRenderer mRenderer;
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		PieView(Context context, CategorySeries series, DefaultRenderer renderer) {
			super(context);
			mSeries = series;
			mRenderer = renderer;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int background = mRenderer.getBackgroundColor();
			canvas.drawColor(background);
			double total = 0;
			for (int i = 0; i < mSeries.getItemCount(); i++) {
				total += mSeries.getValue(i);
			}
			float size = Math.min(getWidth(), getHeight() / 2f) - 32;
			RectF pie = new RectF(16, 16, 16 + size, 16 + size);
			float textSize = Math.max(mRenderer.getLegendTextSize(), 18);
			// the legend text stands out from the background whatever colour that is
			int text = Color.red(background) + Color.green(background) + Color.blue(background) > 382
					? Color.BLACK : Color.WHITE;
			float start = -90;
			float y = pie.bottom + 16;
			for (int i = 0; i < mSeries.getItemCount(); i++) {
				mPaint.setColor(mRenderer.getSeriesRendererAt(i).getColor());
				float sweep = total > 0 ? (float) (360 * mSeries.getValue(i) / total) : 0;
				canvas.drawArc(pie, start, sweep, true, mPaint);
				start += sweep;
				canvas.drawRect(16, y, 16 + textSize, y + textSize, mPaint);
				mPaint.setColor(text);
				mPaint.setTextSize(textSize);
				String legend = mSeries.getCategory(i);
				if (mRenderer.isDisplayValues()) {
					legend += ": " + mSeries.getValue(i);
				}
				canvas.drawText(legend, 24 + textSize, y + textSize - 4, mPaint);
				y += textSize + 8;
			}
		}
	}
}
