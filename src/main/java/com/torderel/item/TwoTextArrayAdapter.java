/*
 * Lets each Item build or reuse its own row and report its row type. A list can then mix headers
 * and entries, and ListView keeps a separate pool of recycled views for each type.
 */
package com.torderel.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows a list of headers and list items, each row built by its own item.
 */
public class TwoTextArrayAdapter extends ArrayAdapter<Item> {

	private final LayoutInflater mInflater;

	public enum RowType {
		LIST_ITEM, HEADER_ITEM
	}

	public TwoTextArrayAdapter(Context context, List<Item> items) {
		// Resource 0 is enough because getView is overridden and never uses the base class's
		// layout.
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// There is one type per RowType value, so every Item's getViewType must return an ordinal
		// below this count.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(mInflater, convertView);
	}
}
