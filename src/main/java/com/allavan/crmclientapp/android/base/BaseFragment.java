package com.allavan.crmclientapp.android.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main tab fragments (home, mine); they build their own views in onCreateView.
 */
public abstract class BaseFragment extends Fragment {
}
