/*
 * Adapter over MoreApp entries that inflates item_app_menu rows, reusing recycled ones. Each row
 * gets the app's name and an icon that the shared image loader fetches from item.getIcon().
 */
package com.GalmeDor.BlurImage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalmeDor.BlurImage.AppUtils;
import com.GalmeDor.BlurImage.R;
import com.bazooka.networklibs.core.model.MoreApp;

import java.util.List;

/**
 * The rows of the menu's more-apps drawer: each app's name and its icon, loaded from its URL.
 */
public class ListAppMenuAdapter extends ArrayAdapter<MoreApp> {

    public ListAppMenuAdapter(Context context, List<MoreApp> data) {
        // The superclass never inflates resource 0, because getView is overridden.
        super(context, 0, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app_menu, parent, false);
        }
        MoreApp item = getItem(position);
        ((TextView) convertView.findViewById(R.id.text_app_name)).setText(item.getName());
        // No display options are passed, so the loader's defaults apply.
        AppUtils.getImageLoader(getContext()).displayImage(item.getIcon(),
                (ImageView) convertView.findViewById(R.id.image_app_icon));
        return convertView;
    }
}
