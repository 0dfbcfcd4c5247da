/*
 * Lists scene records in a ListView in one of two modes, both chosen through setData. When
 * uploadListType is true, a row shows time, car number and violation text, and tapping its image
 * opens the full-screen viewer. When it is false, a row shows only the time and a red prompt to
 * complete the record. sceneEditFlag shows or hides the checkboxes. Check state is kept in each
 * entity's isCheck field: setChecked writes it to every item and getCheckedInfo collects the items
 * set to 1.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baselibrary.activity.BIgImageActivity;
import com.example.baselibrary.util.ImageLoadUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.NowWfEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 违停上传列表
 */

public class IllegalSceneUploadAdapter extends BaseAdapter {
	/**
	 * Replaced by setData. setChecked and getCheckedInfo iterate it directly, so it must be
	 * non-null when they are called.
	 */
	public List<NowWfEntity> list;
	private Context context;
	private boolean uploadListType = false;
	private boolean sceneEditFlag = false;

	LayoutInflater inflater;
	/**
	 * A single holder field is reassigned on every getView call. bindData works on the holder
	 * passed in as a parameter.
	 */
	ViewHolder holder = null;

	/**
	 * One list is shared by every image tap. It is cleared first, so it carries only the tapped
	 * row's three paths.
	 */
	private ArrayList<String> pathList = new ArrayList<>();

	public IllegalSceneUploadAdapter(Context context, List<NowWfEntity> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setData(List<NowWfEntity> list, boolean uploadListType, boolean sceneEditFlag) {
		this.list = list;
		this.uploadListType = uploadListType;
		this.sceneEditFlag = sceneEditFlag;
		// Notifying makes every visible row rebind under the new mode flags.
		notifyDataSetChanged();
	}

	/**
	 * bindData treats only 0 as unchecked and getCheckedInfo treats only 1 as checked. So
	 * setChecked(2) would show every box as checked, yet getCheckedInfo would return an empty
	 * list.
	 */
	public void setChecked(int flag) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setIsCheck(flag);
		}
		notifyDataSetChanged();
	}

	public ArrayList<NowWfEntity> getCheckedInfo() {
		ArrayList<NowWfEntity> chekedInfo = new ArrayList<>();
		for (NowWfEntity item : list) {
			if (item.getIsCheck() == 1) {
				chekedInfo.add(item);
			}
		}
		return chekedInfo;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_illegalupload, null);
			holder.time = (TextView) convertView.findViewById(R.id.tv_illegalupload_time);
			holder.address = (TextView) convertView.findViewById(R.id.tv_illegalupload_address);
			holder.car = (TextView) convertView.findViewById(R.id.tv_illegalupload_car);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_illegaluploadimage);
			holder.cBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		if (sceneEditFlag) {
			holder.cBox.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the checkbox's space, so the row layout does not shift when edit
			// mode toggles.
			holder.cBox.setVisibility(View.INVISIBLE);
		}
		if (uploadListType) {
			final NowWfEntity info = list.get(position);
			holder.time.setText(info.getTime1());
			holder.car.setText(info.getCarNum());
			holder.address.setText(info.getWfTypeContent());
			// The color is set explicitly in both modes because a recycled view may still carry
			// the red color from the other mode.
			holder.address.setTextColor(Color.BLACK);
			if (info.getIsCheck() == 0) {
				holder.cBox.setChecked(false);
			} else {
				holder.cBox.setChecked(true);
			}

			ImageLoadUtils.INSTANCE.displayFromSDCard(holder.image, info.getImgone());

			// The listener captures this row's entity and is re-set on every bind, so a recycled
			// view opens the right record's images.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pathList.clear();
					pathList.add(info.getImgone());
					pathList.add(info.getImgtwo());
					pathList.add(info.getImgthree());
					Intent intent = new Intent(context, BIgImageActivity.class);
					intent.putExtra("imgs", pathList);
					// The extras are passed as strings: "0" for the start index and "1" for the
					// local flag.
					intent.putExtra("pos", "0");
					intent.putExtra("isLocal", "1");
					context.startActivity(intent);
				}
			});

		} else {
			holder.image.setClickable(false);
			final NowWfEntity info = list.get(position);
			holder.time.setText(info.getTime1());
			// Car text is cleared so a recycled row does not show the plate of the row it
			// displayed before.
			holder.car.setText("");
			holder.address.setText("请补全信息");
			holder.address.setTextColor(Color.RED);
			if (info.getIsCheck() == 0) {
				holder.cBox.setChecked(false);
			} else {
				holder.cBox.setChecked(true);
			}

			ImageLoadUtils.INSTANCE.displayFromSDCard(holder.image, info.getImgone());
		}
	}

	public final class ViewHolder {
		public TextView time;
		public TextView car;
		public TextView address;
		public ImageView image;
		public CheckBox cBox;
	}
}
