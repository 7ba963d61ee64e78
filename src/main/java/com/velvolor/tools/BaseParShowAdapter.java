package com.velvolor.tools;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;

import java.util.List;

/**
 * Rows of a form or a detail page (layout item_base_par), one per BaseParBean: a red mark when
 * the row is required (isMust), the title (bold when isBold), then
 * - a yes/no pair cb1 / cb2 when the row has a showType (content "1" checks cb1, "0" cb2),
 * - or an input et_content when isShowEdit() (with the row's hint and input type),
 * - or a second input et_data11 when isAddEdit is 1 (its hint addEditHint; read-only when
 *   isBlockEdit is 1),
 * - or else the content text tv_content (tappable, reported as a child click);
 * an arrow when the row opens something (isClick) and a line under it (isLine). A row whose
 * vertical is 0 is hidden. When a list of BaseParEditBean of the same length is given
 * (OnNoDataChanger(list, saveList)), the inputs show and keep its values (edti_data1 for
 * et_content, edti_data2 for et_data11), so typed text survives a refresh.
 */
public class BaseParShowAdapter extends BaseQuickAdapter2<BaseParBean> {
    private List<BaseParEditBean> saveList;
    private OnUIItemClickListener onUIItemClickListener;

    public BaseParShowAdapter(List<BaseParBean> data) {
        this(data, null);
    }

    public BaseParShowAdapter(List<BaseParBean> data, List<BaseParEditBean> saveList) {
        super(R.layout.item_base_par, data);
        this.saveList = saveList;
    }

    public void OnNoDataChanger(List<BaseParBean> data) {
        // The caller's list itself becomes the data, so later changes to it show after the next
        // notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void OnNoDataChanger(List<BaseParBean> data, List<BaseParEditBean> saveList) {
        // Stored before notifyDataSetChanged() so the rows bind with these saved values.
        this.saveList = saveList;
        OnNoDataChanger(data);
    }

    public void setOnUIItemClickListener(OnUIItemClickListener listener) {
        onUIItemClickListener = listener;
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (onUIItemClickListener != null) {
            onUIItemClickListener.onUIItemClick(this, view, position, mData.get(position).getTitle());
        }
    }

    private BaseParEditBean saved(int position) {
        // Null unless there is exactly one saved entry per row. For example, 5 rows with 4 entries
        // fall back to item content on every row. A position of NO_POSITION (-1) also gives null.
        return saveList != null && saveList.size() == mData.size() && position >= 0 && position < saveList.size()
                ? saveList.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        final EditText etContent = holder.getView(R.id.et_content);
        final EditText etData = holder.getView(R.id.et_data11);
        // Watchers are added once per holder, not in convert(), so a recycled row never gathers
        // one watcher per bind. Each change looks up the holder's current position.
        etContent.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                BaseParEditBean bean = saved(holder.getAdapterPosition());
                // A hidden input never writes back, so the saved value only follows the field the
                // user can see.
                if (bean != null && etContent.getVisibility() == View.VISIBLE) {
                    bean.setEdti_data1(s.toString());
                }
            }
        });
        etData.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                BaseParEditBean bean = saved(holder.getAdapterPosition());
                if (bean != null && etData.getVisibility() == View.VISIBLE) {
                    bean.setEdti_data2(s.toString());
                }
            }
        });
        final CheckBox cb1 = holder.getView(R.id.cb1);
        final CheckBox cb2 = holder.getView(R.id.cb2);
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // cb1 and cb2 act as a yes/no pair: checking one clears the other, and both may be
                // unchecked. The setChecked calls in convert() run these listeners too.
                if (isChecked) cb2.setChecked(false);
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cb1.setChecked(false);
            }
        });
        // Taps on the content text go to the child-click listener with the row position.
        holder.addOnClickListener(R.id.tv_content);
        return holder;
    }

    @Override
    protected void convert(ViewHolder helper, BaseParBean item) {
        BaseParEditBean saved = saved(helper.getAdapterPosition());
        // Read before the inputs change: setInputType re-sets the old text, which the watchers copy into saved.
        String text1 = saved != null ? saved.getEdti_data1() : item.getContent();
        // With nothing saved, both inputs start from the item's content.
        String text2 = saved != null ? saved.getEdti_data2() : item.getContent();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        boolean shown = item.getVertical() != 0;
        // A recycled holder keeps the params of its last row, so a shown row has to get
        // WRAP_CONTENT back here.
        params.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        helper.itemView.setLayoutParams(params);
        helper.itemView.setVisibility(shown ? View.VISIBLE : View.GONE);

        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());
        title.setTypeface(null, item.getIsBold() == 1 ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE keeps the mark's space, so titles line up whether the row is required or not.
        helper.getView(R.id.tv_par_must).setVisibility(item.getIsMust() == 1 ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.tv_par_arrow).setVisibility(item.getIsClick() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.v_par_line).setVisibility(item.getIsLine() == 1 ? View.VISIBLE : View.GONE);

        TextView tvContent = helper.getView(R.id.tv_content);
        EditText etContent = helper.getView(R.id.et_content);
        EditText etData = helper.getView(R.id.et_data11);
        CheckBox cb1 = helper.getView(R.id.cb1);
        CheckBox cb2 = helper.getView(R.id.cb2);
        // Precedence is showType, then isShowEdit, then isAddEdit, then plain text. Exactly one of
        // them shows.
        boolean yesNo = !TextUtils.isEmpty(item.getShowType());
        boolean edit = !yesNo && item.isShowEdit();
        boolean addEdit = !yesNo && !edit && item.getIsAddEdit() == 1;

        cb1.setVisibility(yesNo ? View.VISIBLE : View.GONE);
        cb2.setVisibility(yesNo ? View.VISIBLE : View.GONE);
        if (yesNo) {
            // Content other than "1" or "0" leaves both boxes unchecked.
            cb1.setChecked("1".equals(item.getContent()));
            cb2.setChecked("0".equals(item.getContent()));
        }
        tvContent.setVisibility(yesNo || edit || addEdit ? View.GONE : View.VISIBLE);
        // Text is set even while hidden, so the view never keeps a previous row's content.
        tvContent.setText(item.getContent());
        etContent.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            // An input type of 0 falls back to plain text.
            etContent.setInputType(item.getInputType() != 0 ? item.getInputType() : InputType.TYPE_CLASS_TEXT);
            etContent.setHint(item.getHint());
            // This runs the watcher, which writes text1 back into saved unchanged.
            etContent.setText(text1);
        }
        etData.setVisibility(addEdit ? View.VISIBLE : View.GONE);
        if (addEdit) {
            // Only 0 leaves the field editable; any other value makes it read-only.
            boolean editable = item.getIsBlockEdit() == 0;
            // Set on every bind so a recycled read-only field becomes editable again.
            etData.setFocusable(editable);
            etData.setFocusableInTouchMode(editable);
            etData.setHint(item.getAddEditHint());
            etData.setText(text2);
        }
    }

    public interface OnUIItemClickListener {
        void onUIItemClick(BaseQuickAdapter2 adapter, View view, int position, String title);
    }

    /**
     * Leaves only afterTextChanged to implement.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
