/*
 * Binds learning-list rows with a name and one of two fixed images, chosen by where the item sits
 * in the list. The item's own data sets only the text.
 */
package com.rallalio.paint.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.MainLearnBean;

public class MainLearnAdapter extends BaseQuickAdapter<MainLearnBean.DataBean, BaseViewHolder> {

    public MainLearnAdapter() {
        super(R.layout.main_learn_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainLearnBean.DataBean item) {
        ImageView imgIcon = holder.getView(R.id.imgIcon);
        holder.setText(R.id.leanName, item.getName());
        // The first item gets one drawable and every other item gets the second, and the zwt
        // placeholder shows while either loads.
        if (getItemPosition(item) == 0) {
            Glide.with(getContext()).load(R.mipmap.mian_learn1).placeholder(R.mipmap.zwt).into(imgIcon);
        } else {
            Glide.with(getContext()).load(R.mipmap.main_learn2).placeholder(R.mipmap.zwt).into(imgIcon);
        }
    }
}
