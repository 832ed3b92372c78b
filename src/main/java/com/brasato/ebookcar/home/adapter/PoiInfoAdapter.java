/*
 * Adapts a list of Baidu map search results for a list widget. Each row shows one PoiInfo, with
 * its name and its address in the two text views of the item_poi_info layout.
 */
package com.brasato.ebookcar.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brasato.ebookcar.R;

import java.util.List;

/**
 * 地点搜索结果列表: 每行显示名称和地址
 */
public class PoiInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, not copied, so a change to it shows after
     * notifyDataSetChanged.
     */
    private List<PoiInfo> poiInfos;

    public PoiInfoAdapter(Context context, List<PoiInfo> poiInfos) {
        this.context = context;
        this.poiInfos = poiInfos;
    }

    @Override
    public int getCount() {
        return poiInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return poiInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both text views are overwritten below, so no text
        // from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_info, parent, false);
        }
        PoiInfo poiInfo = poiInfos.get(position);
        ((TextView) convertView.findViewById(R.id.item_poi_info_tv_name)).setText(poiInfo.name);
        ((TextView) convertView.findViewById(R.id.item_poi_info_tv_address)).setText(poiInfo.address);
        return convertView;
    }
}
