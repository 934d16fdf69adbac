/*
 * A FrameLayout that inflates a fixed set of odd cells plus handicap and margin cells, then fills
 * the cells from a list of odds. init collects each ViewGroup child of the odds container in order
 * and tags it with a ViewMetaData holding its ViewHolder and, once shown, its Odd. The display
 * methods walk those cells by index, showing one per odd and hiding the rest; the handicap and
 * margin variants then show one extra cell with a special value. A click on a cell clears the
 * selected state of every cell and resets the text colors of the clicked one.
 */
package com.selmerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmerex.R;
import com.selmerex.dto.live.LiveOdd;
import com.selmerex.dto.match.Odd;

import java.util.ArrayList;
import java.util.List;

public class OddValuesView extends FrameLayout {
	private ViewGroup oddValuesContainer;
	private TextView handicapCell, marginCell;
	private TypedValue backgroundAttr;

	/**
	 * Cells in container order; cell i shows odds.get(i). Its size caps how many odds appear, and
	 * extra odds in a list are ignored.
	 */
	private List<ViewGroup> oddValueViews;

	public OddValuesView(Context context) {
		this(context, null);
	}

	public OddValuesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OddValuesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {

		LayoutInflater.from(context).inflate(R.layout.merge_odd_values_layout, this, true);

		oddValuesContainer = (ViewGroup) findViewById(R.id.odds_container);
		handicapCell = (TextView) findViewById(R.id.handicap_cell);
		marginCell = (TextView) findViewById(R.id.margin_cell);

		oddValueViews = new ArrayList<>();

		// Only ViewGroup children become cells, so other children get no tag, listener or index.
		for (int i = 0; i < oddValuesContainer.getChildCount(); i++) {
			if (oddValuesContainer.getChildAt(i) instanceof ViewGroup) {
				ViewMetaData oData = new OddValuesView.ViewMetaData();
				ViewHolder holder = new ViewHolder(oddValuesContainer.getChildAt(i));
				oData.holder = holder;
				// The same ViewMetaData object is the view's tag and is held by the click
				// listener, so updates from the display methods are seen by both.
				oddValuesContainer.getChildAt(i).setTag(oData);
				oddValueViews.add((ViewGroup) oddValuesContainer.getChildAt(i));
				holder.select.setOnClickListener(new OnValueClickInterface(oData));
			}
		}
	}

	public void displayValuesOnly(List<Odd> odds) {

		// Cells without an odd are hidden, so an empty list hides them all, with the handicap and
		// margin cells.
		for (int i = 0; i < oddValueViews.size(); i++) {

			// Example: with four cells and two odds, cells 0 and 1 show the odds and cells 2 and 3
			// become GONE.
			if (i < odds.size()) {
				ViewMetaData oData = (ViewMetaData) oddValueViews.get(i).getTag();
				oData.subGame = odds.get(i);
				oData.holder.select.setEnabled(true);
				oddValueViews.get(i).setVisibility(View.VISIBLE);
				oddValueViews.get(i).setTag(oData);
				printFontColors(oData);
				printValues(oData.holder, odds.get(i));
			}
			else {
				oddValueViews.get(i).setVisibility(View.GONE);
			}

		}

		// Both extra cells are hidden here; the handicap and margin variants show one again after
		// this call.
		handicapCell.setVisibility(View.GONE);
		marginCell.setVisibility(View.GONE);
	}

	public void displayNajavaValuesOnly(List<LiveOdd> odds) {

		for (int i = 0; i < oddValueViews.size(); i++) {
			if (i < odds.size()) {
				ViewMetaData oData = (ViewMetaData) oddValueViews.get(i).getTag();
				// Each LiveOdd is wrapped in a new Odd so the same metadata and printValues serve
				// both kinds of odd.
				oData.subGame = new Odd(odds.get(i));
				oData.holder.select.setEnabled(true);
				oddValueViews.get(i).setVisibility(View.VISIBLE);
				oddValueViews.get(i).setTag(oData);
				printFontColors(oData);
				printValues(oData.holder, oData.subGame);
			}
			else {
				oddValueViews.get(i).setVisibility(View.GONE);
			}
		}

		handicapCell.setVisibility(View.GONE);
		marginCell.setVisibility(View.GONE);
	}

	private void printFontColors(ViewMetaData oData) {
		TypedValue typedValue = new TypedValue();
		// Resolving with resolveRefs true yields the resource id of the theme's primary text
		// color, which getColor then turns into a color.
		getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
		oData.holder.name.setTextColor(ContextCompat.getColor(getContext(), typedValue.resourceId));
		oData.holder.value.setTextColor(ContextCompat.getColor(getContext(), typedValue.resourceId));

	}

	public void displayValuesWithHandicap(List<Odd> values) {
		displayValuesOnly(values);
		// The handicap text comes from the first odd only; an empty list leaves the cell hidden.
		if (values.size() > 0) {
			handicapCell.setVisibility(View.VISIBLE);
			handicapCell.setText(values.get(0).getSpecialOddValue());
		}
	}

	/**
	 * Here the handicap text is passed in by the caller, but the cell is still shown only when the
	 * list is not empty.
	 */
	public void displayNajavaValuesWithHandicap(List<LiveOdd> values, String specialOddValue) {
		displayNajavaValuesOnly(values);
		if (values.size() > 0) {
			handicapCell.setVisibility(View.VISIBLE);
			handicapCell.setText(specialOddValue);
		}
	}

	public void displayValuesWithMargin(List<Odd> values) {
		displayValuesOnly(values);
		if (values.size() > 0) {
			marginCell.setVisibility(View.VISIBLE);
			// As with the handicap, the margin text comes from the first odd and an empty list
			// leaves the cell hidden.
			marginCell.setText(values.get(0).getSpecialOddValue());
		}
	}

	private void printValues(ViewHolder holder, Odd odd) {
		// A null sub-game name shows as empty text and a null value as "-"; the background is
		// reset to the shade color on every display.
		holder.name.setText(odd.getSubGame().getSubGameName() != null ? String.valueOf(odd.getSubGame().getSubGameName()) : "");

		holder.value.setText(odd.getValue() != null ? odd.getValue() : "-");
		holder.background.setBackgroundColor(ContextCompat.getColor(holder.background.getContext(), R.color.shade));
	}

	private class ViewMetaData {
		public Odd subGame;
		public ViewHolder holder;
	}

	private class ViewHolder {
		public ViewGroup background;
		public TextView name;
		public TextView value;
		public View select;

		public ViewHolder(View itemView) {
			background = (ViewGroup) itemView.findViewById(R.id.background_odds_layout);
			select = itemView.findViewById(R.id.select);
			name = (TextView) itemView.findViewById(R.id.name);
			value = (TextView) itemView.findViewById(R.id.value);
		}
	}

	/**
	 * One listener per cell, bound to that cell's metadata; clicking compares metadata by
	 * reference to find the clicked cell.
	 */
	private class OnValueClickInterface implements View.OnClickListener {
		private final ViewMetaData viewMetaData;

		public OnValueClickInterface(ViewMetaData oData) {
			viewMetaData = oData;
		}

		@Override
		public void onClick(View v) {
			// Every cell is deselected, and only the cell whose tag is this listener's metadata
			// gets its background deselected and its colors reset.
			for (int i = 0; i < oddValueViews.size(); i++) {
				if (oddValueViews.get(i).isSelected()) {
					oddValueViews.get(i).setSelected(false);
				}
				ViewMetaData cellMetaData = (ViewMetaData) oddValueViews.get(i).getTag();
				if (viewMetaData == cellMetaData) {
					if (viewMetaData.holder != null) {
						viewMetaData.holder.background.setSelected(false);
						printFontColors(viewMetaData);
					}

				}
			}
		}

		private boolean hasValidValue(Odd odd) {
			return !TextUtils.isEmpty(odd.getValue()) && !"-".equals(odd.getValue());
		}
	}

}
