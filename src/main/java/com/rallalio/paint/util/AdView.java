/*
 * A self-loading ad view: a FrameLayout holding a full-size image with a 20dp close button in the
 * top-end corner. It starts hidden and requests an ad from HttpEngine while it is being built. On
 * success it loads the image with Glide, becomes visible and stores the ad's type, url and image
 * in entity. Tapping the image opens the link by type and sends a usage report; tapping close
 * hides the view. loadDialogAd builds one and places it in the bottom-end corner of a parent.
 */
package com.rallalio.paint.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.paint.App;
import com.rallalio.paint.R;
import com.rallalio.paint.bean.AdEntity;
import com.rallalio.paint.bean.AdvertingResponse;
import com.rallalio.paint.net.HttpEngine;

import java.util.List;

public class AdView extends FrameLayout {

    private int type = 2;
    private ImageView icon;
    private ImageView close;

    /**
     * Null until the ad request succeeds, so taps before then do nothing.
     */
    private AdEntity entity;

    public AdView(@NonNull Context context) {
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // 2 when unset.
            type = typedArray.getInt(R.styleable.AdView_adType, 2);
            typedArray.recycle();
        }
        init();
        // Stays hidden unless an ad arrives; a failed request leaves it gone.
        setVisibility(GONE);
    }

    private void init() {
        icon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(layoutParams);
        addView(icon);

        close = new ImageView(getContext());
        // A 20dp square converted to pixels; gravity END with no vertical gravity puts it at the
        // top end.
        LayoutParams closeParams = new LayoutParams(DeviceUtils.dip2px(20), DeviceUtils.dip2px(20));
        closeParams.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(closeParams);
        addView(close);

        icon.setOnClickListener(v -> {
            if (entity == null) return;
            // Type 1 opens url directly. Type 2 treats url as a package id for the market. Other
            // types open nothing but are still reported, as is a link that no app on the device
            // opens.
            try {
                if (entity.type == 1) {
                    Uri uri = Uri.parse(entity.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else if (entity.type == 2) {
                    Uri uri = Uri.parse("market://details?id=" + entity.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Sent for every tap on a loaded ad, whether or not a link opened, with the ad type
            // and the device model, brand, SDK level and release; both results are ignored.
            HttpEngine.statistical(entity.type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, new BaseObserver<List<Object>>() {

                @Override
                public void onSuccess(List<Object> response) {

                }

                @Override
                public void onFail(String msg) {

                }
            });
        });

        close.setOnClickListener(view -> {
            setVisibility(GONE);
        });

        // The request starts from the constructor, so each new AdView makes its own request.
        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse response) {
                entity = new AdEntity();

                // The view always shows getImage, whatever the type; entity.image is chosen by
                // type below, e.g. type 3 stores image_banner while the view still shows getImage.
                Glide.with(App.getInstance()).load(response.getInfo().getImage()).into(icon);
                setVisibility(VISIBLE);
                if (response.getInfo().getType() == 1) {
                    entity.image = response.getInfo().getImage();
                } else if (response.getInfo().getType() == 3) {
                    entity.image = response.getInfo().getImage_banner();
                } else {
                    entity.image = response.getInfo().getImage_home();
                }
                entity.type = response.getInfo().getType();
                entity.url = response.getInfo().getUrl();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }


    public static void loadDialogAd(Context context, ViewGroup root) {
        // Default placement: an 80dp square, 180dp above the parent's bottom edge.
        loadDialogAd(context, root, 80, 180);
    }

    public static void loadDialogAd(Context context, ViewGroup root, int width, int bottomMargin) {
        AdView adView = new AdView(context);
        // Width is used for both sides, so the ad is always square; sizes and the margin are given
        // in dp and converted here.
        LayoutParams layoutParams = new LayoutParams(DeviceUtils.dip2px(width), DeviceUtils.dip2px(width));
        layoutParams.bottomMargin = DeviceUtils.dip2px(bottomMargin);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        adView.setLayoutParams(layoutParams);
        root.addView(adView);
    }
}
