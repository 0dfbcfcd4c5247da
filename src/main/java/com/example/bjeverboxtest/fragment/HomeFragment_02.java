package com.example.bjeverboxtest.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.bean.ClassifyBean;
import com.example.baselibrary.bean.HomeMsgCountBean;
import com.example.baselibrary.util.EventAction;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.MyPermissionGetUtils;
import com.example.baselibrary.util.NetUtil;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.SystemUtils;
import com.example.baselibrary.util.TimeUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.baselibrary.util.location.NetUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.HomeRowView;
import com.example.bjeverboxtest.activity.BleConnectActivity;
import com.example.bjeverboxtest.activity.CertifiedChooseActivity;
import com.example.bjeverboxtest.activity.ExaminePhotoAtWillActivity;
import com.example.bjeverboxtest.activity.HomeMsgActivity;
import com.example.bjeverboxtest.activity.IllegalBillActivity;
import com.example.bjeverboxtest.activity.IllegalPhotoActivity;
import com.example.bjeverboxtest.activity.IllegalReportActivity;
import com.example.bjeverboxtest.activity.IllegalReportTodoActivity;
import com.example.bjeverboxtest.activity.IllegalSceneActivity;
import com.example.bjeverboxtest.activity.IndexSearchNewActivity;
import com.example.bjeverboxtest.activity.MoveCarIndex;
import com.example.bjeverboxtest.activity.NonMotorGatherActivity;
import com.example.bjeverboxtest.activity.PersonCarVideoActivity;
import com.example.bjeverboxtest.activity.PrintingActivity;
import com.example.bjeverboxtest.activity.ScanCarDealActivity;
import com.example.bjeverboxtest.activity.ScanQRCameraActivity2;
import com.example.bjeverboxtest.activity.ScoreActivity;
import com.example.bjeverboxtest.activity.WeiChartActivity;
import com.example.bjeverboxtest.bean.HomeRowBean;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.bean.PermissBean;
import com.example.bjeverboxtest.bean.PointsQueryBean;
import com.example.bjeverboxtest.greendao.IllegalCarUtils;
import com.example.bjeverboxtest.greendao.IllegalNowUtils;
import com.example.bjeverboxtest.greendao.IllegalReportUtils;
import com.example.bjeverboxtest.myprinter.WorkService;
import com.example.bjeverboxtest.util.DateUtils;
import com.example.bjeverboxtest.util.DialogUtils;
import com.example.bjeverboxtest.util.GlideImageLoader;
import com.example.bjeverboxtest.util.MyBigDecimal;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.lantario.minemapsdk.ImplAccountManager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AccordionTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment_02 extends BaseFragment implements View.OnClickListener {
    private UIHandle uiHandle;

    private TextView tv_home_msg_count;
    private Banner banner;
    private RelativeLayout rl_home_msg_count;
    private int regaxType = 0;
    private static final int BANNER_DELAY_TIME = 3000;
    private static final int BANNER_LOADURL_START = 3;
    private LinearLayout layoutScore;
    private TextView tvScore;//积分
    private String deviveId;
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private int lbStyle = 5;

    private ArrayList<String> arrayList = new ArrayList<>();
    private RelativeLayout layoutTitle;
    private List<IllegalCarEntity> carEntityAllList = new ArrayList<>();
    private List<NowWfEntity> nowWfEntityList = new ArrayList<>();
    private int isCarEntityAllList = 0;
    private int isNowWfEntityList = 0;
    private int homeIlleageMsgCount = 0;
    private HomeRowView rowFirst;
    private HomeRowView rowSecond;
    private HomeRowView rowThird;
    private HomeRowView rowNonMotor;
    private String homeIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_, container, false);
        return super.createView(view);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = new Intent(getActivity(), WorkService.class);
        getActivity().startService(intent);
    }

    private void setUMengCount(String type) {
        MobclickAgent.onEvent(getContext(), type);
    }

    @Override
    protected void findWidgets() {
        uiHandle = new UIHandle();
        banner = (Banner) findView(R.id.banner);

        rl_home_msg_count = (RelativeLayout) findView(R.id.rl_home_msg_count);
        tv_home_msg_count = (TextView) findView(R.id.tv_home_msg_count);
        initBar();
        initButton();
    }

    private void initButton() {
        rowFirst = (HomeRowView) findView(R.id.row_first);
        rowSecond = (HomeRowView) findView(R.id.row_second);
        rowThird = (HomeRowView) findView(R.id.row_third);
        rowNonMotor = (HomeRowView) findView(R.id.row_nonmotor);

        rowFirst.setData(initFirstRowBtnData());
        rowThird.setData(initThirdRowBtnData());
        rowThird.setVisibility(View.GONE);
        rowNonMotor.setData(initNonMotorRowBtnData());
    }

    private HomeRowBean initNonMotorRowBtnData() {
        List<HomeRowBean.Item> nonMotorItems = new ArrayList<>();
        HomeRowBean.Item nonMotorReportItem = new HomeRowBean.Item("信息采集", R.drawable.icon_nonmotor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 10;
                regaxPermiss();
            }
        });

        nonMotorItems.add(nonMotorReportItem);

        return new HomeRowBean("其他", nonMotorItems);

    }

    private HomeRowBean initFirstRowBtnData() {
        List<HomeRowBean.Item> firstRowItems = new ArrayList<>();
        HomeRowBean.Item reportItem = new HomeRowBean.Item("非现场违法取证", R.drawable.icon_home_illegal_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 1;
                regaxPermiss();
            }
        });

        HomeRowBean.Item printItem = new HomeRowBean.Item("非现场违法批量取证", R.drawable.icon_home_illegal_batch_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 3;
                regaxPermiss();
            }
        });

        HomeRowBean.Item batch2Item = new HomeRowBean.Item("非现场违法批量导入", R.drawable.icon_home_illegal_input, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 4;
                regaxPermiss();
            }
        });

        HomeRowBean.Item zhcxscItem = new HomeRowBean.Item("智慧战车违法审核", R.drawable.icon_home_illegal_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 12;
                regaxPermiss();
            }
        });

        HomeRowBean.Item dingdan = new HomeRowBean.Item("违停打印", R.drawable.icon_home_print, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 13;
                regaxPermiss();
            }
        });

        HomeRowBean.Item humtem = new HomeRowBean.Item("违停打印\n(仅拍照)", R.drawable.icon_home_scarn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 14;
                regaxPermiss();
            }
        });

        firstRowItems.add(reportItem);
        firstRowItems.add(printItem);
        firstRowItems.add(batch2Item);
        firstRowItems.add(zhcxscItem);
        firstRowItems.add(dingdan);
        firstRowItems.add(humtem);

        return new HomeRowBean("违法取证", firstRowItems);

    }

    private HomeRowBean initSecondRowBtnData(boolean isJurisdiction) {
        List<HomeRowBean.Item> items = new ArrayList<>();
        HomeRowBean.Item moveCarItem = new HomeRowBean.Item("催挪车", R.drawable.icon_home_car_move, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 11;
                regaxPermiss();
            }

        });
        HomeRowBean.Item suspectItem = new HomeRowBean.Item("嫌疑车扫描", R.drawable.icon_home_scan_suspect_car, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 6;
                regaxPermiss();
            }
        });

        HomeRowBean.Item RandomPhoto = new HomeRowBean.Item("随手拍审核", R.drawable.icon_home_photo_at_will, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 9;
                regaxPermiss();
            }
        });
        HomeRowBean.Item TV_CHAXUN = new HomeRowBean.Item("综合查询", R.drawable.icon_home_comprehensive_query, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regaxType = 7;
                regaxPermiss();
            }
        });
        items.add(moveCarItem);
        items.add(suspectItem);
        if (PreferUtils.getString("IS_CAN_SHOOT", "").equals("yes")) {
            items.add(RandomPhoto);
        }

        if (isJurisdiction) {
            items.add(TV_CHAXUN);
        }

        return new HomeRowBean("常用功能", items);

    }

    private HomeRowBean initThirdRowBtnData() {

        List<HomeRowBean.Item> items = new ArrayList<>();
        HomeRowBean.Item moveCarItem = new HomeRowBean.Item("月度之星", R.drawable.icon_home_star_month, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取月度之星。
                DialogUtils.showYearOrMonthStar(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, "10000号毛线线", DateUtils.getMonth() + "月");
            }

        });
        HomeRowBean.Item suspectItem = new HomeRowBean.Item("年度之星", R.drawable.icon_home_star_year, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showYearOrMonthStar(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, "10000号毛线线", DateUtils.getYear() + "年年度");
            }
        });

        items.add(moveCarItem);
        items.add(suspectItem);


        return new HomeRowBean("警员之星", items);

    }

    private void initBar() {
        Toolbar toolbar = (Toolbar) findView(R.id.tool_bar);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.tab_olor)
                .navigationBarDarkIcon(true)
                .init();

        layoutTitle = (RelativeLayout) findView(R.id.layout_title);
        layoutScore = (LinearLayout) findView(R.id.layout_score);

        tvScore = (TextView) findView(R.id.tv_score);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);

        return height;
    }

    @Override
    protected void initComponent() {
        initBanner();

        initGvBusiness();


    }

    /**
     * 显示业务的button
     */
    private void initGvBusiness() {
        //业务显示
        homeIcon = PreferUtils.getString("homeIcon", "[1,2,3,4,5,6,7]");

        rowSecond.removeAllViews();
        if (!TextUtils.isEmpty(homeIcon)) {
            if (homeIcon.contains("2")) {
                rowSecond.setData(initSecondRowBtnData(true));
            } else {
                rowSecond.setData(initSecondRowBtnData(false));
            }
        } else {
            rowSecond.setData(initSecondRowBtnData(true));
        }
    }

    /**
     * 检查本地未上报的违法记录，更新消息红点并提示
     */
    private void initDateEntity() {
        carEntityAllList = IllegalCarUtils.queryAll();
        if (carEntityAllList.size() > 0) {
            String id = carEntityAllList.get(carEntityAllList.size() - 1).getSaveTime();
            long lastId = TimeUtils.getCurrentDateForStringSecond(id);
            long current = TimeUtils.getCurrentTimes();
            if (current - lastId > 1000 * 60 * 60 * 3) { //大于3个小时
                String msgLastId = PreferUtils.getString("carEntityMsgLastTime", "");
                if (!id.equals(msgLastId)) { //与上次记录不同，显示红点
                    PreferUtils.put("homeMsgIllegalIsReade1", "1");
                }
                PreferUtils.put("carEntityMsgLastTime", id);
                isCarEntityAllList = 1;
            }
        } else {
            isCarEntityAllList = 0;
            PreferUtils.put("homeMsgIllegalIsReade1", "0");
        }

        nowWfEntityList = IllegalNowUtils.queryAll();
        if (nowWfEntityList.size() > 0) {
            String id = String.valueOf(nowWfEntityList.get(nowWfEntityList.size() - 1).getId());
            long current = TimeUtils.getCurrentTimes();
            if (current - nowWfEntityList.get(nowWfEntityList.size() - 1).getId() > 1000 * 60 * 60 * 3) {
                String msgLastId = PreferUtils.getString("nowWfEntityMsgLastTime", "");
                if (!id.equals(msgLastId)) {
                    PreferUtils.put("homeMsgIllegalIsReade2", "1");
                }
                PreferUtils.put("nowWfEntityMsgLastTime", id);
                isNowWfEntityList = 1;
            }
        } else {
            isNowWfEntityList = 0;
            PreferUtils.put("homeMsgIllegalIsReade2", "0");
        }

        if ("0".equals(PreferUtils.getString("isFirstIllegalDialog", ""))) {
            if (isCarEntityAllList >= 1 || isNowWfEntityList >= 1) {
                DialogUtils.showOneBtnDialogLeft(getContext(), "您有违法未上报，请于拍摄后10小时内上报违法，否则禁止上传，不计入统计。", "好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                PreferUtils.put("isFirstIllegalDialog", "1");
            }
        }


    }

    @Override
    protected void initListener() {
        rl_home_msg_count.setOnClickListener(this);
        layoutScore.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        initDateEntity();
        //                获取未读消息计数
        ProxyUtils.getHttpProxy().noReadCount(this, PreferUtils.getString("XH", ""));
    }

    protected void refreshNoReadCount(HomeMsgCountBean bean) {
        int newZF = 0;
        int yCClmw = 0;
        int illegalCount = 0;
        int checkinCount = 0;
        int wdWzdd = 0;
        int ysjGd = 0;
        int remindCount = 0;
        newZF = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade1", "0"));
        illegalCount = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade2", "0"));
        yCClmw = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade3", "0"));
        checkinCount = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade4", "0"));
        remindCount = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade5", "0"));
        wdWzdd = Integer.parseInt(PreferUtils.getString("homeMsgIllegalIsReade6", "0"));
        int noReadCount = 0;
        noReadCount = bean.getData().getNoReadCount();
        int counts = noReadCount + newZF + illegalCount + checkinCount + wdWzdd + yCClmw + ysjGd + remindCount;
        if (counts <= 0) {
            tv_home_msg_count.setVisibility(View.GONE);
        } else {
            if (counts < 99) {
                tv_home_msg_count.setVisibility(View.VISIBLE);
                tv_home_msg_count.setText(String.valueOf(counts));
            } else {
                tv_home_msg_count.setVisibility(View.VISIBLE);
                tv_home_msg_count.setText("···");
            }
        }

    }

    @Override
    public void onClick(android.view.View view) {
        int id = view.getId();
        if (id == R.id.layout_score) {
            gotoScoreActivity();
        } else if (id == R.id.rl_home_msg_count) {
            //点击后，直接进去消息中心
            IntentUtils.startAtyWithSingleSecondParam(getContext(),
                    HomeMsgActivity.class, "isCarEntityAllList", String.valueOf(isCarEntityAllList), "isNowWfEntityList", String.valueOf(isNowWfEntityList));
        }
    }

    /**
     * 进入积分管理页面档口
     */
    private void gotoScoreActivity() {
        startActivity(new Intent(getContext(), ScoreActivity.class));
    }

    /**
     * 违法上报对话框
     */
    private void gotoIllegalTodoDialog() {
        final int illegalDialog = reportTodoNum();

        if (illegalDialog == 0) {
            startActivity(new Intent(getContext(), IllegalReportActivity.class));
        } else {
            DialogUtils.gotoIllegalReportTodoTip(getContext(), illegalDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), IllegalReportTodoActivity.class));
                }
            });
        }

    }

    /**
     * 获取待办上报数量
     */
    private int reportTodoNum() {
        //获取未上报未处置的违法上报
        List<IllegalReportBean> allIllegalReportEntities = IllegalReportUtils.queryAll();

        int count = 0;
        for (int i = 0; i < allIllegalReportEntities.size(); i++) {
            IllegalReportBean illegalReportBean = allIllegalReportEntities.get(i);
            if (imgExists(illegalReportBean.getImg1Url()) && imgExists(illegalReportBean.getImg2Url()) && imgExists(illegalReportBean.getImg3Url())) {
                count++;
            } else {
                IllegalNowUtils.delete(illegalReportBean.getId());
            }
        }
        return count;
    }

    /**
     * 判断图片是否还存在
     */
    private boolean imgExists(String _imgPath) {

        File file = new File(_imgPath);

        return file.exists();

    }

    /**
     * 权限判断
     */
    private void regaxPermiss() {
        if (NetUtil.getNetworkState(ImplAccountManager.getApplicationContext()) == NetUtil.NETWORK_NONE) {
            ToastUtils.custom("请打开网络连接");
            return;
        }
        ProxyUtils.getHttpProxy().permissCheckNew(this, PreferUtils.getString("JYBH", ""), PreferUtils.getString("deviveId", ""));
    }


    private void jumpTakePhoto(Class<?> clazz, String cameraUploadType) {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            boolean isCanUseCam = SystemUtils.isCameraUseable();
            if (isCanUseCam) {
                IntentUtils.startAtyWithSingleParam(
                        getContext(), clazz, "cameraUploadType", cameraUploadType);
            } else {
                ToastUtils.custom("请于设置-权限管理中心，打开此应用相机、录音、定位等权限");
            }
        } else {
            //请求权限
            MyPermissionGetUtils mpu_home_fragemnt = new MyPermissionGetUtils(getActivity(), "com.bjmsg.trafficperson");
            if (mpu_home_fragemnt.regaxPermissionAudio()
                    || mpu_home_fragemnt.regaxPermissionPhone()
                    || mpu_home_fragemnt.regaxPermissionCamera()
                    || mpu_home_fragemnt.regaxPermissionPhone()) {
                ToastUtils.custom("请于设置-权限管理中心，打开此应用相机、录音、定位等权限");
            }
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    TAKE_PHOTO_REQUEST_CODE);
        }
    }


    public void initBanner() {
        //设置banner的效果
        this.banner.setBannerAnimation(AccordionTransformer.class);
        ProxyUtils.getHttpProxy().queryQuestion(this, "", "1", "0");
    }

    protected void queryContentRespone(ClassifyBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().size() >= 1) {
            lbStyle = LbStyle("1");
            int length = bean.getData().size();
            String[] urls = new String[length];
            String[] images = new String[length];
            String[] titles = new String[length];
            String[] classifys = new String[length];
            String[] ids = new String[length];
            for (int i = 0; i < length; i++) {
                images[i] = bean.getData().get(i).getTHUMBNAIL();//轮播图
                urls[i] = TextUtils.isEmpty(bean.getData().get(i).getHTTPURL().trim()) ? bean.getData().get(i).getHTMLPATH().trim() : bean.getData().get(i).getHTTPURL().trim();//链接
                titles[i] = bean.getData().get(i).getTITLE();
                classifys[i] = bean.getData().get(i).getCLASSIFY();
                ids[i] = bean.getData().get(i).getID();
            }
            String[][] bannerData = {images, urls, titles, classifys, ids};
            uiHandle.sendMessage(uiHandle.obtainMessage(BANNER_LOADURL_START, bannerData));
        } else {
            ToastUtils.custom("获取图片异常，请稍后重试");
        }
    }

    private class UIHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_LOADURL_START) {
                final String[][] bannerData = (String[][]) msg.obj;
                List<String> imagesUrl = new ArrayList<>(Arrays.asList(bannerData[0]));
                int length2 = imagesUrl.size();
                arrayList.clear();
                for (int i = 0; i < length2; i++) {
                    arrayList.add(i, "");
                }

                //设置图片url
                HomeFragment_02.this.banner.setImages(imagesUrl)
                        //设置标题集合（当banner样式有显示title时）
                        .setBannerTitles(arrayList)
                        //设置banner样式
                        .setBannerStyle(lbStyle)
                        .setIndicatorGravity(7)
                        //设置轮播时间
                        .setDelayTime(BANNER_DELAY_TIME)
                        //设置图片加载器
                        .setImageLoader(new GlideImageLoader())
                        //设置点击事件
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                //position:你点击的那一张图片的位置
                                String classify = bannerData[3][position];
                                String url = bannerData[1][position];
                                String title = bannerData[2][position];
                                String id = bannerData[4][position];
                                if (classify != null) {
                                    if ("4".equals(classify)) {
                                    }
                                }
                                Intent intent = new Intent(getContext(), WeiChartActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("tv_title_name", title);
                                intent.putExtra("content_id", id);
                                getContext().startActivity(intent);

                            }
                        }).start();
            }
        }
    }

    /**
     * //设置banner样式
     */
    public int LbStyle(String flag) {
        if (flag.equals("0")) {
            return 5;
        }
        if (flag.equals("1")) {
            return 1;
        } else {
            return 5;
        }
    }

    /**
     * 权限判断后的结果处理
     */
    protected void CheckSuccess(final PermissBean permissBean) {
        PreferUtils.put("shimingStatus", permissBean.getStatusCode());

        if (permissBean.getStatusCode().equals("0")) {
            switch (regaxType) {
                case 1:
                    //非现场违法取证
                    setUMengCount("Yw_lr");
                    jumpTakePhoto(IllegalSceneActivity.class, "");
                    break;
                case 3:
                    setUMengCount("Yw_wt");
                    jumpTakePhoto(IllegalPhotoActivity.class, "");
                    break;
                case 4:
                    //非现场违法批量导入
                    startActivity(new Intent(getContext(), IllegalReportActivity.class));
                    break;
                case 6:
                    setUMengCount("Yw_sm");
                    jumpTakePhoto(ScanCarDealActivity.class, "");
                    break;
                case 7:
                    setUMengCount("Yw_zhcx");
                    IntentUtils.startAty(getContext(), IndexSearchNewActivity.class);
                    break;
                case 8:
                    IntentUtils.startAty(getActivity(), MoveCarIndex.class);
                    break;
                case 9:
                    IntentUtils.startAty(getActivity(), ExaminePhotoAtWillActivity.class);//随手拍
                    break;
                case 10://其他
                    startActivity(new Intent(getActivity(), NonMotorGatherActivity.class));
                    break;
                case 11:
                    IntentUtils.startAty(getActivity(), MoveCarIndex.class);
                    break;
                case 12:
                    //智慧战车违法审核
                    IntentUtils.startAty(getActivity(), PersonCarVideoActivity.class);
                    break;
                case 13:
                    if (WorkService.workThread == null) {
                        Intent intent = new Intent(getActivity(), WorkService.class);
                        getActivity().startService(intent); // 启动服务
                    }
                    if (WorkService.workThread.isConnected()) {
                        //打印功能按钮；点击跳转到相应的打印界面
                        if (PreferUtils.getBoolean("isopendisting", true)) {
                            IntentUtils.startAty(getActivity(), PrintingActivity.class);
                        } else {
                            IntentUtils.startAty(getActivity(), IllegalBillActivity.class);
                        }
                    } else {
                        ToastUtils.custom("请先连接打印机");
                        IntentUtils.startAty(getActivity(), BleConnectActivity.class);
                    }
                    break;
                case 14:
                    //扫描二维码开启摄像头
                    IntentUtils.startAty(getActivity(), ScanQRCameraActivity2.class);
                    break;
            }
            regaxType = 0;
        } else {
            if (permissBean.getStatusCode().equals("1")) {
                ToastUtils.custom("请完成实名认证！");
            } else if (permissBean.getStatusCode().equals("2")) {
                ToastUtils.custom("实名信息与注册信息不匹配，请重新实名认证！");
            } else if (permissBean.getStatusCode().equals("3")) {
                ToastUtils.custom("手机已更换，请重新实名认证!");
            }
            IntentUtils.startAtyWithSingleParam(getActivity(), CertifiedChooseActivity.class,
                    "fromActivity", "HomeFragment");
        }

    }

    /**
     * 实名验证成功回调，接收到广播更新界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String action) {
        if (action.equals(EventAction.ACTION_REAL_NAME_SUCCESS)) {
            regaxPermiss();
            return;
        }
        if (action.equals(EventAction.ACTION_USER_LOGIN_OUT)) {
            initGvBusiness();
        }
        if (action.equals(EventAction.ACTION_USER_LOGIN_SUCCESS)) {
            initGvBusiness();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NetUtils.getInstance().setContext(getContext()).show();
        asyncRetrive();
        ProxyUtils.getHttpProxy().findByIdCard(this, PreferUtils.getString("SFZMHM", ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    interface AnimationCallBack {
        public void callBack(int tag);
    }

    abstract class BusinessCallBack {
        abstract void callBack();
    }

    /**
     * 自定义线程池（懒加载单例）
     */
    static class BarThreadPoolExecutor {
        private BarThreadPoolExecutor() {
        }

        private static volatile ThreadPoolExecutor threadPoolExecutor;

        public static ThreadPoolExecutor getInstance() {
            if (threadPoolExecutor == null) {
                synchronized (BarThreadPoolExecutor.class) {
                    if (threadPoolExecutor == null) {
                        threadPoolExecutor = new ThreadPoolExecutor(5, 10, 0, TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue<Runnable>());
                    }
                }

            }

            return threadPoolExecutor;
        }
    }


    public void refuseSuccess(PointsQueryBean bean) {
        String code = bean.getCode();
        if (code.equals("1")) {//积分查询成功
            LogUtils.d("查询积分成功=" + bean.getData().getIntegral());
            tvScore.setText(MyBigDecimal.addquzheng(bean.getData().getIntegral(), 0.0));//小数的积分整数显示
        } else {
            LogUtils.e("查询积分失败");
        }
    }

}
