/*
 * Opens, as soon as the activity is created, an AlertDialog whose window content is replaced by a
 * search-condition view filled with two price-range labels.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.findhouse.SearchConditionDialogView;

public class SearchHomeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showSearchDialog(this);
    }


    //控制弹出框
    private void showSearchDialog(final Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so the dialog's window exists and the custom view
        // replaces the default alert layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();

        SearchConditionDialogView searchView = new SearchConditionDialogView(context);
        String[] strArray = new String[]{"1500以下", "1200以上"};
        searchView.setDialog(alertDialog);
        searchView.initData(strArray);
        window.setContentView(searchView);

    }


}
