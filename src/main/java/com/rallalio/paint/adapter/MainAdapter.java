/*
 * Binds grid items that each show one image looked up by the item's pngName, plus a VIP badge
 * shown only on items after the first four. The badge depends only on the item's index in the data
 * list.
 */
package com.rallalio.paint.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.MainBean;
import com.rallalio.paint.util.ImageUtil;

public class MainAdapter extends BaseQuickAdapter<MainBean, BaseViewHolder> {

    public MainAdapter() {
        super(R.layout.main_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainBean item) {
        ImageView imgIcon = holder.getView(R.id.imgIcon);
        ImageView vipIcon = holder.getView(R.id.vipIcon);
        // Indexes 0 to 3, the first four items, have no badge; from index 4 on the badge shows.
        if (getItemPosition(item) <= 3) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
        }
        // Whatever ImageUtil.getImage returns for the png name is passed straight to Glide as the
        // image source.
        Glide.with(getContext()).load(ImageUtil.getImage(getContext(), item.getPngName())).into(imgIcon);
    }
}
