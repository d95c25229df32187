/*
 * Minimal tab that inflates fragment_2 and keeps its text2 view. onHiddenChanged runs only when a
 * transaction hides or shows the fragment, so the new text appears once it is shown again, not on
 * first creation; until then the layout's own text stays.
 */
package com.allavan.crmclientapp.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SecondFragment extends Fragment {

    private View rootView;
    private TextView secondText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_2, container, false);
        secondText = (TextView) rootView.findViewById(R.id.text2);

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            secondText.setText("显示fragment 2");
        }
    }
}
