package com.selmerex.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once the last visible position comes within visibleThreshold items of the end.
 * Pages count up from startingPageIndex.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	RecyclerView.LayoutManager mLayoutManager;

	private int visibleThreshold = 5;

	private int currentPage = 0;

	private int previousTotalItemCount = 0;

	/**
	 * Starts true, so nothing triggers until the first data raises the item count.
	 */
	private boolean loading = true;

	private int startingPageIndex = 0;

	public EndlessScrollListener(LinearLayoutManager layoutManager) {
		mLayoutManager = layoutManager;
	}

	public EndlessScrollListener(GridLayoutManager layoutManager) {
		mLayoutManager = layoutManager;
		// The threshold is scaled by span count so it covers rows: with 3 spans it is 15 items.
		visibleThreshold = layoutManager.getSpanCount() * visibleThreshold;
	}

	public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
		mLayoutManager = layoutManager;
		visibleThreshold = layoutManager.getSpanCount() * visibleThreshold;
	}

	/**
	 * Returns the largest position across all spans. An empty array gives 0.
	 */
	public int getLastVisibleItem(int[] lastVisibleItemPositions) {
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			}
			else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}
		return maxSize;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {

		int lastVisibleItemPosition = 0;
		int totalItemCount = mLayoutManager.getItemCount();

		if (mLayoutManager instanceof StaggeredGridLayoutManager) {
			int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
			// get maximum element within the list
			lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
		}
		else if (mLayoutManager instanceof GridLayoutManager) {
			lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		}
		else if (mLayoutManager instanceof LinearLayoutManager) {
			lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		}

		// If the total item count is zero and the previous isn't, assume the
		// list is invalidated and should be reset back to initial state
		if (totalItemCount < previousTotalItemCount) {
			currentPage = startingPageIndex;
			previousTotalItemCount = totalItemCount;
			if (totalItemCount == 0) {
				loading = true;
			}
		}

		// If it's still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the
		// current page
		// number and total item count.
		if (loading && (totalItemCount > previousTotalItemCount)) {
			loading = false;
			previousTotalItemCount = totalItemCount;
		}

		// If it isn't currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to
		// fetch the data.
		if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
			onLoadMore(++currentPage, totalItemCount, view);
			loading = true;
		}
	}

	public void resetState() {
		currentPage = this.startingPageIndex;
		this.previousTotalItemCount = 0;
		this.loading = true;
	}

	/**
	 * Allows another load without the item count growing.
	 */
	public void resetLoad(){
		loading = false;
	}

	public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
