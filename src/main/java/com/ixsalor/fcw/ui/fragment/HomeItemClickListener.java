/*
 * Turns a tap on the city list into a call to the home fragment's selectCity.
 */
package com.ixsalor.fcw.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixsalor.fcw.model.viewmodel.CityModel;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the index into cityAdapter's items, so list rows
        // and adapter items must line up one to one.
        fragment.selectCity((CityModel) fragment.cityAdapter.getItems().get(position));
    }
}
