/*
 * Lists car brands sorted by the first letter of each name's pinyin, with a letter side bar, and
 * opens an overlay of the chosen brand's car types. Brands come from request 103. Each brand's
 * pin_list is flattened into expandable groups, one per inner type, each tagged with its parent
 * type's name. Opening a group whose sub type list is still null sends request 104, and its reply
 * fills that group and expands it. showSubTypes must run before toggleSubType, because it creates
 * selectedNames and resets the adapter.
 */
package com.ixsalor.fcw.ui.activity.car;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.ixsalor.fcw.R;
import com.ixsalor.fcw.business.facade.CarRequest;
import com.ixsalor.fcw.business.request.Req;
import com.ixsalor.fcw.business.request.RequestResultHelper;
import com.ixsalor.fcw.model.datamodel.BaseResponseData;
import com.ixsalor.fcw.model.viewmodel.CarBrand;
import com.ixsalor.fcw.model.viewmodel.CarBrandResponse;
import com.ixsalor.fcw.model.viewmodel.CarSubTypeResponse;
import com.ixsalor.fcw.model.viewmodel.CarType;
import com.ixsalor.fcw.ui.activity.base.BaseComponentActivity;
import com.ixsalor.fcw.ui.adapter.CarBrandAdapter;
import com.ixsalor.fcw.ui.adapter.CarTypeExpandableAdapter;
import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.widget.indexlist.CharacterParser;
import com.ixsalor.fcw.widget.indexlist.PinyinComparator;
import com.ixsalor.fcw.widget.indexlist.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarBrandSelectedActivity extends BaseComponentActivity {
    private static final String TAG = CarBrandSelectedActivity.class.getSimpleName();
    ListView brandListView;
    CarBrandAdapter brandAdapter;
    private SideBar sideBar;
    private TextView dialogText;
    private CharacterParser pinyinHelper;
    private PinyinComparator pinyinComparator;
    private LinearLayout subTypeLayout;
    ExpandableListView subTypeListView;
    CarTypeExpandableAdapter subTypeAdapter;
    /**
     * pinTitle and pinId describe the brand whose types are open; showSubTypes sets both.
     */
    String pinTitle = "";
    int pinId;
    int selectedPId;
    int selectedGroup;
    int selectedChild;
    /**
     * Created afresh in showSubTypes; each toggle appends the group's sort letters and name, each
     * followed by a space.
     */
    StringBuilder selectedNames;

    // Entry points for the listener classes, which cannot reach the private methods.
    static void dispatchShowSubTypes(CarBrandSelectedActivity activity, CarBrand brand) {
        activity.showSubTypes(brand);
    }

    static void dispatchToggleSubType(CarBrandSelectedActivity activity, CarType.InnerCarType subType, int group) {
        activity.toggleSubType(subType, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        // initData must come first, because initViews hands the adapters it creates to the lists;
        // initListeners then attaches to the views found here.
        initViews();

        initListeners();

        setPageTitle(getString(R.string.txt_selected_car_brand));

        // requestCarBrands sends request 103, and its answer fills the brand list.
        requestCarBrands();
    }

    @Override
    protected void initData() {
        pinyinHelper = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        brandAdapter = new CarBrandAdapter(this);
        subTypeAdapter = new CarTypeExpandableAdapter(this);
    }

    @Override
    protected void initViews() {
        brandListView = (ListView) findViewById(R.id.car_type_listview);
        brandListView.setAdapter(brandAdapter);

        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new CarBrandLetterListener(this));

        subTypeLayout=(LinearLayout)findViewById(R.id.layout_subType);
        // A click listener makes the overlay clickable, so touches on its background are consumed
        // by onClick, which does nothing, instead of reaching the brand list beneath.
        subTypeLayout.setOnClickListener(this);
        subTypeListView=(ExpandableListView)findViewById(R.id.sub_type_listview);
        subTypeListView.setAdapter(subTypeAdapter);
        // A null indicator removes the default expand arrow from the groups.
        subTypeListView.setGroupIndicator(null);
    }

    @Override
    protected void initListeners() {
        brandListView.setOnItemClickListener(new CarBrandItemClickListener(this));
        // Pauses image loading while the brand list scrolls or flings.
        brandListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), true, true));

        subTypeListView.setOnGroupClickListener(new CarTypeGroupClickListener(this));
        subTypeListView.setOnChildClickListener(new CarSubTypeClickListener(this));
        subTypeListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_brand_selected;
    }

    @Override
    public void onRequestResult(int requestId, Req.Result ret, BaseResponseData data) {
        try {
            if (requestId == 103) {
                if (RequestResultHelper.checkResult(context, ret, data)) {
                    if (data instanceof CarBrandResponse) {
                        List<CarBrand> carBrandList = ((CarBrandResponse) data).getData().getList();

                        // An empty or null list leaves the adapter's previous brands in place.
                        if (carBrandList != null && carBrandList.size() > 0) {
                            for (CarBrand mCarBrand : carBrandList) {
                                String pinyin = pinyinHelper.toPinyin(mCarBrand.getName());
                                if (pinyin.length() == 0) {
                                    pinyin = "#";
                                }
                                // Example: pinyin "dazhong" gives "D". A pinyin starting with a
                                // digit, or an empty one replaced by "#", gives "#", so all such
                                // brands share one section.
                                String sortString = pinyin.substring(0, 1).toUpperCase();
                                if (sortString.matches("[A-Z]")) {
                                    mCarBrand.setSortLetters(sortString.toUpperCase());
                                } else {
                                    mCarBrand.setSortLetters("#");
                                }
                            }
                            // Sorting comes after the loop so that every brand already has its
                            // sort letters.
                            Collections.sort(carBrandList, pinyinComparator);
                            brandAdapter.setData(carBrandList);
                        }
                    }
                }
            }
            if (requestId == 104) {
                if (RequestResultHelper.checkResult(context, ret, data)) {
                    if (data instanceof CarSubTypeResponse) {
                        CarSubTypeResponse response = (CarSubTypeResponse) data;
                        List<CarType.InnerCarType.CarSubType> subTypeList = response.getData().getList();
                        // The response carries the group position that picks which adapter group
                        // to fill.
                        int group = response.getGroupPosition();


                        // An empty reply leaves the group's list null, so the next toggle of that
                        // group asks again.
                        if (subTypeList != null && subTypeList.size() > 0) {
                            subTypeAdapter.getTypes().get(group).setList(subTypeList);
                            subTypeAdapter.notifyDataSetChanged();
                            subTypeListView.expandGroup(group);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any error while handling a reply is printed, and the lists keep what they showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void showSubTypes(CarBrand brand){
        // A null brand changes nothing, and the overlay stays as it was.
        if(brand != null){
            selectedNames = new StringBuilder();
            subTypeAdapter.clear();
            subTypeLayout.setVisibility(View.VISIBLE);
            // pinTitle holds an image URL built from the brand's pin id.
            pinTitle= FormatUtil.getCarImageUrl(brand.getPin_id());
            pinId = brand.getPin_id();
            try {
                List<CarType> types = brand.getPin_list();
                List<CarType.InnerCarType> group = new ArrayList<CarType.InnerCarType>();
                // Example: a type "X" with two inner types adds two groups, each with sort name
                // and sort letters "X", in list order.
                for (CarType ct : types) {
                    List<CarType.InnerCarType> cts = ct.getXin_list();
                    for (CarType.InnerCarType mCarType : cts) {
                        mCarType.setSortName(ct.getName());
                        mCarType.setSortLetters(ct.getName());
                    }
                    group.addAll(cts);
                }
                subTypeAdapter.addTypes(group);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toggleSubType(CarType.InnerCarType subType,int group){
        if(subType != null) {
            // The p_id is recorded and the names are appended on every toggle, whether it opens or
            // closes the group.
            selectedPId = subType.getP_id();
            selectedNames.append(subType.getSortLetters() + " " + subType.getName() + " ");
            // A closed group is toggled in the adapter, and sub types are fetched only when none
            // were loaded before.
            if (!subTypeListView.isGroupExpanded(group)) {
                subTypeAdapter.toggleGroup(group);
                if (subTypeAdapter.getTypes().get(group).getList() == null) {
                    requestSubTypes(subType.getType_id(), group);
                }
            } else {
                // An open group collapses and the adapter's selection is reset.
                subTypeListView.collapseGroup(group);
                subTypeAdapter.resetSelection();
            }
        }
    }

    private void requestCarBrands() {
        CarRequest.getInstance().sendRequest(context, 103);
    }

    private void requestSubTypes(int typeId, int group) {
        // The type id is sent as text, and the group position goes with it so the reply can find
        // its group.
        CarRequest.getInstance().sendRequest(context, 104,String.valueOf(typeId),group);
    }

    private void hideSubTypes(){
        // Only hides the overlay; groups stay in the adapter until the next showSubTypes clears
        // them.
        subTypeLayout.setVisibility(View.GONE);
    }

    /**
     * While the sub type overlay is showing, back closes it and returns false. Otherwise back
     * calls closePage and returns true. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(subTypeLayout != null && subTypeLayout.isShown()) {
                hideSubTypes();
                ret = false;
            }else{
                closePage();
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
