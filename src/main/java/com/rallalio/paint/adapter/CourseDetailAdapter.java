/*
 * Binds each lesson row in a course list that can load more pages: number, title, cover image, a
 * VIP badge and a playing indicator. Each row's number and badge come from the item's index in the
 * adapter's data list, found by looking the item up rather than taking the holder's position. The
 * playing state is read from the item's own isPlaying flag, so the caller changes that flag and
 * rebinds the row to move the indicator.
 */
package com.rallalio.paint.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.LearnListBean;

public class CourseDetailAdapter extends BaseQuickAdapter<LearnListBean.InfoBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public CourseDetailAdapter() {
        super(R.layout.course_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearnListBean.InfoBean.DataBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        // The list is zero-based and the label is one-based, so the item at index 0 shows "1" and
        // the one at index 4 shows "5".
        holder.setText(R.id.tvNumber, getItemPosition(item) + 1 + "");
        ImageView playImg = holder.findView(R.id.playImg);
        ImageView vipIcon = holder.getView(R.id.vipIcon);
        ImageView courseIcon = holder.getView(R.id.courseIcon);
        Glide.with(getContext()).load(item.getThumb_url()).into(courseIcon);
        //第一个视频免费
        if (getItemPosition(item) == 0) {
            // Only the row at index 0 hides the badge; every later row shows it.
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setVisibility(View.VISIBLE);
        }
        // The animated drawable is loaded into playImg on every bind, whether or not the row is
        // playing, and the next lines decide if it is visible.
        Glide.with(getContext()).load(R.drawable.playing).into(playImg);
        if (item.isPlaying()) {
            // A playing row hides the play button and shows the animation; a row that is not
            // playing does the opposite, so the two never show together.
            holder.setGone(R.id.playButton, true);
            playImg.setVisibility(View.VISIBLE);
        } else {
            holder.setGone(R.id.playButton, false);
            playImg.setVisibility(View.GONE);
        }
    }
}
