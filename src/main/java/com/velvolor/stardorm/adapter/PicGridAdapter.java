/*
 * Fills an image grid where each cell is a quarter of the screen wide and shows either a bundled
 * drawable or a remote image. Only remote images get a visible delete button, and its taps are
 * routed to the adapter's child-click listener.
 */
package com.velvolor.stardorm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PubBean;
import com.velvolor.utils.ScreenUtils;

import java.util.List;

public class PicGridAdapter extends BaseQuickAdapter<PubBean, BaseViewHolder> {
    PicGridAdapter adapter;

    public PicGridAdapter(List<PubBean> data) {
        super(R.layout.item_pic_grid,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PubBean item) {
        LinearLayout ll_id = helper.getView(R.id.ll_id);
        int width = ScreenUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_id.getLayoutParams();
        // Integer division: a 1080-pixel-wide screen gives 270-pixel cells. The cast above needs
        // ll_id's parent in item_pic_grid to be a LinearLayout.
        params.width = width/4;
        ll_id.setLayoutParams(params);
        ImageView imageView = helper.getView(R.id.iv_pic_grid);
        ImageView ivDelete = helper.getView(R.id.iv_detele);
        // A non-zero drawable id marks a local resource entry, which gets no delete button; zero
        // means img_url is loaded, falling back to mrzp on error.
        if (item.getDrawable()!=0){
            Glide.with(mContext).load(item.getDrawable()).into(imageView);
            ivDelete.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(item.getImg_url()).error(R.mipmap.mrzp).into(imageView);
            ivDelete.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.iv_detele);
    }
}
