/*
 * Binds the nine view fields of a nearby-driver row holder to the views inside one inflated row,
 * and clears them again. The holder's constructor triggers bind through ButterKnife.bind, passing
 * the row view as source. Each field is found by its resource id under that source and cast to the
 * field's declared type. unbind sets the same nine fields back to null.
 */
package com.brasato.ebookcar.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.brasato.ebookcar.R;

public class NearbyDriverAdapter$ViewHolder$$ViewBinder<T extends NearbyDriverAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing under source, and the quoted field name goes
    // into that error. castView then converts the view to the declared field type, and a type
    // mismatch also reports that name. Every assignment below follows the same pattern.
    target.vhIvHead = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_iv_head, "field 'vhIvHead'"), R.id.item_lsv_nearby_driver_iv_head, "field 'vhIvHead'");
    target.vhTvName = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_name, "field 'vhTvName'"), R.id.item_lsv_nearby_driver_tv_name, "field 'vhTvName'");
    target.vhIvSex = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_iv_sex, "field 'vhIvSex'"), R.id.item_lsv_nearby_driver_iv_sex, "field 'vhIvSex'");
    target.vhTvPassengerCount = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_passengerCount, "field 'vhTvPassengerCount'"), R.id.item_lsv_nearby_driver_tv_passengerCount, "field 'vhTvPassengerCount'");
    target.vhTvDeparture = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_departure, "field 'vhTvDeparture'"), R.id.item_lsv_nearby_driver_tv_departure, "field 'vhTvDeparture'");
    target.vhTvDestination = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_destination, "field 'vhTvDestination'"), R.id.item_lsv_nearby_driver_tv_destination, "field 'vhTvDestination'");
    target.vhBtnCommit = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_btn_commit, "field 'vhBtnCommit'"), R.id.item_lsv_nearby_driver_btn_commit, "field 'vhBtnCommit'");
    // The phone and time views are bound after the others and in the reverse of their declaration
    // order in the holder. Each assignment stands alone, so the order has no effect.
    target.mItemLsvNearbyDriverTvPhone = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_phone, "field 'mItemLsvNearbyDriverTvPhone'"), R.id.item_lsv_nearby_driver_tv_phone, "field 'mItemLsvNearbyDriverTvPhone'");
    target.mItemLsvNearbyDriverTvTime = finder.castView(finder.findRequiredView(source, R.id.item_lsv_nearby_driver_tv_time, "field 'mItemLsvNearbyDriverTvTime'"), R.id.item_lsv_nearby_driver_tv_time, "field 'mItemLsvNearbyDriverTvTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so a field added to one method has to be added to the
    // other.
    target.vhIvHead = null;
    target.vhTvName = null;
    target.vhIvSex = null;
    target.vhTvPassengerCount = null;
    target.vhTvDeparture = null;
    target.vhTvDestination = null;
    target.vhBtnCommit = null;
    target.mItemLsvNearbyDriverTvPhone = null;
    target.mItemLsvNearbyDriverTvTime = null;
  }
}
