/*
 * Screen that lists every SaveBean record and lets the user flip each record's show flag by
 * tapping its row. onResume reloads the list from SaveBeanSqlUtil.searchAll. Each tap writes the
 * changed bean back through SaveBeanSqlUtil.add and updates that row's icons in place instead of
 * reloading the list. The title bar's back and menu actions both just close the screen.
 */
package com.telvalix.xiazmtimeauto.AddAlarm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.telvalix.xiazmtimeauto.Activity.BaseActivity;
import com.telvalix.xiazmtimeauto.Bean.SaveBean;
import com.telvalix.xiazmtimeauto.Bean.SaveBeanSqlUtil;
import com.telvalix.xiazmtimeauto.R;

import java.util.List;

/**
 * @Action : 节日列表
 */

public class FestListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fest_list);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built on every resume, so records changed elsewhere while this screen
        // was hidden show up when it returns.
        mIdListview.setAdapter(new MyAdapter(SaveBeanSqlUtil.getInstance().searchAll()));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }
    /**
     * Adapter over SaveBean rows. Each row shows the bean's name, its date and either a check or an
     * uncheck icon, chosen by getIsShow.
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * The adapter keeps the list as given, and taps change its beans directly, so the rows in
         * memory match what was last saved.
         */
        private List<SaveBean> mList;
        public MyAdapter(List<SaveBean> list){
            mList = list;
        }
        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * getItem and getItemId are not called by this screen's own code; getView reads mList by
         * position.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the view argument is not reused, so each
            // row's listener and icon state are bound fresh.
            View itemView = View.inflate(FestListActivity.this, R.layout.dao_show, null);
            TextView id_name = itemView.findViewById(R.id.id_name);
            TextView id_detail = itemView.findViewById(R.id.id_detail);
            RoundedImageView id_img = itemView.findViewById(R.id.id_img);
            ImageView id_check = itemView.findViewById(R.id.id_check);
            ImageView id_uncheck = itemView.findViewById(R.id.id_uncheck);
            SaveBean saveBean = mList.get(i);
            id_name.setText(saveBean.getName());
            id_detail.setText(saveBean.getDate());
            if(saveBean.getIsShow()){
                id_check.setVisibility(View.VISIBLE);
                id_uncheck.setVisibility(View.GONE);
            }else{
                id_check.setVisibility(View.GONE);
                id_uncheck.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's bean and icon views. For example, tapping a shown
            // row clears its flag, hides the check icon, shows the uncheck icon and then stores
            // the bean with isShow false.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(saveBean.getIsShow()){
                        saveBean.setIsShow(false);
                        id_check.setVisibility(View.GONE);
                        id_uncheck.setVisibility(View.VISIBLE);
                    }else{
                        saveBean.setIsShow(true);
                        id_check.setVisibility(View.VISIBLE);
                        id_uncheck.setVisibility(View.GONE);
                    }
                    // Each tap is saved at once, with no separate confirm step; the menu action
                    // only closes the screen.
                    SaveBeanSqlUtil.getInstance().add(saveBean);
                }
            });
            return itemView;
        }
    }

}
