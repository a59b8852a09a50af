/*
 * Hosts two tab fragments in one container and switches between them with a radio group. onCreate
 * adds both in a single transaction and hides the recommended one, so the product tab shows first.
 * onCheckedChanged then shows the checked tab and hides the other. Each switch to the recommended
 * tab also asks it to check the network.
 */
package com.dradera.mobile.IKzjx.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.fmt.FMT_TabProduct;
import com.dradera.mobile.IKzjx.fmt.FMT_TabRecommended;

public class ACT_Main extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    FMT_TabProduct mTabProduct;
    FMT_TabRecommended mTabRecommended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        mTabProduct = new FMT_TabProduct();
        mTabRecommended = new FMT_TabRecommended();
        // Both fragments stay added for the activity's whole life, and switching only toggles
        // visibility, so each tab keeps its views and loaded rows.
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, mTabProduct)
                .add(R.id.main_content, mTabRecommended).hide(mTabRecommended).commit();
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the product button counts as the recommended tab.
        boolean product = checkedId == R.id.rb_tab_product;
        getSupportFragmentManager().beginTransaction().show(product ? mTabProduct : mTabRecommended)
                .hide(product ? mTabRecommended : mTabProduct).commit();
        if (!product) {
            mTabRecommended.checkNet(this);
        }
    }
}
