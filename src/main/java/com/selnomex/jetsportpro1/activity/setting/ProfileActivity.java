/*
 * Lets the user view and edit a locally stored profile (nickname, avatar, sex, birthday, skin
 * tone, weight and height) and shows a BMI worked out from height and weight. initData loads the
 * UserBean into display strings. Each row opens a picker or dialog whose answer comes back through
 * OnPopClickC or onClick and only changes fields in memory; the sex dialogs and the avatar upload
 * are the exceptions and save directly. The confirm button runs updatePersonDate, which writes
 * locally for tourists or to the server otherwise and then pushes person data and a settings
 * command to the watch. With the inch preference on, weight and height are kept in pounds and
 * inches and converted to metric only for BMI and saving.
 */
package com.selnomex.jetsportpro1.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.account.SettingPerWomenActivity;
import com.selnomex.jetsportpro1.activity.callback.OnPopClickCallback;
import com.selnomex.jetsportpro1.activity.callback.OnRecycleViewClickCallback;
import com.selnomex.jetsportpro1.ble.readmanager.PersonHandle;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.PopDataBean;
import com.selnomex.jetsportpro1.modle.TimeBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.modle.WomenBean;
import com.selnomex.jetsportpro1.modle.WomenStatus;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.BleInfoUtil;
import com.selnomex.jetsportpro1.util.DateUtil;
import com.selnomex.jetsportpro1.util.FileUtil;
import com.selnomex.jetsportpro1.util.FragmentWomanStatusUtil;
import com.selnomex.jetsportpro1.util.LButil;
import com.selnomex.jetsportpro1.util.SpUtil;
import com.selnomex.jetsportpro1.util.SportUtil;
import com.selnomex.jetsportpro1.view.HeadIconCircleImg;
import com.selnomex.jetsportpro1.view.PopTime1;
import com.selnomex.jetsportpro1.view.PopTime2;
import com.selnomex.jetsportpro1.view.PopTime3;
import com.selnomex.jetsportpro1.view.SelectPicPopupWindow;
import com.selnomex.jetsportpro1.view.SkinSettingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, OnPopClickCallback {
    /**
     * Records which picker is open so OnPopClickC knows how to read the string array it gets back;
     * mProClick must be set before any popup is shown.
     */
    enum ProfileClick{
        SEX,BIRTHDAY,WEIGHT,HEIGHT,
    }

    private final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Directory name under the "hband" folder on external storage; initAvatar reads the tourist
     * avatar from it and getImageToView writes it there, so both must agree on it.
     */
    public static final String TOURISTFILE = "tourist";
    /**
     * Inclusive bounds of the whole-number part of the weight picker. The same list serves
     * kilograms and pounds, so 25..300 gives 276 entries in either unit.
     */
    public static final int WEIGHT_MIN = 25;
    public static final int WEIGHT_MAX = 300;
    /**
     * Inclusive centimetre range of the single-column height picker, 50..250, used only when the
     * inch preference is off.
     */
    private static final int HEIGHT_MIN = 50;
    private static final int HEIGHT_MAX = 250;

    /**
     * Feet column of the imperial height picker, 1..7.
     */
    private static final int HEIGHT_ONE_MIN_INCH = 1;
    private static final int HEIGHT_ONE_MAX_INCH = 7;
    /**
     * Inches column of the imperial height picker, 0..11. Twelve values, matching the % 12 split
     * in initTvContent.
     */
    private static final int HEIGHT_TWO_MIN_INCH = 0;
    private static final int HEIGHT_TWO_MAX_INCH = 11;

    /**
     * File in the public DCIM folder that the camera writes to and onActivityResult reads back;
     * both places build the same path from this name.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    /**
     * Request codes that route onActivityResult: gallery pick, camera capture, and the crop that
     * follows either of them.
     */
    private static final int REQUESTCODE_PICK = 0, REQUESTCODE_TAKE = 1, REQUESTCODE_CUTTING = 2;

    /**
     * Label passed to the two-argument onResume and onPause of BaseActivity.
     */
    private static final String TAG_UMENT = "个人资料设置界面";

//    @formatter:off
    @BindView(R.id.profile_headicon) HeadIconCircleImg mHeadIcon; @BindView(R.id.profile_nickname_content) TextView contentNickname;
    @BindView(R.id.profile_sex_content) TextView contentSex; @BindView(R.id.profile_birthday_content) TextView contentBirthday;
    @BindView(R.id.profile_skincolor_content) ImageView contentSkin; @BindView(R.id.profile_weight_content) TextView contentWeight;
    @BindView(R.id.profile_height_content) TextView contentHeight; @BindView(R.id.profile_bmi_content) TextView contentBmi;
    @BindView(R.id.profile_women) ImageView mProfileWomenImg;

    @BindString(R.string.profile_sex_m) String mStrsexM; @BindString(R.string.profile_sex_f) String mStrsexF;
    @BindString(R.string.profile_pop_birthday) String mStrpopbirthday;@BindString(R.string.profile_pop_height) String mStrpopheight;
    @BindString(R.string.profile_pop_sex) String mStrpopsex; @BindString(R.string.profile_pop_weight) String mStrpopweight;
    @BindString(R.string.womendetail_furture) String mCannotOverToday;@BindString(R.string.command_network_err) String mSettingFail;
    @BindString(R.string.profile_update_success) String mUpdateSuccess;@BindString(R.string.profile_updateimg_success) String updateImgSuccess;
    @BindString(R.string.profile_nickname_dialog_titile) String mStrNickName;@BindString(R.string.profile_nickname_dialog_yes) String mStrProfileyes;
    @BindString(R.string.profile_nickname_dialog_no) String mStrProfileno;@BindString(R.string.head_title_profile) String mStrHeadTitle;
    @BindString(R.string.profile_dialog_contentf) String mStringContentF;@BindString(R.string.profile_dialog_contentm) String mStringContentM;
//    @formatter:on

    String formatDot ="." ;
    /**
     * Read from preferences in initData; chooses pounds and feet/inches over kilograms and
     * centimetres for display, pickers and the BMI conversion.
     */
    boolean isOpenInch = false;
    /**
     * Feet and remaining inches of the current height in imperial mode, set in initTvContent and
     * by the height picker, and used as its initial selection.
     */
    int inchHeightOne =0;
    int inchHeightTwo =0;
    /**
     * Whole pounds and tenths picked last, e.g. 143 and 3 for 143.3; saved to preferences by
     * updatePersonDate so initTvContent can show the picked value again.
     */
    int inchWeightOne =0 ;
    int inchWeightTwo =0;

    private Context mContext = this;
    private String nickNameValue;
    /**
     * Height as a string: centimetres in metric mode, total inches in imperial mode (5'10" is
     * "70"). updateBmi and updatePersonDate depend on this unit split.
     */
    private String heightValue;
    /**
     * Weight as a string in kilograms or pounds, following isOpenInch; converted back to kilograms
     * only when BMI is computed or the bean is saved.
     */
    private String weightValue;
    /**
     * Holds the localized sex label (mStrsexF or mStrsexM), not the "F"/"M" code; updatePersonDate
     * maps it back to the code when saving.
     */
    private String sexValue;
    private String birthdayValue;
    /**
     * Skin tone index. Values 1..6 select a drawable in getSkinImg, and the ranges 1..4 and 5..6
     * decide the wear-detect flag and byte 11 of the watch command.
     */
    int skinValue;
    private Dialog mDialog;
    private EditText mEdit;
    private TextView yes, no, title;
    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
    private String urlpath;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Set in onClickEvent just before a picker is shown and read in OnPopClickC.
     */
    ProfileClick mProClick ;
    PopTime1 popTime1;
    PopTime2 popTime2;
    PopTime3 popTime3;

    /**
     * Local user record loaded in initData. Edits collect in fields and are copied in only by
     * updatePersonDate, apart from the sex dialogs, which set and save sex at once.
     */
    UserBean usebean;

    boolean isTourist;
    /**
     * Last value from updateBmi; passed to BMIActivity when the BMI row is tapped.
     */
    double bmi;

    @BindString(R.string.main_oad_dialog_title)String mStringTitle;
    @BindString(R.string.fgm_home_binder_dialog_no)String mStringNo;
    @BindString(R.string.main_oad_dialog_ok)String mStringOk;
    /**
     * Built once in initDialog and reused. showChangeSexDialog dismisses and reshows them, so
     * initDialog must run before any sex pick.
     */
    AlertDialog mAlertDialogM,mAlertDialogF,mWomenNotifyDialog;

    /**
     * Starts as NONE and is only replaced when a stored WomenBean exists; with no bean it keeps
     * its previous value.
     */
    WomenStatus mWomenStatus = WomenStatus.NONE;
    String mWomanOpenNotify = "第一次连接此表,是否开启通知？";

    @Override
    public View initVew() {
        // Inflates the layout that BaseActivity uses as the content view; the @BindView fields
        // refer to ids in this layout.
        View vew = LayoutInflater.from(mContext).inflate(R.layout.activity_profile, null);
        return vew;
    }

    @Override
    public void initData() {
        // Preferences are read before anything else because initAvatar and initTvContent branch on
        // isTourist and isOpenInch, and every later step needs usebean.
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        isOpenInch = SpUtil.getBoolean(mContext,"is_open_fuction_inch",false);
        usebean = SqlHelperUtil.getUserbean(); // 从本地获取USERBEAN
        initHeadView(mStrHeadTitle);
        initAvatar();
        initTvContent();
        // Must follow initTvContent, since the dialog's edit box is seeded from the nickname text
        // that initTvContent has just set.
        setEditDialog(); // 设置修改昵称的对话框
        initDialog();
    }

    public void initAvatar() {
        mHeadIcon.setBorderColor(getResources().getColor(R.color.white));
        // Sets up the shared ImageLoader with a default configuration and options that cache in
        // memory and on disk and round the corners by 5.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(5)).build(); // 圆角显示
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
        // Loads the remote icon URL first. For tourists, a local head.jpg found below then
        // replaces it as the last image shown.
        if (null != usebean) {
            if (!TextUtils.isEmpty(usebean.getIcon())) {
                imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
            }
        }
        // 游客模式本地头像显示
        if (isTourist) {
            // Same path that getImageToView writes to for tourists; if the file is missing, the
            // remote icon or the layout default stays.
            String filePath = Environment.getExternalStorageDirectory() + File.separator
                    + "hband" + File.separator + TOURISTFILE + File.separator
                    + "head.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                String decodedImgUri = Uri.fromFile(new File(filePath)).toString();
                imageLoader.displayImage(decodedImgUri, mHeadIcon, options);
            }
        }
    }

    public void initTvContent() {
        // Copies the bean's values into the editable fields and shows them. Sex is turned from its
        // stored code into the localized label by FMChangeSex.
        nickNameValue = usebean.getNickname();
        Logger.t(TAG).e("lastVlaue,sexValue=" + usebean.getSex());
        sexValue = FMChangeSex(usebean.getSex());
        birthdayValue = usebean.getBirthDate();
        skinValue = usebean.getSkinColor();
        contentSkin.setImageResource(getSkinImg(skinValue));

        Logger.t(TAG).e("lastVlaue,sexValue=" + sexValue);
        contentNickname.setText(nickNameValue);
        contentSex.setText(sexValue);
        contentBirthday.setText(birthdayValue);
//        LBCH 转英制单位磅(LB)、inch（英寸）,历史记录数据里面是公制单位
        float floatWeightValue = BaseUtil.getFloatValue(usebean.getWeight()) ;
        float floatHeightValue = BaseUtil.getFloatValue(usebean.getStature());

        if(isOpenInch){
            // Kilogram value saved by the last imperial save, plus the pound picks made at that
            // time. Example: one 143 and two 3 give 143 + 3/10 = 143.3.
            float lastVlaue = SpUtil.getFloat(mContext,"laster_inch_weight",0);
            int lastOne = SpUtil.getInt(mContext,"laster_inch_weight_one",0);
            int lastTwo = SpUtil.getInt(mContext,"laster_inch_weight_two",0);
            float lastFloatValue = lastOne +(float)lastTwo /10;
            Logger.t(TAG).e("lastVlaue,身高="+lastVlaue);
            Logger.t(TAG).e("floatWeightValue,身高="+floatWeightValue);
            // If the stored kilograms still equal the kilograms saved with those picks, the picked
            // pounds are shown as they were picked instead of being recomputed from kilograms.
            // Otherwise, or when no pick was saved (0), the pounds come from LButil.kgToLBKG.
            if(lastVlaue == floatWeightValue){
                if(lastFloatValue> 0){
                    floatWeightValue = lastFloatValue;
                }else{
                    floatWeightValue = LButil.kgToLBKG(floatWeightValue) ;
                }
            }else{
                floatWeightValue = LButil.kgToLBKG(floatWeightValue) ;
            }
            weightValue = floatWeightValue+"";
            contentWeight.setText( weightValue + "Lbs");
        }else{
            weightValue = floatWeightValue+"";
            contentWeight.setText(weightValue + "kg");
        }

        if(isOpenInch){
            // Converts stored centimetres to a total inch count, then splits it. The int cast
            // applies before the division, so a value of 70 gives 70/12 = 5 feet and 70 % 12 = 10
            // inches, shown as 5'10".
            floatHeightValue = LButil.cmToLBCM(floatHeightValue) ;
            heightValue = floatHeightValue+"";
            inchHeightOne =(int)floatHeightValue/12 ;
            inchHeightTwo =(int)floatHeightValue % 12 ;
            contentHeight.setText(inchHeightOne + "'" + inchHeightTwo + "\"");
        }else{
            // Metric height drops the fraction, so a stored 175.6 shows as 175cm and becomes
            // heightValue "175".
            heightValue = (int)floatHeightValue+"";
            contentHeight.setText(heightValue + "cm");
        }

        // Runs last because it reads heightValue and weightValue, which were just set.
        updateBmi();

    }

    /**
     * Maps skin index 1..6 to its drawable; any other value, including 0, falls back to the first
     * color.
     */
    private int getSkinImg(int skinValue){
        int img = R.drawable.register_skibn_color_1 ;
        switch (skinValue){
            case 1 :
                img = R.drawable.register_skibn_color_1 ;
                break;
            case 2 :
                img = R.drawable.register_skibn_color_2 ;
                break;
            case 3 :
                img = R.drawable.register_skibn_color_3 ;
                break;
            case 4 :
                img = R.drawable.register_skibn_color_4 ;
                break;
            case 5 :
                img = R.drawable.register_skibn_color_5 ;
                break;
            case 6 :
                img = R.drawable.register_skibn_color_6 ;
                break;
            default:
                break;
        }
        return img ;
    }

    /**
     * Builds the two sex-change dialogs and the notification dialog once; they reference each
     * other, and showChangeSexDialog needs them to exist.
     */
    private void initDialog(){
        initDialogSexM();
        initDialogSexF();
        initWomanNotifyDialog();
    }

    /**
     * Shows the women's-status icon only when the women-watch flag is set and the current sex is
     * female, and picks the drawable from the stored status. Called from onResume, so coming back
     * from SettingPerWomenActivity refreshes it.
     */
    private void initWomenPictureAndToggle(){
        boolean isHaveConnectWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women",false);
        if(!isHaveConnectWomenWatch){
            mProfileWomenImg.setVisibility(View.GONE);
        }else {
            if(sexValue.equals(mStrsexF)){
                WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                // No record yet: creates one with status 0 for the saved account name.
                // mWomenStatus is not updated here, so the icon follows whatever status was held
                // before.
                if(null == wonmenBean){
                    String accountInfo = SpUtil.getString(mContext, "info_account_name", "");
                    WomenBean wonmenBean1 = new WomenBean();
                    wonmenBean1.setAccount(accountInfo);
                    wonmenBean1.setWomenstatus(0);
                    wonmenBean1.save();
                }else{
                    int value = wonmenBean.getWomenstatus();
                    mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                mProfileWomenImg.setVisibility(View.VISIBLE);
                // NONE hides the icon even though it was made visible just above.
                if(mWomenStatus == WomenStatus.NONE ){
                    mProfileWomenImg.setVisibility(View.GONE);
                    mProfileWomenImg.setImageResource(R.drawable.register_menes);
                }else if(mWomenStatus == WomenStatus.PREING){
                    mProfileWomenImg.setImageResource(R.drawable.register_preing);
                }else if(mWomenStatus == WomenStatus.MENES){
                    mProfileWomenImg.setImageResource(R.drawable.register_menes);
                }else if(mWomenStatus == WomenStatus.PREREADY){
                    mProfileWomenImg.setImageResource(R.drawable.register_menes_preready);
                }else if(mWomenStatus == WomenStatus.MAMAMI){
                    mProfileWomenImg.setImageResource(R.drawable.register_mamami);
                }
                Logger.t(TAG).i("openWomenStatus,initWomenPictureAndToggle");
            }else {
                mProfileWomenImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Computes BMI from the current string fields. In imperial mode it first turns pounds and
     * total inches back to kilograms and centimetres, since SportUtil.getBMI receives metric
     * values here.
     */
    private void updateBmi(){
        Logger.t(TAG).e("heightValue="+heightValue);
        Logger.t(TAG).e("weightValue="+weightValue);
        float fHeight = BaseUtil.getFloatValue(heightValue) ;
        float fWeight = BaseUtil.getFloatValue(weightValue);
        if(isOpenInch){
            fWeight = LButil.lbkgToKG(fWeight) ;
            fHeight =LButil.lbcmToCM(fHeight) ;
        }
        // Non-positive or unparsed values fall back to 176 cm and 65 kg, so a missing height still
        // yields a BMI; a height of 0 with 70 kg is computed as 176 cm and 70 kg.
        fHeight = fHeight <=1 ?176:fHeight;
        fWeight = fWeight <=1 ?65:fWeight;
        bmi = SportUtil.getBMI(fHeight, fWeight);
        contentBmi.setText(""+bmi);
    }

    /**
     * 设置修改昵称的对话框
     */
    private void setEditDialog() {
        // Builds the nickname dialog once and reuses it. It cannot be cancelled by back or outside
        // touch, so only the yes and no buttons in onClick close it.
        mDialog = new Dialog(this, R.style.loading_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) dialogView.findViewById(R.id.conect_dialog_edit);
        title = (TextView) dialogView.findViewById(R.id.connect_dialog_txt);
        yes = (TextView) dialogView.findViewById(R.id.connect_dialog_yes);
        no = (TextView) dialogView.findViewById(R.id.connect_dialog_no);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        title.setText(mStrNickName);
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT); // 设置输入类型
        mEdit.setText(contentNickname.getText().toString().trim());
        // Caps typed nicknames at 15 characters; the nickname click handler trims existing text to
        // the same length before setting the cursor.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        yes.setText(mStrProfileyes);
        no.setText(mStrProfileno);
    }

    /**
     * 性别选择pop的数据
     */
    private List<PopDataBean> getSexPopData() {
        // A single column listing female then male, with the current sexValue label as the initial
        // selection.
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> days = new ArrayList<>();
        days.add(mStrsexF);
        days.add(mStrsexM);
        PopDataBean hourPop = new PopDataBean(sexValue, days);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    //英寸显示
    private List<PopDataBean> getHeightPopDataInch(){
        // Two columns, feet and inches, with the current inchHeightOne and inchHeightTwo as the
        // initial selection.
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> heightOneDataList = new ArrayList<>();
        for (int i = HEIGHT_ONE_MIN_INCH; i <= HEIGHT_ONE_MAX_INCH; i++) {
            heightOneDataList.add("" + i);
        }
        PopDataBean hourPop = new PopDataBean(""+inchHeightOne, heightOneDataList);
        dataBeen.add(hourPop);

        List<String> heightTwoDataList = new ArrayList<>();
        for (int i = HEIGHT_TWO_MIN_INCH; i <= HEIGHT_TWO_MAX_INCH; i++) {
            heightTwoDataList.add("" + i);
        }
        PopDataBean minutePop = new PopDataBean(""+inchHeightTwo, heightTwoDataList);
        dataBeen.add(minutePop);
        return dataBeen;
    }

    /**
     * 身高选择pop的数据，显示的范围
     */
    private List<PopDataBean> getHeightPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> heightDataList = new ArrayList<>();
        for (int i = HEIGHT_MIN; i <= HEIGHT_MAX; i++) {
            heightDataList.add("" + i);
        }
        // The initial selection is the integer part of heightValue in centimetres.
        int height = BaseUtil.getInterValue(heightValue);
        PopDataBean hourPop = new PopDataBean("" + height, heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    private List<PopDataBean> getWeightPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        // The whole-number column is shared by both units; the second column offers ".0" to ".9"
        // for tenths.
        List<String> weightDataList = new ArrayList<>();
        for (int i = WEIGHT_MIN; i <= WEIGHT_MAX; i++) {
            weightDataList.add("" + i);
        }
        float floatValue = BaseUtil.getFloatValue(weightValue);
        PopDataBean hourPop = new PopDataBean(""+(int)floatValue, weightDataList);

        List<String> weighDotList = new ArrayList<>();
        for (int i = 0; i <=9; i++) {
            weighDotList.add(formatDot+i );
        }
       // The tenths selection is taken from the part of the weight that remains after
       // BaseUtil.getPositionDouble, scaled by ten and rounded by LButil.getPositionDoubleUP, then
       // prefixed with "." so it matches an entry in weighDotList.
       double dot = floatValue - BaseUtil.getPositionDouble(floatValue,0) ;
        int dotvalue = (int)LButil.getPositionDoubleUP(dot*10,0);
        PopDataBean dotPop = new PopDataBean(formatDot+dotvalue, weighDotList);

        dataBeen.add(hourPop);
        dataBeen.add(dotPop);
        return dataBeen;
    }

    /**
     * Converts in both directions: code "F" or "M" becomes the localized label, a localized label
     * becomes its code, and anything else becomes "F". Calling it on a null sex throws.
     */
    private String FMChangeSex(String sex) {
        return sex.equals("F")
                ? mStrsexF
                : (sex.equals("M") ? mStrsexM : (sex.equals(mStrsexF) ? "F" : (sex.equals(mStrsexM) ? "M" : "F")));
    }

    @OnClick({R.id.profile_bmi, R.id.profile_but,R.id.profile_headicon, R.id.profile_nickname, R.id.profile_sex,
                    R.id.profile_birthday,R.id.profile_weight, R.id.profile_height,R.id.profile_skincolor,R.id.profile_women})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.profile_headicon: //设置头像
                // The popup gets this activity as its click listener, so its take, pick and cancel
                // buttons arrive in onClick.
                menuWindow = new SelectPicPopupWindow(mContext, this);
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_women: //女性设置
                startActivity(new Intent(this,SettingPerWomenActivity.class));
                break;
            case R.id.profile_nickname: //昵称
                String text = contentNickname.getText().toString().trim();
                // Cut to 15 characters before setText, because the length filter shortens the text
                // and setSelection past the shortened length would throw.
                if (text.length() > 15) {
                    text = text.substring(0, 15);
                }
                mEdit.setText(text);
                mEdit.setSelection(text.length(), text.length());
                mDialog.show();
                break;
            case R.id.profile_sex:
                mProClick = ProfileClick.SEX;
                popTime1 = new PopTime1(mContext, mStrpopsex, getSexPopData(), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_birthday:
                mProClick = ProfileClick.BIRTHDAY;
                String[] birthdays = getBirthdayString(contentBirthday.getText().toString().trim());
                popTime3 = new PopTime3(mContext, mStrpopbirthday, birthdays, this);
                // The latest year offered is two years before the current system year.
                popTime3.setMaxYear(TimeBean.getSysYear()-2);
                popTime3.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_weight:
                mProClick = ProfileClick.WEIGHT;
                // Weight always uses the two-column picker (whole part and tenths) in either unit;
                // the labels are appended in OnPopClickC.
                popTime2 = new PopTime2(mContext, mStrpopweight, getWeightPopData(), this);
                popTime2.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.profile_height:
                mProClick = ProfileClick.HEIGHT;
                if(isOpenInch){
                    popTime2 = new PopTime2(mContext, mStrpopheight, getHeightPopDataInch(), this);
                    popTime2.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    popTime1 = new PopTime1(mContext, mStrpopheight, getHeightPopData(), this);
                    popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.profile_bmi:

                // Passes the last computed BMI; it is only as current as the last updateBmi call.
                Intent intent = new Intent(this, BMIActivity.class);
                intent.putExtra("bmivalue", bmi);
                startActivity(intent);
                break;
            case R.id.profile_skincolor: // 肤色设置
                SkinSettingDialog skinSettingDialog = new SkinSettingDialog(mContext);
                // The chosen index updates skinValue and the preview only; it reaches the bean
                // when the profile is confirmed.
                skinSettingDialog.setOnDialogDismissListener(new OnRecycleViewClickCallback() {
                    @Override
                    public void OnRecycleViewClick(int position) {
                        Logger.t(TAG).i("选择的图片是:" + position);
                        skinValue = position;
                        contentSkin.setImageResource(getSkinImg(position));
                    }
                },skinValue);
                skinSettingDialog.show();
                break;
            case R.id.profile_but: // 确认更新
                // Validates the birthday and saves every field that was edited.
                updatePersonDate();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the nickname dialog buttons and the avatar popup buttons; both were registered
        // with this activity as their listener.
        switch (v.getId()) {
            case R.id.connect_dialog_no:
                mDialog.dismiss();
                break;
            case R.id.connect_dialog_yes:
                String nickStr = mEdit.getText().toString();
                // An empty entry keeps the current nickname instead of clearing it.
                if (TextUtils.isEmpty(nickStr)) {
                    nickStr = contentNickname.getText().toString().trim();
                }
                contentNickname.setText(nickStr);
                nickNameValue = nickStr;
                mDialog.dismiss();
                break;
            case R.id.takePhotoBtn:// 拍照
                menuWindow.dismiss();
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可以用，可用进行存储
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, IMAGE_FILE_NAME)));
                }
                startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
                break;

            case R.id.pickPhotoBtn: // 从相册中选择
                menuWindow.dismiss();
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                break;

            case R.id.cancelBtn:
                menuWindow.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch ends in the crop step or in applying the cropped bitmap, so the picked or
        // captured image always goes through startPhotoZoom first.
        switch (requestCode) {
            // 如果是直接从相册获取
            case REQUESTCODE_PICK:
                // A cancelled pick delivers null data, and the resulting NullPointerException is
                // caught, so nothing happens.
                try {
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // 如果是调用相机拍照时
            case REQUESTCODE_TAKE:
                if (resultCode == Activity.RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File tempFile = new File(path, IMAGE_FILE_NAME);
                        startPhotoZoom(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Returns before super.onActivityResult when the camera did not return
                    // RESULT_OK.
                    return;
                }
                break;
            // 取得裁剪后的图片
            case REQUESTCODE_CUTTING:
                // The crop returns its bitmap inside the intent, so a null result means there is
                // nothing to apply.
                if (data != null) {
                    getImageToView(data);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将bitmap设置到ImageView
     *
     * @param data
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Reads the bitmap under "data", which is present because startPhotoZoom asks for
            // return-data.
            Bitmap photo = extras.getParcelable("data");

            if (null != photo) {
                // Tourists keep the avatar in the folder initAvatar reads from; other users save
                // to FileUtil's default location. Either way updateIcon then displays it, and
                // uploads it for non-tourists.
                if (isTourist) { // 游客模式保存游客头像
                    Logger.t(TAG).i("getImageToView isTourist");
                    String filePath = Environment.getExternalStorageDirectory() + File.separator
                            + "hband" + File.separator
                            + TOURISTFILE + File.separator;
                    creatFile(filePath);
                    urlpath = FileUtil.saveFile(this, filePath, "head.jpg", photo);
                } else {
                    urlpath = FileUtil.saveFile(this, "head.jpg", photo);
                }
                updateIcon(photo);
            }

        }
    }

    /**
     * Creates the directory with mkdir if it is absent.
     */
    private void creatFile(String dir_path) {
        File file = new File(dir_path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Requests a square crop of 300 by 300 pixels with the bitmap returned in the result
        // intent, read back under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        // pickvalue holds one string per picker column, in column order; mProClick says which
        // picker produced it.
        switch (mProClick) {
            case SEX:
                // The label changes at once. With a women watch connected, showChangeSexDialog
                // decides sexValue and may show dialogs; otherwise sexValue simply follows the
                // pick.
                contentSex.setText(pickvalue[0]);
                boolean isHaveConnectWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women",false);
                if(isHaveConnectWomenWatch){
                    showChangeSexDialog(pickvalue[0]);
                }else{
                    sexValue = pickvalue[0] ;
                }
                break;
            case BIRTHDAY:
                // Builds "year-month-day" from the three columns, the format that
                // getBirthdayString parses when the picker is opened again.
                contentBirthday.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                birthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case WEIGHT:
                // Example: picks "65" and ".3" parse to 65 and 0.3, giving inchWeightOne 65,
                // inchWeightTwo 3 and weightValue "65.3". The unit label depends on isOpenInch.
                int interValue  = BaseUtil.getInterValue(pickvalue[0]);
                float dot = BaseUtil.getFloatValue(pickvalue[1]);

                inchWeightOne = interValue ;
                inchWeightTwo = (int)(dot *10);
                weightValue = ""+(interValue+dot);
                if(isOpenInch){
                    contentWeight.setText(weightValue + "Lbs");
                }else{
                    contentWeight.setText(weightValue + "kg");
                }
                updateBmi() ;
                break;
            case HEIGHT:
                if(isOpenInch){
                    inchHeightOne = BaseUtil.getInterValue(pickvalue[0]);
                    inchHeightTwo = BaseUtil.getInterValue(pickvalue[1]);
                    // Stores total inches, so picks 5 and 10 give heightValue "70", which
                    // updateBmi and updatePersonDate convert to centimetres.
                    heightValue = "" +(inchHeightOne *12 + inchHeightTwo);
                    contentHeight.setText(inchHeightOne + "'" + inchHeightTwo + "\"");
                }else{
                    heightValue = pickvalue[0];
                    int height = BaseUtil.getInterValue(heightValue) ;
                    contentHeight.setText(height + "cm");
                }
                updateBmi();
                break;
            default:
                break;
        }
    }

    /**
     * Any open sex dialog is dismissed first so that only one is ever shown. Nothing happens when
     * the pick equals the current sexValue.
     */
    private void showChangeSexDialog(String sexStr){
        if(mAlertDialogF.isShowing()){
            mAlertDialogF.dismiss();
        }
        if(mAlertDialogM.isShowing()){
            mAlertDialogM.dismiss();
        }
        if( TextUtils.equals(sexStr,mStrsexF)){
            if(!TextUtils.equals(sexStr,sexValue)){
                WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                // First switch to female with no stored women record: the notification key for the
                // last watch address is set to 1, a record with status 0 is created, and the
                // female confirmation is shown.
                if(null == wonmenBean){
                    SpUtil.saveInt(mContext,getNotifyMacString(),1);
                    String accountInfo = SpUtil.getString(mContext, "info_account_name", "");
                    WomenBean wonmenBean1 = new WomenBean();
                    wonmenBean1.setAccount(accountInfo);
                    wonmenBean1.setWomenstatus(0);
                    wonmenBean1.save();

                    mAlertDialogF.show();
                }else{
                    boolean isHaveWomenWatch = SpUtil.getBoolean(mContext, "fuction_have_women",false);
                    // Without the women feature flag this returns before sexValue is updated, so
                    // the label shows female while sexValue keeps the old value.
                    if(!isHaveWomenWatch){
                        return;
                    }
                    int isOpen = SpUtil.getInt(mContext,getNotifyMacString(),-1);
                    // No stored choice for this watch (-1) asks about notifications first; that
                    // dialog then shows the female confirmation whichever button is pressed.
                    if(isOpen == -1){
                        mWomenNotifyDialog.show();
                    }else{
                        mAlertDialogF.show();
                    }
                }
                sexValue = mStrsexF;
            }
        }else if(TextUtils.equals(sexStr,mStrsexM)) {
            if(!TextUtils.equals(sexStr,sexValue)){
                WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                if(null == wonmenBean){
                    sexValue = mStrsexM;
                    mProfileWomenImg.setVisibility(View.GONE);
                }else {
                    // Statuses 0 and 1 switch to male directly; any other status asks through
                    // mAlertDialogM, though sexValue is set to male in every case.
                    if(wonmenBean.getWomenstatus()==0||wonmenBean.getWomenstatus()==1){
                        sexValue = mStrsexM;
                        mProfileWomenImg.setVisibility(View.GONE);
                    }else{
                        mAlertDialogM.show();
                        sexValue = mStrsexM;
                    }
                }
            }
        }
    }

    private void initDialogSexF(){
        mAlertDialogF = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
        .setMessage(mStringContentF)
        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming female saves "F" to the bean at once, before the profile's own save,
                // and opens the women settings screen.
                usebean.setSex("F");
                usebean.save();
                startActivity(new Intent(mContext,SettingPerWomenActivity.class));
            }
        }) .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining saves "M" at once and resets the label, sexValue and icon to male.
                usebean.setSex("M");
                usebean.save();
                sexValue = mStrsexM;
                contentSex.setText(sexValue);
                mProfileWomenImg.setVisibility(View.GONE);
            }
        }).create();
        mAlertDialogF.setCanceledOnTouchOutside(false);
    }

    private void initDialogSexM(){
        mAlertDialogM = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
        .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
        .setMessage(mStringContentM)
        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming male resets the stored women status to 0, calls openWomenStatus on
                // FragmentWomanStatusUtil, then refreshes the icon; with sex now male the icon is
                // hidden.
                WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                if(null != wonmenBean){
                    wonmenBean.setWomenstatus(0);
                    wonmenBean.save();
                    Logger.t(TAG).i("openWomenStatus,initDialogSexM");
                    new FragmentWomanStatusUtil(mContext).openWomenStatus();
                }
                initWomenPictureAndToggle();
            }
        }) .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining puts the label and sexValue back to female; the stored women record is
                // left unchanged.
                sexValue = mStrsexF;
                contentSex.setText(sexValue);
            }
        }).create();
        mAlertDialogM.setCanceledOnTouchOutside(false);
    }

    private void initWomanNotifyDialog(){
        mWomenNotifyDialog = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
            .setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false)
            .setMessage(mWomanOpenNotify)
            .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Stores 1 for yes or 0 for no under the per-watch key, so showChangeSexDialog
                    // will not ask again for this address, then runs the matching women-status
                    // call.
                    SpUtil.saveInt(mContext,getNotifyMacString(),1);
                    new FragmentWomanStatusUtil(mContext).openWomenStatus();
                    mAlertDialogF.show();
                }
            }) .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SpUtil.saveInt(mContext,getNotifyMacString(),0);
                    new FragmentWomanStatusUtil(mContext).closeWomenStatus();
                    mAlertDialogF.show();
                }
            }).create();
        mWomenNotifyDialog.setCanceledOnTouchOutside(false);
    }

    private void updatePersonDate(){
        Logger.t(TAG).d("usebean="+usebean.getSex());
        Logger.t(TAG).d("nickNameValue="+nickNameValue);
        Logger.t(TAG).d("sexValue="+sexValue);
        Logger.t(TAG).d("birthdayValue="+birthdayValue);
        Logger.t(TAG).d("heightValue="+heightValue);
        usebean.setNickname(nickNameValue); // 设置昵称
        // Nickname and skin tone are copied before the birthday check, so they reach the bean even
        // when the save is stopped below, but they are persisted only by a later save.
        usebean.setSkinColor(skinValue);
        // Skin 1..4 stores true, 5..6 and any value up to 0 store false, and above 6 stores true;
        // personWatchSetting uses the same ranges for byte 11.
        if(0<skinValue && skinValue<=4){
            SpUtil.saveBoolean(mContext,"is_open_wear_detect_skin",true);
        }else if(skinValue <=6){
            SpUtil.saveBoolean(mContext,"is_open_wear_detect_skin",false);
        }else{
            SpUtil.saveBoolean(mContext,"is_open_wear_detect_skin",true);
        }

        // A non-negative day difference between today and the chosen birthday is rejected with a
        // message, and then nothing else is applied or saved.
        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(),birthdayValue);
        if(diff>=0){
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
        }else{
            usebean.setBirthDate(birthdayValue); // 设置生日
            // Sex is read back from the label rather than sexValue, so the saved code follows what
            // the screen shows, including after the early return in showChangeSexDialog.
            sexValue = contentSex.getText().toString();
            if (sexValue.equals(mStrsexF)) {
                Logger.t(TAG).i("mStrsexF,f");
                usebean.setSex("F");
            } else {
                Logger.t(TAG).i("mStrsexM,M");
                usebean.setSex("M");
            }
            // The centimetre value goes only to usebean, so heightValue keeps holding inches.
            if(isOpenInch){
                float lbvalue = BaseUtil.getFloatValue(heightValue);
                usebean.setStature(""+LButil.lbcmToCM(lbvalue)); // 设置身高
            }else{
                usebean.setStature(heightValue); // 设置身高
            }

            if(isOpenInch){
                // Converts pounds to kilograms for the bean and stores that kilogram value with
                // the picked pounds, so initTvContent can show the same pounds next time.
                float lbvalue = BaseUtil.getFloatValue(weightValue);
                Logger.t(TAG).d("LASTER_INCH_ONE="+inchWeightOne+",LASTER_INCH_TWO="+inchWeightTwo);
                float weightKG =LButil.lbkgToKG(lbvalue);
                usebean.setWeight(""+weightKG); // 设置体重
                SpUtil.saveFloat(mContext,"laster_inch_weight",weightKG);
                SpUtil.saveInt(mContext,"laster_inch_weight_one",inchWeightOne);
                SpUtil.saveInt(mContext,"laster_inch_weight_two",inchWeightTwo);
            }else{
                usebean.setWeight(weightValue); // 设置体重
            }

            Logger.t(TAG).d("isOpenInch="+isOpenInch+",weightValue="+weightValue);

            // Tourists save locally and finish at once. Other users save only after the server
            // reports success, so a failed request leaves the local record unchanged and the
            // screen open.
            if (isTourist) { //游客模式保存起来即可
                Logger.t(TAG).i("usebean,save");
                usebean.save();
                updateToWatch();
                Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
                Logger.t(TAG).d("usebean="+ SqlHelperUtil.getUserbean().getSex());
                finish();
            } else { // 不是游客向服务器发送信息
                Subscriber<Response<TUserBean>> subsrciber = new Subscriber<Response<TUserBean>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.t(TAG).e("update info FAIL");
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response<TUserBean> response) {
                        if (response.isSuccessful()) {
                            Logger.t(TAG).d("update info success");
                            usebean.save();
                            Toast.makeText(mContext, mUpdateSuccess, Toast.LENGTH_SHORT).show();
                            updateToWatch();
                            finish();
                        } else {
                            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // Sends the map built from the bean fields set above, so heights and weights go in
                // metric.
                CHttpUtilCommon.getInstance().updatePersonInfo(getStringMap(), subsrciber);
            }
        }
    }

    /**
     * Sends person data first, then posts the settings command 150 ms later on a main-thread
     * Handler, so the two commands are spaced apart.
     */
    private void updateToWatch(){
        Logger.t(TAG).i("updateToWatch");
        personInfoWatch();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.t(TAG).i("personWatchSetting");
                personWatchSetting();
            }
        },150);
    }

    private void personInfoWatch(){
        // Checks a stored connection flag, not a live connection; when it is false, only the
        // settings broadcast below is sent.
        if (isConnected()) {
            new PersonHandle(mContext).setPerson();
        }
    }

    public void personWatchSetting() {
        // Starts from the command BleInfoUtil.getB8Cmd builds and overwrites only index 11: 1 or 2
        // by skin range when the skin feature is on, 0 otherwise. The array is sent by local
        // broadcast for the receiver registered on this action.
        byte[] pwdSettingCmd = BleInfoUtil.getB8Cmd(mContext);
        boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", false);
        if (isHaveSkin) {
            if (0 < skinValue && skinValue <= 4) {
                pwdSettingCmd[11] = 1;
            } else if (skinValue <= 6) {
                pwdSettingCmd[11] = 2;
            } else {
                pwdSettingCmd[11] = 1;
            }
        } else {
            pwdSettingCmd[11] = 0;
        }

        Intent longSeat = new Intent("bbc_batter_server");
        longSeat.putExtra("ble_cmd", pwdSettingCmd);
        longSeat.putExtra("ble_optinon", "手表个性化设置");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(longSeat);

    }

    /**
     * @return 手表是否连接成功
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    private void updateIcon(final Bitmap bitmap) {
        // Compresses to PNG at quality 100. For tourists the image is only shown; for others the
        // bytes are Base64-encoded and uploaded as "Icon".
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isTourist) {
            Logger.i("i");
            Drawable drawable = new BitmapDrawable(null, bitmap);
            mHeadIcon.setImageDrawable(drawable);
            // The loader caches are cleared after a change so that an old avatar cached by
            // ImageLoader is not shown again.
            imageLoader.clearMemoryCache();
            imageLoader.clearDiscCache();
            Toast.makeText(mContext, updateImgSuccess, Toast.LENGTH_SHORT).show();
        } else {
            byte[] byte_arr = baos.toByteArray();
            String imagejson = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
                @Override
                public void onCompleted() {
                    unsubscribe();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Response<TUserBean> response) {
                    if (response.isSuccessful()) {
                        Logger.t(TAG).d("update icon success");
                        Drawable drawable = new BitmapDrawable(null, bitmap);
                        mHeadIcon.setImageDrawable(drawable);
                        imageLoader.clearMemoryCache();
                        imageLoader.clearDiscCache();
                        // Stores the icon URL from the server response, which initAvatar loads
                        // next time.
                        usebean.setIcon(response.body().getIcon());
                        usebean.save();
                        Toast.makeText(mContext, updateImgSuccess, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Map<String, String> mIconMap = new HashMap<>();
            mIconMap.put("Icon", imagejson);
            CHttpUtilCommon.getInstance().updatePersonInfo(mIconMap, subscriber);
        }
    }

    @NonNull
    private Map<String, String> getStringMap() {
        // Built from the bean after updatePersonDate has filled it, so height and weight are
        // metric strings and sex is the "F"/"M" code.
        Map<String, String> mUpdateInfoMap = new HashMap<>();
        mUpdateInfoMap.put("Nickname", usebean.getNickname());
        mUpdateInfoMap.put("Sex", usebean.getSex());
        mUpdateInfoMap.put("BirthDate", usebean.getBirthDate());
        mUpdateInfoMap.put("Stature", usebean.getStature());
        mUpdateInfoMap.put("Weight", usebean.getWeight());
        mUpdateInfoMap.put("SkinColor",""+ usebean.getSkinColor());
        return mUpdateInfoMap;
    }

    /**
     * Expects "yyyy-MM-dd": "1990-07-15" gives {"1990","07","15"}. Anything shorter than 10
     * characters keeps the default year, month and day.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = { "1895", "01", "05" };
        if (birthday.length() >= 10) {
            birthdays[0] = birthday.substring(0, 4);
            birthdays[1] = birthday.substring(5, 7);
            birthdays[2] = birthday.substring(8, 10);
        }
        return birthdays;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Runs on every resume so that changes made in SettingPerWomenActivity appear here.
        initWomenPictureAndToggle();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    private String getNotifyMacString(){
        // Builds a per-watch preference key from the last connected address; the notification
        // choice is stored and read under it.
        String mac = SpUtil.getString(mContext,"ble_last_connect_address_wonmendetail","");
        return "notify_"+mac;
    }

}
