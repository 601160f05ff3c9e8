/*
 * Screen that hosts NewCartFragment, created with argument 1, inside fragment_content; start opens
 * it from a given Context.
 */
package com.talravex.huaihai.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.main.page_cart.new_cart.NewCartFragment;

public class CartActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,CartActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        // replace removes whatever fragment already sits in fragment_content before adding the new
        // one, so the container holds a single cart fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, NewCartFragment.newInstance(1))
                .commit();
    }

}
