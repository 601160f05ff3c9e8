/*
 * Sort bar of five tabs that reports selections to its listener with callback code 101. The first
 * four tabs share selection state in text (the selected index) and click (the arrow direction).
 * stateClick updates and repaints that state together, and the tab then reports it as (text,
 * click). The fifth tab only reports index 4 and changes no state. Only the first three tabs have
 * arrow images, so stateClick skips image updates for the others. setMRstate lets callers force
 * the first tab into its up state.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopView extends BaseXViewGroup {

    private LinearLayout view_gtop_one,view_gtop_two,view_gtop_three,view_gtop_four,view_gtop_five;
    private TextView view_gtop_one_text,view_gtop_two_text,view_gtop_three_text,view_gtop_four_text,view_gtop_five_text;
    private ImageView view_gtop_one_img,view_gtop_two_img,view_gtop_three_img;
    /**
     * List positions are the tab indexes reported in callbacks, so the add order below must match
     * the tab order.
     */
    private List<TextView> textViewList;
    private List<ImageView> imageViewList;

    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        view_gtop_one = findViewById(R.id.view_gtop_one);
        view_gtop_two = findViewById(R.id.view_gtop_two);
        view_gtop_three = findViewById(R.id.view_gtop_three);
        view_gtop_four = findViewById(R.id.view_gtop_four);
        view_gtop_five = findViewById(R.id.view_gtop_five);
        view_gtop_one_text = findViewById(R.id.view_gtop_one_text);
        view_gtop_two_text = findViewById(R.id.view_gtop_two_text);
        view_gtop_three_text = findViewById(R.id.view_gtop_three_text);
        view_gtop_four_text = findViewById(R.id.view_gtop_four_text);
        view_gtop_five_text = findViewById(R.id.view_gtop_five_text);
        view_gtop_one_img = findViewById(R.id.view_gtop_one_img);
        view_gtop_two_img = findViewById(R.id.view_gtop_two_img);
        view_gtop_three_img = findViewById(R.id.view_gtop_three_img);

        textViewList = new ArrayList<>();
        textViewList.add(view_gtop_one_text);
        textViewList.add(view_gtop_two_text);
        textViewList.add(view_gtop_three_text);
        textViewList.add(view_gtop_four_text);
        textViewList.add(view_gtop_five_text);

        imageViewList = new ArrayList<>();
        imageViewList.add(view_gtop_one_img);
        imageViewList.add(view_gtop_two_img);
        imageViewList.add(view_gtop_three_img);

        setOnClick(view_gtop_one,view_gtop_two,view_gtop_three,view_gtop_four,view_gtop_five);

    }


    /**
     * text is the selected tab index and starts at 0. click is 0 before any tap, then 2 for the up
     * arrow and 1 for the down arrow.
     */
    private int click = 0,text = 0;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.view_gtop_one:
                stateClick(view_gtop_one_text);
                getListener().onCallback(101,text,click);
                break;
            case R.id.view_gtop_two:
                stateClick(view_gtop_two_text);
                getListener().onCallback(101,text,click);
                break;
            case R.id.view_gtop_three:
                stateClick(view_gtop_three_text);
                getListener().onCallback(101,text,click);
                break;
            case R.id.view_gtop_four:
                stateClick(view_gtop_four_text);
                getListener().onCallback(101,text,click);
                break;
            case R.id.view_gtop_five:
                // Reports 4 without a click value and leaves text, click and the tab colors
                // untouched, so the previously selected tab stays highlighted.
                getListener().onCallback(101,4);
                break;
        }
    }

    /**
     * Forces the first tab into the up-arrow state. Setting click to 1 makes stateClick flip it to
     * 2 when tab 0 is already selected; if tab 0 is not selected, switching to it resets click to
     * 1 and it also ends at 2.
     */
    public void setMRstate(){
        click=1;
        stateClick(view_gtop_one_text);
        getListener().onCallback(101,text,click);
    }

    private void stateClick(TextView textView){
        // Walks all five texts, so every tab except the tapped one is reset to C3 and has its
        // arrow cleared.
        for (int i = 0; i < textViewList.size(); i++) {
            if(textViewList.get(i)==textView){
                // Switching tabs resets click to 1, so the branch below always turns a newly
                // selected tab to up. For example, tapping tab 2 while tab 0 is up gives text 2
                // and click 2.
                if(text!=i){
                    click = 1;
                    text = i;
                }
                // Repeat taps on the same tab toggle. From the start state the first tap goes from
                // 0 to 2 (up), the next from 2 to 1 (down), then back to 2.
                if(click==0||click==1){
                    click = 2;
                    textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                    // Only three images exist, so indexes 3 and 4 get color changes but no arrow.
                    if(imageViewList.size()>i&&imageViewList.get(i)!=null){
                        imageViewList.get(i).setImageResource(R.drawable.icon_list_up);
                    }
                }else if(click==2){
                    click = 1;
                    textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                    if(imageViewList.size()>i&&imageViewList.get(i)!=null){
                        imageViewList.get(i).setImageResource(R.drawable.icon_list_down);
                    }
                }
            }else {
                textViewList.get(i).setTextColor(getContext().getColor(R.color.C3));
                if(imageViewList.size()>i&&imageViewList.get(i)!=null){
                    imageViewList.get(i).setImageResource(R.drawable.icon_list_null);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }
}
