/*
 * Binds person entries into grid cells, each showing a round avatar, the person's name, the name's
 * first character and a delete icon. For each bound row, convert sets the cell to a quarter of the
 * screen width. It then picks the picture and the delete icon's visibility from the item's
 * drawable id, and fills in the text. Taps on the delete icon go to the base adapter's child-click
 * listener, and a no-delete flag on the item hides the icon.
 */
package com.velvolor.referendum.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.utils.CircleImageView;
import com.velvolor.utils.ScreenUtils;

import java.util.List;

public class PicAduitGridAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {
    PicAduitGridAdapter adapter;

    public PicAduitGridAdapter(List<PersonBean> data) {
        super(R.layout.item_pic_aduit_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        LinearLayout ll_id = helper.getView(R.id.ll_id);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_id.getLayoutParams();
        // Four cells fit across a row: a 1080-pixel-wide screen gives cells 270 pixels wide.
        linearParams.width = screenWidth / 4;
        ll_id.setLayoutParams(linearParams);

        CircleImageView circleImageView = helper.getView(R.id.iv_pic_grid);
        ImageView iv_detele = helper.getView(R.id.iv_detele);

        // A non-zero drawable resource id means the item carries its own picture and cannot be
        // deleted from here. Zero means no picture, so the default blue background and the delete
        // icon show.
        if (item.getDrawable() != 0) {
            Glide.with(mContext).load(item.getDrawable()).into(circleImageView);
            iv_detele.setVisibility(View.GONE);
        } else {
            iv_detele.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.bg_icon_blue)  // 默认图片
                    .into(circleImageView);
        }

        if (item.getName() != null && !item.getName().isEmpty()) {
            helper.setText(R.id.tv_aduit_personal, item.getName());
            // Shows the first character of the name; null and empty names take the branch below.
            helper.setText(R.id.tv_img_name, item.getName().substring(0, 1));
        } else {
            helper.setText(R.id.tv_aduit_personal, "");
            helper.setText(R.id.tv_img_name, "");
        }

        // The click is registered through the base adapter, so the host's child-click listener
        // receives it rather than a handler in this class.
        helper.addOnClickListener(R.id.iv_detele);

        // This check runs after the drawable branch, so isNotDelect hides the icon even when that
        // branch made it visible.
        if (item.isNotDelect()) {
            iv_detele.setVisibility(View.GONE);
        }
    }
}
