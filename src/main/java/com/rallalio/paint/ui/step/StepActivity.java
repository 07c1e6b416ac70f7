/*
 * Shows a picture's drawing steps as swipeable pages. It reads the MainBean from the intent and
 * builds one image name per step from the bean's name prefix and step count. Those names feed a
 * StepViewPagerAdapter on the ViewPager2. A page callback keeps the step counter and the
 * previous/next button colours in line with the selected page. It also stores the page index in
 * currentItem, which the button listeners read to move one page back or forward.
 */
package com.rallalio.paint.ui.step;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.MainBean;
import com.rallalio.paint.bean.StepImageBean;
import com.rallalio.paint.databinding.ActivityStepBinding;
import com.rallalio.paint.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StepActivity extends BaseActivity<ActivityStepBinding> {
    private MainBean mainBean;
    private StepViewPagerAdapter stepViewPagerAdapter;
    private int currentItem;

    /**
     * Passes the bean under the "data" key, which initIntentData reads back with
     * getSerializableExtra.
     */
    public static void goToStepActivity(Context context, MainBean mainBean) {
        Intent intent = new Intent(context, StepActivity.class);
        intent.putExtra("data", mainBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Order matters: initStepData and the page callback read mainBean, which initIntentData
        // sets first.
        initIntentData();
        initStepData();
        initListener();
    }

    private void initListener() {
        binding.preStep.setOnClickListener(v -> {
            // Uses currentItem as last set by onPageSelected; on the first page this asks for -1,
            // which ViewPager2 clamps into range, so the page stays put.
            binding.viewPager.setCurrentItem(currentItem - 1, true);
        });
        binding.nextStep.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(currentItem + 1, true);
        });
        binding.imgBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initStepData() {
        // Step names count from 1 to picCount, while pager positions run from 0 to picCount - 1.
        int picCount = mainBean.getSubPngCount();
        List<StepImageBean> stepImageBeans = new ArrayList<StepImageBean>();
        // p10/p11 series use two-digit, underscore-separated step numbers
        if (mainBean.getPngName().startsWith("p10") || mainBean.getPngName().startsWith("p11")) {
            // Step numbers are zero-padded to two digits: prefix "p10" gives "p10_03_rallalio" for
            // step 3 and "p10_12_rallalio" for step 12.
            for (int i = 1; i <= picCount; i++) {
                if (i < 10) {
                    stepImageBeans.add(new StepImageBean(Utils.getImgFix(mainBean.getPngName()) + "_0" + i + "_rallalio"));
                } else {
                    stepImageBeans.add(new StepImageBean(Utils.getImgFix(mainBean.getPngName()) + "_" + i + "_rallalio"));
                }

            }
        } else {
            for (int i = 1; i <= picCount; i++) {
                // No separator or padding here: prefix "p5" gives "p51_rallalio" for step 1.
                stepImageBeans.add(new StepImageBean(Utils.getImgFix(mainBean.getPngName()) + i + "_rallalio"));
            }
        }
        // One page per name, in step order; the list size is the page count.
        stepViewPagerAdapter = new StepViewPagerAdapter(this, stepImageBeans);
        binding.viewPager.setAdapter(stepViewPagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position is zero-based, so with 5 steps page 0 shows "步骤:1/5" and page 4 shows
                // "步骤:5/5".
                binding.title.setText("步骤:" + (position + 1) + "/" + mainBean.getSubPngCount());
                currentItem = binding.viewPager.getCurrentItem();
                // Grey marks a direction with no further page and blue one that has a page. With
                // picCount 3, page 0 greys previous and colours next blue, page 2 does the
                // reverse, and page 1 colours both blue. With picCount 1, page 0 is also the last
                // page, so next is greyed here too.
                if (currentItem == 0) {
                    binding.preStep.setBackgroundResource(R.drawable.bg_dddddd_25corners);
                    binding.nextStep.setBackgroundResource(picCount == 1 ? R.drawable.bg_dddddd_25corners : R.drawable.bg_153cff_25corners);
                } else if (currentItem == picCount - 1) {
                    binding.nextStep.setBackgroundResource(R.drawable.bg_dddddd_25corners);
                    binding.preStep.setBackgroundResource(R.drawable.bg_153cff_25corners);
                    Log.e("AppDebug", "" + currentItem);
                } else {
                    binding.nextStep.setBackgroundResource(R.drawable.bg_153cff_25corners);
                    binding.preStep.setBackgroundResource(R.drawable.bg_153cff_25corners);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void initIntentData() {
        if (getIntent().hasExtra("data")) {
            // The title starts at step 1 of the total, matching the pager's first page.
            mainBean = (MainBean) getIntent().getSerializableExtra("data");
            binding.title.setText("步骤:" + 1 + "/" + mainBean.getSubPngCount());
        }
    }

}
