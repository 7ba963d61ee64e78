package com.velvolor.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the subclass gives its layout (setLayoutContent); onCreateView
 * inflates it, binds it with ButterKnife and calls initView(view) and initData(). When the layout
 * holds the shared title bar (views title_tv / left_btn of base_title_bar), titleName is shown
 * there and leftBtnState 0 shows its back button, any other value hides it.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    protected String titleName;
    protected int leftBtnState = 0;
    /** Page counter of fragments that page by hand, starting at 1, and their page count. */
    protected int mCurrentCounter = 1;
    protected int TOTAL_COUNTER = 1;
    protected int total = 1;
    /** Pause in ms before a delayed reload or next page. */
    protected int delayMillis = 1000;

    protected abstract int setLayoutContent();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Not attached here; the fragment manager adds the view to container itself.
        View view = inflater.inflate(setLayoutContent(), container, false);
        // Bound before initView so bound fields are already set there.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        // Runs after initView and initData so values set there are shown. It runs once per view
        // creation, so later changes do not reach the bar.
        showTitleBar(view);
        return view;
    }

    private void showTitleBar(View view) {
        TextView title = (TextView) view.findViewById(R.id.title_tv);
        if (title != null && titleName != null) {
            // A null titleName leaves the layout's own text.
            title.setText(titleName);
        }
        View left = view.findViewById(R.id.left_btn);
        if (left != null) {
            left.setVisibility(leftBtnState == 0 ? View.VISIBLE : View.GONE);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the host activity, not only this fragment.
                    getActivity().finish();
                }
            });
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** bundle may be null (no extras). */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
