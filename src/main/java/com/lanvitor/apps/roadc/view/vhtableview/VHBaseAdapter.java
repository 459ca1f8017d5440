/*
 * Describes a table by its content row and column counts and the views it needs: titles by index,
 * a title for each row, a view for each cell, and a footer built for a list.
 */
package com.lanvitor.apps.roadc.view.vhtableview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public interface VHBaseAdapter {

	public int getContentRows();

	public int getContentColumn();

	public Object getItem(int position);

	public View getTitleView(int index, ViewGroup parent);

	/**
	 * 获取ContentRow标题
	 * 
	 * @param row
	 * @param convertView
	 * @return
	 */
	public View getTableRowTitlrView(int row, View convertView);

	public View getTableCellView(int row, int col, View convertView,
			ViewGroup parent);

	public View getFooterView(ListView listview);
}
