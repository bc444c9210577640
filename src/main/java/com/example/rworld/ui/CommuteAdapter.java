/*
 * List adapter that shows the places of a Commutes card as a vertical timeline, last list entry
 * first. getItem reverses positions over mLocationList. getView reuses rows by keeping a
 * CommuteCardBackViewHolder in each row's tag, and clears every row before binding it. changeData
 * swaps in a new Commutes and asks the list to redraw.
 */
package com.example.rworld.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvivel.rmcl3.R;

import java.text.SimpleDateFormat;

public class CommuteAdapter extends BaseAdapter {

	/**
	 * Must not be null: getCount reads mLocationList from it directly.
	 */
	private Commutes mCard;
	private Context mContext;
	SimpleDateFormat m24hrFormat = new SimpleDateFormat("HH:mm"),
			m12hrFormat = new SimpleDateFormat("h:mm"), mAmPmFormat = new SimpleDateFormat("a");

	public CommuteAdapter(Context context, Commutes commutes) {
		mCard = commutes;
		this.mContext = context;
	}

	/**
	 * Gives the same drawable for every activity type.
	 */
	private int getActivityResource(int activityType) {
		return R.drawable.commute_unkown;
	}

	/**
	 * Binds the place shown at position: its arrival time, name, stay, travel mode and the leg to
	 * the next place. The timeline line above the first row and below the last is hidden.
	 */
	private void setTextForlayout(View convertView, int position,CommuteCardBackViewHolder commuteCardBackViewHolder) {
		// Every entry of mLocationList must be a LocationCard, or the cast throws.
		LocationCard locationCard = (LocationCard) getItem(position);
		commuteCardBackViewHolder.mCommuteTime.setText(locationCard.mInTime);
		commuteCardBackViewHolder.mCommuteVenueName.setText(locationCard.mVenueName);
		commuteCardBackViewHolder.mCommuteInfo.setText(locationCard.getTotalTimeString(mContext));
		commuteCardBackViewHolder.mCommuteInfoExtra.setText(locationCard.mTravelVia);
		commuteCardBackViewHolder.mCommuteInfoSpeedExtra.setText(locationCard.getDistanceTimeString(mContext));
		commuteCardBackViewHolder.mCommuteInfoSpeedExtra.setCompoundDrawablesWithIntrinsicBounds(
				getActivityResource(locationCard.mActivityType), 0, 0, 0);
		// Hiding works only because clear() first makes both lines visible again. With a single
		// place, both the top and bottom lines are hidden.
		if (position == 0) {
			commuteCardBackViewHolder.mTopLine.setVisibility(View.INVISIBLE);
		}
		if (position == getCount() - 1) {
			commuteCardBackViewHolder.mBottomLine.setVisibility(View.INVISIBLE);
		}
	}

	public void changeData(Commutes commutes) {
		mCard = commutes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCard.mLocationList.size();
	}

	@Override
	public Object getItem(int position) {
		// Reverses the order: with 5 places, position 0 maps to index 4 and position 4 to index 0.
		int itemPosition = getCount() -1 - position;
		return mCard.mLocationList.get(itemPosition);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		

		if (convertView == null) {
			// Inflated without a parent, and the holder is attached as the tag so later reuse
			// skips the id lookups.
			convertView = View.inflate(mContext,CommuteCardBackViewHolder.getLayoutId(), null);
			CommuteCardBackViewHolder commuteCardBackViewHolder = CommuteCardBackViewHolder.fromView(convertView);
			convertView.setTag(commuteCardBackViewHolder);
		}

		// A reused row is cleared and bound again for its new position.
		CommuteCardBackViewHolder commuteCardBackViewHolder = (CommuteCardBackViewHolder) convertView.getTag();
		commuteCardBackViewHolder.clear();
		setTextForlayout(convertView,position,commuteCardBackViewHolder);

		return convertView;
	}

}
