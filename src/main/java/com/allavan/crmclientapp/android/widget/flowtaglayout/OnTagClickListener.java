/*
 * Callback for a tap on a FlowTagLayout tag, given the layout, the tapped child view and the
 * adapter position the child was built for.
 */
package com.allavan.crmclientapp.android.widget.flowtaglayout;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
