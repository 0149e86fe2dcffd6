/*
 * Swaps the comment tags by star rating. A rating of zero clears the tags and leaves currentRating
 * unchanged. A rating of 3 or more shows positiveTags, a lower one shows negativeTags, and either
 * records the rating; for example, 2.5 shows the negative tags.
 */
package com.ixsalor.fcw.ui.activity.order;

import android.widget.RatingBar;

class RatingChangeListener implements
		RatingBar.OnRatingBarChangeListener {
	final CommentServiceActivity activity;
	
	RatingChangeListener(CommentServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if (rating == .0f) {
			activity.tagAdapter.clearData();
		} else {
			if (rating >= 3.0f) {
				activity.tagAdapter.clearData();
				activity.tagAdapter
						.addData(activity.positiveTags);

			} else {
				activity.tagAdapter.clearData();
				activity.tagAdapter
						.addData(activity.negativeTags);
			}

			activity.currentRating = rating;
		}
	}

};
