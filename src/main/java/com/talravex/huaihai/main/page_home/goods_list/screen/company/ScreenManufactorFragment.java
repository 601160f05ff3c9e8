/*
 * Shows a two-level manufacturer picker inside the goods-list screen panel: a grid of letter tabs
 * over a list of manufacturer names. Each time the fragment resumes, update() fetches a list of
 * ManufactorItem groups for the current GoodsWords and rebinds the letter grid. Binding the
 * selected letter pushes that group's names into ContentAdapter, so the grid drives the list
 * through the shared choicePos and manufactorItems fields. Tapping a name writes it into the
 * shared GoodsWords and asks the host IScreenUI to update and switch panels, and the back button
 * makes the same panel switch.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.ManufactorItem;
import com.talravex.huaihai.main.page_home.goods_list.screen.base.BaseScreenFragment;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;

import java.util.ArrayList;
import java.util.List;

public class ScreenManufactorFragment extends BaseScreenFragment {

    private View rootView;
    private RecyclerView rvLetter;
    private RecyclerView rvContent;
    /**
     * Holds one group per letter tab, in server order; it is replaced in place on each successful
     * fetch so both adapters keep reading the same list.
     */
    private List<ManufactorItem> manufactorItems = new ArrayList<>();
    private LetterAdapter letterAdapter;
    private ContentAdapter contentAdapter;
    /**
     * Index of the selected letter tab; it survives refetches, so the same tab stays selected
     * after a resume.
     */
    private int choicePos = 0;

    public static ScreenManufactorFragment newInstance() {
        return new ScreenManufactorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so views, adapters and listeners
        // are set up only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_manufactor,container,false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        rvLetter = (RecyclerView) rootView.findViewById(R.id.rv_title);
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        initLetterRecyclerView();
        initContentRecyclerView();
    }

    private void initLetterRecyclerView() {
        // Eight letter tabs per row, filled top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),8);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvLetter.setLayoutManager(layoutManager);
        letterAdapter = new LetterAdapter(getContext());
        rvLetter.setAdapter(letterAdapter);
    }

    private void initContentRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvContent.setLayoutManager(layoutManager);
        contentAdapter = new ContentAdapter(getContext());
        rvContent.setAdapter(contentAdapter);

    }

    private void initListener() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IScreenUI screenUI =  getScreenUI();
                if (screenUI != null) {
                    // Sends control back to the host with the same arguments the name click uses,
                    // without changing the chosen manufacturer.
                    screenUI.changeCompany(false,true);
                }
            }
        });
    }

    class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder> {
        private Context context;

        public LetterAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_screen_company_title,viewGroup,false);
            LetterViewHolder holder = new LetterViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LetterAdapter.LetterViewHolder holder, int i) {
            holder.setPosition(i);
        }

        @Override
        public int getItemCount() {
            // There is one tab per fetched group, so the tab count follows the server data rather
            // than the alphabet.
            return manufactorItems.size();
        }

        class LetterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private TextView tvChar;
            private int postion;

            public LetterViewHolder(@NonNull View itemView) {
                super(itemView);
                tvChar = (TextView) itemView.findViewById(R.id.tv_char);
                itemView.setOnClickListener(this);
            }


            public void setPosition(int postion) {
                this.postion = postion;
                // Positions 0 to 25 map to capital letters by adding the ASCII code of 'A', so 0
                // shows "A" and 25 shows "Z"; position 26 and later all show "~".
                if (postion < 26) {
                    tvChar.setText("" + (char) (postion + 65));
                } else {
                    tvChar.setText("~");
                }
                // The selected tab is the one that fills the name list: binding it sets the
                // content from that group's manufacturers, so the list loads only when this tab
                // gets bound.
                if (this.postion == choicePos) {
                    contentAdapter.setNames(manufactorItems.get(choicePos).getManufacturers());
                    tvChar.setTextColor(Color.parseColor("#ff0000"));
                    tvChar.setBackgroundResource(R.drawable.bg_item_screen_char_s);
                } else {
                    tvChar.setTextColor(Color.parseColor("#454545"));
                    tvChar.setBackgroundResource(R.drawable.bg_item_screen_char);
                }
            }

            @Override
            public void onClick(View view) {
                // A full rebind is needed so the old tab loses its highlight, the new one gains
                // it, and its bind reloads the name list.
                choicePos = postion;
                letterAdapter.notifyDataSetChanged();
            }
        }
    }

    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder>{
        private Context context;
        private List<String> names = new ArrayList<>();
        /**
         * Holder last marked as chosen, which lets a click clear the previous highlight without
         * rebinding the whole list.
         */
        private ContentViewHolder choiceViewHolder;

        public ContentAdapter(Context context) {
            this.context = context;

        }

        /**
         * Copies into the adapter's own list, so a null input leaves the list empty rather than
         * failing.
         */
        public void setNames(List<String> names) {
            this.names.clear();
            if (names != null) {
                this.names.addAll(names);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_screen_company,viewGroup,false);
            ContentViewHolder holder = new ContentViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int i) {
            holder.setPosition(i);
        }

        class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private ImageView ivChoice;
            private TextView tvName;
            private String name;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                ivChoice = (ImageView) itemView.findViewById(R.id.iv_choice);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            public void setPosition(int postion) {
                // The highlight is set by comparing the untrimmed name with the manufacturer
                // string held in GoodsWords; with no words, every row shows as unchosen.
                name = names.get(postion);
                tvName.setText(("" + name).trim());
                GoodsWords words = getWords();
                if (words == null) {
                    setChoice(false);
                } else {
                    setChoice(name.equals(words.getManufacturerString()));
                }
            }

            public void setChoice(boolean choice) {
                if (choice) {
                    choiceViewHolder = this;
                    ivChoice.setVisibility(View.VISIBLE);
                    tvName.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    ivChoice.setVisibility(View.GONE);
                    tvName.setTextColor(Color.parseColor("#454545"));
                }
            }

            @Override
            public void onClick(View view) {
                // The old highlight is cleared before this row is set, so only one row appears
                // chosen at a time.
                if (choiceViewHolder != null) {
                    choiceViewHolder.setChoice(false);
                }
                setChoice(true);
                GoodsWords words = getWords();
                if (words != null) {
                    // The trimmed name is what is stored as the filter value.
                    words.setManufacturer(name.trim());
                }
                IScreenUI screenUI = getScreenUI();
                if (screenUI != null) {
                    // update() runs before the panel switch, so the host sees the new manufacturer
                    // first.
                    screenUI.update();
                    screenUI.changeCompany(false,true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the groups in line with any filters changed while this
        // panel was hidden.
        update();
    }

    private void update() {
        GoodsWords words = getWords();
        // Without filter words there is nothing to query, and the lists keep their last contents.
        if (words == null) {
            return;
        }
        CommonApi.buildScreenCompany(words).submit(new RequestBack<ResponseData<List<ManufactorItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<ManufactorItem>> objectResponseData) {
                // Only a 200 code replaces the groups; any other code keeps the old data and shows
                // the server message, and failed requests change nothing.
                if (200 == objectResponseData.getCode()) {
                    manufactorItems.clear();
                    manufactorItems.addAll(objectResponseData.getContent());
                    letterAdapter.notifyDataSetChanged();
                } else {
                    CmToast.showLong(getContext(),objectResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public void updateShow() {

    }
}
