/*
 * Lists every stored alarm, sorted so the one due soonest comes first, and lets the user act on
 * each row. The list is rebuilt from AlarmBeanSqlUtil on every onResume and on each ChangeData
 * event, while NowTime events only redraw the rows so that their countdown texts are recomputed.
 * The title bar's back button opens the add screen, and its menu offers clear-all (after a confirm
 * dialog) or app exit. Each row can open the alarm's web link, the screen tied to its AlarmType,
 * HorActivity, or an edit/delete menu. EventBus registration made in onCreateView lasts until
 * onDestroy.
 */
package com.telvalix.xiazmtimeauto.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.Activity.HorActivity;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.AddAlarm.AlarmUtil;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.AlarmType;
import com.telvalix.xiazmtimeauto.AddAlarm.NowTime;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.ChangeData;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdEmpty;
    private ListView mIdListview;
    /**
     * Set only in onAttach and returned by getMyActivity.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Shared by the back-button handler and openWeb, each of which overwrites it before use.
     */
    private Intent mIntent;
    /**
     * Replaced by a new adapter on every showListView, so the NowTime handler always refreshes the
     * list currently shown.
     */
    private MyAdapter mMyAdapter;

    /**
     * With this constructor mContext stays null until onAttach runs.
     */
    public HomeFragment() {
    }

    /**
     * The row views, intents and popups read mContext. onAttach sets it too, for the instance the
     * system re-creates through the no-argument constructor.
     */
    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sets both mActivity and mContext, so instances built by either constructor end up with a
     * usable context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // onCreateView can run again while the fragment is still registered, because unregistering
        // only happens in onDestroy, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdListview = view.findViewById(R.id.id_listview);
        //设置标题与菜单点击监听
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The back button serves as the entry point for adding a new alarm.
                mIntent = new Intent(mContext, AddActivity_Dao.class);
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                String[] listStrings = new String[]{"清空所有", "退出系统"};
                //显示气泡式目录
                YYSDK.getInstance().showPopup(mContext, listStrings, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The position is an index into listStrings: 0 clears everything and 1
                        // exits.
                        switch (position) {
                            case 0://清空
                                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要清空所有提醒", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isSure) {
                                        if (isSure) {
                                            // Deletes every row, then rereads the now-empty table
                                            // so the empty layout appears.
                                            AlarmBeanSqlUtil.getInstance().delAll();
                                            showListView();
                                        }
                                    }
                                });
                                break;
                            case 1://退出系统
                                // Finishes each activity recorded in MyApp and then ends the
                                // process.
                                MyApp.getInstance().exit();
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows changes made in the add, edit or detail screens when the user comes
        // back.
        showListView();
    }

    /**
     * Only rebinds the existing rows; getView recomputes each countdown text. The null check
     * covers an event that arrives after registration but before onResume has built the first
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowTime event) {
        if (mMyAdapter != null) {
            mMyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A ChangeData event means rows may have been added, edited or removed, so the whole list is
     * reloaded from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ChangeData event) {
        showListView();
    }

    /**
     * 展示列表
     */
    private void showListView() {
        //先获取数据库中所有提醒信息
        List<AlarmBean> remindBeanList = AlarmBeanSqlUtil.getInstance().searchAll();
        Log.d("TabMainActivity", "remindBeanList.size():" + remindBeanList.size());
        // With false the list is ascending. For due times 900 and 300, the alarm at 300 is shown
        // first.
        sortBySizeAsc(remindBeanList, false);
        //展示空布局
        if (remindBeanList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        //展示列表
        mMyAdapter = new MyAdapter(remindBeanList);
        mIdListview.setAdapter(mMyAdapter);
    }

    /**
     * 经过 Collections.sort() 排序
     *
     * @param list 源list
     * @param desc true 降序 false升序
     */
    public void sortBySizeAsc(List<AlarmBean> list, final boolean desc) {
        // Sorts the caller's list in place. Long.compare avoids the overflow that subtracting two
        // longs can cause. Passing rhs first in the descending branch reverses the order.
        Collections.sort(list, new Comparator<AlarmBean>() {
            @Override
            public int compare(AlarmBean lhs, AlarmBean rhs) {
                if (desc) {
                    //降序
                    return Long.compare(getRealTime(rhs), getRealTime(lhs));
                } else {
                    //升序
                    return Long.compare(getRealTime(lhs), getRealTime(rhs));
                }
            }
        });
    }

    /**
     * Combines the stored date string and time string into one comparable long through TimeUtils,
     * which is the key the sort uses.
     */
    private long getRealTime(AlarmBean alarmBean) {
        return TimeUtils.getDaoTimeLong(alarmBean.getAlarmDate(), alarmBean.getAlarmTime());
    }

    /**
     * Holds the very list that showListView sorted, so removing from mList changes what the
     * ListView shows.
     */
    private class MyAdapter extends BaseAdapter {
        private List<AlarmBean> mList;

        public MyAdapter(List<AlarmBean> remindBeanList) {
            mList = remindBeanList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Rows bind their AlarmBean directly in getView, so getItem and getItemId are not relied
         * on within this class.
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
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row view is inflated on every call and the recycled view is ignored. Each
            // notifyDataSetChanged therefore rebuilds the views and rebinds every listener.
            View view1 = View.inflate(mContext, R.layout.item_alarm, null);
            TextView idDate = view1.findViewById(R.id.id_date);
            TextView idName = view1.findViewById(R.id.id_name);
            TextView idTime = view1.findViewById(R.id.id_time);
            RoundedImageView idImg = view1.findViewById(R.id.id_img);
            TextView tvDao = view1.findViewById(R.id.tv_dao);
            TextView tvWeb = view1.findViewById(R.id.bt_web);
            ImageView btMore = view1.findViewById(R.id.bt_more);
            TextView tvVer = view1.findViewById(R.id.bt_ver);

            final AlarmBean alarmBean = mList.get(position);
            String alarmImg = alarmBean.getAlarmImg();
            // The alarm type supplies both the default image and the Activity class opened for
            // this row.
            final AlarmType alarmType = AlarmUtil.getAlarmType(alarmBean.getAlarmType());
            idDate.setText("日期：" + alarmBean.getAlarmDate());
            //有自定义图片则加载，否则使用类型默认图片
            if (!TextUtils.isEmpty(alarmImg)) {
                Glide.with(MyApp.getContext()).load(alarmImg).into(idImg);
            } else {
                Glide.with(MyApp.getContext()).load(alarmType.getImg()).into(idImg);
            }
            idName.setText(alarmBean.getAlarmName());
            // The countdown is computed at bind time, so it only changes when the row is rebound,
            // for example on a NowTime event.
            tvDao.setText(TimeUtils.getDaoTimeString(alarmBean.getAlarmDate(), alarmBean.getAlarmTime()));
            idTime.setText("时间：" + alarmBean.getAlarmTime());
            //打开外链
            tvWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // An empty or null URL shows a warning toast instead of launching a browser
                    // intent.
                    if (TextUtils.isEmpty(alarmBean.getUrl())) {
                        ToastUtil.warning("当前链接为空!");
                    } else {
                        openWeb(mContext, alarmBean.getUrl());
                    }
                }
            });
            //给整个条目设置点击监听
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail or edit screen identifies the alarm through the "alarmID" extra.
                    Intent intent = new Intent(mContext, alarmType.getCls());
                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                    mContext.startActivity(intent);
                }
            });
            tvVer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // HorActivity receives the same "alarmID" extra as the type-specific screen.
                    Intent intent = new Intent(mContext, HorActivity.class);
                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                    startActivity(intent);
                }
            });
            btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] listStrings = new String[]{"重新编辑", "删除该条"};
                    //显示底部列表式目录
                    YYSDK.getInstance().showBottomListMenu(mContext, null, listStrings, new OnSelectListener() {
                        @Override
                        public void onSelect(int index, String text) {
                            // Index 0 opens the same screen as a row click. Index 1 deletes the
                            // alarm.
                            switch (index) {
                                case 0://编辑
                                    Intent intent = new Intent(mContext, alarmType.getCls());
                                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                                    mContext.startActivity(intent);
                                    break;
                                case 1://删除
                                    // The row is removed from the database and from mList. With 3
                                    // rows, deleting one leaves 2 and a plain refresh is enough.
                                    // With 1 row, the list becomes empty and showListView reloads
                                    // so the empty layout is shown.
                                    AlarmBeanSqlUtil.getInstance().delByID(alarmBean.getAlarmID());
                                    //删除集合中的这条数据
                                    mList.remove(position);
                                    //如果集合不为空，则刷新当前数据
                                    if (mList.size()>0){
                                        notifyDataSetChanged();
                                    }else {
                                        //集合为空，则重新展示列表
                                        showListView();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }
            });


            return view1;
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. NEW_TASK allows a non-Activity context to start it, and the
     * catch keeps a malformed URL or a missing handler from crashing the click.
     */
    public void openWeb(Context context, String webUrl) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setData(Uri.parse(webUrl));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with the registration in onCreateView, so no events are delivered to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
