/*
 * Runs the app's home screen: a list of stored alarms ordered by due time, plus a side drawer with
 * account, membership and settings entries. onCreate binds the views, wires the drawer and
 * settings handlers, subscribes to EventBus and seeds one sample alarm on first launch. Each
 * onResume picks which drawer section to show, refreshes the account block, upserts three festival
 * date lists into the SaveBean store, rebuilds the alarm list and asks MyApp to check alarms.
 * ChangeData events rebuild the list from the database, and NowTime events only redraw the rows.
 * MyAdapter rows open the alarm's screen, the queue screen or its web link, or delete it.
 */
package com.telvalix.xiazmtimeauto.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.AD.ADSDK;
import com.telvalix.xiazmtimeauto.AD.MyApp;
import com.telvalix.xiazmtimeauto.AD.OnBasicListener;
import com.telvalix.xiazmtimeauto.AddAlarm.AddActivity_Dao;
import com.telvalix.xiazmtimeauto.AddAlarm.AlarmUtil;
import com.telvalix.xiazmtimeauto.AddAlarm.DaoCore.DateSDKDelay;
import com.telvalix.xiazmtimeauto.AddAlarm.DaoCore.GetDateBean;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.AlarmType;
import com.telvalix.xiazmtimeauto.AddAlarm.Enum.MoveType;
import com.telvalix.xiazmtimeauto.AddAlarm.NowTime;
import com.telvalix.xiazmtimeauto.Bean.AlarmBean;
import com.telvalix.xiazmtimeauto.Bean.AlarmBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Bean.ChangeData;
import com.telvalix.xiazmtimeauto.Bean.SaveBean;
import com.telvalix.xiazmtimeauto.Bean.SaveBeanSqlUtil;
import com.telvalix.xiazmtimeauto.Float.FrshMainBean;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.ActivityUtil;
import com.telvalix.xiazmtimeauto.Util.DataUtil;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;
import com.telvalix.xiazmtimeauto.Util.TimeUtils;
import com.telvalix.xiazmtimeauto.wxapi.AboutUsActivity;
import com.telvalix.xiazmtimeauto.wxapi.DelUserActivity;
import com.telvalix.xiazmtimeauto.wxapi.HttpUtilXYPro;
import com.telvalix.xiazmtimeauto.wxapi.LoginActivity;
import com.telvalix.xiazmtimeauto.wxapi.PayVIPActivity;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;
import com.telvalix.xiazmtimeauto.wxapi.YYPaySDK;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the add button and the two share entries, which initView registers with this
 * listener; the drawer entries get their own listeners in initSetting.
 */
public class TabMainActivity extends BaseActivity implements  View.OnClickListener {
    private static final String TAG = "TabMainActivity";

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdStateSetLayout;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdEmpty;
    private ListView mIdListview;
    private FloatingActionButton mBtAddRemind;

    /**
     * Shared by several handlers: each one builds a new Intent here right before starting it, and
     * nothing reads the field afterwards.
     */
    private Intent mIntent;
    /**
     * Shown instead of the login block, logout and delete-account entries when ADSDK.mIsGDT is
     * true (see onResume).
     */
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must fill the view fields before initSetting attaches
        // listeners to them, and before initFirstData, whose showListView uses the list view and
        // empty layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home);
        initView();
        initSetting();
        // EventBus throws if the same object registers twice, so registration is checked first;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                // The title bar's back button opens the navigation drawer from the start edge
                // instead of leaving the screen.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Runs after initView because a first-run seed calls showListView, which needs mIdListview
        // and mIdEmpty.
        initFirstData();
    }

    /**
     * 初始化首页默认数据
     */
    private void initFirstData() {
        // DataUtil's first-run flag stays true until it is cleared below, so the sample alarm is
        // inserted on one launch only.
        boolean firstData = DataUtil.getFisrtData(TabMainActivity.this);
        if (firstData) {
            // The sample alarm gets a fresh ID from TimeUtils.createID, today's date, a time from
            // TimeUtils.getAlarmTimeDelay(5) and the current week value, so it appears near the
            // top of the time-sorted list.
            AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, TimeUtils.createID(), "示例秒杀", AlarmType.Dao.toString(), "", TimeUtils.getAlarmTimeDelay(5), TimeUtils.getAlarmDateNow(),
                    "", 0, 0, 1, 0L, "", "", MoveType.LeftAndRigh.toString(), "0123456", false, true, 1, 1, TimeUtils.getWeek(), "https://e.tb.cn/h.TlJfZivTfLb5S7Q?tk=hgG1ee6rzcD"));
            // Draws the new row at once; onResume rebuilds the list again right after.
            showListView();
            // The flag is cleared only after the insert, so later launches skip seeding.
            DataUtil.setFisrtData(TabMainActivity.this, false);
        }
    }

    /**
     * Returns the package's versionName, or an empty string if the package lookup throws.
     */
    private String getVersion() {
        String versionName;
        try {
            String pkName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(pkName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Chooses one of two drawer layouts; only the non-GDT branch loads account data, so in GDT
        // mode the account views are never refreshed here.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            // May do network work through findUserBean; without a network or session it only
            // redraws from stored values.
            getUserData();
        }

        // The three date lists are stored for the festival list on every resume before the alarm
        // list is rebuilt.
        updateFestList();
        showListView();
        // Back from AddActivity_Dao (or any screen), start or stop the timer by the enabled alarms.
        MyApp.getInstance().checkAlarm();
    }

    /**
     * Calls DateSDKDelay.getInstance with the app context and 365 three times and stores the
     * new-calendar, old-calendar and Day24 lists under their matching AlarmType.
     */
    private void updateFestList() {
        updaDate(AlarmType.NewDay, DateSDKDelay.getInstance(MyApp.getContext(), 365).getNewDayList());
        updaDate(AlarmType.OldDay, DateSDKDelay.getInstance(MyApp.getContext(), 365).getOldeDayList());
        updaDate(AlarmType.Day24, DateSDKDelay.getInstance(MyApp.getContext(), 365).getDay24List());
    }

    /**
     * Upserts each date entry keyed by its name. A known entry keeps its row and gets only the new
     * date and time, then is passed back to add. An unknown entry becomes a new SaveBean that uses
     * the name as both ID and title, with the type string and detail.
     */
    private void updaDate(AlarmType alarmType, List<GetDateBean> newDayList) {
        for (GetDateBean getDateBean : newDayList) {
            // The entry's name is the lookup key, so two entries with the same name in one list
            // end up as one stored record with the later date and time.
            SaveBean saveBean = SaveBeanSqlUtil.getInstance().searchByID(getDateBean.getName());
            if (saveBean != null) {
                saveBean.setDate(getDateBean.getDate());
                saveBean.setTime(getDateBean.getTime());
                SaveBeanSqlUtil.getInstance().add(saveBean);
            } else {
                // The position argument is the current total count of SaveBeans, read again for
                // each new entry. If 10 are stored, the first new one gets 10, and the next gets
                // 11 once add has stored the first.
                SaveBeanSqlUtil.getInstance().add(new SaveBean(null, getDateBean.getName(), getDateBean.getName(), alarmType.toString(),
                        getDateBean.getDetail(), getDateBean.getDate(), getDateBean.getTime(), false, false, "", SaveBeanSqlUtil.getInstance().searchAll().size(), false, true, null, false));
            }
        }
    }

    /**
     * Looks up every view from tab_home; only the add button and the two share entries are wired
     * to this activity's onClick here.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdStateSetLayout = findViewById(R.id.id_state_set_layout);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtAddRemind = findViewById(R.id.bt_add_remind);
        mBtAddRemind.setOnClickListener(this);


        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);

        mIdScrollvewi = findViewById(R.id.id_scrollvewi);

        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);

        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's ID; only IDs whose view has this activity as its
        // listener reach this switch.
        switch (view.getId()) {
            case R.id.bt_share_list:
                // Hands the share-list and share-SDK screens to YYSDK with this activity as the
                // context.
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            case R.id.bt_add_remind:
                // Free-tier limit: with 2 stored alarms the editor opens, but with 3 or more a
                // non-VIP user gets the membership prompt instead.
                List<AlarmBean> alarmBeans = AlarmBeanSqlUtil.getInstance().searchAll();
                if (alarmBeans.size() >= 3) {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(TabMainActivity.this, "请先开通会员后再使用哦！");
                        // Returning here skips starting AddActivity_Dao, so no editor opens for a
                        // blocked user.
                        return;
                    }
                }
                mIntent = new Intent(TabMainActivity.this, AddActivity_Dao.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // Asks for confirmation first; MyApp.exit runs only when the confirm button
                // reports isOk true.
                LayoutDialogUtil.showSureDialog(TabMainActivity.this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;


            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                ToastUtil.success("已经是最新版本");
                break;
            case R.id.id_private:
                mIntent = new Intent(TabMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                // Return rather than break; both leave onClick since nothing follows the switch.
                return;
            case R.id.id_server:
                mIntent = new Intent(TabMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to a destroyed activity; the check avoids the
        // error for an object that is not registered.
        if (EventBus.getDefault().isRegistered(TabMainActivity.this)) {
            EventBus.getDefault().unregister(TabMainActivity.this);
        }

    }

    /**
     * Subscribed on the main thread for FrshMainBean posts; the body does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FrshMainBean bean) {

    }


    /**
     * 列表刷新
     *
     * @param changeData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData changeData) {
        // Runs on the main thread and re-reads every alarm from the database, so inserts, edits
        // and deletes made on other screens appear.
        showListView();
    }

    /**
     * 列表刷新
     *
     * @param changeData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowTime changeData) {
        // Keeps the same list and redraws the rows, so getView recomputes each countdown from
        // TimeUtils.getDaoTimeString without a database query.
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Replaced with a new instance on every showListView call; NowTime events redraw whichever
     * adapter is current.
     */
    private MyAdapter mMyAdapter;

    /**
     * Rebuilds the list from scratch: it reads all alarms, sorts them by due time with the
     * earliest first, toggles the empty placeholder and installs a new adapter over the sorted
     * list.
     */
    private void showListView() {
        List<AlarmBean> remindBeanList = AlarmBeanSqlUtil.getInstance().searchAll();
        Log.d(TAG, "remindBeanList.size():" + remindBeanList.size());

        // false selects ascending order, so the next alarm to fire is shown first.
        sortBySizeAsc(remindBeanList, false);
        // An empty result shows mIdEmpty and still installs an adapter with zero rows.
        if (remindBeanList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        mMyAdapter = new MyAdapter(remindBeanList);
        mIdListview.setAdapter(mMyAdapter);

    }


    /**
     * Sorts the given list in place by each alarm's due time from getRealTime, not by list size;
     * the list passed in is the one that changes.
     */
    public void sortBySizeAsc(List<AlarmBean> list, boolean desc) {
        Collections.sort(list, new Comparator<AlarmBean>() {
            @Override
            public int compare(AlarmBean o1, AlarmBean o2) {
                // desc true sorts latest first by swapping the arguments; false sorts earliest
                // first. The sort is done in place on the list passed in.
                if (desc) {
                    // Long.compare is used rather than subtracting, so large millisecond values
                    // cannot overflow an int result.
                    return Long.compare(getRealTime(o2), getRealTime(o1));
                } else {
                    return Long.compare(getRealTime(o1), getRealTime(o2));
                }

            }
        });
    }

    /**
     * Combines the stored date and time strings into one long with TimeUtils.getDaoTimeLong; this
     * value is the only sort key.
     */
    private long getRealTime(AlarmBean alarmBean) {
        return TimeUtils.getDaoTimeLong(alarmBean.getAlarmDate(), alarmBean.getAlarmTime());
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW for it. If no app can open it, or the
     * link cannot be parsed into a usable target, the exception is printed and the tap does
     * nothing.
     */
    public void openWeb(Context context, String link) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            //Intent.FLAG_ACTIVITY_NEW_TASK表示新建一个task启动
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(link));
            context.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds the same list instance that showListView sorted, so removing an item here also changes
     * the list the adapter counts.
     */
    private class MyAdapter extends BaseAdapter {

        private List<AlarmBean> mList;

        public MyAdapter(List<AlarmBean> remindBeanList) {
            mList = remindBeanList;
        }

        @Override
        public int getCount() {
            // The row count is mList's size, which drops at once when a row is deleted from the
            // menu below.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read their AlarmBean straight from mList by position in getView, not through
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row, so the listeners set below belong only to this
            // position's alarm.
            view = View.inflate(TabMainActivity.this, R.layout.item_alarm, null);
            TextView idDate = view.findViewById(R.id.id_date);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idTime = view.findViewById(R.id.id_time);
            RoundedImageView idImg = view.findViewById(R.id.id_img);
            TextView tvDao = view.findViewById(R.id.tv_dao);
            TextView btWeb = view.findViewById(R.id.bt_web);
            ImageView btMore = view.findViewById(R.id.bt_more);
            TextView btVer = view.findViewById(R.id.bt_ver);
            AlarmBean alarmBean = mList.get(position);
            String alarmImg = alarmBean.getAlarmImg();

            // Maps the stored type string to an AlarmType, which supplies both the fallback image
            // and the screen class opened for this alarm.
            AlarmType alarmType = AlarmUtil.getAlarmType(alarmBean.getAlarmType());
            idDate.setText(alarmBean.getAlarmDate());
            // A null or empty custom image falls back to the type's default image; otherwise Glide
            // loads the stored image value.
            if (TextUtils.isEmpty(alarmImg)) {
                Glide.with(MyApp.getContext()).load(alarmType.getImg()).into(idImg);
            } else {

                Glide.with(MyApp.getContext()).load(alarmImg).into(idImg);

            }
            idName.setText(alarmBean.getAlarmName());
            // The countdown text is derived from date and time on every getView, which is why a
            // NowTime redraw is enough to update it.
            tvDao.setText(TimeUtils.getDaoTimeString(alarmBean.getAlarmDate(), alarmBean.getAlarmTime()));
            idTime.setText("时间：   " + alarmBean.getAlarmTime());


            //查看网页
            btWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TextUtils.isEmpty treats both null and "" as empty, so either shows the
                    // warning toast instead of opening a browser.
                    if (TextUtils.isEmpty(alarmBean.getUrl())) {
                        ToastUtil.warning("当前链接为空!");
                        return;
                    }
                    openWeb(TabMainActivity.this, alarmBean.getUrl());
                }
            });

            //点击跳转到查看界面
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the screen class tied to the alarm's type and passes alarmID so it can
                    // load the record.
                    Intent intent = new Intent(TabMainActivity.this, alarmType.getCls());
                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                    startActivity(intent);
                }
            });
            //自动队列
            btVer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens HorActivity for the same alarm, identified only by the alarmID extra.
                    Intent intent = new Intent(TabMainActivity.this, HorActivity.class);
                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                    startActivity(intent);
                }
            });

            btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Menu index 0 reopens the type's screen for editing; index 1 deletes the
                    // alarm.
                    String[] items = new String[]{"重新编辑", "删除该条"};
                    YYSDK.getInstance().showBottomListMenu(TabMainActivity.this, null, items, new OnSelectListener() {
                        @Override
                        public void onSelect(int which, String value) {

                            switch (which) {
                                case 0:
                                    Intent intent = new Intent(TabMainActivity.this, alarmType.getCls());
                                    intent.putExtra("alarmID", alarmBean.getAlarmID());
                                    startActivity(intent);
                                    break;
                                case 1:

                                    // Deletes from the database first, then from the in-memory
                                    // list at the position this row was built for.
                                    AlarmBeanSqlUtil.getInstance().delByID(alarmBean.getAlarmID());
                                    mList.remove(position);
                                    // While rows remain, a redraw is enough; when the last row
                                    // goes, showListView rebuilds so the empty placeholder becomes
                                    // visible.
                                    if (mList.size() > 0) {
                                        notifyDataSetChanged();
                                    } else {
                                        showListView();
                                    }
                                    break;
                            }
                        }
                    });
                }
            });


            return view;
        }
    }

    /**
     * 设置
     */
    private void initSetting() {
        // When checkLogin returns true the click stops there; only a false result opens
        // PayVIPActivity.
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆
                if (YYPaySDK.getInstance().checkLogin(TabMainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(TabMainActivity.this, PayVIPActivity.class);


            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only triggers YYPaySDK's login check; its result is not used here.
                YYPaySDK.getInstance().checkLogin(TabMainActivity.this);
            }
        });

        // Shows PhoneUtil's version string as the update entry's detail text.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        // Exits the app straight away, with no confirmation dialog.
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(TabMainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });


        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(TabMainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                LayoutDialogUtil.showSureDialog(TabMainActivity.this, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            YYPaySDK.getInstance().loginOut();
                            // Redraws the drawer after logout; with an empty session ID, freshView
                            // shows the logged-out layout.
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(TabMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(TabMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    /**
     * Without a network or a stored session ID, the drawer is drawn from stored values only;
     * otherwise the server lookup runs.
     */
    private void getUserData() {
        if (!isNetworkConnected(MyApp.getContext())
                || TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            freshView();
            return;
        }
        findUserBean();
    }

    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the active network's
        // isAvailable result is returned.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Draws the stored state at once, requests fresh user data, and redraws when the request
     * reports back, whether or not isOk is true.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isOk, String info) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                // Only an offline report opens the expired-login dialog: the confirm button opens
                // LoginActivity, and the cancel button exits the app.
                if (offLine) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(TabMainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (isOk) {
                                //重新登录
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Draws one of three account states. No session shows the login prompt. A session with a
     * WeChat login shows the nickname and avatar. Any other session shows the phone's brand and
     * model with the app icon. The membership block is then set for a session user, and any
     * exception is printed.
     */
    private void freshView() {
        try {

            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                //微信登陆
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);

                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(TabMainActivity.this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);

                    // Brand and model are joined with a carriage return, not a newline.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(TabMainActivity.this).load(R.drawable.icon).into(mImgUserLogo);
                }
                //会员
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    // Visibility is set and then overridden by the ADSDK.mIsGDT check, so only the
                    // branch below decides it.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);

                    }
                    String equallyMoreTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // Only a prefix test is made: an expiry string beginning with "21" shows the
                    // permanent-member text, and any other string, empty included, is printed
                    // after the label.
                    if (equallyMoreTime.startsWith("21")) {

                        mIdOfftime.setText("到期时间：永久会员");

                    } else {

                        mIdOfftime.setText("到期时间：" + equallyMoreTime);

                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    // A member has no purchase entry, so the VIP layout is hidden while the VIP
                    // badge is shown.
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }

            } else {
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(TabMainActivity.this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                // Logged-out users see neither the VIP purchase entry nor the logout and
                // delete-account entries.
                mIdVipLayout.setVisibility(View.GONE);

                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the store's details page for the package through a market URI; if no store app can
     * handle it, the exception is printed and nothing opens.
     */
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 发送邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI limits handlers to email apps; if none exists, the
            // exception shows the warning toast.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body joins resource labels with the phone brand, model, Android version and the
            // PhoneUtil.getIMEI value, then ends with the qsn resource string.
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel()

                    + "\n【手机版本】: " + "Android" + PhoneUtil.getSystemVersion()

                    + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject is the bmd resource string followed by PhoneUtil's version.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    /**
     * 分享APK
     */
    private void ShareApk() {
        // Shares a store link built from this package name as plain text; createChooser lets the
        // user pick the target app.
        Intent intent = new Intent();
        //分享文本
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Puts the text on the system clipboard as plain text under the label "Label"; failures such
     * as a missing clipboard service are printed and not shown to the user.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData clip = ClipData.newPlainText("Label", text);
            // 将ClipData内容复制到系统剪贴板中
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
