package com.green.main.promotion;

import android.support.v4.app.Fragment;

/**
 * 前台经理的晋升
 */
public class FrontManagerPromotionFragment extends Fragment {

    /**
     * Fragments need a public no-arg constructor for system recreation.
     */
    public FrontManagerPromotionFragment() {
        // Required empty public constructor
    }
}
