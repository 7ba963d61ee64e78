/*
 * Shows one picture with Glide when the "flag" extra is 1; any other flag leaves the view empty.
 */
package com.velvolor.stardorm;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;

/**
 * 图片查看：flag 1 时显示 "fileinfoId" 给出的图片（完整地址，或文件服务器上的路径）
 */
public class PictureLeftOrRightActivity extends BaseActivity {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_picture_left_right;
    }

    @Override
    protected void initView() {
        titleName = "查看附件";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.getInt("flag") == 1) {
            String url = bundle.getString("fileinfoId");
            // A value without "http" is treated as a server path and joined directly to
            // Comm.REAL_HOST_FTP_DOWN with no separator added, so "a/b.jpg" becomes that prefix
            // followed by "a/b.jpg".
            if (!url.contains("http")) {
                url = Comm.REAL_HOST_FTP_DOWN + url;
            }
            Glide.with(this).load(url).into(ivPicture);
        }
    }
}
