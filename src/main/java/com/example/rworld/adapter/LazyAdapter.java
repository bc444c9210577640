/*
 * Adapts a list of office maps to a plain ListView, one simple_list_item_1 row per map showing its
 * salesoffice_name. getItem returns the map itself and getItemId returns its position.
 */
package com.example.rworld.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * One row per sales office, showing its salesoffice_name.
 */
public class LazyAdapter extends BaseAdapter {
	private Activity activity;
	private List<HashMap<String, String>> data;

	public LazyAdapter(Activity activity, List<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Inflation happens only when no recycled row is passed. A reused row keeps its view and
		// only gets new text.
		if (vi == null) {
			vi = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) vi.findViewById(android.R.id.text1)).setText(data.get(position).get("salesoffice_name"));
		return vi;
	}
}
