/*
 * Fragment that accepts click events but takes no action on any of them.
 */
package com.zaldevex.ziroomcustomer.home;

import android.view.View;

import com.zaldevex.ziroomcustomer.base.BaseFragment;

public class NewHomePageFrg extends BaseFragment implements View.OnClickListener {



    @Override
    public void onClick(View v) {
    }


}
