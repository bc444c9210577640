/*
 * Feeds an ExpandableListView with offices as groups and each office's reps as children. The child
 * count, getChild and each child row all go through getReps, which reads the office's sales_office
 * value and uses it as the key into the reps map. Group and child rows are both built by row,
 * which reuses a recycled view when one is given and sets its text1.
 */
package com.example.rworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Sales offices as groups, showing salesoffice_name, with their reps as children, showing
 * rep_name. The reps are looked up by the office's sales_office.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Each office map is read for two keys: salesoffice_name for its row text, and sales_office as
	 * the key into reps.
	 */
	private List<HashMap<String, String>> offices;
	private HashMap<String, List<HashMap<String, String>>> reps;

	public ExpandableListAdapter(Context context, List<HashMap<String, String>> offices,
			HashMap<String, List<HashMap<String, String>>> reps) {
		this.context = context;
		this.offices = offices;
		this.reps = reps;
	}

	@Override
	public int getGroupCount() {
		return offices.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getReps(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return offices.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getReps(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds returns false, so the list does not keep state
		// by id across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(android.R.layout.simple_expandable_list_item_1, convertView, parent,
				offices.get(groupPosition).get("salesoffice_name"));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return row(android.R.layout.simple_list_item_1, convertView, parent,
				getReps(groupPosition).get(childPosition).get("rep_name"));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable so a tap on a rep reaches the list's child click listener.
		return true;
	}

	private List<HashMap<String, String>> getReps(int groupPosition) {
		// The lookup key is the office's code, not its name. For example, an office whose
		// sales_office is "SO01" gets the list stored under "SO01".
		return reps.get(offices.get(groupPosition).get("sales_office"));
	}

	private View row(int layout, View convertView, ViewGroup parent, String text) {
		View vi = convertView;
		// A recycled view is reused as is. Both layouts used here contain android.R.id.text1, so
		// the same lookup works for group rows and child rows.
		if (vi == null) {
			vi = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) vi.findViewById(android.R.id.text1)).setText(text);
		return vi;
	}
}
