/*
 * Skin-colour step of registration. Six bound images act as a single-choice picker: tapping one
 * stores its index in position and enlarges it. The next button then either returns the user to
 * personal info when birth date or height is missing, sends the colour to the server and saves it
 * on success, or, for tourist registration, saves it locally straight away. Saving also sets the
 * wear-detect preference and opens MainActivity.
 */
package com.selnomex.jetsportpro1.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.activity.BaseActivity;
import com.selnomex.jetsportpro1.activity.MainActivity;
import com.selnomex.jetsportpro1.httputil.CHttpUtilCommon;
import com.selnomex.jetsportpro1.httputil.bean.TUserBean;
import com.selnomex.jetsportpro1.modle.UserBean;
import com.selnomex.jetsportpro1.sql.SqlHelperUtil;
import com.selnomex.jetsportpro1.util.BaseUtil;
import com.selnomex.jetsportpro1.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class RegisterPerSkinColorActivity extends BaseActivity {
	private static final String TAG = RegisterPerSkinColorActivity.class.getSimpleName();
	private static final String TAG_UMENT = "注册个人信息设置界面[0.皮肤]";


	@BindString(R.string.register_skin_title)
	String mStrHeadTitle;
	@BindString(R.string.register_skin_mustselect)
	String mustSelectStr;
	@BindView(R.id.register_skin_color_1)
	ImageView skinColor1;
	@BindView(R.id.register_skin_color_2)
	ImageView skinColor2;
	@BindView(R.id.register_skin_color_3)
	ImageView skinColor3;
	@BindView(R.id.register_skin_color_4)
	ImageView skinColor4;
	@BindView(R.id.register_skin_color_5)
	ImageView skinColor5;
	@BindView(R.id.register_skin_color_6)
	ImageView skinColor6;


	private Context mContext = RegisterPerSkinColorActivity.this;

	/**
	 * The list order gives the index used by position: index 0 is skinColor1 and index 5 is
	 * skinColor6.
	 */
	private List<ImageView> imageList = new ArrayList<>(6);
	/**
	 * A value of -1 means no colour has been picked yet. Values 0 to 5 index imageList.
	 */
	private int position = -1;

	@Override
	public View initVew() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_register_perskin, null);
		return view;
	}

	@Override
	public void initData() {
		initHeadView();
		addImageView();
	}

	private void initHeadView() {
		//设置标题内容
		baseHeadTv.setText(mStrHeadTitle);
		//隐藏右侧图片
		baseImgRight.setVisibility(View.INVISIBLE);
		mHeadLayout.setBackgroundColor(getResources().getColor(R.color.progress_text));
	}

	/**
	 * The images must be added in the same order as the position values set in onSelectImg,
	 * because makeImaScalx matches on list index. Every image starts at the unselected 0.6 scale.
	 */
	private void addImageView() {
		imageList.add(skinColor1);
		imageList.add(skinColor2);
		imageList.add(skinColor3);
		imageList.add(skinColor4);
		imageList.add(skinColor5);
		imageList.add(skinColor6);
		for (ImageView imageView : imageList) {
			imageView.setScaleX(0.6f);
			imageView.setScaleY(0.6f);
		}
	}

	@OnClick(R.id.registerskin_img_next)
	public void onClickNext() {
		// With nothing selected, only a toast is shown and the screen stays open.
		if (position == -1) {
			Toast.makeText(mContext, mustSelectStr, Toast.LENGTH_SHORT).show();
		} else {
			// The stored colour is 1-based, so tapping register_skin_color_3 sets position 2 and
			// gives skinColor 3.
			int skinColor = position + 1;
			Logger.t(TAG).i("skinColor=" + skinColor);
			UserBean user = SqlHelperUtil.getUserbean();
			if (user == null) {
				Logger.t(TAG).i("user null");
			} else {
				float floatHeightValue = BaseUtil.getFloatValue(user.getStature());
				// A height below 1.0 counts as unset. Either gap sends the user to
				// RegisterPerInfoActivity with the chosen colour in the intent instead of saving
				// it.
				if (TextUtils.isEmpty(user.getBirthDate()) || floatHeightValue < 1.0f) {
					//生日或身高未填写时先补全个人信息
					Intent nextInent = new Intent(this, RegisterPerInfoActivity.class);
					nextInent.putExtra("registerinfo_person_skincolor", skinColor);
					startActivity(nextInent);
				} else {
					// Accounts created as a tourist skip the server call and save locally. Other
					// accounts save only after the server accepts the update.
					boolean isTouristeRegister = SpUtil.getBoolean(mContext, "register_by_tourist", false);
					if (!isTouristeRegister) {
						updateSkinColor(user, skinColor);
					} else {
						saveSkin(user, skinColor);
					}
				}

			}
		}
	}

	@OnClick({R.id.register_skin_color_6, R.id.register_skin_color_5, R.id.register_skin_color_4, R.id.register_skin_color_3, R.id.register_skin_color_2, R.id.register_skin_color_1})
	public void onSelectImg(View view) {
		switch (view.getId()) {
			case R.id.register_skin_color_1:
				position = 0;
				break;
			case R.id.register_skin_color_2:
				position = 1;
				break;
			case R.id.register_skin_color_3:
				position = 2;
				break;
			case R.id.register_skin_color_4:
				position = 3;
				break;
			case R.id.register_skin_color_5:
				position = 4;
				break;
			case R.id.register_skin_color_6:
				position = 5;
				break;
		}
		// Each tap rescales all six images, so exactly one image is enlarged after any pick.
		makeImaScalx(position);
	}

	/**
	 * The selected index is drawn at 0.8 scale and all others at 0.6. A position outside 0 to 5
	 * leaves every image at 0.6.
	 */
	private void makeImaScalx(int position) {
		for (int i = 0; i < imageList.size(); i++) {
			ImageView imageView = imageList.get(i);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if (i == position) {
				imageView.setScaleX(0.8f);
				imageView.setScaleY(0.8f);
			} else {
				imageView.setScaleX(0.6f);
				imageView.setScaleY(0.6f);
			}
		}
	}

	/**
	 * The local save and navigation happen only inside onNext for a successful response. On an
	 * error or a non-success status, only a log line is written and the user stays on this screen.
	 */
	private void updateSkinColor(final UserBean user, final int skinColor) {
		Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
			@Override
			public void onCompleted() {
				unsubscribe();
			}

			@Override
			public void onError(Throwable e) {
				Logger.t(TAG).d("update info onError");
			}

			@Override
			public void onNext(Response<TUserBean> response) {

				if (response.isSuccessful()) {
					Logger.t(TAG).d("update info success");
					saveSkin(user, skinColor);
				} else {
					if (response.code() == 401) {
					}
				}
			}
		};

		Map<String, String> macMap = new HashMap<>();
		// The value is sent as text, for example colour 3 becomes "3".
		macMap.put("SkinColor", "" + skinColor);
		CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);
	}

	private void saveSkin(UserBean user, int skinValue) {
		user.setSkinColor(skinValue);
		user.save();
		// Colours 1 to 4 turn wear detection on and 5 to 6 turn it off. Any value of 0 or below
		// also falls into the second branch and turns it off, while values above 6 turn it on.
		if (skinValue > 0 && skinValue <= 4) {
			SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
		} else if (skinValue <= 6) {
			SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", false);
		} else {
			SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", true);
		}
		Logger.t(TAG).i("save,use=" + user.toString());
		Intent nextInent = new Intent(this, MainActivity.class);
		startActivity(nextInent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The base class overload is called with the page label so that the resume is recorded
		// under this screen's name. onPause does the same below.
		onResume(this, TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this, TAG_UMENT);
	}
}
