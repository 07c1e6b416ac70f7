/*
 * Gives the ViewPager2 one StepFragment per StepImageBean. Each fragment is built from the picture
 * name at its position, and the page count is the list's size.
 */
package com.rallalio.paint.ui.step;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallalio.paint.bean.StepImageBean;

import java.util.List;

public class StepViewPagerAdapter extends FragmentStateAdapter {
    private List<StepImageBean> stepImageBeans;

    public StepViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<StepImageBean> stepImageBeanList) {
        super(fragmentActivity);
        // Keeps the list it is given; positions index straight into it.
        this.stepImageBeans = stepImageBeanList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return StepFragment.newInstance(stepImageBeans .get(position).getPicName());
    }

    @Override
    public int getItemCount() {
        return stepImageBeans.size();
    }
}
