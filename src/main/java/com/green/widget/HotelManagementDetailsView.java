/*
 * Draws a plain text table: a header row of title cells, then content rows filled row by row from
 * one flat list of strings, with 1dp light grey lines between cells and under each content row.
 * Call setmTitle first, because its list size sets the number of cells per row. Then call
 * setmContentDatas, which works out the row count from that size, and then refreshData, which
 * throws away every child view and rebuilds the table from both lists.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.utils.ChangePxFromDp;

import java.util.List;

public class HotelManagementDetailsView extends LinearLayout {
	private List<String> mTitleDatas;// 标题的数据
	private List<String> mContentDatas;// 列表数据
	/**
	 * Holds the size of the title list, which is the number of cells in every row, not the number
	 * of rows.
	 */
	private int mRow; // 总共行
	private int mColumn; // 总共列
	// item文字的内边距
	private int item_padding;

	/**
	 * 单纯的文字填充table
	 */
	public HotelManagementDetailsView(Context context) {
		this(context, null);
	}

	public HotelManagementDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 5dp padding is converted to pixels once here and applied to all four sides of every
		// cell.
		item_padding = ChangePxFromDp.dp2px(context, 5);
		setOrientation(LinearLayout.VERTICAL);
	}

	// 判断是否是数字
	public static boolean isNumeric(String str) {
		// Returns true when every character is a digit or a dot, so "12.5" passes and an empty
		// string also returns true; a null string throws.
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i)) && !(str.charAt(i) == '.')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * 设置标题
	 * 
	 * @param mTitleDatas
	 */
	public void setmTitle(List<String> mTitleDatas) {
		this.mTitleDatas = mTitleDatas;
		this.mRow = mTitleDatas.size();
	}

	/**
	 * 
	 * 设置内容数据
	 * 
	 * @param mContentDatas
	 */
	public void setmContentDatas(List<String> mContentDatas) {
		this.mContentDatas = mContentDatas;
		// Needs setmTitle to run first, or mRow is 0 and the division throws. Integer division
		// drops a partial row: 3 titles and 7 strings give 2 rows, so the seventh string is never
		// drawn.
		this.mColumn = mContentDatas.size() / mRow;
	}

	/**
	 * 
	 * 刷新数据
	 * 
	 */
	public void refreshData() {
		initTable(getContext());
	}

	private void initTable(Context context) {
		// Clearing first lets refreshData run again without stacking a second table under the old
		// one.
		this.removeAllViews();
		// 加载标题
		LinearLayout ll1 = getTableRow(context);
		for (int i = 0; i < mRow; i++) {
			// Header cells get a vertical line between them but none before the first cell.
			if (i != 0) {
				ll1.addView(getViewRow(context));
			}
			setTxtContent(ll1, mTitleDatas.get(i), "#ffffff", "#63b3fc", true);
		}
		addView(ll1);
		// 加载内容
		for (int i = 0; i < mColumn; i++) {
			LinearLayout ll = getTableRow(context);
			// j runs up to mRow inclusive, so a content row gets a line before every cell and one
			// after the last; with 3 cells that is 4 lines.
			for (int j = 0; j <= mRow; j++) {
				ll.addView(getViewRow(context));
				if (j != mRow) {
					// Items are read row-major: with 3 cells per row, row 1 cell 2 reads item
					// 3*1+2 = 5.
					setTxtContent(ll, mContentDatas.get(mRow * i + j), "#333333", "#ffffff", false);
				}
			}
			addView(ll);
			// A horizontal line follows every content row, including the last one; the header row
			// gets none.
			addView(getViewColumn(context));
		}
	}

	/**
	 * 列之间的竖线
	 */
	private View getViewRow(Context context) {
		View viewRow = new View(context);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(ChangePxFromDp.dp2px(context, 1),
				LayoutParams.MATCH_PARENT);
		viewRow.setBackgroundColor(Color.parseColor("#f3f3f3"));
		viewRow.setLayoutParams(layoutParams);
		return viewRow;
	}

	/**
	 * 行之间的横线
	 */
	private View getViewColumn(Context context) {
		View viewColumn = new View(context);
		LinearLayout.LayoutParams viewColumnParams = new LayoutParams(LayoutParams.MATCH_PARENT, ChangePxFromDp.dp2px(context, 1));
		viewColumn.setBackgroundColor(Color.parseColor("#f3f3f3"));
		viewColumn.setLayoutParams(viewColumnParams);
		return viewColumn;
	}

	private LinearLayout getTableRow(Context context) {
		LinearLayout ll = new LinearLayout(context);
		LinearLayout.LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(lp2);
		return ll;
	}

	/**
	 * @param layout
	 *            行
	 * @param text
	 *            填充的文本内容
	 * @param textColor
	 *            文本的颜色
	 * @param bgColor
	 *            文本的背景颜色
	 * @param isTitle
	 *            是否是标题
	 */
	private void setTxtContent(LinearLayout layout, String text, String textColor, String bgColor, boolean isTitle) {
		TextView txt = new TextView(getContext());
		txt.setPadding(item_padding, item_padding, item_padding, item_padding);
		// Titles are centred; content that passes isNumeric is right aligned, and other content
		// keeps the default gravity.
		if (isTitle) {
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
		} else if (isNumeric(text))
			txt.setGravity(Gravity.RIGHT);
		if (!text.isEmpty()) {
			txt.setText(text);
		}
		txt.setTextColor(Color.parseColor(textColor));
		txt.setBackgroundColor(Color.parseColor(bgColor));
		txt.setTextSize(14);
		txt.setSingleLine(true);
		txt.setEllipsize(TextUtils.TruncateAt.END);
		// Zero width with weight 1 makes the cells share the row's free width equally once the
		// fixed 1dp lines are placed.
		LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		txt.setLayoutParams(lp);
		layout.addView(txt);
	}

	private int width;

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// width stays 0 until the window first gains focus. The row and horizontal-line
			// builders fill the parent width and do not read it.
			width = getWidth();
		}
	}

	// item点击事件回调
	public interface OnItemClickListener {
		void onItemClick(String content);
	}
}
