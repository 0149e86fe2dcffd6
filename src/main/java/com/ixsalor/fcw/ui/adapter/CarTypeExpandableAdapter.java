/*
 * Feeds an expandable list with car model groups, each holding sub-types shown as year plus
 * output. Groups are appended by addTypes and wiped by clear. selectedGroup marks at most one
 * group, whose arrow icon changes; toggleGroup sets it, and resetSelection or clear drop it. As in
 * the brand list, a group shows its letter header only when it is the first group with that sort
 * letter, found by getGroupPositionForSection.
 */
package com.ixsalor.fcw.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.fcw.R;
import com.ixsalor.fcw.model.viewmodel.CarType;
import com.ixsalor.fcw.model.viewmodel.CarType.InnerCarType;
import com.ixsalor.fcw.model.viewmodel.CarType.InnerCarType.CarSubType;

import java.util.ArrayList;
import java.util.List;

public class CarTypeExpandableAdapter extends BaseExpandableListAdapter {

	private List<CarType.InnerCarType> types;
	private Context context;
	/**
	 * Sentinel for no selected group. -2 lies outside every group index and also differs from -1,
	 * the "not found" value of getGroupPositionForSection.
	 */
	private static final int NO_SELECTION = -2;
	private int selectedGroup;
	
	
	public CarTypeExpandableAdapter(Context context) {
		this.types = new ArrayList<CarType.InnerCarType>();
		this.context = context;
		selectedGroup = NO_SELECTION;
	}


	/**
	 * Returns the backing list itself. Changes made through it are not followed by
	 * notifyDataSetChanged here.
	 */
	public List<CarType.InnerCarType> getTypes() {
		return types;
	}
	
	
	public void addTypes(List<CarType.InnerCarType> types) {
		// A null list is ignored. Items are appended after the existing groups, so repeated calls
		// accumulate entries, including duplicates.
		if (types != null) {
			this.types.addAll(types);
			notifyDataSetChanged();
		}
	}
	
	
	public void clear() {
		selectedGroup = NO_SELECTION;
		this.types.clear();
		notifyDataSetChanged();
	}
	
	
	/**
	 * Toggling the selected group deselects it, and toggling another group moves the selection.
	 * Example: with 2 selected, toggle(2) gives -2, then toggle(5) gives 5.
	 */
	public void toggleGroup(int groupPosition) {
		if (selectedGroup == groupPosition) {
			selectedGroup = NO_SELECTION;
			
		} else {
			selectedGroup = groupPosition;
		}
		
		notifyDataSetChanged();
	}
	

	public void resetSelection() {
		selectedGroup = NO_SELECTION;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getGroupCount() {
		return types.size();
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose sub-type list is null counts as having no children.
		List<CarSubType> subTypes = types.get(groupPosition).getList();
		return (subTypes == null ? 0 : subTypes.size());
	}

	
	@Override
	public Object getGroup(int groupPosition) {
		return types.get(groupPosition);
	}

	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return types.get(groupPosition).getList().get(childPosition);
	}

	
	/**
	 * Ids are plain positions and hasStableIds is false, so ids shift whenever groups are added or
	 * removed.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupViewHolder holder = null;
		
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_car_brand_selected_sub_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.letterView = (TextView) convertView.findViewById(R.id.categoryIndex);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		InnerCarType item = getTypes().get(groupPosition);
		if (item != null) {
			String name = item.getName();
			// An empty name is written as empty text, so a recycled group row does not keep an old
			// name.
			if (!TextUtils.isEmpty(name)) {
				holder.nameView.setText(name);
			} else {
				holder.nameView.setText("");
			}
			
			int section = getSortLetter(groupPosition);
			int sectionPosition = getGroupPositionForSection(section);
			// Example: groups with letters B, B, C get a header at groups 0 and 2; group 1 hides
			// its letter view.
			if (groupPosition == sectionPosition) {
				holder.letterView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(item.getSortLetters())) {
					holder.letterView.setText(item.getSortLetters());
				}
			} else {
				holder.letterView.setVisibility(View.GONE);
			}
			
			// Only the selected group shows the down arrow and the others show the gray arrow. The
			// icon is set on every bind, so recycled rows stay correct.
			if (groupPosition == selectedGroup) {
				holder.arrowView.setImageResource(R.drawable.arrow_down);
			} else {
				holder.arrowView.setImageResource(R.drawable.icon_arrow_gray);
			}
		}
		
		return convertView;
	}
	

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_car_brand_selected_sub_list_child_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		CarSubType subType = types.get(groupPosition).getList().get(childPosition);
		if (subType != null) {
			// The child label joins year, the literal 款 and output. Example: year 2015 and output
			// 1.6 give "2015款1.6".
			holder.nameView.setText(subType.getYear() + "款" + subType.getOutput());
		}
		
		return convertView;
	}
	

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	class GroupViewHolder {
		TextView nameView;
		TextView letterView;
		ImageView arrowView;
	}
	
	
	class ChildViewHolder {
		TextView nameView;
	}
	
	
	
	/**
	 * Returns the first character code of the group's sort letters, which must be non-empty.
	 */
	public int getSortLetter(int position) {
		InnerCarType b = getTypes().get(position);
		return b.getSortLetters().charAt(0);
	}
	
	
	/**
	 * 根据分类首字母的Char ascii值获取其第一次出现的分组位置，没有则返回-1
	 */
	public int getGroupPositionForSection(int section) {
		// Scans the groups in order, comparing each group's uppercased first character. It returns
		// -1 when none match; -1 never equals a group position, so no header shows for that
		// letter.
		for (int i = 0; i < getGroupCount(); i++) {
			char firstChar = getTypes().get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
	

}
