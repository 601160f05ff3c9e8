/*
 * Marquee factory that turns each HomeBanner into one row, inflated from view_quee_item, that
 * shows the banner's name. HomeMarqueeView and HomeNewMarqueeView pass their list in through
 * setData and let MarqueeView flip through the rows built here.
 */
package com.talravex.huaihai.main.page_home.home.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.talravex.huaihai.R;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;

public class ComplexView extends MarqueeFactory<LinearLayout, HomeBanner> {

    private LayoutInflater inflater;

    public ComplexView(Context mContext) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(HomeBanner data) {
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);
        // A null entry still yields a row, with qu_one set to INVISIBLE rather than GONE, so the
        // row keeps its space and there is still one row per list position.
        if (data != null){
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.VISIBLE);
            TextView qu_name1 = mView.findViewById(R.id.qu_name1);
            qu_name1.setText(data.name);
        }else {
            LinearLayout qu_one = mView.findViewById(R.id.qu_one);
            qu_one.setVisibility(View.INVISIBLE);
        }

        return mView;

    }
}
