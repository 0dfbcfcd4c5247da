/*
 * Shows profile values read from stored preferences and lets the user replace the round header
 * picture. Tapping the header card opens a picture-choice dialog. Either choice first fixes the
 * shared file paths, then starts the camera or the gallery. Each result comes back through
 * onActivityResult, which sends the picture into a square UCrop crop written to mDestinationUri.
 * The crop result is decoded at reduced size from that same file, shown, and uploaded as a Base64
 * string. A successful reply stores the returned value under TXURL, which Glide loads when the
 * screen is next created.
 */
package com.example.bjeverboxtest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.baselibrary.base.BaseActivity;
import com.example.baselibrary.util.ImageAnd64Binary;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.DialogIconSelect;
import com.example.bjeverboxtest.UI.InfoCardShowView;
import com.example.bjeverboxtest.bean.MessageBean;
import com.example.bjeverboxtest.util.ProxyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.util.LogUtils;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    private CardView cvHeader;

    private InfoCardShowView showId,showPhoneNumber,showBirthDay;

    private CircleImageView circleImageView;

    /**
     * Directory that holds both working picture files; set only by initPath.
     */
    private String photoPath;

    /**
     * Request codes passed to startActivityForResult and UCrop so onActivityResult can tell the
     * three results apart; they only need to be distinct from each other.
     */
    private final static int EXTRA_KEY_ALBUM_REQUST = 0xC0;

    private final static int EXTRA_KEY_CROP_REQUST = 0xC2;

    private final static int EXTRA_KEY_TAKEPHOTO_REQUEST = 0xC4;

    /**
     * Where UCrop writes the cropped image; null until initPath runs. modifyPortraitSuccess
     * rebuilds the same file path by hand, so both must change together.
     */
    private Uri mDestinationUri;

    private static final int REQUEST_CAMERA_AND_WRITE_EXTERNAL_STORAGE = 1001;

    /**
     * Both picture choices call initPath before launching, so photoTempPath and mDestinationUri
     * point at the fixed files before any result arrives; cancel leaves everything as it was.
     */
    DialogIconSelect.ClickListenerInferface clickListenerInferface = new DialogIconSelect.ClickListenerInferface() {
        @Override
        public void doPhotograph() {
            initPath();
            callCamera();
        }

        @Override
        public void doAlbum() {
            initPath();
            callAlbum();
        }

        @Override
        public void doCancel() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onCreateView(R.layout.activity_my_info);
    }

    @Override
    protected void findWidgets() {

        // initView must run before bindView, because bindView writes into the card views that
        // initView finds.
        initToolbar();
        initView();
        bindView();
    }

    private void initToolbar() {

        //工具栏
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.arrow_left_photo);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置沉浸式
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
    }

    private void initView() {

        cvHeader = (CardView) findViewById(R.id.cv_header);
        showId = (InfoCardShowView) findViewById(R.id.show_id);
        showPhoneNumber = (InfoCardShowView) findViewById(R.id.show_phone);
        showBirthDay = (InfoCardShowView) findViewById(R.id.show_birth_day);
        circleImageView = (CircleImageView) findViewById(R.id.iv_header);

        // Loads the stored picture address; with an empty or failing value, Glide shows the
        // default person icon instead.
        Glide.with(this).load(PreferUtils.getString("TXURL","")).error(ContextCompat.getDrawable(this,R.drawable.icon_person)).into(circleImageView);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Uses the views found in initView, so it depends on findWidgets having already run; the
        // birthday card gets this listener, but onClick takes no action for it.
        cvHeader.setOnClickListener(this);
        showPhoneNumber.setOnClickListener(this);
        showBirthDay.setOnClickListener(this);
    }

    private void bindView(){

        // Each preference falls back to an empty string when it has never been stored.
        showId.showInfo("警员编号", PreferUtils.getString("JYBH",""),R.drawable.pc_13);
        showPhoneNumber.showInfo("联系电话",PreferUtils.getString("PHONE",""), R.drawable.pc_13);
        showBirthDay.showInfo("出生日期", PreferUtils.getString("CSRQ",""), R.drawable.pc_13);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.cv_header:{
                showIconSelectDialog();

            }break;
            case R.id.show_phone:{

                // Opens PhoneNoShowActivity and passes the stored number under the key PHONE.
                IntentUtils.startAtyWithSingleParam(this, PhoneNoShowActivity.class,"PHONE",PreferUtils.getString("PHONE",""));

            }break;
            default:{

            }break;
        }
    }

    private void showIconSelectDialog(){

        DialogIconSelect dialogIconSelect = new DialogIconSelect(this,clickListenerInferface);
        dialogIconSelect.show();
    }

    /**
     * Camera output file; it stays empty until initPath sets it, so callCamera depends on initPath
     * having run first.
     */
    private String photoTempPath = "";

    /**
     * 初始化传值路径
     */
    private void initPath() {
        // Both files have fixed names in one directory under external storage, so calling this
        // again yields the same paths and each new picture overwrites the last; any failure is
        // only logged and leaves the fields unchanged.
        try {
            photoPath = Environment.getExternalStorageDirectory() + File.separator + "xian_police_image" + File.separator;
            File dirFile = new File(photoPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            photoTempPath = new File(photoPath, "photoTemp.jpeg").getPath();
            mDestinationUri = Uri.fromFile(new File(dirFile, "cropImage.jpeg"));
        } catch (Exception e) {
            Log.e("initPath", e.getMessage());
        }
    }


    /**
     * 打开相机
     */
    private void callCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, "com.example.bjeverboxtest.fileProvider", new File(photoTempPath));
            } else {
                imageUri = Uri.fromFile(new File(photoTempPath));
            }
            // The camera writes the full-size image into this file instead of returning it in the
            // result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent,
                    EXTRA_KEY_TAKEPHOTO_REQUEST);
        } catch (Exception e) {
            Log.e("callCamera", e.getMessage());
        }
    }

    /**
     * 打开相册
     */
    private void callAlbum() {
        // The gallery returns the picked image's URI in the result Intent's data.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 打开手机中的相册
        startActivityForResult(intentFromGallery, EXTRA_KEY_ALBUM_REQUST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. If the activity was recreated while the other app was in
        // front, these fields are lost; initPath rebuilds the same fixed paths, so the files can
        // still be found.
        if (resultCode == RESULT_OK) {
            if (mDestinationUri == null) {
                initPath();
            }
            switch (requestCode) {
                case EXTRA_KEY_TAKEPHOTO_REQUEST:// 相机
                    // With EXTRA_OUTPUT set, the result Intent may carry no data, so the URI is
                    // rebuilt from photoTempPath in the same way callCamera built it.
                    try {
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.example.bjeverboxtest.fileProvider", new File(photoTempPath));
                        } else {
                            imageUri = Uri.fromFile(new File(photoTempPath));
                        }
                        goToCropActivity(imageUri);
                    } catch (Exception e) {
                        Log.e("onActivityResult", e.getMessage());
                    }
                    break;

                case EXTRA_KEY_ALBUM_REQUST:
                    if (data != null) {
                        goToCropActivity(data.getData());
                    }
                    break;
                case EXTRA_KEY_CROP_REQUST:
                    // UCrop has written the cropped picture to mDestinationUri by now.
                    modifyPortraitSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Crops with a circular dimmed overlay at a 1:1 ratio, caps the output at 1024×1024, and
     * returns its result under EXTRA_KEY_CROP_REQUST.
     */
    public void goToCropActivity(Uri sourceUri) {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        UCrop.of(sourceUri, mDestinationUri)  // 需要裁剪的图片到哪里去
                .withAspectRatio(1, 1)   // 设置宽高比
                .withMaxResultSize(1024, 1024)  // 设置裁剪后的最大尺寸
                .withOptions(options) // 在Options()设置更多高级属性
                .start(MyInfoActivity.this, EXTRA_KEY_CROP_REQUST);
    }


    /**
     * 修改头像成功后刷新UI
     */
    private void modifyPortraitSuccess() {

        // The same file that initPath set as mDestinationUri.
        String path = new File(Environment.getExternalStorageDirectory() + File.separator + "xian_police_image" + File.separator + "cropImage.jpeg").getPath();
        // The dimension resolves to pixels, and the cast drops any fraction.
        int imageWidth = (int) (getResources().getDimension(R.dimen.DIMEN_100PX));
        int imageHeight = (int) (getResources().getDimension(R.dimen.DIMEN_100PX));
        Bitmap bitmap = convertToBitmap(path, imageWidth, imageHeight);
        circleImageView.setImageBitmap(bitmap);
        // Shows the bitmap locally first, then uploads it as Base64 together with the stored JYBH
        // value.
        ProxyUtils.getHttpProxy().updatePersonalFace(this,PreferUtils.getString("JYBH",""),ImageAnd64Binary.getImageStrFromBitmap(bitmap));
    }

    public void updatePersonalFaceSuccess(MessageBean messageBean){

        // Only code "1" counts as success, and its data is saved as TXURL so initView loads the
        // new picture next time; other codes are only logged, so the shown picture stays local.
        if (messageBean.getCode().equals("1")){

            PreferUtils.put("TXURL",messageBean.getData());
            LogUtils.d("修改头像成功="+messageBean.getData());
        }else{
            LogUtils.e("修改头像失败");
        }
    }

    /**
     * 方法描述：把图片转变成适当大小的bitmap
     * 防止内存溢出
     * @param pathName：图片路径
     * @param desWidth：目标宽度
     * @param desHeight：目标高度
     */
    public Bitmap convertToBitmap(String pathName, int desWidth,
                                  int desHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 为true时不去真正的解析图片，而是仅仅去查询图片的头部信息，从而获取图片的状态参数
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(pathName, options);
        // 获取图片的原始宽度和高度
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        float widthScale = 0;
        float heightScale = 0;
        // The scale factors stay 0 when the image already fits both targets; BitmapFactory treats
        // a sample size below 1 as 1, so the image then decodes at full size.
        if (srcWidth > desWidth || srcHeight > desHeight) {
            widthScale = 1.0f * srcWidth / desWidth;
            heightScale = 1.0f * srcHeight / desHeight;
        }

        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        options.inJustDecodeBounds = false;
        // Example: a 2000×1000 image with 100×100 targets gives scales of 20 and 10, so
        // inSampleSize is 20. The decoder rounds this down to the power of two 16 and returns
        // about 125×62, which createScaledBitmap then stretches to exactly 100×100, without
        // keeping the aspect ratio.
        options.inSampleSize = (int) Math.max(widthScale, heightScale);
        Bitmap decoded = BitmapFactory.decodeFile(pathName, options);
        bitmap = Bitmap.createScaledBitmap(decoded, desWidth, desHeight,
                true);
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads PHONE on every return, so a number changed while another screen was in front is
        // shown.
        showPhoneNumber.showInfo("联系电话",PreferUtils.getString("PHONE",""), R.drawable.pc_13);
    }
}
