/*
 * Shows one row per DrinkBean in a RecyclerView: the start date, the start-to-wake clock range,
 * the slept hours and minutes, a level label and an allergy label. The label strings are read from
 * resources once in the constructor and reused by the lookup helpers on every bind.
 * onBindViewHolder reads the bean at the position, formats its clock strings, and parses the
 * combined date-and-clock strings to get the duration.
 */
package com.selnomex.jetsportpro1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnomex.jetsportpro1.R;
import com.selnomex.jetsportpro1.modle.DrinkBean;
import com.selnomex.jetsportpro1.util.BaseUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DrinkBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mLayoutInflater;
    List<DrinkBean> itemData;

    public DrinkBaseAdapter(Context context, List<DrinkBean> itemDatas) {

        mLayoutInflater = LayoutInflater.from(context);
        // Loads the label strings up front, so binding rows never needs the Context again.
        getString(context);
        itemData = itemDatas;

    }

    String isAllergy;
    String notAllergy;
    String drinkLelel1;
    String drinkLelel2;
    String drinkLelel3;
    String drinkLelel4;

    private void getString(Context context) {
        isAllergy = context.getString(R.string.drink_allergy_true);
        notAllergy = context.getString(R.string.drink_allergy_false);
        drinkLelel1 = context.getString(R.string.drink_level1);
        drinkLelel2 = context.getString(R.string.drink_level2);
        drinkLelel3 = context.getString(R.string.drink_level3);
        drinkLelel4 = context.getString(R.string.drink_level4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ttpe) {
        // The view type is ignored, so every row uses item_drink and the same holder class.
        return new ItemViewHolder_Drink(mLayoutInflater.inflate(R.layout.item_drink, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The start and wake clock strings are joined with a hyphen to form the range shown in
        // mStartTime.
        String mStartClock = itemData.get(position).getDrinkStartTime().getColck();
        String mEndClock = itemData.get(position).getDrinkWakeupTime().getColck();

        ((ItemViewHolder_Drink) holder).mDate.setText(itemData.get(position).getDrinkStartTime().getDateForDb());
        ((ItemViewHolder_Drink) holder).mLevel.setText(getLevelString(itemData.get(position).getDrinkLevel()));
        ((ItemViewHolder_Drink) holder).mIsAllergy.setText(isAllergy(itemData.get(position).getIsDrinkAllergy()));
        ((ItemViewHolder_Drink) holder).mStartTime.setText(mStartClock + "-" + mEndClock);

        String mStartDateAndTime = itemData.get(position).getDrinkStartTime().getDateAndClockForDb();
        String mEndDateAndTime = itemData.get(position).getDrinkWakeupTime().getDateAndClockForDb();

        // Both date-and-clock strings must match "yyyy-MM-dd HH:mm". If either parse fails, time
        // stays 0 and the row shows "0H0".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date mDate;
        int time = 0;
        try {
            mDate = simpleDateFormat.parse(mStartDateAndTime);
            // The wake time is passed first and the start time second.
            time = BaseUtil.getDatePoor(simpleDateFormat.parse(mEndDateAndTime), mDate);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        // The result is treated as minutes and split by 60, so 135 gives 2H15 and 125 gives 2H5,
        // because minutes are not zero-padded.
        int h = time / 60;
        int m = time % 60;

        ((ItemViewHolder_Drink) holder).mWakeTime.setText(h + "H" + m);
    }

    /**
     * Maps the bean's allergy flag to one of the two cached labels.
     */
    private String isAllergy(boolean isAllergys) {
        String isAllergyStatue = "";
        if (isAllergys) {
            isAllergyStatue = isAllergy;
        } else {
            isAllergyStatue = notAllergy;
        }
        return isAllergyStatue;
    }

    @Override
    public int getItemCount() {
        // This is the size of the list passed to the constructor, which is kept rather than
        // copied, so changes to it appear only after the RecyclerView is notified.
        return itemData.size();
    }

    public static class ItemViewHolder_Drink extends RecyclerView.ViewHolder {
        @BindView(R.id.drink_date)
        TextView mDate;
        @BindView(R.id.drink_startttime_content)
        TextView mStartTime;
        @BindView(R.id.drink_wakeuptime_content)
        TextView mWakeTime;
        @BindView(R.id.drink_drinklevel_content)
        TextView mLevel;
        @BindView(R.id.drink_isdrinkallergy_content)
        TextView mIsAllergy;

        ItemViewHolder_Drink(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Levels 1 to 4 pick the matching cached label, and any other value, such as 0 or 5, keeps the
     * level-1 label.
     */
    private String getLevelString(int level) {
        String strFtg = drinkLelel1;
        switch (level) {
            case 1:
                strFtg = drinkLelel1;
                break;
            case 2:
                strFtg = drinkLelel2;
                break;
            case 3:
                strFtg = drinkLelel3;
                break;
            case 4:
                strFtg = drinkLelel4;
                break;

            default:
                break;
        }
        return strFtg;
    }
}
