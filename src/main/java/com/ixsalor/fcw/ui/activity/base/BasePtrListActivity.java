/*
 * Sets up a pull-to-refresh list screen. onCreate finds the list inside R.id.ptrListView, adds the
 * subclass's optional header and footer, installs its adapter, and routes taps and long presses to
 * onItemClicked and onItemLongClicked with positions counted in the adapter. Subclasses fill the
 * list through setListData, which appends, and empty it with refreshAdapter before a reload.
 */
package com.ixsalor.fcw.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.ui.adapter.BaseListAdapter;
import com.ixsalor.fcw.widget.ptrlist.PullToRefreshListView;

import java.util.List;

/**
 * Base of the list screens. The layout must contain R.id.ptrListView; the list gets the
 * subclass's header, footer and adapter, and item clicks arrive as adapter positions.
 */
public abstract class BasePtrListActivity extends BaseComponentActivity {

    protected PullToRefreshListView pullToRefreshListView;
    protected BaseListAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        // The refreshable view is a ListView here. Header, footer and adapter all go onto this
        // inner list, not onto the pull-to-refresh wrapper.
        listView = (ListView) pullToRefreshListView.getRefreshableView();
        // The footer runs loadData.
        View header = createHeaderView();
        // Headers and footers are added before setAdapter because older Android releases throw if
        // they are added after an adapter is set.
        if (header != null) {
            listView.addHeaderView(header);
        }
        View footer = createFooterView();
        if (footer != null) {
            footer.setOnClickListener(new RefreshClickListener(this));
            listView.addFooterView(footer);
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = toAdapterPosition(position);
                if (index >= 0) {
                    onItemClicked(index);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int index = toAdapterPosition(position);
                if (index >= 0) {
                    onItemLongClicked(index);
                }
                // Returning false for header and footer rows leaves the long press unconsumed.
                return index >= 0;
            }
        });
    }

    /**
     * Maps a list position to the adapter's, or -1 for a header or footer row.
     */
    private int toAdapterPosition(int position) {
        // Example with one header and three items: position 0 gives -1, positions 1 to 3 give 0 to
        // 2, and the footer at position 4 gives 3, which is not below the count and so becomes -1.
        int index = position - listView.getHeaderViewsCount();
        return index < adapter.getCount() ? index : -1;
    }

    /**
     * Empties the list and ends a running pull-to-refresh.
     */
    protected void refreshAdapter() {
        adapter.clearData();
        pullToRefreshListView.onRefreshComplete();
    }

    protected void setListData(List<?> list) {
        // Adds to the rows already shown, so call refreshAdapter first to replace them. The raw
        // adapter type lets any list element type through unchecked.
        adapter.addData(list);
    }

    protected void showRightButton(int textResId) {
        setRightText(textResId);
    }

    protected abstract BaseListAdapter createAdapter();

    protected abstract View createHeaderView();

    protected abstract View createFooterView();

    protected abstract void onItemClicked(int position);

    protected abstract void onItemLongClicked(int position);

    /**
     * Runs when the footer is clicked.
     */
    protected abstract void loadData();
}
