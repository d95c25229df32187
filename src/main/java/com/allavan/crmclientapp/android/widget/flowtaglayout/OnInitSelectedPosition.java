package com.allavan.crmclientapp.android.widget.flowtaglayout;

/**
 * Implemented by a FlowTagLayout adapter to say which tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
