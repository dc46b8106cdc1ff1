/*
 * Collects a feedback message, an optional contact text and up to five picked images, then posts
 * them with app and device details as one JSON object. An image pick goes through the gallery
 * intent, onActivityResult and a compression callback. clickPosition carries the tapped slot
 * number across those asynchronous steps. Tapping a filled slot opens a popup whose click removes
 * that image, after which reShowPic packs the remaining bitmaps into the front slots. The five
 * bitmap fields are the only image state, and postFeedback reads them when sending.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.httputil.HttpUtil;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.RealPathUtil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.view.ShowPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @BindString(R.string.setting_fragment_feedback)
    String mStrHeadTitle;
    @BindView(R.id.feedback_content)
    EditText mFeedbackContent;
    @BindView(R.id.feedback_contact)
    EditText mFeedbackContact;
    @BindView(R.id.feedback_content_count)
    TextView feedbackContentCount;
    @BindString(R.string.feedback_success)
    String mFeedbackSuccess;
    /**
     * These caps are enforced through input filters; the counter text in onTextChanged repeats 200
     * literally, so the two must change together.
     */
    private static final int MAX_CONTENT_LENGTH = 200;
    private static final int MAX_CONTACT_LENGTH = 20;
    @BindView(R.id.feedback_progress)
    ProgressBar progressBar;
    @BindString(R.string.command_network_err)
    String mNetworkErr;
    @BindString(R.string.command_network_err_conectoutime)
    String mNetworkOvertimeErr;
    @BindString(R.string.feedback_content_notnull)
    String mFeedbackContentNotnull;
    @BindView(R.id.feedback_img_count)
    TextView feedbackImgCount;
    @BindView(R.id.feedback_img1)
    ImageView feedbackImg1;
    @BindView(R.id.feedback_img2)
    ImageView feedbackImg2;
    @BindView(R.id.feedback_img3)
    ImageView feedbackImg3;
    @BindView(R.id.feedback_img4)
    ImageView feedbackImg4;
    @BindView(R.id.feedback_img5)
    ImageView feedbackImg5;
    @BindView(R.id.feedback_imglayout)
    LinearLayout feedbackImglayout;


    private static final String TAG_UMENT = "意见反馈界面";
    private Context mContext = this;
    /**
     * Slot number 1–5, set by addImgClick and read later by getImageToImageView and onClick; it
     * stays 0 until the first tap.
     */
    private int clickPosition = 0;
    /**
     * Slot images in display order; reShowPic keeps the non-null ones packed at the front.
     */
    private Bitmap mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5;
    /**
     * Identifies the gallery result when it comes back in onActivityResult.
     */
    private static final int REQUESTCODE_PICK = 0;
    ShowPicPopupWindow showpicturePopwindow;
    /**
     * Kept as the anchor view for the image popup.
     */
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_feedback, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mFeedbackContent.addTextChangedListener(this);
        // Setting the filter array replaces any filters from the layout; characters beyond 200 are
        // dropped whether typed or pasted.
        mFeedbackContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        mFeedbackContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTACT_LENGTH)});
        // While a finger is on the content box, the parent is asked not to intercept touches so
        // the box can scroll its own text; ACTION_UP hands scrolling back. Returning false lets
        // the EditText still handle every event normally.
        mFeedbackContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.feedback_content) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking removes the pointer-index bits so the action compares correctly
                    // during multi-touch.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 提交反映的问题
     */
    @OnClick(R.id.feedback_post)
    public void postFeedback() {
        Logger.t(TAG).d("postFeedback");
        String content = mFeedbackContent.getText().toString().trim();
        String contact = mFeedbackContact.getText().toString().trim();
        // Because content is trimmed first, whitespace-only input counts as empty and only shows a
        // toast.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, mFeedbackContentNotnull, Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar is hidden again only in onError or onNext of the subscriber below.
            progressBar.setVisibility(View.VISIBLE);
            JsonObject mIconMap = new JsonObject();
            mIconMap.addProperty("Content", content);
            mIconMap.addProperty("Mobile", contact);
            mIconMap.addProperty("AppVer", BaseUtil.getAppVersion(mContext));
            mIconMap.addProperty("MobilePhoneType", android.os.Build.MODEL);
            mIconMap.addProperty("SysVersion", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            String questiontyle = "运动类APP";
            String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            mIconMap.addProperty("QuestionType", questiontyle);
            // Falls back to "00.01.01" when that preference has never been stored.
            String oadversion = SpUtil.getString(mContext, "info_oadverison", "00.01.01");
            mIconMap.addProperty("Product", deviceNumber);
            mIconMap.addProperty("ProductVer", oadversion);

            UserBean user = SqlHelperUtil.getUserbean();
            // UserName is left out of the payload entirely when no user is stored locally.
            if (user != null) {
                mIconMap.addProperty("UserName", user.getAccount());
            }
            //  图片内容
            JsonArray jsonArray = new JsonArray();
            // If getBitmapString throws, the images encoded up to that point stay in the array and
            // the request is still sent.
            try {
                // Images are added in slot order 1 to 5, skipping empty slots.
                if (mBitmap1 != null) {
                    jsonArray.add(getBitmapString(mBitmap1));
                }
                if (mBitmap2 != null) {
                    jsonArray.add(getBitmapString(mBitmap2));
                }
                if (mBitmap3 != null) {
                    jsonArray.add(getBitmapString(mBitmap3));
                }
                if (mBitmap4 != null) {
                    jsonArray.add(getBitmapString(mBitmap4));
                }
                if (mBitmap5 != null) {
                    jsonArray.add(getBitmapString(mBitmap5));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            mIconMap.add("Icons", jsonArray);
            // onNext handles both outcomes according to the HTTP status. onError covers failures
            // with no response, such as a timeout, and shows the timeout message.
            Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                    Logger.t(TAG).d("onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, mNetworkOvertimeErr, Toast.LENGTH_SHORT).show();
                    Logger.t(TAG).d("onError,update icon fail");
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onNext(Response<String> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        Logger.t(TAG).d("update icon success");
                        //  反馈成功,提示用户
                        Toast.makeText(mContext, mFeedbackSuccess, Toast.LENGTH_SHORT).show();
                        // On success the toast is shown and the screen closes, discarding the
                        // entered text and images.
                        finish();
                    } else {
                        Logger.t(TAG).d("onNext,update icon fail");
                        Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            HttpUtil.getInstance().feedback(mIconMap, subscriber);
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect. It
     * then Base64-encodes the bytes with the DEFAULT flag, which inserts line breaks, and wraps
     * the result as {"icon": ...}.
     */
    private JsonObject getBitmapString(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String imagejson = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        JsonObject mIconitem = new JsonObject();
        mIconitem.addProperty("icon", imagejson);
        return mIconitem;
    }

    @OnClick({R.id.feedback_img1, R.id.feedback_img2, R.id.feedback_img3, R.id.feedback_img4, R.id.feedback_img5})
    public void addImgClick(View view) {
        // Records the tapped slot before picking, because the chosen image arrives later through
        // callbacks that read clickPosition.
        int id = view.getId();
        switch (id) {
            case R.id.feedback_img1:
                clickPosition = 1;
                break;
            case R.id.feedback_img2:
                clickPosition = 2;
                break;
            case R.id.feedback_img3:
                clickPosition = 3;
                break;
            case R.id.feedback_img4:
                clickPosition = 4;
                break;
            case R.id.feedback_img5:
                clickPosition = 5;
                break;
        }
        startPickUpImg(clickPosition);
    }

    /**
     * 开始选取图片
     * 调用相册或者弹出PopwindowView
     */
    public void startPickUpImg(int position) {
        // An empty slot opens the gallery and a filled slot opens the preview popup with delete. A
        // position outside 1–5 leaves imguri null and also opens the gallery.
        Bitmap imguri = null;
        switch (position) {
            case 1:
                imguri = mBitmap1;
                break;
            case 2:
                imguri = mBitmap2;
                break;
            case 3:
                imguri = mBitmap3;
                break;
            case 4:
                imguri = mBitmap4;
                break;
            case 5:
                imguri = mBitmap5;
                break;
        }
        if (imguri == null) {
            selectPicture();
        } else {
            popImg(imguri);
        }
    }

    private void selectPicture() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to external-storage images with an image MIME type.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUESTCODE_PICK);
    }

    private void popImg(Bitmap bitmap) {
        // The activity is passed as the click listener, so the popup's click arrives in onClick
        // below.
        showpicturePopwindow = new ShowPicPopupWindow(mContext, bitmap, this);
        // Anchored on the inflated root view and shown at the bottom center of the window.
        showpicturePopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUESTCODE_PICK:
                // Only a non-null result intent is processed; resultCode itself is not consulted.
                if (data != null) {
                    try {
                        getImage(data.getData());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // The result is still forwarded to the base class after handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载选中的图片
     */
    private void getImage(Uri uri) throws URISyntaxException {
        // Resolves the content Uri to a file path, then Luban compresses it at THIRD_GEAR.
        // onSuccess decodes the compressed file and stores it in the current slot, while an error
        // leaves the slot unchanged.
        String realPath = RealPathUtil.getFilePath(mContext, uri);
        File file = new File(realPath);
        Luban.get(this)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // decodeFile returns null when the file cannot be decoded, and
                        // getImageToImageView ignores null.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
                        try {
                            getImageToImageView(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 本地相册选取成功后返回显示的方法
     */
    private void getImageToImageView(Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            // Filling slot n makes slot n+1 visible as the next add button, and filling slot 3
            // also shows feedbackImglayout. The counter text equals n because slots fill in order.
            switch (clickPosition) {
                case 1:
                    mBitmap1 = bitmap;
                    feedbackImgCount.setText("1/5");
                    feedbackImg1.setImageBitmap(bitmap);
                    feedbackImg2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBitmap2 = bitmap;
                    feedbackImgCount.setText("2/5");
                    feedbackImg2.setImageBitmap(bitmap);
                    feedbackImg3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBitmap3 = bitmap;
                    feedbackImgCount.setText("3/5");
                    feedbackImg3.setImageBitmap(bitmap);
                    feedbackImg4.setVisibility(View.VISIBLE);
                    feedbackImglayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mBitmap4 = bitmap;
                    feedbackImgCount.setText("4/5");
                    feedbackImg4.setImageBitmap(bitmap);
                    feedbackImg5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mBitmap5 = bitmap;
                    feedbackImgCount.setText("5/5");
                    feedbackImg5.setImageBitmap(bitmap);
                    break;
            }
        }
    }

    /**
     * 删除当前选中的图片
     */
    @Override
    public void onClick(View view) {
        // Clears the slot that opened the popup, since popImg is reached only for the slot stored
        // in clickPosition.
        switch (clickPosition) {
            case 1:
                mBitmap1 = null;
                break;
            case 2:
                mBitmap2 = null;
                break;
            case 3:
                mBitmap3 = null;
                break;
            case 4:
                mBitmap4 = null;
                break;
            case 5:
                mBitmap5 = null;
                break;
        }
        reShowPic();
        // showpicturePopwindow is assigned only in popImg, so this handler relies on a popup
        // having been shown first.
        if (showpicturePopwindow.isShowing()) {
            showpicturePopwindow.dismiss();
        }
    }

    private void reShowPic() {
        // Collects the non-null bitmaps in order, resets all five views to the add icon with views
        // 2–5 hidden, then refills from the front. For example, with images in slots 1–3 and slot
        // 2 deleted, the list is [b1, b3]: slot 1 shows b1, slot 2 shows b3, slot 3 shows the add
        // icon, the counter reads "2/5" and the layout is hidden.
        List<Bitmap> uriList = new ArrayList<>();
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(feedbackImg1);
        imageViewList.add(feedbackImg2);
        imageViewList.add(feedbackImg3);
        imageViewList.add(feedbackImg4);
        imageViewList.add(feedbackImg5);
        if (mBitmap1 != null) {
            uriList.add(mBitmap1);
        }
        if (mBitmap2 != null) {
            uriList.add(mBitmap2);
        }
        if (mBitmap3 != null) {
            uriList.add(mBitmap3);
        }
        if (mBitmap4 != null) {
            uriList.add(mBitmap4);
        }
        if (mBitmap5 != null) {
            uriList.add(mBitmap5);
        }
        feedbackImgCount.setText(uriList.size() + "/5");
        // Three or more images keep the second row visible, matching getImageToImageView, which
        // shows it when slot 3 fills.
        if (uriList.size() >= 3) {
            feedbackImglayout.setVisibility(View.VISIBLE);
        } else {
            feedbackImglayout.setVisibility(View.GONE);
        }
        //   先清空掉显示的图片
        mBitmap1 = null;
        mBitmap2 = null;
        mBitmap3 = null;
        mBitmap4 = null;
        mBitmap5 = null;

        for (int i = 0; i < imageViewList.size(); i++) {
            imageViewList.get(i).setImageResource(R.drawable.feedback_add);
            if (i != 0) {
                imageViewList.get(i).setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < uriList.size(); i++) {
            imageViewList.get(i).setVisibility(View.VISIBLE);
            imageViewList.get(i).setImageBitmap(uriList.get(i));
            switch (i) {
                case 0:
                    mBitmap1 = uriList.get(i);
                    break;
                case 1:
                    mBitmap2 = uriList.get(i);
                    break;
                case 2:
                    mBitmap3 = uriList.get(i);
                    break;
                case 3:
                    mBitmap4 = uriList.get(i);
                    break;
                case 4:
                    mBitmap5 = uriList.get(i);
                    break;
            }
        }
        // Index size is the first empty slot after packing, and it gets the add icon.
        imageViewList.get(uriList.size()).setVisibility(View.VISIBLE);
        imageViewList.get(uriList.size()).setImageResource(R.drawable.feedback_add);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 显示输入框已输入的字符数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // The filter caps s.length() at 200, and the literal "/200" matches MAX_CONTENT_LENGTH.
        feedbackContentCount.setText(s.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this page's label to BaseActivity's two-argument onResume after the framework
        // call; onPause does the same.
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
