/*
 * Builds the settings tab: onCreateView inflates the layout, looks up each row, shows the
 * installed version name in the version row and wires up clicks. The MyNameDetailView rows get
 * item listeners in setClickMethod. The share-list, share-SDK and exit views go through this
 * fragment's onClick, which switches on view ID. Each click ends in one of these: an outgoing
 * intent (feedback mail, share chooser, in-app web page), a toast, a YYSDK screen, or a confirm
 * dialog that exits the app through MyApp. mContext is the context for every intent, package
 * lookup and dialog.
 */
package com.telvalix.xiazmtimeauto.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmtimeauto.Activity.WebViewActivity;
import com.telvalix.xiazmtimeauto.R;
import com.telvalix.xiazmtimeauto.Util.LayoutDialogUtil;
import com.telvalix.xiazmtimeauto.wxapi.PhoneUtil;

/**
 * Settings tab. mContext is set by the one-argument constructor and again in onAttach, so the
 * instance the system re-creates through the no-argument constructor has it too.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";
    /**
     * Context used for package lookups, intents and dialogs; after onAttach it is always the host
     * activity, whatever the constructor received.
     */
    private Context mContext;
    /**
     * Host activity, recorded in onAttach and returned by getMyActivity; null until the fragment
     * is attached.
     */
    private Activity mActivity;
    private MyNameDetailView mBtEmail;
    private MyNameDetailView mBtShare;
    private MyNameDetailView mBtVersion;
    private MyNameDetailView mBtPrivate;
    private MyNameDetailView mBtServer;
    private TextView mIdBtExit;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    private Dialog mDialog;
    private String mFilePath;
    /**
     * Shared by the privacy and service rows; each click builds a fresh intent into it before
     * starting it.
     */
    private Intent mIntent;

    public SettingFragment() {
    }

    public SettingFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Only this Activity overload of onAttach is overridden; it sets both mActivity and mContext
     * from the attaching activity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
        mContext = context;
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root element are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_setting_new, null);
        mBtEmail = view.findViewById(R.id.bt_email);
        mBtShare = view.findViewById(R.id.bt_share);
        mBtVersion = view.findViewById(R.id.bt_version);
        mBtPrivate = view.findViewById(R.id.bt_private);
        mBtServer = view.findViewById(R.id.bt_server);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);
        mBtShareList = view.findViewById(R.id.bt_share_list);
        mBtShareSdk = view.findViewById(R.id.bt_share_sdk);


        // These three views use the plain View.OnClickListener and are routed by ID in onClick;
        // the MyNameDetailView rows use the library's own item listener instead.
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // getVersion returns an empty string when the lookup fails, so the row then shows only the
        // label.
        mBtVersion.setDetail("当前版本：" + getVersion());
        setClickMethod();
        return view;
    }

    private void setClickMethod() {
        // Each listener implements both callbacks of the library interface; only onItemClick acts,
        // onChecked is left empty.
        mBtEmail.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                questionMethod();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mBtVersion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ToastUtil.info("已经是最新版本");
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                shareApk();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mBtPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens WebViewActivity with a "title" extra and a "url" built from ADSDK.HOST
                // plus the page path; the service row below uses the same keys with a different
                // path.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mBtServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void questionMethod() {
        sendMail();
    }

    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The body is newline-separated labelled lines: brand, model, Android version, the
            // IMEI read through PhoneUtil and the app version, framed by string resources.
            String mailMessage = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() +
                    "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n【软件版本】:" + PhoneUtil.getAPPVersion() + "\n" + getString(R.string.qsn);
            // ACTION_SENDTO with a mailto URI limits handlers to mail apps; if none is installed,
            // startActivity throws and the catch below only prints the trace.
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            // Subject is a string resource followed by the installed version name.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, mailMessage);
            startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openZfbZxing() {
        try {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {

        }
    }


    private void shareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is a store page link ending in this app's package name, sent as plain
        // text through a system chooser titled by the share_to resource.
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName for this package from the PackageManager; any exception, including a
     * missing package, leaves the empty default.
     */
    private String getVersion() {
        String version = "";
        try {
            String pkName = mContext.getPackageName();
            version = mContext.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Only the three views registered in onCreateView reach this switch; any other ID falls
     * through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;
            case R.id.id_bt_exit:
                // Only a confirming result calls MyApp exit; cancelling just closes the dialog and
                // the app stays open.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
        }
    }
}
