/*
 * Binds brand filters as tab rows and marks one position as selected through the row container's
 * selected state. setSelectedPosition stores the new index and rebinds every row, so the row at
 * that position is marked and the others are cleared.
 */
package com.pelravex.app.module.brand;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.widget.BaseAdapter;
import com.ralrono.apartment.home.library.model.res.brand.BrandFilterBean;

public class TabLayoutAdapter extends BaseAdapter {
    private int selectedPosition = 0;
    /**
     * The last row container marked as selected, kept so its state can be cleared when another
     * holder takes the selection.
     */
    private LinearLayout selectedView;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to BrandFilterBean, so the data list must hold only that type.
        bindItem(helper, (BrandFilterBean) item);
    }

    public TabLayoutAdapter() {
        super(R.layout.adapter_tablayout_view);
    }

    protected void bindItem(BaseViewHolder helper, BrandFilterBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_brand_tab, item.getName());
        if (helper.getLayoutPosition() == selectedPosition) {
            // Other rows are reset to unselected in the else branch; the previously marked view is
            // also cleared explicitly.
            if (selectedView != null && selectedView != (LinearLayout) helper.getView(R.id.lin)) {
                selectedView.setSelected(false);
            }
            helper.getView(R.id.lin).setSelected(true);
            selectedView = (LinearLayout) helper.getView(R.id.lin);
        } else {
            helper.getView(R.id.lin).setSelected(false);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is needed because both the old and the new row change state.
        notifyDataSetChanged();
    }
}
