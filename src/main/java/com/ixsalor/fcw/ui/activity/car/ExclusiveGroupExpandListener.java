/*
 * Listens for group expansion on the activity's sub-type list and closes the other groups through
 * subTypeListView.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group open: expanding a group collapses every other one.
 */
class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CarBrandSelectedActivity activity;

    ExclusiveGroupExpandListener(CarBrandSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // For example, with 4 types and group 2 expanded, the loop collapses groups 0, 1 and 3.
        int groupSize = activity.subTypeAdapter.getTypes().size();
        for (int i = 0; i < groupSize; i++) {
            if (i != groupPosition) {
                activity.subTypeListView.collapseGroup(i);
            }
        }
    }
}
