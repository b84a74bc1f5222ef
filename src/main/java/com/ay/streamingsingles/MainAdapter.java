/*
 * Binds each StreamingSingleModel of MainActivity's list to a row_record view, reusing convertView
 * when the list passes one and inflating a new row otherwise, then fills six text fields from the
 * model's getters.
 */
package com.ay.streamingsingles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of MainActivity's list. It holds the very list that MainActivity appends to. The contact
 * number shows only when the logged-in user is verified ("1").
 */
public class MainAdapter extends ArrayAdapter<StreamingSingleModel> {
    /**
     * Fixed when the adapter is built, so a user whose verification changes needs a new adapter
     * before numbers appear or vanish.
     */
    private final String isVerified;

    public MainAdapter(Context context, ArrayList<StreamingSingleModel> list, String isVerified) {
        super(context, R.layout.row_record, list);
        this.isVerified = isVerified;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_record, parent, false);
        StreamingSingleModel model = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(model.getName());
        ((TextView) row.findViewById(R.id.tv_location)).setText(model.getLocation());
        ((TextView) row.findViewById(R.id.tv_fee)).setText("Fee: " + model.getConsultingFee());
        ((TextView) row.findViewById(R.id.tv_availability)).setText(model.getAvailability());
        ((TextView) row.findViewById(R.id.tv_bio)).setText(model.getBio());
        // Visibility is set on every call, both ways, because a recycled row keeps whatever a
        // previous item set.
        TextView number = row.findViewById(R.id.tv_number);
        number.setText(model.getNumber());
        // Any value but exactly "1", null included, hides the number.
        number.setVisibility("1".equals(isVerified) ? View.VISIBLE : View.GONE);
        return row;
    }
}
