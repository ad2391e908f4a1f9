/*
 * Shows a purchase entry screen with two panels. Tapping a panel highlights it and dims the other,
 * then opens either an in-app web page for goods purchasing or the supplier screen. The web page
 * address travels to PurchaseWebActivity as the "url" intent extra, which that activity reads
 * before loading.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.green.widget.PurchasePopupWindow;
import com.jalriro.secretary.R;

public class PurchaseActivity extends BaseActivity {
    private PurchasePopupWindow mPurchasePopupWindow;
    private LinearLayout hotel, supplier;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_purchase);
    }

    @Override
    protected void initPageView() {
        hotel = (LinearLayout) findViewById(R.id.hotel);
        supplier = (LinearLayout) findViewById(R.id.supplier);
        mPurchasePopupWindow = new PurchasePopupWindow(this);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Relies on initPageView having run first, since hotel and supplier are looked up there.
        // Swapping both backgrounds on each tap keeps the two panels showing which one was chosen
        // last.
        hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotel.setBackgroundResource(R.drawable.bg_goods_selected);
                supplier.setBackgroundResource(R.drawable.bg_provider_un_selected);
                // PurchaseWebActivity reads this address back under the same "url" key, so the key
                // must match on both sides.
                Intent intent=new Intent(PurchaseActivity.this,PurchaseWebActivity.class);
                intent.putExtra("url", "https://b2c.purchase.example/BH5/views/index/index.html");
                startActivity(intent);
            }
        });
        supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotel.setBackgroundResource(R.drawable.bg_goods_un_selected);
                supplier.setBackgroundResource(R.drawable.bg_provider_selected);
                startActivity(new Intent(PurchaseActivity.this,SupplierActivity.class));
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }
}
