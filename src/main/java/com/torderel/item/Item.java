/*
 * List rows report their view type and build or reuse their view.
 */
package com.torderel.item;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
    int getViewType();
    View getView(LayoutInflater inflater, View convertView);
}
